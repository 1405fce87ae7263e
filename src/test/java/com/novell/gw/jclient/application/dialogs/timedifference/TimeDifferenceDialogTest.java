package com.novell.gw.jclient.application.dialogs.timedifference;

import static com.novell.gw.engine.EngineLoginTest.loginClient;
import static com.syreren.ComponentFinder.find;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.JComboBox;

import org.junit.Test;

import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.om.options.DateTimeOptions;

/** The Time Difference dialog shows the time of each zone in the user's 12-hour format (a user logs in through the engine stand-in). */
public class TimeDifferenceDialogTest {
  @Test
  public void aMorningTimeShowsAMOnAJapaneseDesktop() throws Exception {
    loginClient("alice" + System.nanoTime());
    // a zone where it is now nine in the morning, and a 12-hour time format
    int offset = Math.floorMod(9 - Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY), 24);
    offset = offset > 12 ? offset - 24 : offset;
    TimeZone morning = TimeZone.getTimeZone("Etc/GMT" + (offset > 0 ? "-" + offset : "+" + -offset));
    DateTimeOptions options = OptionManager.getInstance().getDateTimeOptions();
    TimeZone zone = options.getTimeZone();
    String format = options.getTimeFormat();
    Locale locale = Locale.getDefault();
    options.setTimeZone(morning);
    options.setTimeFormat("h:mm a");
    Locale.setDefault(Locale.JAPAN);
    try {
      TimeDifferenceDialog dialog = new TimeDifferenceDialog();
      List<Object> shown = new ArrayList<>();
      for (JComboBox c : find(dialog.getContentPane(), JComboBox.class))
        if (c.getItemCount() == 2)
          shown.add(c.getSelectedItem());
      assertEquals(Arrays.asList("AM", "AM"), shown); // zones A and B
      dialog.dispose();
    } finally {
      Locale.setDefault(locale);
      options.setTimeZone(zone);
      options.setTimeFormat(format);
    }
  }
}
