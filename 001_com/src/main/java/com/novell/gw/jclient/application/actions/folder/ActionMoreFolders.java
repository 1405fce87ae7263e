/*
 * Offers the folder editing of ActionEditFolders under the SELECT_MORE_FOLDERS key and the
 * MORE_FOLDERS_D label, with no icon when none is configured.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.Action;

public class ActionMoreFolders extends ActionEditFolders
{
	public ActionMoreFolders(ActionList actionList)
	{
		super(actionList, ActionKey.SELECT_MORE_FOLDERS,StringResources.MORE_FOLDERS_D);
		if(getIcon() == null)
	        putValue(Action.SMALL_ICON, null);  // no icon should be displayed!
	}
}
