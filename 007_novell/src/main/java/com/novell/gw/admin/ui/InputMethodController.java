/*
 * Updates the model whenever an input method commits or changes composed text in a view whose
 * event component is a text component.
 */
package com.novell.gw.admin.ui;

import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;

import javax.swing.text.JTextComponent;

public class InputMethodController extends DsuiController implements InputMethodListener {

  public void registerViewListeners() {
    Object obj = view.getEventDispatcher();
    // Dispatchers that are not JTextComponents, including null, are left unobserved.
    if (obj instanceof JTextComponent) {
      ((JTextComponent)obj).addInputMethodListener(this);
    }
  }

  public void caretPositionChanged(InputMethodEvent e) { /* do nothing */ }

  public void inputMethodTextChanged(InputMethodEvent e) {
    updateModel();
  }
}
