/*
 * Logs a user in through EngineCommandManager, then drives SCMouseListener by hand with a
 * synthetic right-button press over a misspelt word. It then searches every window for a showing
 * popup menu and collects the texts of its items. All Swing work runs inside invokeAndWait. The
 * results leave the event thread through a one-element array and a list, and are asserted on the
 * test thread afterwards.
 */
package com.syreren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.novell.gw.engine.LoginParameters;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A right click on a misspelt word in a text field selects it and offers the spell checker's
 * suggestions in the popup menu. The listener reads the user's settings, so a user logs in first
 * (through the engine stand-in).
 */
public class SCMouseListenerSpellTest {

  @Test(timeout = 120000)
  public void rightClickOnAMisspeltWordOffersSuggestions() throws Exception {
    LoginParameters login = new LoginParameters();
    login.setUserId("speller");
    EngineCommandManager.loginUser(login);

    // Final holders let the anonymous Runnable hand results back, and invokeAndWait returns only
    // after run ends, so the later reads see them.
    final List<String> items = new ArrayList<String>();
    final String[] selected = new String[1];
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        JFrame frame = new JFrame();
        JTextField field = new JTextField("Please recieve this");
        frame.add(field);
        frame.pack();
        // The frame must be showing: modelToView needs a laid-out field, and the popup is found
        // through isShowing.
        frame.setVisible(true);
        try {
          // "Please " is 7 characters, so offset 9 falls inside the second word; the result is the
          // pixel box of that character.
          Rectangle r = field.modelToView(9); // inside "recieve"
          new SCMouseListener().mousePressed(new MouseEvent(field, MouseEvent.MOUSE_PRESSED,
            System.currentTimeMillis(), 0, r.x, r.y + r.height / 2, 1, true, MouseEvent.BUTTON3));
          selected[0] = field.getSelectedText();
          JPopupMenu popup = null;
          for (Window w : Window.getWindows()) {
            // Keeps the first popup found; once one is set, later windows are passed over without
            // a search.
            popup = popup != null ? popup : findShowingPopup(w);
          }
          assertNotNull("no popup menu shown", popup);
          for (Component c : popup.getComponents()) {
            if (c instanceof JMenuItem) items.add(((JMenuItem) c).getText());
          }
          // The popup is hidden before the frame is disposed in finally.
          popup.setVisible(false);
        } catch (javax.swing.text.BadLocationException e) {
          // run cannot throw the checked BadLocationException, so it is wrapped; invokeAndWait
          // then rethrows it as an InvocationTargetException, which fails the test.
          throw new IllegalStateException(e);
        } finally {
          frame.dispose();
        }
      }
    });
    assertEquals("recieve", selected[0]);
    assertTrue("suggestions: " + items, items.contains("receive"));
  }

  /**
   * Depth-first search for the first JPopupMenu that is showing. It returns null when no showing
   * popup is in this container tree.
   */
  private static JPopupMenu findShowingPopup(Container c) {
    for (Component child : c.getComponents()) {
      if (child instanceof JPopupMenu && child.isShowing()) return (JPopupMenu) child;
      if (child instanceof Container) {
        JPopupMenu p = findShowingPopup((Container) child);
        if (p != null) return p;
      }
    }
    return null;
  }
}
