package com.novell.gw.admin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.DateFormat;
import java.util.Date;

import javax.swing.JTextField;

import org.junit.Test;

/** An expiry date field: turned on, it gives the date its control holds, or the one typed into it. */
public class DateTimeEditorTest {
  @Test
  public void theDateTurnedOnIsTheControlsOrTheOneTyped() {
    DateTimeEditor editor = new DateTimeEditor();
    editor.setValue(0); // no expiry yet: the field is empty and off
    assertEquals(0, editor.getValue());
    long before = System.currentTimeMillis() / 1000 - 1;
    editor.setEnabledDate(true); // turned on, nothing typed
    assertTrue(editor.getValue() + " " + before, (Integer) editor.getValue() >= before);

    Date date = new Date(1893456000000L); // 2030-01-01 00:00 UTC
    ((JTextField) editor.dateCtrl.getComponent(0)).setText(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(date));
    assertEquals((int) (date.getTime() / 1000), editor.getValue());
  }
}
