/*
 * Behaves the same as ActionSharingFolder, but is registered under the FOLDER_SHARING_LIGHT key
 * and answers true to isLight.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.actions.ActionKey;

public class ActionSharingFolderLight extends ActionSharingFolder
{
	public ActionSharingFolderLight(ApplicationFrameActionList actionList)
	{
		super(actionList);

		setActionKey(ActionKey.FOLDER_SHARING_LIGHT);
	}

	protected boolean isLight()
	{
		return true;
	}
}
