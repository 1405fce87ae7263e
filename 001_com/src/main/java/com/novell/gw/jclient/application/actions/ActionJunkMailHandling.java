/*
 * Opens the junk mail handling dialog and enables itself only while the store mode is normal. The
 * dialog is given the frame window of the action list's owner and the action list itself.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.dialogs.junkmail.JunkMailDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

public class ActionJunkMailHandling extends AppAction
{
	public ActionJunkMailHandling( ActionList aActionList )
	{
		super( aActionList, ActionKey.JUNK_MAIL_HANDLING, StringResources.JUNK_MAIL_HANDLING_D );
	}
	
	protected void performAction( ActionEvent e )
	{
		// The owner window is cast to JFrame, so the owner component must sit inside a JFrame.
		new JunkMailDialog( (JFrame)ControlsUtils.getWindowForComponent( getActionList().getOwnerComponent() ), getActionList() ).setVisible( true );
	}

	protected void registerListeners()
	{
		// Base listeners stay registered, and the store-mode listener is added on top of them at
		// frame level.
		super.registerListeners();

		Level level = getController().getFrameLevel();

		addListenerDescriptor(
			new AppEventListenerDescriptor( level, Commands.STORE_MODE_CHANGED, new EnableListener() )  );
	}
	
	private class EnableListener extends AppEventListener
	{
		public void handle( AppEvent aEvent )
		{
			// Expects the event data to be a StorageMode; any mode that is not normal disables the
			// action.
			setEnabled( ( (StorageMode)aEvent.getData() ).isNormal() );
		}
	}
}
