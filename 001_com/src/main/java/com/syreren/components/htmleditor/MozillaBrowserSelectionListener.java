/*
 * Watches key and mouse events of a wrapped browser. On key down, key up, key press or mouse
 * release, if the browser reports selected text, it sends an EXTERNAL_BROWSER_SELECTED command
 * carrying the browser to the controller of the enclosing application frame. The controller is
 * found lazily and cached.
 */
package com.syreren.components.htmleditor;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrame;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.webrenderer.swing.event.KeyEvent;
import com.webrenderer.swing.event.KeyListener;
import com.webrenderer.swing.event.MouseEvent;
import com.webrenderer.swing.event.MouseListener;

import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Sends out an event when the text of the Mozilla Browser is highlighted.
 */
public class MozillaBrowserSelectionListener implements KeyListener, MouseListener {
  private WrappedMozillaBrowser browser;
  private MVCController controller;

  public MozillaBrowserSelectionListener() {
  }

  public MozillaBrowserSelectionListener(WrappedMozillaBrowser browser) {
    this();
    this.browser = browser;
  }

  private void actionPerformed() {
    // A command goes out only when there is selected text and a controller could be found.
    if (browser.getSelectedText() != null && getController() != null) {
      getController().processCommand(new Command(
          Commands.EXTERNAL_BROWSER_SELECTED, browser));
    }
  }

  /**
   * The lookup is retried on each call until the browser sits inside an ApplicationFrame, since it
   * may not be in a window yet. Until then it returns null.
   */
  private MVCController getController() {
    if (controller == null) {
      Window window = SwingUtilities.getWindowAncestor(browser);
      if (window instanceof ApplicationFrame) {
        controller = ((ApplicationFrame) window).getAppActionList();
      }
    }
    return controller;
  }

  /* ------------------- KeyListener ------------------------ */

  public void onKeyDown(KeyEvent e) {
    actionPerformed();
  }

  public void onKeyUp(KeyEvent e) {
    actionPerformed();
  }

  public void onKeyPress(KeyEvent e) {
    actionPerformed();
  }

  /* ------------------- MouseListener ---------------------- */

  public void onClick(MouseEvent e) {
  }

  /**
   * Click, double-click and mouse-down are ignored. The selection is checked on mouse-up instead,
   * once a drag selection has ended.
   */
  public void onDoubleClick(MouseEvent e) {
  }

  public void onMouseDown(MouseEvent e) {
  }

  public void onMouseUp(MouseEvent e) {
    actionPerformed();
  }
}
