/*
 * Opens the send-mail dialog for a rule action. It looks up the user GUID from the action list,
 * opens the dialog over the owning JDialog with the event's action (or null to create one), and
 * disposes the dialog after setVisible returns.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;

public class RuleActionSendMail extends AbstractRuleAction {

  public RuleActionSendMail(ActionList actionList, Rule rule) {
    super(actionList, ActionKey.RULE_SEND_MAIL, StringResources.SEND_MAIL_D, rule);
  }

  /* (non-Javadoc)
   * @see com.syreren.Action#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(ActionEvent e) {
    String userGuid = ControlsUtils.getUserGuid(actionList);
    JDialog owner = (JDialog) getActionList().getOwnerComponent();
    // This dialog builds or updates a RuleActionSend, and on OK it sends the created or edited
    // command itself.
    SendMailActionDialog dialog = new SendMailActionDialog(owner, getActionList(), getRuleAction(e), rule,
        userGuid);
    dialog.pack();
    dialog.setLocationRelativeTo(null);
    dialog.setVisible(true);
    dialog.dispose();
  }
}
