/*
 * Starts a new mail addressed to one recipient by borrowing the application's shared NEW_MAIL
 * action.
 */
package com.novell.gw.jclient.application.controls.itemview.actions;

import com.syreren.ApplicationFrame;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.ActionNewMail;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

public class ActionEmailToUser extends AbstractRecipientAction {
  
  public ActionEmailToUser(final ApplicationFrame applicationFrame) {
    super(StringResources.EMAIL_TO, applicationFrame);
  }

  public void actionPerformed(ActionEvent e) {
    List<IRecipient> recipientList = new ArrayList<IRecipient>();
    recipientList.add(recipient);
    ActionNewMail newMail = (ActionNewMail)applicationFrame.getAppActionList().getAction(ActionKey.NEW_MAIL); 
    // The To list is set only for this one call and cleared afterwards, so later plain new-mail
    // actions start with no recipients.
    newMail.setToRecipients(recipientList);
    newMail.actionPerformed(e);
    newMail.setToRecipients(null);
  }
  
  public void setRecipient(IRecipient recipient) {
    super.setRecipient(recipient);
    // The menu label becomes the EMAIL_TO text, a space and the recipient's display name, and it
    // is refreshed each time a recipient is set.
    putValue(Action.NAME, StringResources.EMAIL_TO + ' ' + this.recipient.getAddressable().getDisplayName());
  }
}
