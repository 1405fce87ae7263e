/*
 * Behaves the same as ActionRenameFolder, but is registered under the RENAME_FOLDER_LIGHT key and
 * answers true to isLight.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.actions.ActionKey;

public class ActionRenameFolderLight extends ActionRenameFolder {
	public ActionRenameFolderLight(ApplicationFrameActionList actionList) {
		super(actionList);

		setActionKey(ActionKey.RENAME_FOLDER_LIGHT);
	}

	protected boolean isLight() {
		return true;
	}
}
