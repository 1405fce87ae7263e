/*
 * Holds the date and time span of an appointment being edited, on top of the start date or dates
 * kept by RecurringItemEditPanelModel. A timed appointment keeps a TimeDuration of start and end
 * minutes counted from midnight of the start day, so an end past 1440 falls on a later day. An
 * all-day event keeps only a day count in adeDuration. setEndDate and processStartDateChanged turn
 * date edits into these values, and getEndDate and getDuration rebuild dates and spans from them.
 * The timed duration is left alone while the event is all-day, so switching back brings it back.
 */
package com.novell.gw.jclient.application.controls.itemedit;

import com.syreren.Tested;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.TimeDuration;

import java.util.Calendar;

import org.apache.log4j.Logger;

public class AppointmentEditPanelModel extends RecurringItemEditPanelModel {
    private static Logger logger = Logger.getLogger(AppointmentEditPanelModel.class);
    
    private boolean allDayEvent = false;
    /**
     * When true, processStartDateChanged keeps the duration as it is instead of fitting it to the
     * new start date.
     */
    private boolean durationFreezed = false;
    /**
     * Start and end minutes from midnight of the start day, starting as 0 to 15; it is only ever
     * replaced, never changed in place.
     */
    private TimeDuration duration = new TimeDuration(0, 15); 
    /**
     * Length of an all-day event in whole days counted from the start day, so start plus
     * adeDuration days is the first day after the event.
     */
    private int adeDuration = 0;
    
    public AppointmentEditPanelModel() {
	}
    
    public boolean isAllDayEvent() {
        return allDayEvent;
    }
    
    public boolean isDurationFreezed() {
		return durationFreezed;
	}
    
    public void setDurationFreezed(boolean durationFreezed) {
		this.durationFreezed = durationFreezed;
	}
    
    public void setAllDayEvent(boolean allDayEvent) {
        this.allDayEvent = allDayEvent;
        // Recomputes the day count from the timed duration whether the flag is turned on or off,
        // with a floor of one day so an all-day event never spans zero days.
        adeDuration = GWCalendarUtils.convertToAllDayEventDuration(duration).getDays();
        if (adeDuration == 0) {
            ++adeDuration;
        }
    }

    public void setDuration(TimeDuration newDuration) {
    	if (newDuration == null) {
            throw new IllegalArgumentException("duration is null");
        }    	
    	// While timed, an equal duration is ignored; while all-day, the day count is always taken
    	// from the new value.
    	if (!allDayEvent && newDuration.equals(duration)) {
    		return;
    	}
    	
		// In all-day mode only the day count is kept and the timed duration is untouched;
		// otherwise a clone is stored rather than the caller's object.
		if (allDayEvent) {
            adeDuration = newDuration.getDays();
        } else {
            duration = (TimeDuration)newDuration.clone();
        }
    }

	/**
     * Returns the duration of the event; for an all-day event it spans
     * whole days starting at minute zero.
     * 
     * @return TimeDuration start and end minutes
     */
    public TimeDuration getDuration() {
		// For example adeDuration 3 gives minutes 0 to 4320, three full days from midnight.
		if (allDayEvent) {
			// convert duration in days to full days in this case
			return new TimeDuration(0, adeDuration * 1440);
		}
		return (TimeDuration) duration.clone();
    }
    
