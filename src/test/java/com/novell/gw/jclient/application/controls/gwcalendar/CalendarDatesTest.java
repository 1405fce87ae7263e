package com.novell.gw.jclient.application.controls.gwcalendar;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/** The day and time sums that the calendar's week view, printing and time picker rest on. */
public class CalendarDatesTest {

  @Test
  public void aWeekStartsOnTheSundayOfTheGivenDaysWeek() {
    // Wednesday 16 and Sunday 13 December 2026 are both in the week of Sunday 13 December.
    assertEquals(new GregorianCalendar(2026, Calendar.DECEMBER, 13).getTime(),
        GWCalendarUtils.getDateForDayOfWeek(new GregorianCalendar(2026, Calendar.DECEMBER, 16, 9, 30), Calendar.SUNDAY).getTime());
    assertEquals(new GregorianCalendar(2026, Calendar.DECEMBER, 13).getTime(),
        GWCalendarUtils.getDateForDayOfWeek(new GregorianCalendar(2026, Calendar.DECEMBER, 13, 9, 30), Calendar.SUNDAY).getTime());
  }

  @Test
  public void aTimeRangeOverTheNewYearLastsItsMinutes() {
    assertEquals(120, GWCalendarUtils.getDuration(new GregorianCalendar(2026, Calendar.DECEMBER, 31, 23, 0),
        new GregorianCalendar(2027, Calendar.JANUARY, 1, 1, 0)));
  }
}
