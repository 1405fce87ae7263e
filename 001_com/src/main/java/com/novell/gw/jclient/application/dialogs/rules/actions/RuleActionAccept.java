/*
 * Opens the accept rule-action dialog for the owning dialog and disposes it once setVisible
 * returns. The action taken from the event, if there is one, is edited in place; a null action
 * puts the dialog in create mode.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;

public class RuleActionAccept extends AbstractRuleAction {

  public RuleActionAccept(ActionList actionList, Rule rule) {
    super(actionList, ActionKey.RULE_ACCEPT, StringResources.ACCEPT_D, rule);
  }

  public void actionPerformed(ActionEvent e) {
    // The action list's owner component must be a JDialog, or this cast throws.
    JDialog owner = (JDialog) getActionList().getOwnerComponent();
    RuleActionDialog dialog = new AcceptActionDialog(owner, getActionList(), getRuleAction(e), rule);
    dialog.pack();
    dialog.setLocationRelativeTo(null);
    dialog.setVisible(true);
    dialog.dispose();
  }
}
