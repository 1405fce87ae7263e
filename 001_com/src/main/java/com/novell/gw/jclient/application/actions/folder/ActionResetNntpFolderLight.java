/*
 * Behaves the same as ActionResetNntpFolder, but is registered under the RESET_NNTP_FOLDER_LIGHT
 * key and answers true to isLight.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.actions.ActionKey;

public class ActionResetNntpFolderLight extends ActionResetNntpFolder
{
	public ActionResetNntpFolderLight(ApplicationFrameActionList actionList)
	{
		super(actionList);

		setActionKey(ActionKey.RESET_NNTP_FOLDER_LIGHT);
	}

	protected boolean isLight()
	{
		return true;
	}
}
