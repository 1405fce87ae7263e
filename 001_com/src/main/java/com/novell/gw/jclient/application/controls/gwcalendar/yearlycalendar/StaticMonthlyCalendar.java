/*
 * Provides the month grid used inside the yearly view: a monthly calendar with smaller cells sized
 * from the current font size, which also accepts calendar items dropped onto it. Model changes are
 * passed on to value listeners as date-change events. A click that requests an action opens a
 * calendar frame for this grid's date. Busy-day work is delegated to the StaticCalendarModel the
 * grid expects as its model. Drag-and-drop calls go to the inner calendar component, which tracks
 * the date under the pointer and the highlighted cell.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.yearlycalendar;

import com.syreren.Application;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.AcceptsDroppedCalendarItems;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.CalendarItemDropTargetListener;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.CalendarComponent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.CalendarEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.CalendarModel;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.CalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.MonthlyCalendar;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateChangeEvent;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.Point;
import java.awt.dnd.DropTarget;
import java.util.ArrayList;
import java.util.Date;

import org.apache.log4j.Logger;

public class StaticMonthlyCalendar extends MonthlyCalendar 
implements AcceptsDroppedCalendarItems {

	private static Logger logger = Logger
			.getLogger(StaticMonthlyCalendar.class);

	/**
	 * Cell sizes scale with the font: with a font size of 12, cells are 18 wide and 14 high, and
	 * labels are 16 high.
	 */
	private static final int YEARLY_CELL_WIDTH = PLAFChanger.getFontSize() * 2
			- 6;
	private static final int YEARLY_CELL_HEIGHT = PLAFChanger.getFontSize() + 2;
	private static final int YEARLY_LABELS_HEIGHT = PLAFChanger.getFontSize()
			+ 4;
	
	/**
	 * Receivers of commands; YearlyCalendar registers itself here for each month it creates.
	 */
	private ArrayList commandListeners = new ArrayList();

	public StaticMonthlyCalendar(CalendarModel model, boolean allowMultipleSelect) {
		// The superclass receives false for multiple selection, and the real setting is applied
		// afterwards to the inner component.
		super(model, false);
		calendar.setSelectionMode(allowMultipleSelect);
        // Dropped items reach this grid through the listener, which works with the main frame's
        // controller.
        calendar.setDropTarget(new DropTarget(calendar, 
                new CalendarItemDropTargetListener(this, Application.getGWMainAppFrame().getController())));
	}

	protected void createCalendar(CalendarModel model) {
		// Overridden so that the inner component is built with the smaller yearly cell and label
		// sizes.
		calendar = new CalendarComponent(model, YEARLY_CELL_WIDTH,
				YEARLY_CELL_HEIGHT, YEARLY_LABELS_HEIGHT, false);
	}
	
	public void modelChanged(CalendarEvent e) {
		// Each model change reaches value listeners as a DateChangeEvent carrying the model's
		// date, with this grid as its source.
		fireValueChanged(new DateChangeEvent(e.getDate(), this));
	}

	protected void handleClick(Point point, boolean collapseSelection,
			boolean doAction) {
		super.handleClick(point, collapseSelection, doAction);
		// The superclass selection handling runs first. The frame opens only when doAction is set,
		// and a failure to open it is logged, not rethrown.
		if (doAction) {
			try {
				CalendarUtils.showCalendarFrame(ControlsUtils.getUserGuid(this), this.getDate().getTime());
			}
			catch (GWCommandException ex) {
				logger.error(ex);
			}
		}
	}
	
	private void fireCommand(Command cmd) {
		// Listeners are called in the order in which they were added.
		int size = commandListeners.size();
		for (int i = 0; i < size; i++) {
			CommandListener cl = (CommandListener) commandListeners
					.get(i);
			cl.perform(cmd);
		}
	}

	public void addCommandListener(CommandListener l) {
		commandListeners.add(l);
	}

	public void removeCommandListener(CommandListener l) {
		commandListeners.remove(l);
	}

	public void clearSelection() {
		calendar.clearSelection();
	}

	public void updateSelection() {
		calendar.updateSelection();
	}

	public void validateBusyDays(IItemList list) {
		// The cast requires the model given to the constructor to be a StaticCalendarModel; the
		// repaint shows the updated bold marks.
		StaticCalendarModel model = (StaticCalendarModel) calendar.getModel();
		model.validateBusyDays(list);
		calendar.repaint();
	}
	
	public void forceInitBusyDays() {
		StaticCalendarModel model = (StaticCalendarModel) calendar.getModel();
		// Unlike validateBusyDays, this requests no repaint.
		model.forceInitBusyDays();
	}

	public void requestFocus() {
		super.requestFocus();
	}


    public Date getDragDate()
    {
        return calendar.getDragOverDate();
    }
    
    public void highlightDragHours(Point p, long offset)
    {
        calendar.setHighLighted(p);
    }


    public void clearHighlightDragHours()
    {
        calendar.clearHighLight();
    }

    public boolean acceptsDraggableItem(AbstractItem item)
    {
        // Only calendar items can be dropped on a month grid.
        if(item instanceof AbstractCalendarItem)
            return true;
        return false;
    }
    
}
