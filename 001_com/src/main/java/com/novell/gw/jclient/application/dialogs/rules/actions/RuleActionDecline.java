/*
 * Opens the decline rule-action dialog over the owning dialog. It passes the action from the
 * event, or null to create one, and disposes the dialog after setVisible returns.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;

public class RuleActionDecline extends AbstractRuleAction {

  public RuleActionDecline(ActionList actionList, Rule rule) {
    super(actionList, ActionKey.RULE_DECLINE, StringResources.DELETE_DECLINE_D, rule);
  }

  public void actionPerformed(ActionEvent e) {
    JDialog owner = (JDialog) getActionList().getOwnerComponent();
    // A null action makes the dialog run in create mode and send RULE_ACTION_CREATED when OK is
    // pressed.
    RuleActionDialog dialog = new DeclineActionDialog(owner, getActionList(), getRuleAction(e), rule);
    dialog.pack();
    dialog.setLocationRelativeTo(null);
    dialog.setVisible(true);
    dialog.dispose();
  }
}
