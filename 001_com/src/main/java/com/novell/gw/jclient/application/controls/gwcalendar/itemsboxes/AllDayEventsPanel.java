/*
 * Holds the labels for all-day events and passes true as the all-day flag to the active item
 * panel. Each label is coloured by its appointment's show-as level. The panel refuses every
 * dropped item, although its labels remain draggable.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.gwcalendar.AllDayEventTableItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.StaticItemLabel;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.ItemAndItemListInfo;

import java.awt.event.MouseListener;

import org.apache.log4j.Logger;

/**
 * This class represents a parent panel of all day event labels.
 */
public class AllDayEventsPanel extends ActiveCalendarItemPanel {

	// logger
	private static Logger logger = Logger.getLogger(AllDayEventsPanel.class);

	public AllDayEventsPanel(MVCController parentController, MouseListener labelMouseListener) {
		super(true, parentController, labelMouseListener);
	}

	@Override
	protected StaticItemLabel getLabelForItem (boolean isAllDayEventLabel, ItemAndItemListInfo itemAndItemListInfo) {
		// The cast assumes every item shown here is an AppointmentItem; any other item type throws
		// ClassCastException.
		AppointmentItem appointmentItem = (AppointmentItem)itemAndItemListInfo.getItem();

		// The colour comes from the show-as level instead of the panel background that the parent
		// class uses.
		return new AllDayEventTableItemLabel(isAllDayEventLabel, itemAndItemListInfo, GWCalendarUtils.getShowAsLevelColor(appointmentItem.getShowAsLevel()), getController());
	}

	/**
	 * Returning false for every item means nothing can be dropped onto all-day events.
	 */
	@Override
	public boolean acceptsDraggableItem (AbstractItem item) {
		// this panel accepts no dropped items
		return false;
	}
	

}
