package com.novell.gw.jclient.application.controls.timepicker;

import static com.novell.gw.engine.EngineLoginTest.loginClient;
import static com.syreren.ComponentFinder.find;
import static org.junit.Assert.assertEquals;

import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import com.novell.gw.jclient.bl.om.items.TimeDuration;

/** Times picked in the time picker (a user logs in, as the formats follow the user's options). */
public class TimePickerTest {
  @BeforeClass
  public static void login() throws Exception {
    loginClient("timepicker" + System.nanoTime());
  }

  @Test
  public void movingTheEndOfARangeOverMidnightKeepsTheEndOnTheNextDay() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      // 20:00 to 09:00 the next day; the end's slider is the second, moved to 10:00 (a tick is 15 minutes)
      TimePicker picker = new TimePicker(null, TimePicker.DisplayTimeMode.END);
      picker.setDuration(new TimeDuration(1200, 1440 + 540));
      find(picker.getContentPane(), JSlider.class).get(1).setValue(40);
      assertEquals(1200, picker.getDuration().getStartMinutes());
      assertEquals(1440 + 600, picker.getDuration().getEndMinutes());
      picker.dispose();
    });
  }
}
