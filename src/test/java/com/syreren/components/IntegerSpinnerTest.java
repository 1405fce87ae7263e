/*
 * Inserts text straight into the document of an IntegerSpinner's editor, as typing would, and
 * reports both the field text and the spinner value. Having both lets each test tell what the
 * field accepted apart from what the model took.
 */
package com.syreren.components;

import static org.junit.Assert.assertEquals;

import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The number spinners of the dialogs (alarm, date difference, send options): what a user types into the field. */
public class IntegerSpinnerTest {

  private static String[] type(final int offset, final String typed) throws Exception {
    final String[] result = new String[2];
    SwingUtilities.invokeAndWait(() -> {
      // The value 5 lies within -100..100, so the field starts as "5" and offset 1 is just after
      // its only digit.
      IntegerSpinner spinner = new IntegerSpinner(new SpinnerNumberModel(5, -100, 100, 1));
      JTextField editor = (JTextField) spinner.getEditor();
      try {
        editor.getDocument().insertString(offset, typed, null);
      } catch (javax.swing.text.BadLocationException e) {
        throw new IllegalStateException(e);
      }
      result[0] = editor.getText();
      result[1] = String.valueOf(spinner.getValue());
    });
    return result;
  }

  @Test
  public void minusAfterTheDigitsIsRefused() throws Exception {
    // If accepted the text would read "5-", so a field still reading "5" shows the insert was
    // refused.
    String[] r = type(1, "-");
    assertEquals("5", r[0]);
    assertEquals("5", r[1]);
  }

  @Test
  public void numberBeyondIntRangeKeepsTheLastValue() throws Exception {
    String[] r = type(1, "9999999999");
    // The digits stay in the field, but 59999999999 is beyond int range, so the value stays 5.
    assertEquals("59999999999", r[0]);
    assertEquals("5", r[1]);
  }
}
