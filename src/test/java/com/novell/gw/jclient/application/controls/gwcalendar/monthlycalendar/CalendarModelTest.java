package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar;

import static com.novell.gw.engine.EngineLoginTest.loginClient;
import static org.junit.Assert.assertEquals;

import java.util.GregorianCalendar;

import org.junit.BeforeClass;
import org.junit.Test;

/** The month calendar shows as many week rows after paging to a month as when opened on it (the first day of the week is the user's setting). */
public class CalendarModelTest {
  @BeforeClass
  public static void login() throws Exception {
    loginClient("monthcal" + System.nanoTime());
  }

  @Test
  public void pagingFromAFiveRowMonthToASixRowMonthShowsSixWeeks() {
    CalendarModel model = new CalendarModel(new GregorianCalendar(2026, 0, 15)); // January 2026: five rows
    model.setDate(new GregorianCalendar(2026, 7, 15)); // August 2026 starts on a Saturday: six rows
    assertEquals(new CalendarModel(new GregorianCalendar(2026, 7, 15)).getNumberOfWeekToDisplay(),
        model.getNumberOfWeekToDisplay());
    assertEquals(6, model.getNumberOfWeekToDisplay());
  }
}
