/*
 * Variant of the recipients-list action that always sends the selected addressables as Bc
 * recipients, ignoring the copyType held by the parent.
 */
package com.novell.gw.jclient.application.actions.contact;

import com.syreren.DlgActionList;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionMoveToRecipientsListBc extends ActionMoveToRecipientsList
{

  public ActionMoveToRecipientsListBc(DlgActionList actionList)
  {
    super(actionList, ActionKey.MOVE_TO_RECIPIENTS_LIST_BC, StringResources.BC);
  }
  
  @Override
  protected void performAction(ActionEvent ev)
  {
    // Returns early when no model is set, for example after a directory change cleared it.
    if (this.getMVCModel() == null)
      return;
    
    sendRecipients(RecipientCopyType.getBc());
  }

  
}
