/*
 * Month calendar for the auto-date dialog, where clicking a day toggles it in a set of picked
 * dates. A click flips the day's membership, tells the registered AutoDateChangeListeners the date
 * and whether it was added, then refreshes. During a refresh the inherited hooks give weekends and
 * weekdays light tones and remember today's label, and refreshDateLabelView makes picked days bold
 * and darker. paint then outlines today's label when the shown month contains today.
 */
package com.novell.gw.jclient.application.controls.autodate;

import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.controls.gwcalendar.DateAndTimeFormattingUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.DayBorder;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.dailycalendar.DailyCalendar;
import com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes.ColorConstants;
import com.novell.gw.jclient.application.plaf.PLAFChanger;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class AutoDateCalendar extends DailyCalendar {
	/**
	 * Picked days of the shown month, stored as clones; lookups rely on Calendar equality, so
	 * stored dates and probes must have no time fraction.
	 */
	private Collection<Calendar> multiselectedDates;
	private Font fntBold;

	
	
	private Dimension size;
	private DayBorder dayBorder;
	private Color clrDaysHolyLigth;
	private Color clrDaysWorkLigth;
	/**
	 * Label of today's date from the latest refresh; it stays set when another month is shown,
	 * which is why paint also checks the month.
	 */
	private JLabel btnToday;
	private ArrayList<AutoDateChangeListener> autoDateChangeListeners = new ArrayList<AutoDateChangeListener>();
	
	private static final float BTN_FONT_SIZE = PLAFChanger.getFontSize() - 3.5f;
	private static final float LBL_FONT_SIZE = PLAFChanger.getFontSize() - 2f;

	
	
	
	@Override
	protected void buildUI() {
		// Uses size from init, so init must have run before this.
		super.buildUI();
		setMinimumSize(size);
		setPreferredSize(size);
	}


	@Override
	protected void init() {
		super.init();
		
		multiselectedDates = new HashSet<Calendar>();
		fntBold = Utils.deriveFont(fntDates, Font.BOLD);
		clrDaysHolyLigth = new Color(255, 125, 125);
		clrDaysWorkLigth = new Color(125, 125, 125);
		
		int unitSize = PLAFChanger.getFontSize();
		// Example: a font size of 12 gives 124 by 110 pixels.
		size = new Dimension(unitSize * 10 + 4, unitSize * 10 - 10);
		dayBorder = new DayBorder(DayBorder.BORDER_TODAY_UNSELECTED);
		isSelectedRectangleShowing = false;
		dimMinDaysButtSize = new Dimension(17, 10);
        dimMinMonthSize = new Dimension(94, 12); 
        
		//Scale down the fonts.
        lblHeader.setFont(Utils.deriveFont(lblHeader.getFont(), Font.BOLD, BTN_FONT_SIZE));
        fntDates = Utils.deriveFontForSize(fntDates, BTN_FONT_SIZE);
        fntDays = Utils.deriveFontForSize(fntDays, BTN_FONT_SIZE);
        // Derived again because the bold font built above came from the unscaled fntDates.
        fntBold = Utils.deriveFont(fntDates, Font.BOLD, BTN_FONT_SIZE);
        setFont(Utils.deriveFontForSize(lblHeader.getFont(), LBL_FONT_SIZE));
	}
	
	public void refreshView() {
		super.refreshView();
		repaint();
	}
	
	private void addMultiselectDate(Calendar cal) {
		assert(!GWCalendarUtils.hasTimeFraction(cal)) : "time fraction is present in the element: " + DateAndTimeFormattingUtils.calendarToLogString(cal);
		// Dates outside gcCurrDay's month are dropped, so the panel can hand the same full list to
		// each of its twelve month calendars.
		if (cal != null)
		    if(GWCalendarUtils.inMonthRange(gcCurrDay, cal))
			    multiselectedDates.add((Calendar)cal.clone());
	}
	
	public void clearMultiselectDates() {
		multiselectedDates.clear();
	}

	private void removeMultiselectDate(Calendar cal) {
		assert(!GWCalendarUtils.hasTimeFraction(cal)) : "time fraction is present in the element: " + DateAndTimeFormattingUtils.calendarToLogString(cal);
		multiselectedDates.remove(cal);
	}
	
	public void addMultiselectDates(Calendar[] calendars) {
		for (Calendar cal : calendars)
			addMultiselectDate(cal);
	}
	
	public void setCurrDay(Calendar c) {
		// Cloned because the caller may keep moving the calendar it passed, as the panel does
		// while stepping through the months.
		this.gcCurrDay = (Calendar)c.clone();
	}

	public void paint(Graphics g) {
		super.paint(g);
		if (GWCalendarUtils.inMonthRange(gcCurrDay, GWCalendarUtils.getToday()) && btnToday != null) {
			int tweak = 1;
			Rectangle bounds = btnToday.getBounds();
			// The label's bounds are relative to its parent, so they are converted into this
			// component's coordinates first.
			Rectangle r = SwingUtilities.convertRectangle(btnToday.getParent(), bounds, this);
			// Starts one pixel up and left, adds one to the width and two to the height, so the
			// border sits just outside the label.
			dayBorder.paintBorder(this, g, r.x-tweak, r.y-tweak, r.width+tweak, r.height+2*tweak);
		}
	}

	@Override
	protected void setTodayColor(Calendar cal, int index) {
        // Only records the label; today's outline is drawn later by paint.
        if (GWCalendarUtils.isToday(cal.getTime())) {
            btnToday = btnDates[index];               
        }
	}

	@Override
	protected void refreshDateLabelView(int index) {
		String stVal = "";
		if (days[index] != null) {
		    stVal = String.valueOf(days[index].get(Calendar.DAY_OF_MONTH));
		    if (multiselectedDates.contains(days[index])) {
		    	// Only the light tones set by setWeekEndColor are swapped for the darker ones; any
		    	// other foreground is kept.
		    	if (btnDates[index].getForeground().equals(clrDaysHolyLigth))
		    		btnDates[index].setForeground(ColorConstants.clrDaysHoly);
		    	else if (btnDates[index].getForeground().equals(clrDaysWorkLigth))
		    		btnDates[index].setForeground(ColorConstants.clrDaysWork);
		    	btnDates[index].setFont(fntBold);
		    }
		    else {
		    	btnDates[index].setFont(fntDates);
		    }
		}
		btnDates[index].setText(stVal);
		// A cell with no day gets blank text and is disabled.
		btnDates[index].setEnabled(days[index] != null);
		btnDates[index].setBorder(null);
	}

	@Override
	protected void setWeekEndColor(Calendar cal, int index) {
		if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY || cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)
		    btnDates[index].setForeground(clrDaysHolyLigth);
		else 
		    btnDates[index].setForeground(clrDaysWorkLigth);			
	}

	public void mouseClicked(MouseEvent event) {
		DailyLabel label = (DailyLabel) event.getSource();
		Calendar cal = days[label.getIndex()];
		if (cal == null)
		{
			// Clicks on empty cells are consumed without changing the selection or firing events.
			event.consume();
			return;
		}
		// if we're already day is selected, then deselect it and vice versa
		if (multiselectedDates.contains(cal)) {
			removeMultiselectDate(cal);
			fireAutoDateChanged(new AutoDateChangeEvent(cal, false));
		}
		else {
			addMultiselectDate(cal);
			fireAutoDateChanged(new AutoDateChangeEvent(cal, true));
		}
		// Listeners are told before the refresh, so the panel's copy of the selection is already
		// up to date.
		refreshView();
	}
	
	public void addAutoDateChangeListener(AutoDateChangeListener listener) {
		autoDateChangeListeners.add(listener);
	}

	public void removeAutoDateChangeListener(AutoDateChangeListener listener) {
		autoDateChangeListeners.remove(listener);
	}

	private void fireAutoDateChanged(AutoDateChangeEvent event) {
		for (AutoDateChangeListener listener : autoDateChangeListeners)
			listener.selectionChanged(event);
	}
}
