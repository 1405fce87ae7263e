/*
 * Adds a mark-read action to the rule directly. A new RuleActionMarkRead is wrapped in a
 * RULE_ACTION_CREATED command and processed by the action list, with no dialog and no editing of
 * existing actions.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.syreren.ActionList;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;
import com.novell.gw.rules.RuleActionMarkRead;

import java.awt.event.ActionEvent;

public class RuleActionMarkAsRead extends AbstractRuleAction {

  public RuleActionMarkAsRead(ActionList actionList, Rule rule) {
    super(actionList, ActionKey.RULE_MARK_AS_READ, StringResources.MARK_AS_READ, rule);
  }

  public void actionPerformed(ActionEvent e) {
    RuleAction ruleAction = new RuleActionMarkRead(rule);
    // Each invocation creates a separate action, even if the rule already holds a mark-read
    // action.
    Command command = new Command(Commands.RULE_ACTION_CREATED, ruleAction);
    getActionList().processCommand(command);
  }
}
