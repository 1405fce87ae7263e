package com.syreren;

import com.novell.gw.jclient.application.actions.ActionKey;

/**
 *  This interface declares interface for actions operations
 *
 */
public interface IActionList
{
	/**
	 * Actions are stored here and later looked up or run by their ActionKey.
	 */
	void addAction(AppAction action);

	AppAction getAction(ActionKey actionKey);

	void performAction(ActionKey actionKey);
}
