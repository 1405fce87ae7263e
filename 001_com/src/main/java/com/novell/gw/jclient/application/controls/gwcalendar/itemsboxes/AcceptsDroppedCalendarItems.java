package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.Point;
import java.util.Date;

/**
 * Drop target contract for calendar panels; highlightDragHours and clearHighlightDragHours bracket
 * a drag over the implementing panel.
 */
public interface AcceptsDroppedCalendarItems {
	// the time where the item is dragged upon.
	public abstract Date getDragDate();

	// highlight the begin & end hours
	public abstract void highlightDragHours(Point point, long millisDiff);

	// clears all highlights which occur during a current drag process
	public abstract void clearHighlightDragHours();

	// checks if CalendarItemsPanel can receive a specific item.
	public abstract boolean acceptsDraggableItem(AbstractItem it);

}
