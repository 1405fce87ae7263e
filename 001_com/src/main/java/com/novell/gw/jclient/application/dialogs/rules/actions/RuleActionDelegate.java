/*
 * Opens the delegate rule-action dialog over the owning dialog for the action taken from the
 * event, or for a new action when that is null. The dialog is disposed once setVisible returns.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;

public class RuleActionDelegate extends AbstractRuleAction {

  public RuleActionDelegate(ActionList actionList, Rule rule) {
    super(actionList, ActionKey.RULE_DELEGATE, StringResources.DELEGATE_D, rule);
  }

  public void actionPerformed(ActionEvent e) {
    // The owner component must be a JDialog, or this cast throws.
    JDialog owner = (JDialog) getActionList().getOwnerComponent();
    RuleActionDialog dlg = new DelegateActionDialog(owner, getActionList(), getRuleAction(e), rule);
    dlg.pack();
    dlg.setLocationRelativeTo(null);
    dlg.setVisible(true);
    dlg.dispose();
  }
}
