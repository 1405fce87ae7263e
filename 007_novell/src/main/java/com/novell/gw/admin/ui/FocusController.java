/*
 * Pushes a view's value into the model through the inherited updateModel whenever the view's event
 * component loses keyboard focus.
 */
package com.novell.gw.admin.ui;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public class FocusController extends DsuiController implements FocusListener {

  public void registerViewListeners() {
    Object obj = view.getEventDispatcher();
    // A null or non-Component dispatcher gets no listener.
    if (obj instanceof Component) {
      ((Component)obj).addFocusListener(this);
    }
  }

  public void focusGained(FocusEvent e) { /* do nothing */ }

  public void focusLost(FocusEvent e) {
    updateModel();
  }
}
