/*
 * Opens the most recently selected folder by sending a FOLDER_DOUBLE_CLICKED command that carries
 * it through the action list. The FOLDER_SELECTED listener keeps the MVC model current, so before
 * any selection the command carries null.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.event.ActionEvent;

/**
 * An action to open a folder in a main frame.
 *
 */


public class ActionOpenFolder extends AppAction {


	public ActionOpenFolder(ActionList actionList) {
		super(actionList, ActionKey.OPEN_FOLDER, StringResources.OPEN);
	}


	@Override
	protected void performAction (ActionEvent e) {
		AbstractFolder gwFolder = (AbstractFolder)getMVCModel ();
    	// Reusing the double-click command sends opening through whatever handler the frame
    	// already runs for that command.
    	Command command = new Command (Commands.FOLDER_DOUBLE_CLICKED, gwFolder);
	    actionList.processCommand (command);
    }


	@Override
	protected void registerListeners () { 
		Level frameLevel = getController().getFrameLevel();

		addListenerDescriptor (new AppEventListenerDescriptor (frameLevel, Commands.FOLDER_SELECTED, new FOLDER_SELECTED_Listener () ));
	}

	protected class  FOLDER_SELECTED_Listener extends AppEventListener{

		@Override
		public void handle (AppEvent evt) {
			AbstractFolder nativeFolder = (AbstractFolder) evt.getData(); 
			setMVCModel (nativeFolder);
		} 
	}

}
