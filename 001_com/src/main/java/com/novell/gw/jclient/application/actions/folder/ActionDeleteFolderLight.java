/*
 * Variant of the folder delete action that follows only the light folder selection, reusing the
 * parent's folder-selected handling for FOLDER_LIGHT_SELECTED.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ApplicationFrameActionList;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;

public class ActionDeleteFolderLight extends ActionDeleteFolder {

	public ActionDeleteFolderLight(ApplicationFrameActionList actionList) {
		super(actionList, ActionKey.DELETE_FOLDER_LIGHT);
	}

	/**
	 * Replaces the parent's registration entirely, so none of its disabling events and no delete
	 * key listener are registered here.
	 */
	protected void registerListeners() {
		Level frameLevel = getController().getFrameLevel();
		addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.FOLDER_LIGHT_SELECTED,
				new FOLDER_SELECTED_Listener()));
	}

}
