/*
 * Opens help in one of two ways, chosen by a client setting: a help frame inside the client, or
 * the initial help URL in the system browser. On macOS the menu label is the GroupWise help string
 * instead of help topics. F1 with no modifier triggers the action.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.NetUtils;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.frames.help.FrameHelp;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/** 
* Action for opening help topics
*/
public class ActionHelpTopics extends AppAction
{
	public ActionHelpTopics( ApplicationFrameActionList aList )
	{
		super( aList, ActionKey.HELPTOPICS,
			OS.isMacOS()? StringResources.GROUPWISE_HELP : StringResources.HELP_TOPICS, ImageResources.ICON_ACT_HELP );
		setToolTipText(StringResources.DESCRIPTION_HELPTOPICS );
		setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_F1, 0 ) );
	}

	protected void performAction( ActionEvent e )
	{
		if ( GWClient.USE_EXTERNAL_HTML_VIEWER() )
		{
			FrameHelp frame = new FrameHelp( getUserGuid() );
			// The new frame is announced as a global command before showMe is called, so listeners
			// hear about the window before it appears.
			GlobalCommand command = new GlobalCommand( Commands.NEW_WINDOW_CREATED, frame );
			getActionList().processCommand( command );
			frame.showMe();

		}
		else
		{
			NetUtils.showInSystemBrowser( FrameHelp.getInitialUrl() );
		}
	}
}
