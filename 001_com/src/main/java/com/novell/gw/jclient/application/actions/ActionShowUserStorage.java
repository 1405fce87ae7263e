/*
 * Switches the client from an archive, backup or proxy data store back to the user's own store,
 * tells listeners the store mode has changed, then refreshes.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.event.ActionEvent;

public class ActionShowUserStorage extends AppAction
{
	public ActionShowUserStorage(ActionList actionList)
	{
		super(actionList, ActionKey.SHOW_USER_STORE, StringResources.ONLINE, ImageResources.FLD_WORLD_NEW);
		setType(ActionType.CHECKABLE);
	}
	
	protected void performAction(ActionEvent e)
	{
		// When the user's own store is already active, none of these checks is true and the action
		// does nothing.
		if (GWCommandManager.getInstance(getUserGuid()).isArchive() ||
				GWCommandManager.getInstance(getUserGuid()).isBackupDB() ||
				GWCommandManager.getInstance(getUserGuid()).isProxyDataStore())
		{
			String dsName = GWCommandManager.getInstance(getUserGuid()).switchToUserMode();
			Command td = new Command(Commands.STORE_MODE_CHANGED,
				new StorageMode(0, dsName));
			// The mode change is processed before REFRESH so that views refresh against the new
			// store.
			getActionList().processCommand(td);

			getActionList().performAction(ActionKey.REFRESH);
		}
	}
}
