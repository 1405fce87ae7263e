/*
 * Opens the folder properties dialog on its sharing page for the target folder, centred on the
 * main window. checkEnablement turns the action on only when a target folder exists and either can
 * be shared or already is a SharedFolder.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.dialogs.folderproperties.FolderPropertiesDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.SharedFolder;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

public class ActionSharingFolder extends AbstractFolderAction
{
	public ActionSharingFolder(ApplicationFrameActionList actionList)
	{
		super(actionList, ActionKey.FOLDER_SHARING, StringResources.SHARING_D, ImageResources.ACT_SHAREFLD);

		setToolTipText(StringResources.DESCRIPTION_SHARING);
	}

	protected void performAction(ActionEvent event)
	{
		final JFrame mainWindow = (JFrame)getActionList().getMVCView();
		FolderPropertiesDialog dialog = new FolderPropertiesDialog(mainWindow, getController(), getTargetFolder());
		dialog.setLocationRelativeTo(mainWindow);
		// The sharing page is chosen before setVisible, because a modal dialog does not return
		// from setVisible until it is closed.
		dialog.selectSharingProperties();
		dialog.setVisible(true);
	}

	protected boolean checkEnablement()
	{
		AbstractFolder targetFolder = getTargetFolder();
		return targetFolder != null && (targetFolder.canShare() || targetFolder instanceof SharedFolder);
	}
}