    public void setEndDate(Calendar newVal) {
        if (newVal == null) {
            throw new IllegalArgumentException("endDate is null");
        }
        // An end date equal to the current one changes nothing.
        if (newVal.equals(getEndDate())) {
        	return;
        }
        
        logger.debug("endDate: " + newVal.getTime());
        
        final Calendar endDate = cloneAndClearTime(newVal);
        final Calendar startDate = getStartDates()[0];
        
        // All-day: an end on or before the start moves the start to the day before that end and
        // makes the event one day long, so the end stays where it was set.
        if (allDayEvent) {
            if (startDate.compareTo(endDate) >= 0) {
                endDate.add(Calendar.DAY_OF_YEAR, -1);
                adeDuration = 1;

                if (recurring) {
	                startDays[0] = endDate;
                } else {
	                startDay = endDate;
                }
            } else {
                // Otherwise the day count becomes the number of days between start and end, and
                // the start stays put.
                adeDuration = GWCalendarUtils.calculateDifferenceInDays(startDate, endDate);
            }
            assert adeDuration > 0 : "invalid duration value: " + adeDuration;
            logger.debug("ADE, duration: " + adeDuration);
        } else {
            // True when the end time of day is earlier than the start time, so the appointment
            // crosses midnight; for 1320 to 1500 (22:00 to 01:00 next day), 1500 % 1440 = 60 <
            // 1320.
            final boolean durationInDays = (duration.getEndMinutes() % 1440 < duration.getStartMinutes());
            // An end on or after the start keeps the start and moves only the end day, unless a
            // midnight-crossing appointment gets an end on its own start day, which cannot hold
            // it.
            if (startDate.compareTo(endDate) <= 0 && (!durationInDays || GWCalendarUtils.calculateDifferenceInDays(endDate, startDate) != 0)) {
            	logger.debug("extending the duration, end date: " + endDate.getTime());
            	final int dayShift = GWCalendarUtils.calculateDifferenceInDays(endDate, startDate);
            	logger.debug("dayShift: " + dayShift);
            	setDurationEndDay(dayShift);
            } else {
            	logger.debug("Updating start date and duration");
            	final Calendar newStartDay;
            	// Otherwise the start moves to fit the end: a midnight-crossing appointment starts
            	// the day before with its end on day 1, any other starts on the end day with its
            	// end on day 0.
            	if (durationInDays) {
            		newStartDay = (Calendar) endDate.clone();
            		newStartDay.add(Calendar.DAY_OF_YEAR, -1);
            		setDurationEndDay(1);
            	} else {
            		newStartDay = (Calendar) endDate.clone();
            		setDurationEndDay(0);
            	}
            	// The new start goes to the first recurring start day or to the single start day.
            	if (recurring) {
            		startDays[0] = newStartDay;
            	} else {
            		startDay = newStartDay;
            	}
            }
        }
    }
    
    public Calendar getEndDate() {
        final Calendar startDay = getStartDates()[0];
        
        // Timed appointments shift by end minutes / 1440, so an end of 1500 gives one day; all-day
        // events shift by their day count, which lands on the day after the last day.
        final int dayShift = allDayEvent ? adeDuration : (duration.getEndMinutes() / 1440);
        startDay.add(Calendar.DAY_OF_YEAR, dayShift);
        return startDay;
    }

    /**
     * For display an all-day event ends on its last day, one day before getEndDate, so adeDuration
     * 1 shows the start day itself.
     */
    public Calendar getEndDateForView() {
        if (allDayEvent) {
            final Calendar calendar = getStartDates()[0];
            calendar.add(Calendar.DAY_OF_YEAR, adeDuration - 1);
            return calendar;
        }
        return getEndDate();
    }
    
    @Override
	protected void processStartDateChanged(final Calendar oldVal, final Calendar newVal) {
    	logger.debug("startDate changed: " + oldVal.getTime() + " > " + newVal.getTime());
    	// Reacts to the start date moving from oldVal to newVal; with a frozen duration nothing is
    	// adjusted.
    	if (durationFreezed) {
    		return;
    	}
    	
        // All-day: the old end day (old start plus adeDuration) stays fixed and the day count
        // becomes the days from the new start to it, falling back to one day once the new start
        // reaches or passes that end.
        if (allDayEvent) {
            final Calendar adeEndDay = (Calendar)oldVal.clone();
            adeEndDay.add(Calendar.DAY_OF_YEAR, adeDuration);
            if (newVal.compareTo(adeEndDay) >= 0) {
                adeDuration = 1;
            } else {
                adeDuration = GWCalendarUtils.calculateDifferenceInDays(adeEndDay, newVal);
            }
            logger.debug("-- ADE, duration: " + adeDuration);
        } else {
        	// Timed: the old end day is the old start plus end minutes / 1440. If the new start
        	// reaches or passes it, the end moves to the new start day, or the next day for a
        	// midnight-crossing span; otherwise the end keeps its day and the offset becomes the
        	// days between the new start and it.
        	final Calendar appEndDay = (Calendar) oldVal.clone();
        	appEndDay.add(Calendar.DAY_OF_YEAR, (duration.getEndMinutes() / 1440));
        	if (newVal.compareTo(appEndDay) >= 0) {
        		if (duration.getEndMinutes() % 1440 >= duration.getStartMinutes()) {
        			// the duration was on same day
        			setDurationEndDay(0);
        		} else {
        			// the duration was across the day border
        			setDurationEndDay(1);
        		}
        	} else {
        		setDurationEndDay(GWCalendarUtils.calculateDifferenceInDays(appEndDay, newVal));
        	}
        }

    }

