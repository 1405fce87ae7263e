/*
 * Resets a newsgroup folder and can then refresh the table by firing the action list's REFRESH
 * action. actionPerformed passes the target folder with refresh turned on. The static
 * resetNntpFolder checks its arguments, calls reset(false), and runs the refresh when it is asked
 * for.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ActionList;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.api.interfaces.folder.INntpFolder;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionResetNntpFolder extends AbstractNntpFolderAction
{
	public ActionResetNntpFolder(ApplicationFrameActionList actionList)
	{
		super(actionList, ActionKey.RESET_NNTP_FOLDER, StringResources.RESET);
	}

	public void actionPerformed(ActionEvent e)
	{
		resetNntpFolder((INntpFolder)getTargetFolder(), true, getActionList());
	}

	/**
	 * Throws IllegalArgumentException for a null folder, or when refreshTable is true and
	 * actionList is null; a null list is allowed when no refresh is wanted.
	 */
	public static void resetNntpFolder(INntpFolder nntpFolder, boolean refreshTable, ActionList actionList)
	{
		if (nntpFolder == null)
			throw new IllegalArgumentException("folder is null");

		if (refreshTable && actionList == null)
			throw new IllegalArgumentException("refresh is requested but actionList is null");

		nntpFolder.reset(false);
		if (refreshTable)
		{
			// The REFRESH action is called directly with a null event.
			actionList.getAction(ActionKey.REFRESH).actionPerformed(null); // refresh the table
		}
	}
}
