/*
 * Static helpers for the account options screens: one maps an account's numeric type to a display
 * string, one builds a folder from a name pane's fields, and one finds a folder's internet account
 * in the current data store.
 */
package com.novell.gw.jclient.application.frames.options;

import com.syreren.mvc.MVCController;
import com.novell.gw.account.Account;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.dialogs.newfolder.FolderNamePane;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.ItemListsCache;

import org.apache.log4j.Logger;

public class AccountUtils
{
	private static Logger logger = Logger.getLogger(AccountUtils.class);
/**
 * 	Return a printable name for the passed in account type
 */
	public static String getAccountTypeString(Account acct)
	{
		// Codes 1, 2, 3, 4 and 7 have their own labels; any other code, such as 5, gets NONE.
		switch (acct.getType())
		{
		case 7 :
			return StringResources.CAP;
		case 3 :
			return StringResources.GROUPWISE;
		case 2 :
			return StringResources.IMAP4;
		case 4 :
			return StringResources.NNTP;
		case 1 :
			return StringResources.POP3;
		default :
			return StringResources.NONE;
		}
	}
/**
 * Create a folder from the values entered in the pane
 */
	public static AbstractFolder createFolder(FolderNamePane fnm, MVCController controller)
	{
		AbstractFolder pf = fnm.getParentFolder();
		String fname = fnm.getFolderName();
		String fdesc = fnm.getFolderDescription();
		int fact = fnm.getFolderPosition();

		AbstractFolder newFolder = null;

		// The user GUID from the controller selects which command manager instance creates the
		// folder.
		String userGuid = ControlsUtils.getUserGuid(controller);
		
		try
		{
			// Both caches are emptied before the create call, so they stay cleared even if
			// creation fails.
			FoldersCache.clear();
			ItemListsCache.clear();
			newFolder = GWCommandManager.getInstance(userGuid).createFolder(fname, fdesc, pf, fact);
		}
		catch (EngineException eex)
		{
			// On an engine failure the error is only logged and null is returned, so callers must
			// check for null.
			logger.error(eex);
		}
		return newFolder;
	}
/**
 * Return the Account that owns this folder
 */
	public static Account getAccountForFolder(IFolder folder)
	{
		  // Here the user comes from the engine manager's static GUID rather than a controller.
		  String userid = EngineCommandManager.getUserGuid();
		  EngineCommandManager engineCmdMgr = (EngineCommandManager) EngineCommandManager.getInstance(userid);
		  return folder.getInternetAccount(engineCmdMgr.getCurrentDataStore());
	}
}
