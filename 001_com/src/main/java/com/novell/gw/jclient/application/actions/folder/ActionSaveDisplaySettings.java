/*
 * Writes the memory-cached data of the current data store to storage for the action's user. The
 * data store is reached through that user's GWCommandManager instance.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.event.ActionEvent;

public class ActionSaveDisplaySettings extends AppAction
{
	public ActionSaveDisplaySettings(ActionList actionList)
	{
		super(actionList, ActionKey.SAVE_DISPLAY_SETTINGS,
				StringResources.SAVE_DISPLAY_SETTINGS);
	}

	protected void performAction(ActionEvent event)
	{
		// The manager is looked up by the action's user id, so each user's own current data store
		// is written.
		GWCommandManager.getInstance(getUserGuid()).getCurrentDataStore().writeMemoryCachedData();
	}
}
