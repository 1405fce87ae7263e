/*
 * Updates the model on any bound property change of a view's event component, not only its value,
 * so toggling enabled also triggers updateModel.
 */
package com.novell.gw.admin.ui;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class PropertyChangeController extends DsuiController implements PropertyChangeListener {

  public void registerViewListeners() {
    Object obj = view.getEventDispatcher();
    if (obj instanceof Component) {
      ((Component)obj).addPropertyChangeListener(this);
    }
  }

  public void propertyChange(PropertyChangeEvent e) {
    updateModel();
  }
}
