/*
 * Menu action that asks the controller to shrink text by sending the ZOOM_OUT_PERFORMED command.
 * Its label, icon and action key are passed to the shared zoom action base through the
 * constructor.
 */
package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.ActionList;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class ActionZoomOut extends AbstractZoomAction
{
	public ActionZoomOut(ActionList actionList)
	{
		super(actionList, ActionKey.ZOOM_OUT,
				StringResources.SMALLER_FONT_SIZE, ImageResources.ACT_ZOOM_OUT);
		// Alt+Down triggers the action from the keyboard; the shortcut is set here, after the base
		// constructor has run.
		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,KeyEvent.ALT_MASK));

	}

	protected void performAction(ActionEvent ev)
	{
		getController().processCommand(new Command(Commands.ZOOM_OUT_PERFORMED));
	}
}
