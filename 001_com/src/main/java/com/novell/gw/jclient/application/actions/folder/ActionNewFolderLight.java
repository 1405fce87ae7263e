/*
 * A variant of the new folder action that reports itself as light. It is enabled by the folder
 * selected in the tree rather than the opened folder, under the same access and can-have-children
 * rules.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

/**
 * A light variant of the new folder action, enabled by the selected folder.
 */

public class ActionNewFolderLight extends ActionNewFolder {


	public ActionNewFolderLight(ApplicationFrameActionList actionList)
	{
		super(actionList);
    	setActionKey(ActionKey.NEW_FOLDER_LIGHT);
	}

	@Override
	protected boolean isLight()
	{
	    return true;
	}

	@Override
	protected boolean checkEnablement()
	{
	    // A null selection disables the action, as a null opened folder does in the parent class.
	    AbstractFolder folder = getSelectedFolder();
		if(hasAccess() && folder != null && folder.getNativeFolder().canHaveChildren())
			return true;
		else
			return false;
	}
}
