/*
 * Logs in a fresh user and checks that a newly built CalendarChecksPanel shows the stored number
 * of days in its days field.
 */
package com.novell.gw.jclient.application.printing.printingcalendar;

import static com.novell.gw.engine.EngineLoginTest.loginClient;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.novell.gw.jclient.application.options.OptionManager;

/** The calendar printing checks start from the stored printing options. */
public class CalendarChecksPanelTest {
  @Test
  public void theDaysFieldShowsTheStoredDayCount() throws Exception {
    loginClient("caldays" + System.nanoTime());
    // The expected text is the stored count as a decimal string; for example, 7 stored gives "7".
    int days = OptionManager.getInstance().getPrintingOptions().getNumberOfDays();
    assertEquals(Integer.toString(days), new CalendarChecksPanel().tfDaysNumber.getText());
  }
}
