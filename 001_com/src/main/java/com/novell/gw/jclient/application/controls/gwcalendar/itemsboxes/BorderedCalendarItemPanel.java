/*
 * Builds the calendar-item labels for a panel that also acts as a drop target for dragged calendar
 * items. getLabelForItem picks a label class from the item's type, and createLabel attaches a drag
 * gesture recognizer to each label so items can be dragged out of it. While an item is dragged
 * over the panel, highlightDragHours stores a rectangle that paintComponent outlines in blue, and
 * clearHighlightDragHours removes it. getClone builds a second panel from this one's title,
 * background, date, items and visibility flags.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.ActiveItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.AllDayEventItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.AppointmentItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.NoteItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.StaticItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.TaskItemLabel;
import com.novell.gw.jclient.application.controls.gwcalendar.monthly.monthlyview.MonthlyCalendarDropTargetListener;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.ItemAndItemListInfo;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.util.Calendar;
import java.util.Date;

import javax.swing.TransferHandler;

import org.apache.log4j.Logger;

public class BorderedCalendarItemPanel extends StaticCalendarItemPanel implements
		AcceptsDroppedCalendarItems {

	private static Logger logger = Logger.getLogger(BorderedCalendarItemPanel.class);
	/**
	 * Non-null only while a drag hovers over the panel; drawDragBorder paints nothing while it is
	 * null.
	 */
	private Rectangle rctDragBorder = null;

	public BorderedCalendarItemPanel(boolean children, MVCController controller) {
		super(children, controller);

		// Accepts copy or move drops; the drop listener is handed this panel and its controller.
		setDropTarget(new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE,
				new MonthlyCalendarDropTargetListener(this, getController())));
		setOpaque(true);
	}

	/**
	 * The checks run in order (note, task, appointment, then anything else), and appointments are
	 * split again on the all-day flag; every label gets this panel's background colour.
	 */
	protected StaticItemLabel getLabelForItem(boolean newLine, ItemAndItemListInfo info) {

		StaticItemLabel l;
		AbstractItem item = info.getItem();
		if (item instanceof ReminderNote) {
			l = new NoteItemLabel(newLine, info, getBackground(),
					getController());
		} else if (item instanceof TaskItem) {
			l = new TaskItemLabel(newLine, info, getBackground(),
					getController());
		} else if (item instanceof AppointmentItem) {
			AppointmentItem aItem = (AppointmentItem) item;
			if (aItem.isAllDayEvent()) {
				l = new AllDayEventItemLabel(newLine, info,
						getBackground(), getController());
			} else {
				l = new AppointmentItemLabel(newLine, info, getBackground(),
						getController(), true);
			}
		} else {
			l = new ActiveItemLabel(newLine, info, getBackground(),
					getController(), true);
		}
		return l;
	}

	protected StaticItemLabel createLabel(boolean newLine, ItemAndItemListInfo info) {
		// A recognizer is registered on each label rather than on the panel, so a drag starts from
		// the item under the pointer; the listener also gets the user guid taken from the
		// controller.
		StaticItemLabel label = getLabelForItem(newLine, info);
		// Create a DragGestureListener for the panel.
		DragGestureListener dgl = new CalendarItemDragGestureListener(
				(ActiveItemLabel) label, ControlsUtils
					.getUserGuid(getController()));

		// Associate the listener with a DragSource so that events are
		// recognized.
		DragSource.getDefaultDragSource()
				.createDefaultDragGestureRecognizer(label,
						TransferHandler.COPY_OR_MOVE, dgl);
		return label;
	}

	public BorderedCalendarItemPanel getClone() {

		// The clone is built with children set to false, then filled by hand from this panel.
		BorderedCalendarItemPanel result = new BorderedCalendarItemPanel(false,
				getController());

		result.setTitle(getTitle());
		result.setBackground(getBackground());
		// A copy of the Calendar is given so that the two panels do not share one mutable date.
		result.setCurrentDay((Calendar) getCurrentDate().clone());
		// Items are copied per category key, and each category's visibility flag is copied after
		// them.
		result.cloneItems("AllDayEvent", this);
		result.cloneItems("Task", this);
		result.cloneItems("Note", this);

		result.setShowItems(isShowItems("AllDayEvent"),
				"AllDayEvent");
		result.setShowItems(isShowItems("Task"),
				"Task");
		result.setShowItems(isShowItems("Note"),
				"Note");

		return result;
	}

	/**
	 * 
	 * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
	 */
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// The highlight is drawn after the superclass paints the panel, so it lies on top of the
		// background.
		drawDragBorder(g);
	}

	/**
	 * Draws a border around the panel when the user drags an item
	 * over it.
	 */
	private void drawDragBorder(Graphics g) {

		if (rctDragBorder == null) {
			return;
		}

		logger.debug(">>---rctDragBorder: ");
		// Drawn on a copy, so the wide stroke does not reach the border and the labels painted
		// after it.
		Graphics2D g2d = (Graphics2D) UIUtils.enableAntialiasing(g.create());

		g2d.setColor(Color.BLUE);
		g2d.setStroke(new BasicStroke(5f));

		// The stroke is centred on the rectangle's edge, so about half of its 5 pixels falls
		// outside the panel and is clipped.
		g2d.drawRect(rctDragBorder.x, rctDragBorder.y, rctDragBorder.width,
				rctDragBorder.height);
		// Only the copy is disposed; the caller's Graphics keeps its own stroke and colour.
		g2d.dispose();
	}

	/****************************************************************************
	 * AcceptsDroppedCalendarItems interface methods Useful when user drags an
	 * item over the panel.
	 ****************************************************************************/

	/**
	 * @see com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.AcceptsDroppedCalendarItems
	 *      #getDragDate().
	 */
	public Date getDragDate() {
		// The drop date is this panel's day, with whatever time of day its Calendar holds.
		return getCurrentDate().getTime();
	}

	public void highlightDragHours(Point point, long minutesSinceMidnight) {

		// The point and minutes are not used; the whole panel is outlined. Width and height are
		// reduced by one because drawRect covers width plus one pixels: a 200x100 panel gives a
		// rectangle from 0,0 to 199,99.
		rctDragBorder = new Rectangle(new Point(0, 0), new Dimension(getWidth() - 1, getHeight() - 1));

		repaint();
	}

	public void clearHighlightDragHours() {
		rctDragBorder = null;
		repaint();
	}

	public boolean acceptsDraggableItem(AbstractItem item) {
		// Only calendar items are accepted; other items and null fail the instanceof test.
		if (item instanceof AbstractCalendarItem) {
			return true;
		}
		return false;
	}
}
