/*
 * Retrieves personal address books on Shift+F5. It requests contacts from the current user's data
 * store and then runs the REFRESH action so the view picks up the change. The request uses the
 * same call as the retrieve-contacts action.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class ActionRetrievePersonalAddressBooks extends AppAction {

  public ActionRetrievePersonalAddressBooks(ActionList actionList){
    super(actionList, ActionKey.RETRIEVE_PERSONAL_ADDRESS_BOOKS,StringResources.RETRIEVE_PERSONAL_ADDRESS_BOOKS);
    // Shift+F5 is bound here, which keeps it apart from the Ctrl+F5 used for the system address
    // book.
    this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, InputEvent.SHIFT_DOWN_MASK));
  }


     public void actionPerformed(ActionEvent e) {
      EngineCommandManager manager = (EngineCommandManager) EngineCommandManager.getInstance(EngineCommandManager.getUserGuid());
      manager.getCurrentDataStore().requestContacts();
      // The refresh runs only after the request has been issued; it is called with a null event,
      // so the REFRESH action must not depend on its argument.
      this.getController().getActionList().getAction(ActionKey.REFRESH).actionPerformed(null);
    }

}
