/*
 * Syncs the newsgroup subfolder held as the MVC model by calling syncInternetFolder on its native
 * folder.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.NntpSubFolder;

import java.awt.event.ActionEvent;

public class ActionSendRetrieveSubNntpFolder extends AppAction
{
	public ActionSendRetrieveSubNntpFolder(ApplicationFrameActionList actionList)
	{
		super(actionList, ActionKey.SEND_RETRIEVE_SUB_NNTP_FOLDER, StringResources.SEND_RETRIEVE);
	}

	public void actionPerformed(ActionEvent e)
	{
		Object o = getMVCModel();
		
		// The cast throws ClassCastException if the model is another type; a null model passes the
		// cast and then hits the null check below.
		NntpSubFolder folder = (NntpSubFolder)o;
		
		if (folder == null)
			throw new NullPointerException("Nntp folder must be set for send/retrieve");
		
		folder.getNativeFolder().syncInternetFolder();
		
	}
}
