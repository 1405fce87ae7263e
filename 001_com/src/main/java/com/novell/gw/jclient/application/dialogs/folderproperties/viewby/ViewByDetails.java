/*
 * Details variant of the message table view, reporting mode 1; ViewBySettings builds it only for
 * non-contact folders, so it never shares that map key with the contacts details view.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties.viewby;

import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.resources.StringResources;

public class ViewByDetails extends ViewByTableMode_Messages
{
	protected ViewByDetails(String userGuid, IFolder folder, ViewBySettings parentConrol)
	{
		super(userGuid, folder, parentConrol);
	}

	@Override
	public int getViewMode()
	{
		return 1;
	}

	@Override
	public String getViewName()
	{
		return StringResources.DETAILS;
	}
}
