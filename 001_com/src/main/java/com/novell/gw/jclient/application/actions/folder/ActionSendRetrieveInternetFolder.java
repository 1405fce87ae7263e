/*
 * Syncs the account that owns the folder held as the action's MVC model. A null model, or a folder
 * for which AccountUtils.getAccountForFolder finds no account, raises NullPointerException. The
 * model must therefore be set to a folder of an account before the action fires.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.novell.gw.account.Account;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.frames.options.AccountUtils;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.event.ActionEvent;

public class ActionSendRetrieveInternetFolder extends AppAction
{
	public ActionSendRetrieveInternetFolder(ApplicationFrameActionList actionList)
	{
		super(actionList, ActionKey.SEND_RETRIEVE_NNTP_FOLDER, StringResources.SEND_RETRIEVE);
	}

	public void actionPerformed(ActionEvent e)
	{
		AbstractFolder folder = (AbstractFolder)getMVCModel();
		if (folder == null)
			throw new NullPointerException("Nntp folder must be set for send/retrieve");
		
		// The account is found from the native folder behind the model, not from the model object
		// itself.
		Account account = AccountUtils.getAccountForFolder(folder.getNativeFolder());
		if (account == null)
			throw new NullPointerException("no account for folder. Maybe wrong MVC model set");
		
		account.sync();
		
	}
}
