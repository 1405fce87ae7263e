/*
 * Updates the model on each item event from a view's ItemSelectable component; a combo box change
 * fires deselect then select, so it runs twice.
 */
package com.novell.gw.admin.ui;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class ItemController extends DsuiController implements ItemListener {

  public void registerViewListeners() {
    Object obj = view.getEventDispatcher();
    if (obj instanceof ItemSelectable) {
      ((ItemSelectable)obj).addItemListener(this);
    }
  }

  public void itemStateChanged(ItemEvent e) {
    updateModel();
  }
}
