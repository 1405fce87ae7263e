/*
 * Opens the category dialog for the rule's action taken from the event, which is null when
 * creating a new one. The dialog is shown through its own showMe and disposed afterwards.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;

public class RuleActionCategory extends AbstractRuleAction {

  public RuleActionCategory(ActionList actionList, Rule rule) {
    super(actionList, ActionKey.RULE_CATEGORY, StringResources.CATEGORY_D, rule);
  }

  public void actionPerformed(ActionEvent e) {
    // This cast requires the action list's owner component to be a JDialog.
    JDialog owner = (JDialog) getActionList().getOwnerComponent();
    CategoryActionRuleDialog dlg = new CategoryActionRuleDialog(owner, getActionList(), getRuleAction(e), rule);
    dlg.showMe();
    dlg.dispose();
  }
}
