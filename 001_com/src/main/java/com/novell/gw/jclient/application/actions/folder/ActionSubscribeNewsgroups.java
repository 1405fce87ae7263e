/*
 * Uses the same subscription dialog flow as ActionSubscribeFolders, but the model is typed as
 * NntpFolder. A frame-level FOLDER_SELECTED listener keeps the model current. The listener updates
 * the model only when a newsgroup folder is selected, so other selections leave the last newsgroup
 * folder in place and the action still works on it.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.account.Account;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.dialogs.SubscribeNewsgroupDialog;
import com.novell.gw.jclient.application.frames.options.AccountUtils;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.NntpFolder;

import java.awt.event.ActionEvent;

/**
 * Subscribe to Newsgroups action. Shows the subscribe dialog for the nntp account of the selected nntp folder.
 */
public class ActionSubscribeNewsgroups extends AppAction<NntpFolder> {

	public ActionSubscribeNewsgroups(ActionList actionList) {
		super(actionList, ActionKey.SUBSCRIBE_TO_NEWSGROUPS, StringResources.SUBSCRIBE_TO_NEWSFROUPS_D,
				ImageResources.NNTP_SUBSCRIBE);
	}

	@Override
	protected void registerListeners() {
		// Calling super keeps any listeners the base class registers; the folder-selection
		// listener is added to them.
		super.registerListeners();
		Level level = getController().getFrameLevel();
		addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.FOLDER_SELECTED, new FolderSelectionListener()));
	}

	/**
	 * Throws NullPointerException when no newsgroup folder has been selected yet, or when no
	 * account is found for its native folder.
	 */
	public void actionPerformed(ActionEvent e) {
		NntpFolder folder = getMVCModel();
		if (folder == null)
			throw new NullPointerException("Nntp folder must be set for subscribe action");
		Account account = AccountUtils.getAccountForFolder(folder.getNativeFolder());
		if (account == null)
			throw new NullPointerException("no account for folder. Maybe wrong MVC model set");

		SubscribeNewsgroupDialog.showDialog(ControlsUtils.getFrameForController(getController()), account);
	}

	private class FolderSelectionListener extends AppEventListener {

		public void handle(AppEvent evt) {
			AbstractFolder folder = (AbstractFolder) evt.getData();
			// instanceof is false for null, so a selection event without data is ignored as well.
			if (folder instanceof NntpFolder)
				setMVCModel((NntpFolder) folder);
		}

	}
}
