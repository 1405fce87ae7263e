/*
 * Asks the current data store of the signed-in user's engine command manager to fetch contacts.
 * The manager is looked up by the current user's GUID.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.event.ActionEvent;

public class ActionRetrieveContacts extends AppAction {

  public ActionRetrieveContacts(ActionList actionList){
    super(actionList, ActionKey.RETRIEVE_CONTACTS, StringResources.RETRIEVE_CONTACTS);
  }

  /**
   * Overrides actionPerformed directly, unlike the actions that override performAction, so the
   * request goes out on every invocation.
   */
  public void actionPerformed(ActionEvent e) {
      EngineCommandManager manager = (EngineCommandManager) EngineCommandManager.getInstance(EngineCommandManager.getUserGuid());
      manager.getCurrentDataStore().requestContacts();
  }

}
