/*
 * Edits a reply rule action. The inherited mail form is shown with its recipient field locked.
 * When an existing action is opened, the form is filled from it. On OK, the form's recipients,
 * sender, message, subject and attachments are copied into a rules RuleActionReply, which is
 * created on the first save.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.syreren.mvc.MVCController;
import com.novell.gw.ab.DistributionList;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.controls.propertymanager.GWPropertyChangeEvent;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;

import java.util.List;

import javax.swing.JDialog;

class ReplyMailActionDialog extends AbstractMailActionDialog {

  public ReplyMailActionDialog(JDialog dialog, MVCController controller, RuleAction ruleAction,
      Rule rule, String userGuid) {
    super(dialog, controller, ruleAction, rule, userGuid);
    // The To label is disabled and the recipient field is made non-editable, so the user cannot
    // type recipients in this dialog.
    lbTo.setEnabled(false);
    stfTO.setEditable(false);
  }

  /**
   * This empty override skips the inherited initial-property read when the dialog is shown, but
   * readRuleAction still runs afterwards for an existing action.
   */
  public void readInitialProperties() {
  }

  protected boolean writeRuleAction() {
    List recipients = getRecipients();
    DistributionList distList = new DistributionList();
    // Each IRecipient is converted to its native form. An empty list gives an empty distribution
    // list, and this method still returns true.
    for (int i = 0, size = recipients.size(); i < size; i++) {
      IRecipient recipient = (IRecipient) recipients.get(i);
      distList.addRecipient(recipient.getNativeRecipient());
    }
    if (ruleAction == null) {
      ruleAction = new com.novell.gw.rules.RuleActionReply(rule);
    }
    // The action is assumed to be a RuleActionReply, either the one passed in or the one created
    // just above.
    com.novell.gw.rules.RuleActionReply replyRule = (com.novell.gw.rules.RuleActionReply) ruleAction;
    replyRule.setFrom(tfFrom.getText());
    replyRule.setMessage(taMessage.getText());
    replyRule.setSubject(tfSubject.getText());
    replyRule.setDistributionList(distList);
    replyRule.setReplyToOptionsMask(1);
    // The action's current attachments are passed to getAttachments, and the result replaces them.
    replyRule.setAttachments(getAttachments(replyRule.getAttachments()));
    return true;
  }

  protected void readRuleAction() {
    com.novell.gw.rules.RuleActionReply replyRule = (com.novell.gw.rules.RuleActionReply) ruleAction;
    setRecipients(replyRule.getDistributionList());
    tfFrom.setText(replyRule.getFrom());
    taMessage.setText(replyRule.getMessage());
    tfSubject.setText(replyRule.getSubject());
    tfFiles.setText(replyRule.getAttachments());
  }

  /**
   * This empty override replaces the inherited handler, so property changes do nothing in this
   * dialog.
   */
  public void propertyChanged(GWPropertyChangeEvent evt) {
  }

}
