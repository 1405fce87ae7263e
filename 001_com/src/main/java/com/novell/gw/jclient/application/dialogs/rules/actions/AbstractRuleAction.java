/*
 * Base for application actions bound to one rule: it keeps the Rule, builds its menu item through
 * the OS helper, and extracts a RuleAction from an event's source.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleAction;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

public abstract class AbstractRuleAction extends AppAction {

	Rule rule;

	protected AbstractRuleAction(ActionList actionList, ActionKey key, String name, Rule rule) {
		super(actionList, key, name);
		this.rule = rule;
	}

	@Override
	public JMenuItem getMenuItem() {
		return OS.createMenuItem(this);
	}

	/**
	 * Returns null when the event source is not a RuleAction, so callers must check for null.
	 */
	static RuleAction getRuleAction(ActionEvent e) {
		RuleAction ruleAction = null;
		if (e.getSource() instanceof RuleAction) {
			ruleAction = (RuleAction) e.getSource();
		}
		return ruleAction;
	}

}
