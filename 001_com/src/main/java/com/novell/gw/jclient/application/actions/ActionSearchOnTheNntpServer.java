/*
 * Opens the NNTP server search dialog for the folder this action targets. When triggered, the
 * action takes its target folder, builds the dialog over the active frame with the action's
 * controller, sizes it, centres it on that frame and shows it.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.Application;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.folder.INntpFolder;
import com.novell.gw.jclient.application.actions.folder.AbstractNntpFolderAction;
import com.novell.gw.jclient.application.dialogs.SearchOnTheNntpServerDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionSearchOnTheNntpServer extends AbstractNntpFolderAction
{
	public ActionSearchOnTheNntpServer(ActionList actionList)
	{
		super(actionList, ActionKey.SEARCH_ON_THE_NNTP_SERVER, StringResources.SEARCH_ON_THE_SERVER, ImageResources.NNTP_SEARCH);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		// start the dialog
		IFolder folder = getTargetFolder();
		// The assert runs only when assertions are enabled. Without them, a folder that is not an
		// INntpFolder fails at the cast below with a ClassCastException.
		assert( folder instanceof INntpFolder) : "invalid folder: " + folder;
		
		SearchOnTheNntpServerDialog dlg = 
			new SearchOnTheNntpServerDialog(Application.getActiveFrame(), getController(), (INntpFolder) folder);
		dlg.pack();
		dlg.setLocationRelativeTo(Application.getActiveFrame());
		dlg.setVisible(true);
	}
}
