/*
 * A date picker for exactly one date, built on AbstractDateSelector. setDate pushes a date into
 * both the month calendar and the text field while listeners are detached, and getDate commits the
 * field and reads the date back from it. Changes made in either control are passed straight on as
 * DateChangeEvents. The no-argument constructor starts at today with the time of day removed.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import com.novell.gw.jclient.application.controls.gwcalendar.DateAndTimeFormattingUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.MonthlyCalendar;

import java.util.Calendar;
import java.util.Date;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

public class SingleDateSelector<D extends DateTextField> extends AbstractDateSelector< D >{
	private static final Logger logger = Logger.getLogger(SingleDateSelector.class);
	
	/**
	 * A sample date used only to measure how many characters the date format produces; that length
	 * sets the field's column count.
	 */
	private static Date testDate = Calendar.getInstance().getTime();

    public SingleDateSelector() {
        this(GWCalendarUtils.getTodayWithoutTimeFraction());
    }   
    
    /**
     * A null date is rejected here, before setDate would dereference it.
     */
    public SingleDateSelector(Calendar date){
        if (date == null) {
            throw new IllegalArgumentException("Date can not be NULL");
        }
        setDate(date);
        dateField.setColumns(calculateColumnsNumber());
    }
    
    protected DateTextField createDateTextField() {
        return new DateTextField(getDateFormat(), new DateDocumentHandler());
    }
    
    private int calculateColumnsNumber() {
        return getDateFormat().format(testDate).length();
    }
    
	public void setDate(Calendar date){
		logger.debug("date: " + DateAndTimeFormattingUtils.calendarToLogString(date) );
		logger.debug("current date: " + DateAndTimeFormattingUtils.calendarToLogString(getCurrentDate()) );
        // A date equal to the current one changes nothing. Calendar.equals also compares time zone
        // and other settings, so the same instant in another zone still counts as a change.
        if(date.equals(getCurrentDate())) {
        	logger.debug("new date equals with current date");
            return;
        } else {
        	logger.debug("new date differs with current date");	
        }
        removeListeners();
        calendar.setDate(date);
        dateField.setDate(date);
        setCurrentDate(date);
        addListeners();
    }
    
    /**
     * The result comes from the field, not from the current date recorded by setDate.
     */
    public Calendar getDate(){
        dateField.commit();
        return dateField.getDate();       
    }
    
    protected MonthlyCalendar createCalendar() {
        return new MonthlyCalendar(GWCalendarUtils.getToday(), true, true);
    }

    /**
     * Unlike setDate, changes from the controls are not checked against the current date before
     * the event fires.
     */
    protected void processDateChangeEvent(Calendar value) {        
        fireDateChanged(new DateChangeEvent(value, this));
    }
    
    public void setIcon(ImageIcon icon){
        pickerButton.setIcon(icon);
    }
}
