/*
 * Adds month and year navigation to a daily calendar. The header gets two less/more button pairs:
 * the left pair steps the current day by one month and the right pair by one year. Each button
 * action changes the inherited gcCurrDay in place and then calls refreshView. Clicking a day cell
 * selects that day and sends command 150, carrying the day's Date, through the controller that
 * getController returns.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.calendarpanel;

import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.mvc.AbstractMVCController;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.gwcalendar.dailycalendar.DailyCalendar;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.JPanel;

/** Daily Calendar with month and year navigation buttons in its header.
 */
public class DailyHeaderCalendar extends DailyCalendar {

    /** Passes a clicked day (command 150 with its Date) up to the parent controller. */
    private final MVCController controller = new AbstractMVCController() {
        protected void doCommand(Command command) {
        }
    };
	
    /*
     * Construction
     */

    /** Creates Empty Daily Calendar */
    public DailyHeaderCalendar() {
        super();
    }

    /** Creates Daily Calendar for specified day.
     * @param date day to set first in Calendar.
     */
    public DailyHeaderCalendar(Date date) {
        super();
        // changeDate runs before setCurrDay reads gcSelectedDay, so the current day is taken from
        // whatever state changeDate leaves behind.
        changeDate(date);
        setCurrDay(gcSelectedDay);
    }

    public MVCController getController() {
        return controller;
    }

    /** Selects the clicked day and sends command 150 with its Date; empty cells are ignored. */
    public void mouseClicked(MouseEvent e) {
        // The event source is cast to DailyLabel, and its index maps the clicked cell onto the
        // days array.
        Calendar day = days[((DailyLabel) e.getSource()).getIndex()];
        if (day == null)
            return;
        setSelectedDay(day);
        controller.processCommand(new Command(150, day.getTime()));
    }

    protected void buildUI() {
        super.buildUI();
        // Both the preferred and the minimum size are fixed at 180 by 140 pixels, after the parent
        // has built its UI.
        setPreferredSize(new Dimension(180, 140));
        setMinimumSize(new Dimension(180, 140));
    }
    
    //
    // Methods for building UI
    //
    protected JPanel buildHeader() {
        JPanel pnl = super.buildHeader();
        // 31 and 365 are not day counts here; ChangeSelectedDay treats them as keys for a
        // one-month or one-year step.
        pnl.add(addLessMoreButtons(31), BorderLayout.BEFORE_LINE_BEGINS);
        pnl.add(addLessMoreButtons(365), BorderLayout.AFTER_LINE_ENDS);
        return(pnl);
    }
    
    /**
     * The less button gets -days and the more button gets +days, so passing 31 gives shifts of -31
     * and 31.
     */
    private JPanel addLessMoreButtons(int days) {
		JPanel leftPnl = new JPanel(new FlowLayout(FlowLayout.CENTER, 1, 1));
		leftPnl.setOpaque(false);
		Insets insets = new Insets(2, 2, 2, 2);

		ToolBarButton tbtnLess = new ToolBarButton(ImageResources.ACT_LESS_WHITE);
		tbtnLess.setOpaque(false);
        tbtnLess.setMargin(insets);
        tbtnLess.addActionListener(new ChangeSelectedDay(this, -days));
		leftPnl.add(tbtnLess);
        
		ToolBarButton tbtnMore = new ToolBarButton(ImageResources.ACT_MORE_WHITE);
		tbtnMore.setOpaque(false);
        tbtnMore.setMargin(insets);
        tbtnMore.addActionListener(new ChangeSelectedDay(this, days));
		leftPnl.add(tbtnMore);
		return leftPnl;
    }
    /**
	 * Changes selected day
	 */
	static class ChangeSelectedDay extends AbstractAction {
		private final DailyHeaderCalendar headerCalendar;
		/**
		 * Only 31, -31, 365 and -365 change the date; any other value falls through to the default
		 * case and just refreshes.
		 */
		int dayShift = 0;

		public ChangeSelectedDay(DailyHeaderCalendar headerCalendar, int dayShift) {
			this.headerCalendar = headerCalendar;
			this.dayShift = dayShift;
		}

		public void actionPerformed(ActionEvent e) {
			// Calendar.add clamps the day of the month, so stepping Mar 31 back one month gives
			// Feb 28 or Feb 29.
			switch (dayShift) {
			case 31:
				headerCalendar.gcCurrDay.add(Calendar.MONTH, 1);
				break;
			case -31:
				headerCalendar.gcCurrDay.add(Calendar.MONTH, -1);
				break;
			case 365:
				headerCalendar.gcCurrDay.add(Calendar.YEAR, 1);
				break;
			case -365:
				headerCalendar.gcCurrDay.add(Calendar.YEAR, -1);
				break;
			default:
				break;
			}
			// This runs in every case, including the default, so the view redraws after gcCurrDay
			// has been changed in place.
			headerCalendar.refreshView();
		}
	}
    protected void setHeaderColor() {
        pnlHeader.setBackground(Color.blue);
    }

}
