/*
 * Edits a send-mail rule action on the shared mail form, titled as a new mail item. When an
 * existing RuleActionSend is opened, its recipients, sender, subject, message and attachments are
 * loaded into the form. On OK, they are written back, or a new RuleActionSend is created with the
 * distribution list when none exists. An empty recipient list blocks the write.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.syreren.mvc.MVCController;
import com.novell.gw.ab.DistributionList;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;
import com.novell.gw.rules.RuleActionSend;

import java.awt.Toolkit;
import java.util.List;

import javax.swing.JDialog;

class SendMailActionDialog extends AbstractMailActionDialog {

  public SendMailActionDialog(JDialog dialog, MVCController controller, RuleAction ruleAction, Rule rule,
      String userGuid) {
    super(dialog, controller, ruleAction, rule, userGuid);
    setTitle(StringResources.NEW_MAIL_ITEM);
  }

  protected boolean writeRuleAction() {
    boolean success = true;
    List recipients = getRecipients();
    // With no recipients, the action is neither created nor changed, the system beeps, and false
    // is returned.
    if (recipients.size() > 0) {
      DistributionList distList = new DistributionList();
      for (int i = 0, size = recipients.size(); i < size; i++) {
        IRecipient recipient = (IRecipient) recipients.get(i);
        distList.addRecipient(recipient.getNativeRecipient());
      }
      // In create mode, the constructor takes the distribution list. In edit mode, the existing
      // action's list is replaced.
      if (ruleAction == null) {
        assert rule != null;
        ruleAction = new RuleActionSend(rule, distList);
      } else {
        ((RuleActionSend) ruleAction).setDistributionList(distList);
      }
      RuleActionSend send = (RuleActionSend) ruleAction;
      send.setFrom(tfFrom.getText());
      send.setMessage(taMessage.getText());
      send.setSubject(tfSubject.getText());
      // The action's current attachments are passed to getAttachments, and the result replaces
      // them.
      send.setAttachments(getAttachments(send.getAttachments()));
    } else {
      Toolkit.getDefaultToolkit().beep();
      success = false;
    }
    return success;
  }

  /**
   * This is called only when an action exists, and that action must be a RuleActionSend.
   */
  protected void readRuleAction() {
    RuleActionSend send = (RuleActionSend) ruleAction;
    setRecipients(send.getDistributionList());
    tfFrom.setText(send.getFrom());
    tfSubject.setText(send.getSubject());
    taMessage.setText(send.getMessage());
    tfFiles.setText(send.getAttachments());
  }
}
