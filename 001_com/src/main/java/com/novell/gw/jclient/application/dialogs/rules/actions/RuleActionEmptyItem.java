/*
 * Adds an empty-item action to the rule immediately: it builds a RuleActionEmpty and dispatches it
 * as a RULE_ACTION_CREATED command through the action list, with no dialog.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.syreren.ActionList;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;
import com.novell.gw.rules.RuleActionEmpty;

import java.awt.event.ActionEvent;

public class RuleActionEmptyItem extends AbstractRuleAction {

  public RuleActionEmptyItem(ActionList actionList, Rule rule) {
    super(actionList, ActionKey.RULE_EMPTY_ITEM, StringResources.EMPTY_ITEM, rule);
  }

  public void actionPerformed(ActionEvent e) {
    // The new action is built from the rule, so a rule must be set; this is checked only when
    // assertions are enabled.
    assert rule != null;
    RuleAction ruleAction = new RuleActionEmpty(rule);
    Command command = new Command(Commands.RULE_ACTION_CREATED, ruleAction);
    getActionList().processCommand(command);
  }
}
