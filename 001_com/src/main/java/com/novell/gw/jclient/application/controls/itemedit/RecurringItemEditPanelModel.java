package com.novell.gw.jclient.application.controls.itemedit;

import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;

import java.util.Calendar;

import org.apache.log4j.Logger;

/**
 * Base class for edit panel models that allow recurring dates.
 */
public abstract class RecurringItemEditPanelModel extends ItemEditPanelModel {
    private static Logger logger = Logger.getLogger(RecurringItemEditPanelModel.class);

    /** The start date of the edited item. */
    protected Calendar     startDay;
    /** The recurring start dates of the edited item. */
    protected Calendar[]   startDays     = null;
    /** Indicates whether recurring mode is active. */
    protected boolean      recurring     = false;

    /**
     * The start date and the start dates both begin as today with the time cleared. The array
     * holds its own clone, so the two never share one Calendar. The array is never empty, so
     * startDays[0] below always exists.
     */
    public RecurringItemEditPanelModel() {
        super();
        startDay = getTodayCalendar();
        GWCalendarUtils.clearTime(startDay);
        startDays = new Calendar[] { (Calendar) startDay.clone()};
    }

    /**
     * Tests if recurring mode is active.
     * @return true, if recurring dates are used, false otherwise.
     */
    public boolean isRecurring() {
        return recurring;
    }

    /**
     * Internal method for setting the recurring state.
     * 
     * @param recurring the new recurring state
     */
    private void setRecurring(boolean recurring) {
        if (this.recurring != recurring) {
            this.recurring = recurring;
        }
    }

    /**
     * Use this method to change the start date of the item.
     * The time fields are cleared, the recurring state is set to <i>false</i> 
     * and {@link #processStartDateChanged(Calendar, Calendar)} is called.
     * 
     * @param startDate the new start date
     */
    public void setStartDate(Calendar startDate) {
        if (startDate == null)
            throw new IllegalArgumentException("startDate is null");

        logger.debug("startDate: " + startDate.getTime());
        // The old date is cloned before startDay is replaced. The new date is handed over as a
        // clone, so an override that changes either argument cannot alter the model.
        Calendar oldValue = (Calendar) this.startDay.clone();
        this.startDay = cloneAndClearTime(startDate);
        // startDays is left as it was. getStartDates ignores it while recurring is false.
        setRecurring(false);
        processStartDateChanged(oldValue, (Calendar) this.startDay.clone());
    }

    /**
     * Use this method to set the recurring dates for the item. The first element of 
     * <i>startDates</i> is the new start date. The time fields are cleared, 
     * the recurring state is set to <i>true</i> and 
     * {@link #processStartDateChanged(Calendar, Calendar)} is called.
     * 
     * @param startDates the new start dates
     */
    public void setStartDates(Calendar[] startDates) {
        if (startDates == null)
            throw new IllegalArgumentException("startDates = null");

        if (startDates.length == 0)
            throw new IllegalArgumentException("startDates is empty array");

        // The old value is the current start date: startDays[0] if recurring, startDay otherwise.
        // startDay is not touched here, so getNonRecurringStartDate still returns the last single
        // date.
        Calendar oldValue = (Calendar) (recurring ? this.startDays[0] : this.startDay).clone();
        this.startDays = new Calendar[startDates.length];
        for (int i = 0; i < startDates.length; i++) {
            // Each date is cloned with its time cleared, so later changes to the caller's
            // Calendars do not reach the model.
            this.startDays[i] = cloneAndClearTime(startDates[i]);
        }
        setRecurring(true);
        processStartDateChanged(oldValue, (Calendar) this.startDays[0].clone());
    }

    
    /**
     * Returns the start date for this item, ignoring the recurring state.
     * @return the existing <i>startDay</i>
     * @see #getStartDates()
     */
    public Calendar getNonRecurringStartDate() {
        return (Calendar) startDay.clone();
    }

    
    /**
     * Returns the start dates of this item. If the value returned by {@link #isRecurring()}
     * is true, the dates are the current recurring start dates of this item. Otherwise if the
     * item is not set to recurring, an array containing just one element is returned which 
     * is the current start date of the item.<br> 
     * The returned array is a copy, so changing an array element will have no side 
     * effect on the items internal state.
     * @return setup of start dates
     */
    public Calendar[] getStartDates() {
        if (recurring) {
            Calendar[] result = new Calendar[startDays.length];
            for (int i = 0; i < result.length; i++)
                result[i] = (Calendar) startDays[i].clone();

            return result;
        }

        return new Calendar[] { (Calendar) startDay.clone()};
    }

    /**
     * Override this method if you want to do additional work when the start dates have changed.
     * 
     * @param old the previous start date
     * @param newValue the new start date
     */
    protected void processStartDateChanged(Calendar old, Calendar newValue) {
    }

    
    /**
     * Helper method for the standard implementation of the <i>toString()</i> method.
     * This method can be overridden or extended if you add new fields that should be included.
     * @return the field description used inside the brackets of <i>toString()</i>
     */
    protected String getToStringContent() {
        StringBuilder sb = new StringBuilder();
        sb.append("recurring: ");
        sb.append(recurring);
        sb.append(", start date: ");
        sb.append(startDay.getTime());
        sb.append(", start date (recurring): ");
        // Safe to index because the constructor stores one element and setStartDates rejects an
        // empty array.
        sb.append(startDays[0].getTime());
        sb.append(" (0 of ");
        sb.append(startDays.length);
        sb.append(')');
        return sb.toString();
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(this.getClass().getSimpleName());
        sb.append('[');
        sb.append(getToStringContent());
        sb.append(']');
        return sb.toString();
    }

    /**
     * Constructs a Calendar object with the current data/time. 
     * @return the default start event day
     */
    protected Calendar getTodayCalendar() {
        // This is called from the constructor, so an override runs before the subclass's own field
        // initializers.
        return GWCalendarUtils.getToday();
    }

    /**
     * Utility method that returns a cloned Calendar with cleared time.
     *
     * @param cal a calendar
     * @return a calendar that equals to input calendar but with a clear time
     */
    protected static Calendar cloneAndClearTime(Calendar cal) {
        Calendar cal2 = (Calendar) cal.clone();
        GWCalendarUtils.clearTime(cal2);
        return cal2;
    }

    /**
     * Changes the currently set start date by setting the DAY_OF_YEAR field the difference 
     * given by <i>amount</i>. If the item is recurring, only the first date is changed.
     * @param amount the amount of days to shift the date
     */
    public void changeStartDate(int amount) {
        // Only the first recurring date moves; the rest keep their days. Calendar.add carries
        // across years, so December 31 plus 1 gives January 1 of the next year.
        if (recurring) {
            Calendar[] mdates = getStartDates();
            mdates[0].add(Calendar.DAY_OF_YEAR, amount);
            setStartDates(mdates);
        } else {
            // This works on a clone so startDay is unchanged until setStartDate records it as the
            // old value.
            Calendar mdate = (Calendar) this.startDay.clone();
            mdate.add(Calendar.DAY_OF_YEAR, amount);
            setStartDate(mdate);
        }
    }
    
}
