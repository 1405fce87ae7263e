/*
 * Wraps the inherited change-look action for look type 0, and disables itself after each run.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionNewLook extends AbstractActionChangeLook {

  public ActionNewLook(ActionList theAppActionList) {
    super(theAppActionList, ActionKey.CHANGE_TO_NEW_LOOK, StringResources.NEW_LOOK);
    lookType = 0;
  }

  protected void performAction(ActionEvent e) {
    super.performAction(e);
    // Runs after the base action, so the action is disabled only once the switch has been
    // performed.
    setEnabled(false);
  }

}
