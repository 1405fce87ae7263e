/*
 * Retrieves the system address book on Ctrl+F5. It asks the current user's data store for system
 * contacts and then triggers the REFRESH action. The refresh is taken from the controller's action
 * list so that the visible data is redrawn.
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

public class ActionRetrieveSystemAddressBook extends AppAction {

  public ActionRetrieveSystemAddressBook(ActionList actionList){
    super(actionList, ActionKey.RETRIEVE_SYSTEM_ADDRESS_BOOK, StringResources.RETRIEVE_SYSTEM_ADDRESS_BOOK);
    // Ctrl+F5 here pairs with Shift+F5 on the personal address book action.
    this.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, InputEvent.CTRL_DOWN_MASK));
  }


     public void actionPerformed(ActionEvent e) {

      EngineCommandManager manager = (EngineCommandManager) EngineCommandManager.getInstance(EngineCommandManager.getUserGuid());
      manager.getCurrentDataStore().requestSystemContacts();
      // REFRESH is looked up by key on each run and invoked with a null event after the request
      // has been issued.
      this.getController().getActionList().getAction(ActionKey.REFRESH).actionPerformed(null);

    }

}
