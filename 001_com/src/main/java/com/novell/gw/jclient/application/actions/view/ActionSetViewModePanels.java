package com.novell.gw.jclient.application.actions.view;

import com.syreren.ActionList;
import com.novell.gw.jclient.api.interfaces.IFolderDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.dialogs.folderproperties.CustomizePanelsDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.event.ActionEvent;

/**
 * Action to show the folder in panels view.
 */
public class ActionSetViewModePanels extends ActionSetViewMode
{

	/**
	 * Instantiates a new action set view mode panels.
	 * 
	 * @param actionList
	 *            the action list
	 */
	public ActionSetViewModePanels(ActionList actionList)
	{
		super(actionList, ActionKey.SET_VIEW_MODE_PANELS, StringResources.VIEW_PANELS);
	}

	/**
	 * Return the view mode that this action represents.
	 * 
	 * @return the view mode
	 */
	public int getViewMode()
	{
		// Mode 8 sends the base performAction down its folder branch, even when a view is open.
		return 8;
	}

	/**
	 * Panels are stored on the folder, so without a stored folder this does nothing.
	 */
	protected void performAction(ActionEvent actionEvent)
	{
		IFolder folder = getFolder();

		if (folder != null)
		{
			// Looked up for the current user; its native folder is what the dialog edits.
			AbstractFolder gwFolder = EngineCommandManager.getInstance(getUserGuid()).getGWFolder(folder);

			IFolderDisplaySettings folderDisplaySettings = folder.getDisplaySettings();

			// without panels the user has to configure them first
			if (folderDisplaySettings.getPanelCount() <= 0)
			{
				// The mode is applied only when the dialog returns true. Otherwise the view mode
				// is left as it was.
				if (CustomizePanelsDialog
						.show(ControlsUtils.getWindowForComponent(getActionList().getOwnerComponent()),
								getController(), gwFolder.getNativeFolder(), folderDisplaySettings, true))
					super.performAction(actionEvent);
			}
			else
				super.performAction(actionEvent);
		}

	}

}
