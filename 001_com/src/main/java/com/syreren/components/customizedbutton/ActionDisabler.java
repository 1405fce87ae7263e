package com.syreren.components.customizedbutton;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Stands in for a button's action in preview mode: it shows the original action's name, icon and
 * tooltip, but does nothing when performed.
 */
public class ActionDisabler extends AbstractAction {
	private final Action originalAction;

	public ActionDisabler(Action originalAction) {
		this.originalAction = originalAction;
	}

	public Action getOriginalAction() {
		return originalAction;
	}

	public Object getValue(String key) {
		return originalAction == null ? super.getValue(key) : originalAction.getValue(key);
	}

	public void actionPerformed(ActionEvent e) {
	}
}
