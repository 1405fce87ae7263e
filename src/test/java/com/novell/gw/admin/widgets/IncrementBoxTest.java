package com.novell.gw.admin.widgets;

import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;

import org.junit.Test;

/** A number box keeps the minimum it was given, and the Up key stops at the largest number. */
public class IncrementBoxTest {
  @Test
  public void noMaximumKeepsTheMinimumAndUpStopsAtTheTop() {
    assertEquals(5, new IncrementBox(5, -1, 0).getValue()); // a maximum of -1: none

    IncrementBox box = new IncrementBox(0, Integer.MAX_VALUE, Integer.MAX_VALUE);
    IncrementBox.IncrTextField field = box.textField;
    field.processKeyEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED));
    assertEquals(Integer.MAX_VALUE, box.getValue());
  }
}
