package com.novell.gw.jclient.application.dialogs.datedifference;

import static com.novell.gw.engine.EngineLoginTest.loginClient;
import static com.syreren.ComponentFinder.find;
import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import org.junit.Test;

import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.MonthlyCalendar;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateTextField;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.DateTimeOptions;

/** The Date Difference dialog counts the calendar days between its two dates (a user logs in through the engine stand-in). */
public class DateDifferenceDialogTest {
  /** The number of days field (the text field that is not a date field). */
  private static JTextField days(DateDifferenceDialog dialog) {
    for (JTextField f : find(dialog.getContentPane(), JTextField.class))
      if (!(f instanceof DateTextField))
        return f;
    throw new AssertionError("no days field");
  }

  private static void click(DateDifferenceDialog dialog, String label) {
    for (AbstractButton b : find(dialog.getContentPane(), AbstractButton.class))
      if (label.equals(b.getText()))
        b.doClick();
  }

  /** Makes the dialog with the user's time zone set to the one given, and runs the job on it. */
  private interface Job {
    void run(DateDifferenceDialog dialog) throws Exception;
  }

  private static void inZone(String zoneId, Job job) throws Exception {
    loginClient("alice" + System.nanoTime());
    ImageResources.init();
    DateTimeOptions options = OptionManager.getInstance().getDateTimeOptions();
    TimeZone zone = options.getTimeZone();
    options.setTimeZone(TimeZone.getTimeZone(zoneId));
    try {
      DateDifferenceDialog dialog = new DateDifferenceDialog(null);
      job.run(dialog);
      dialog.dispose();
    } finally {
      options.setTimeZone(zone);
    }
  }

  @Test
  public void anEndDateCalculatedOverASummerTimeChangeKeepsItsCount() throws Exception {
    inZone("Europe/London", dialog -> {
      // 181 days after 15 January is 15 July, in summer time
      find(dialog.getContentPane(), MonthlyCalendar.class).get(0).setDate(new GregorianCalendar(2025, Calendar.JANUARY, 15));
      days(dialog).setText("181");
      click(dialog, StringResources.CALCULATE_END_DATE);
      assertEquals("181", days(dialog).getText());
    });
  }

  @Test
  public void theLastDayOf1969AndTheFirstOf1970AreOneDayApart() throws Exception {
    inZone("America/New_York", dialog -> {
      find(dialog.getContentPane(), MonthlyCalendar.class).get(0).setDate(new GregorianCalendar(1969, Calendar.DECEMBER, 31));
      find(dialog.getContentPane(), MonthlyCalendar.class).get(1).setDate(new GregorianCalendar(1970, Calendar.JANUARY, 1));
      assertEquals("1", days(dialog).getText());
    });
  }
}
