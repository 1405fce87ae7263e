/*
 * Checks that the year spinner above the auto-date panel moves all twelve month calendars
 * together. A user logs in once for the class, since the dates follow that user's options. The
 * test body runs on the event thread because it builds and clicks Swing components.
 */
package com.novell.gw.jclient.application.controls.autodate;

import static com.novell.gw.engine.EngineLoginTest.loginClient;
import static com.syreren.ComponentFinder.find;
import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** The auto-date panel: twelve months of one year, and the year buttons above them (a user logs in, as the dates follow the user's options). */
public class AutodateCalendarPanelTest {
  @BeforeClass
  public static void login() throws Exception {
    loginClient("autodate" + System.nanoTime());
  }

  @Test
  public void theYearButtonsMoveTheMonthsToTheNextAndThePreviousYear() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      AutodateCalendarPanel panel = new AutodateCalendarPanel();
      panel.setSelectedDates(new Calendar[0]); // the dialog opens on this year
      int year = Calendar.getInstance().get(Calendar.YEAR);
      // The calendars come back in panel order, January first and December at index 11.
      List<AutoDateCalendar> months = find(panel, AutoDateCalendar.class);
      SpinYearButtons buttons = find(panel, SpinYearButtons.class).get(0);
      assertEquals(year, months.get(0).getCurrentDate().get(Calendar.YEAR));

      buttons.btnMore.doClick();
      assertEquals(String.valueOf(year + 1), buttons.btnCenter.getText());
      assertEquals(year + 1, months.get(0).getCurrentDate().get(Calendar.YEAR));
      assertEquals(Calendar.DECEMBER, months.get(11).getCurrentDate().get(Calendar.MONTH));
      assertEquals(year + 1, months.get(11).getCurrentDate().get(Calendar.YEAR));

      // Two clicks on Less from year+1 step back through the current year to year-1.
      buttons.btnLess.doClick();
      buttons.btnLess.doClick();
      assertEquals(year - 1, months.get(0).getCurrentDate().get(Calendar.YEAR));
    });
  }
}
