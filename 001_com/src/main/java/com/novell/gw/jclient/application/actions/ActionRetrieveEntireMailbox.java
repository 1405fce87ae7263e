/*
 * Asks the current user's data store to reprime its cache, which is how this action retrieves the
 * entire mailbox. The engine command manager is looked up by the user's GUID.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.event.ActionEvent;

public class ActionRetrieveEntireMailbox extends AppAction {
  public ActionRetrieveEntireMailbox(ActionList actionList){
    super(actionList, ActionKey.RETRIEVE_ENTIRE_MAILBOX, StringResources.RETRIEVE_ENTIRE_MAILBOX);
  }

  /**
   * Overrides actionPerformed directly rather than performAction; the cast narrows whatever
   * getInstance returns to EngineCommandManager.
   */
  public void actionPerformed(ActionEvent e) {
      EngineCommandManager manager = (EngineCommandManager) EngineCommandManager.getInstance(EngineCommandManager.getUserGuid());
      manager.getCurrentDataStore().reprimeCache();
  }
}
