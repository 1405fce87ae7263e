/*
 * Menu action labeled with the reset-to-default text that sends a ZOOM_RESET_PERFORMED command to
 * the controller when triggered. Unlike zoom out, it sets no keyboard accelerator.
 */
package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.ActionList;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionZoomReset extends AbstractZoomAction
{
	public ActionZoomReset(ActionList actionList)
	{
		super(actionList, ActionKey.ZOOM_RESET, StringResources.RESET_TO_DEFAULT,
				ImageResources.ACT_ZOOM_RESET);
	}

	protected void performAction(ActionEvent ev)
	{
		// A fresh Command carrying only the command id is built on each invocation.
		getController().processCommand(new Command(Commands.ZOOM_RESET_PERFORMED));
	}
}
