/*
 * Adds an archive action to the rule without any dialog: a new action is wrapped in a
 * RULE_ACTION_CREATED command and handed to the action list.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.syreren.ActionList;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;

import java.awt.event.ActionEvent;

public class RuleActionArchive extends AbstractRuleAction {

  public RuleActionArchive(ActionList actionList, Rule rule) {
    super(actionList, ActionKey.RULE_ARCHIVE, StringResources.ARCHIVE, rule);
  }

  public void actionPerformed(ActionEvent e) {
    RuleAction ruleAction = new com.novell.gw.rules.RuleActionArchive(rule);
    Command command = new Command(Commands.RULE_ACTION_CREATED, ruleAction);
    // No edit path exists here, so each invocation sends a fresh archive action, even when the
    // rule already has one.
    getActionList().processCommand(command);
  }
}
