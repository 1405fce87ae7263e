package com.novell.gw.jclient.application.controls.autodate;

import com.novell.gw.jclient.application.controls.gwcalendar.DateAndTimeFormattingUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * A panel with 12 calendars and one spin button for the year. It is
 * used for auto date dialog.
 */
public class AutodateCalendarPanel extends JComponent implements AutoDateChangeListener 
{
	private static Logger logger = Logger.getLogger(AutodateCalendarPanel.class);

	private static final int CALENDARS_COUNT = 12;
	
	/**
	 * Holds clones of selected dates; Calendar equality lets a removal match a different instance
	 * with the same value.
	 */
	private Collection<Calendar> selectedDates = new HashSet<Calendar>();

	private AutoDateCalendar[] calendars;
    private Calendar startDate;
    private SpinYearButtons spinButtons;
    /**
     * Set while setSelectedDates moves the year so the listener skips its refresh;
     * validateCalendars runs afterwards anyway.
     */
    private boolean isYearAdjusting;
	
	public AutodateCalendarPanel() {
		calendars = new AutoDateCalendar[CALENDARS_COUNT];
	    startDate = GWCalendarUtils.getTodayWithoutTimeFraction();
        isYearAdjusting = false;
		setDoubleBuffered(true);
		setLayout(new BorderLayout());
		buildUI();
	}

	private void buildUI() {
		int gap = 10;
		// 3 x 4 grid holds the 12 months with 10-pixel gaps.
		JPanel mainP = new OrientablePanel(new GridLayout(3, 4, gap, gap));
		for (int i = 0; i < calendars.length; i ++) {
			calendars[i] = new AutoDateCalendar();
			calendars[i].addAutoDateChangeListener(this);
			mainP.add(calendars[i]);
		}
		JPanel p = new JPanel();
		p.add(mainP);
		add(p, BorderLayout.CENTER);

		JPanel panelNorth = new JPanel();
		
		spinButtons = new SpinYearButtons();
		spinButtons.addPropertyChangeListener("Date_changed", new DateChangeListener());
		panelNorth.add(spinButtons);
		add(panelNorth, BorderLayout.NORTH);
	}
	
	/* (non-Javadoc)
	 * @see com.novell.gw.jclient.application.controls.autodate.AutoDateChangeListener#selectionChanged(com.novell.gw.jclient.application.controls.autodate.AutoDateChangeEvent)
	 */
	public void selectionChanged(AutoDateChangeEvent event) {
		Calendar date = event.getDate();
		if (event.wasAdded()) {
			// Cloned because the event carries the calendar's own day object.
			selectedDates.add((Calendar)date.clone());
		}
		else {
			// remove cloned date
			selectedDates.remove(date);
		}
	}
	
	/**
	 * Validates all calendars, i.e. month for each calendar.
	 */
	private void validateCalendars() {
		// reset month
		startDate.set(Calendar.MONTH, Calendar.JANUARY);
		// Copied once and given to all 12 calendars; each keeps only dates in its own month.
		Calendar[] selectedDates = getSelectedDates();
		for (int i = 0; i < calendars.length; i ++) {
			// setCurrDay clones, so advancing startDate below does not move earlier calendars.
			// Afterwards startDate is January of the next year.
			calendars[i].setCurrDay(startDate);
			calendars[i].clearMultiselectDates();
			calendars[i].addMultiselectDates(selectedDates);
			calendars[i].refreshView();
			
			startDate.add(Calendar.MONTH, 1);
		}
		
	}

	/**
	 * Set selected days. No time fraction is allowed in calendars.
	 */
	public void setSelectedDates(Calendar[] calendars) {
		// check for time fraction
		for (Calendar cal : calendars)
			if (GWCalendarUtils.hasTimeFraction(cal)) {
				// Any time fraction rejects the whole call before the current selection is
				// touched.
				throw new IllegalArgumentException("time fraction is present in the element: " + DateAndTimeFormattingUtils.calendarToLogString(cal));
			}
		
		this.selectedDates.clear();
		for (Calendar cal : calendars) {
			// startDate ends at the last array element, so its year is the year shown, e.g.
			// [2005-03-01, 2007-06-01] shows 2007.
			startDate.setTime(cal.getTime());
			this.selectedDates.add((Calendar)cal.clone());
		}
		
		// An empty array shows the current year.
		if (calendars.length == 0)
			startDate.setTime(GWCalendarUtils.getToday().getTime());
		
		isYearAdjusting = true;
		goToYear(startDate.get(Calendar.YEAR));
		isYearAdjusting = false;
		validateCalendars();
	}
	
	/**
	 * @return Selected dates.
	 */
	public Calendar[] getSelectedDates() {
		Calendar[] result = new Calendar[selectedDates.size()];
		return selectedDates.toArray(result);
	}

	public void reset() {
		selectedDates.clear();
		// No validateCalendars call here; the calendars redraw only if the year change reaches
		// DateChangeListener.
		goToYear(GWCalendarUtils.getToday().get(Calendar.YEAR));
	}
	
	private void goToYear(int year)
	{
		spinButtons.setYear(year);
	}

	/**
	 * Listenes to changes of year in calendare control, i.e. sppin buttons. When
	 * the date is changed, the calendars should be validates, i.e. the months
	 * under calendars should be set to corresponding values.
	 */
	private class DateChangeListener implements PropertyChangeListener
	{
		/* (non-Javadoc)
		 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
		 */
		public void propertyChange(PropertyChangeEvent evt) 
		{
			// no need to update UI if year is adjusted
			if (!isYearAdjusting) {
				// Copies the time rather than keeping the event's Calendar, so startDate stays
				// owned by this panel.
				startDate.setTime(((Calendar)evt.getNewValue()).getTime());
				validateCalendars();
			}
		} 
	}
}
