/*
 * Checks that a CTRL+TAB key press sent to a read-only text area leaves its text unchanged. The
 * area is built and the key is delivered on the event thread through invokeAndWait.
 */
package com.novell.gw.jclient.application.controls.gwcomponent;

import static org.junit.Assert.assertEquals;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** The client's text area: CTRL+TAB and the text it holds. */
public class GWTextAreaTest {
  @Test
  public void ctrlTabLeavesTheTextOfAReadOnlyAreaAsItIs() throws Exception {
    SwingUtilities.invokeAndWait(() -> {
      GWTextArea area = new GWTextArea();
      area.setText("Act on all items");
      area.setEditable(false);
      // Putting the caret at the start gives the key press a known position to act on.
      area.setCaretPosition(0);
      area.processKeyEvent(new KeyEvent(area, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
          InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_TAB, KeyEvent.CHAR_UNDEFINED));
      assertEquals("Act on all items", area.getText());
    });
  }
}
