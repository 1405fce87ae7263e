package com.novell.gw.jclient.application.actions.filter;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

/**
 * Class for the Clear Filter menu item
 */
public class ActionClearFilter extends AppAction
{
	/**
	 * Constructor
	 * @param actions List
	 */
	public ActionClearFilter(ActionList actions)
	{
		super(actions, ActionKey.CLEAR_FILTER, StringResources.CLEAR_FILTER);
		setEnabled(true);
	}

	/**
	 * Action preforming for this menu.
	 * @param e	 action event.
	 */
	protected void performAction(ActionEvent e)
	{
		// Sends the same command id as the find dialogs, but with a null filter instead of a
		// dialog result.
		getActionList().processCommand(new Command(Commands.FILTER_CHANGED, null));
	}
}