    /**
     * Keeps the start minutes and the end time of day, and puts the end on day dayNumber after the
     * start: for 600 to 2580, day 0 gives 600 to 1140. Day 0 for a midnight-crossing span would
     * put the end before the start and trip the assert, which is why the callers above choose 1 in
     * that case.
     */
    private void setDurationEndDay(int dayNumber) {
    	assert(allDayEvent == false);
    	int endMinutes = duration.getEndMinutes() % 1440;
    	duration = new TimeDuration(duration.getStartMinutes(), (dayNumber * 1440) + endMinutes);
    	assert(duration.getStartMinutes() <= duration.getEndMinutes()) : "Illegal duration: " + duration;
    }
    
    
    @Tested(completely=false)
    public void setData(boolean allDayEvent, Calendar[] startDates, Calendar endDate) {
        if (endDate == null) {
            throw new IllegalArgumentException("endDate = null");
        }
        
        if (startDates == null) {
            throw new IllegalArgumentException("startDates = null");
        }
        if (startDates.length == 0) {
            throw new IllegalArgumentException("startDates is empty array");
        }
        
        logger.debug("allDayEvent: " + allDayEvent);
        logger.debug("startDates[0]: " + startDates[0].getTime() + ", length: " + startDates.length);
        logger.debug("endDate: " + endDate.getTime());
        
        // A single start goes through setStartDate, several through setStartDates.
        if (startDates.length == 1) {
            setStartDate(startDates[0]);
        } else {
            setStartDates(startDates);
        }
        
        final int startMinutes = startDates[0].get(Calendar.HOUR_OF_DAY) * 60 + startDates[0].get(Calendar.MINUTE);
        int endHourMin = endDate.get(Calendar.HOUR_OF_DAY) * 60 + endDate.get(Calendar.MINUTE); 
        final int dayShift = GWCalendarUtils.calculateDifferenceInDays(endDate, startDates[0]); 
        final int endMinutes = endHourMin + (dayShift * 1440);
        
        logger.debug("-- startMinutes: " + startMinutes);
        logger.debug("-- endMinutes: " + endMinutes);
        
        // The flag is set before the duration so that setDuration stores a day count for an
        // all-day event instead of the timed span, replacing the count setAllDayEvent took from
        // the old duration.
        setAllDayEvent(allDayEvent);
        setDuration(new TimeDuration(startMinutes, endMinutes));
    }
    
    @Override
	public String toString() {
    	final StringBuilder sb = new StringBuilder(getClass().getSimpleName());
    	
    	sb.append('[');
    	sb.append(getToStringContent());
    	
    	sb.append(", allDayEvent: ");
    	sb.append(allDayEvent);
    	
    	sb.append(", duration: ");
    	// Goes through getDuration, so an all-day event prints as whole days from minute zero.
    	sb.append(getDuration());
    	
    	sb.append(']');
    	
    	return sb.toString();     
    }

    protected int getDefaultAppointmentDuration() {
		// we suppose that EngineCommandManager was initialized already
		GWCommandManager cmd = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
		// Reads the default appointment length from the data store settings of the command manager
		// for the current user GUID.
		return (Integer) (cmd.getDataStoreSettings().getAppointmentDefaultLength().getValue());
	}

}
