/*
 * Extends the daily calendar with a set of marked dates that are drawn in bold. Dates enter
 * through addMultiselectDates or addMultiselectDate, which keep only those within the month of
 * gcCurrDay. Each date is stored under its GWCalendarUtils string key, and each cell refresh looks
 * up that key to choose the cell's font.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.dailycalendar;

import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;

import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class MultiselectedDailyCalendar extends DailyCalendar {
    
    private static Logger logger = Logger.getLogger( MultiselectedDailyCalendar.class );
    
    /**
     * Maps the calendarToString key to the Date it came from, so a second date with the same key
     * replaces the first.
     */
    protected HashMap multiselectedDates = new HashMap();

    protected Font fntBold;

    public MultiselectedDailyCalendar() {
    }
    
    protected void init() {
        super.init();
        // Derived once here so every refresh reuses the same bold variant of fntDates.
        fntBold = Utils.deriveFont(fntDates, Font.BOLD);
    }

    protected void refreshDateLabelView( int bNumber ) {
        super.refreshDateLabelView( bNumber );
        // Empty cells have a null day and keep whatever font the superclass set.
        if( days[bNumber] != null  ) {
            if(multiselectedDates.containsKey(GWCalendarUtils.calendarToString(days[bNumber]))) {
                btnDates[bNumber].setFont(fntBold);
            } else {
                btnDates[bNumber].setFont(fntDates);
            }
        }
    }

	protected void addMultiselectDate(Date date) {
        // Null dates and dates outside the shown month are dropped without notice.
        if( date != null && isDateBelongsToThisMonth( date ) ) {
            multiselectedDates.put( 
                GWCalendarUtils.calendarToString( date ),
                date );
        }
    }
	
	public void clearMultiselectDates(){
		multiselectedDates.clear();
	}

    protected void removeMultiselectDate(Date removeDate) {
        final String key = GWCalendarUtils.calendarToString(removeDate);
        multiselectedDates.remove(key);
    }

    public Collection getMultiselectDates() {
        // HashMap.values() is a live view, so later adds and clears show through the returned
        // collection.
        return multiselectedDates.values();
    }

	public void addMultiselectDates( Date[] date ) {
        
        if( date == null  ) {
            return;
        }
        for( int i = 0; i < date.length; i++ ) {
            addMultiselectDate(date[i]);
        }
    }

    /**
     * The lower bound is inclusive and the upper bound exclusive. Example: for March, a date must
     * fall on or after 1 March 00:00:00 and before 31 March 23:59.
     */
    public boolean isDateBelongsToThisMonth( Date date ) {
        // Cloned so that moving to the month start leaves gcCurrDay itself unchanged.
        GregorianCalendar gcCurrDayStart = (GregorianCalendar) gcCurrDay.clone();

        gcCurrDayStart.set( Calendar.DAY_OF_MONTH, 1);
        GWCalendarUtils.clearTime( gcCurrDayStart );
        
        GregorianCalendar gcCurrDayEnd = (GregorianCalendar) gcCurrDayStart.clone();
        
        gcCurrDayEnd.add( Calendar.MONTH, 1 );
        // Example: a start of 1 April 00:00 becomes 1 May 00:00, then 30 April 23:59, so dates in
        // the month's last minute fall outside.
        gcCurrDayEnd.add( Calendar.MINUTE, -1 );
        Date monthStart = gcCurrDayStart.getTime();
        Date monthEnd = gcCurrDayEnd.getTime();
		if( !date.before(monthStart)
		    && date.before(monthEnd) ) {
		    return true;
		} else {
		    return false;
		}
    }

    /** Selects the clicked day; empty cells are ignored. */
    public void mouseClicked(MouseEvent e) {
        Calendar day = days[((DailyLabel) e.getSource()).getIndex()];
        if (day != null)
            setSelectedDay(day);
    }
}
