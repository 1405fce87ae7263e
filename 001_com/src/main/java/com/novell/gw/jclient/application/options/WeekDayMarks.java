package com.novell.gw.jclient.application.options;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Set of marked week days, held as Calendar DAY_OF_WEEK values. The int-based methods accept only
 * the seven values in calendarDays.
 */
public class WeekDayMarks {

    private static final Set<Integer> calendarDays = new HashSet<Integer>(7);

    private Set<Integer> marks = new HashSet<Integer>(7);

    static {
        calendarDays.add(Calendar.MONDAY);
        calendarDays.add(Calendar.TUESDAY);
        calendarDays.add(Calendar.WEDNESDAY);
        calendarDays.add(Calendar.THURSDAY);
        calendarDays.add(Calendar.FRIDAY);
        calendarDays.add(Calendar.SATURDAY);
        calendarDays.add(Calendar.SUNDAY);
    }

    /**
     * true marks all seven days; false starts with none marked.
     */
    public WeekDayMarks(boolean everyDayMarked) {
        if (everyDayMarked) {
        	for (Iterator i = calendarDays.iterator(); i.hasNext();) {
        		marks.add((Integer)i.next());
        	}
        }
    }

    /**
     * Creates instance of <code>WeekDayMarks</code> and 
     * sets marked days from a bitmask in a following format:
     * <pre>
     *    0       1       2      3         4        5        6
     * Sunday, Monday, Tuesday, Wednesday, Thursday, Friday, Saturday
     * 0x1     0x2     0x4      0x8       0x10     0x20     0x40</pre>  
     *  
     * @param marksBitMask - calendar days marks
     * @return instance of WeekDayMarks
     */
    public static WeekDayMarks createFromGwBitmask(int marksBitMask) {
    	// Bit 0 is Sunday up to bit 6 Saturday, and higher bits are ignored. For example 0x3E
    	// (0x2+0x4+0x8+0x10+0x20) marks Monday to Friday.
    	WeekDayMarks instance = new WeekDayMarks(false);
    	instance.setMondayMarked((marksBitMask & 0x2) > 0);
    	instance.setTuesdayMarked((marksBitMask & 0x4) > 0);
    	instance.setWednesdayMarked((marksBitMask & 0x8) > 0);
    	instance.setThursdayMarked((marksBitMask & 0x10) > 0);
    	instance.setFridayMarked((marksBitMask & 0x20) > 0);
    	instance.setSaturdayMarked((marksBitMask & 0x40) > 0);
    	instance.setSundayMarked((marksBitMask & 0x1) > 0);
    	return instance;
    }
    
    /**
     * @param day Calendar constants
     * @return true if a day is marked, otherwise false
     */
    public boolean isCalendarDayMarked(int day) {
        // Anything but Calendar.SUNDAY to Calendar.SATURDAY is rejected. Passing the bitmask
        // positions 0 to 6 instead would throw for 0 and shift the rest by one day.
        if (calendarDays.contains(day)) {
            return marks.contains(day);
        } else {
            throw new IllegalArgumentException("illegal day value: " + day);
        }
    }

    public void setCalendarDayMarked(int day, boolean newValue) {
        if (calendarDays.contains(day)) {
            if (newValue) {
                marks.add(day);
            } else {
                marks.remove(day);
            }
        } else {
            throw new IllegalArgumentException("illegal day value: " + day);
        }
    }

    public boolean isMondayMarked() {
        return marks.contains(Calendar.MONDAY);
    }
    public void setMondayMarked(boolean newValue) {
        if (newValue) {
            marks.add(Calendar.MONDAY);
        } else {
            marks.remove(Calendar.MONDAY);            
        }
    }

    public boolean isTuesdayMarked() {
        return marks.contains(Calendar.TUESDAY);
    }
    public void setTuesdayMarked(boolean newValue) {
        if (newValue) {
            marks.add(Calendar.TUESDAY);
        } else {
            marks.remove(Calendar.TUESDAY);            
        }
    }

    public boolean isWednesdayMarked() {
        return marks.contains(Calendar.WEDNESDAY);
    }
    public void setWednesdayMarked(boolean newValue) {
        if (newValue) {
            marks.add(Calendar.WEDNESDAY);
        } else {
            marks.remove(Calendar.WEDNESDAY);            
        }
    }

