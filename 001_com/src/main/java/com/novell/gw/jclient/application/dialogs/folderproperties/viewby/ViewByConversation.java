/*
 * Discussion-thread variant of the message table view; it reports view mode 5 and disables the
 * group-labels option after the table-mode base has built and registered that check box.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties.viewby;

import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.resources.StringResources;

public class ViewByConversation extends ViewByTableMode_Messages
{
	protected ViewByConversation(String userGuid, IFolder folder, ViewBySettings parentConrol)
	{
		super(userGuid, folder, parentConrol);
		cbShowGroupLabels.setEnabled(false);
	}

	@Override
	public int getViewMode()
	{
		return 5;
	}

	@Override
	public String getViewName()
	{

		return StringResources.DISCUSSION_THREAD;
	}

}
