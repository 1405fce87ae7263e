/*
 * Sorts the subfolders of the folder held as the MVC model, then refreshes the main frame's open
 * folder when it is that same folder. A listener for FOLDER_LIGHT_SELECTED at frame level sets the
 * model to each newly selected folder. It also enables the action by that folder's
 * canSortSubfolders, so the model always follows the last light selection.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.ItemListsCache;

import java.awt.event.ActionEvent;

public class ActionSortSubFolders extends AppAction
{
	public ActionSortSubFolders(ApplicationFrameActionList actionList)
	{
		super(actionList, ActionKey.SORT_SUBFOLDERS, StringResources.SORT_SUBFOLDERS);
	}

	protected void performAction(ActionEvent event)
	{
		// Does nothing when no folder has been selected yet.
		if (getMVCModel() == null)
			return;
		// Both caches are emptied before the sort so later reads rebuild their contents.
		FoldersCache.clear();
		ItemListsCache.clear();
		AbstractFolder folder = (AbstractFolder)getMVCModel();
		folder.sortSubFolders();

		AbstractFolder targetFolder = GWClient.getGWMainAppFrame().getFolder();
		// Compares by identity first, then by ID, so a different object for the same folder still
		// triggers the refresh.
		if (folder == targetFolder || folder.getID().equals(targetFolder.getID()))
		{
			// force a refresh of the opened folder
			Command command = new GlobalCommand(Commands.OPEN_FOLDER, folder);
			// The FORCE_REFRESH flag marks the OPEN_FOLDER command to reload a folder that is
			// already open.
			command.setAttribute("FORCE_REFRESH", Boolean.TRUE);
			getController().processCommand(command);
		}
	}

	protected void registerListeners()
	{
		Level level = getController().getFrameLevel();
		addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.FOLDER_LIGHT_SELECTED, new FOLDER_SELECTED_Listener()));
	}

	protected class FOLDER_SELECTED_Listener extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			// The event data is cast to AbstractFolder, so this event must carry a folder.
			AbstractFolder folder = (AbstractFolder)event.getData();
			setMVCModel(folder);
			setEnabled(folder.canSortSubfolders());
		}
	}
}