    public boolean isThursdayMarked() {
        return marks.contains(Calendar.THURSDAY);
    }
    public void setThursdayMarked(boolean newValue) {
        if (newValue) {
            marks.add(Calendar.THURSDAY);
        } else {
            marks.remove(Calendar.THURSDAY);            
        }
    }

    public boolean isFridayMarked() {
        return marks.contains(Calendar.FRIDAY);
    }
    public void setFridayMarked(boolean newValue) {
        if (newValue) {
            marks.add(Calendar.FRIDAY);
        } else {
            marks.remove(Calendar.FRIDAY);            
        }
    }

    public boolean isSaturdayMarked() {
        return marks.contains(Calendar.SATURDAY);
    }
    public void setSaturdayMarked(boolean newValue) {
        if (newValue) {
            marks.add(Calendar.SATURDAY);
        } else {
            marks.remove(Calendar.SATURDAY);            
        }
    }

    public boolean isSundayMarked() {
        return marks.contains(Calendar.SUNDAY);
    }
    public void setSundayMarked(boolean newValue) {
        if (newValue) {
            marks.add(Calendar.SUNDAY);
        } else {
            marks.remove(Calendar.SUNDAY);            
        }
    }

    /**
     * @return number of marked days - value between 0 and 7 inclusive
     */
    public int getMarkedCount() {
        return marks.size();
    }

    /**
     * @return true if all of 7 days are marked
     */
    public boolean isEveryDayMarked() {
        return marks.size() == 7;
    }

    /**
     * @param startFrom - Calendar instance used as a starting point
     * @param daysCount - count of days for search. The search goes on sequentially
     * starting with a startFrom day.
     * @return count of marked days
     */
    public int countMarkedDays(Calendar startFrom, int daysCount) {
        // The startFrom day counts as the first of daysCount days. With Monday to Friday marked,
        // starting on a Saturday with 3 days checks Saturday, Sunday and Monday, and returns 1.
        if (daysCount >= 1) {
            // Cloned so the caller's calendar is not moved.
            Calendar calendar = (Calendar) startFrom.clone();
            int result = 0;
            for (int i = 1; i <= daysCount; i++) {
                if (isCalendarDayMarked(calendar.get(Calendar.DAY_OF_WEEK))) {
                    result++;
                }
                // Adding to DAY_OF_WEEK advances the date itself, crossing week and month ends.
                calendar.add(Calendar.DAY_OF_WEEK, 1);
            }
            return result;
        } else {
            throw new IllegalArgumentException("daysCount value is illegal: " + daysCount);
        }
    }

    /**
     * @param startFrom - Calendar instance used as a starting point. 
     * startFrom day is considered as first
     * @param markedDayIndex - zero-based index of the marked day to reach
     * @return count of days between startFrom and markedDayIndex-th marked day for this instance of WeekDayMarks
     */
    public int countDaysToMarkedDay(Calendar startFrom, int markedDayIndex) {
        if (markedDayIndex < 0) {
            throw new IllegalArgumentException("illegal markedDayIndex value: " + markedDayIndex);
        }
        // With no marked day the loop below would never end.
        if (getMarkedCount() == 0) {
            throw new IllegalStateException("none of the days is marked");
        }
        // Starts at -1 because the loop increments first, which makes startFrom itself offset 0.
        // With Monday to Friday marked and a Saturday start, index 0 gives 2 (Monday) and index 1
        // gives 3.
        int result = -1;
        Calendar calendar = (Calendar) startFrom.clone();
        do {
            result++;
            if (isCalendarDayMarked(calendar.get(Calendar.DAY_OF_WEEK))) {
                markedDayIndex--;
            }
            calendar.add(Calendar.DAY_OF_WEEK, 1);
            
        } while (markedDayIndex > -1);
        // The loop runs at least once, so result is at least 0.
        assert (result > -1) : "Illegal days count: " + result;
        return result;
    }

    /**
     * Lists days Monday first, whatever the Calendar numbering.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("WeekDayMarks(");
        if (isMondayMarked()) {
            sb.append("Monday ");
        }
        if (isTuesdayMarked()) {
            sb.append("Tuesday ");
        }
        if (isWednesdayMarked()) {
            sb.append("Wednesday ");
        }
        if (isThursdayMarked()) {
            sb.append("Thursday ");
        }
        if (isFridayMarked()) {
            sb.append("Friday ");
        }
        if (isSaturdayMarked()) {
            sb.append("Saturday ");
        }
        if (isSundayMarked()) {
            sb.append("Sunday ");
        }
        sb.append(')');
        return sb.toString();
    }
}
