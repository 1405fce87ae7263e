/*
 * Creates a contacts folder in the folders tree under the folder of the popup menu that fired the
 * action. performAction goes from the event source, an OrientableMenuItem, to its parent
 * FolderPopupMenu to get that folder. It acts only when that folder is a contacts folder and the
 * view is the main frame. The FOLDER_SELECTED listener records the selected folder as the MVC
 * model, but performAction takes its folder from the menu instead.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.menus.FolderPopupMenu;
import com.novell.gw.jclient.application.controls.orientable.OrientableMenuItem;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

/**
 * An action to create a new contacts folder from the folder popup menu.
 */


public class ActionNewContactsFolder extends AppAction {

	public ActionNewContactsFolder(ApplicationFrameActionList actionList) {
		super(actionList, ActionKey.NEW_CONTACTS_FOLDER, StringResources.NEW_CONTACTS_FOLDER, ImageResources.ICON_ACT_NEW_CONTACTS_FOLDER);
		setToolTipText(StringResources.DESCRIPTION_NEW_CONTACT);
	}


	@Override
	protected void performAction (ActionEvent e)
	{
	    // The action has to fire from a menu item inside a FolderPopupMenu; any other source makes
	    // these casts throw ClassCastException.
	    AbstractFolder gwFolder = ((FolderPopupMenu)((OrientableMenuItem)e.getSource()).getParent()).getFolder();

		// A folder that is not a contacts folder is ignored without any message.
		if(!gwFolder.isContactsFolder())
			return;

		JFrame parent = (JFrame)getActionList().getMVCView();

		// For any other frame type nothing is created; with assertions enabled, an AssertionError
		// naming the frame is raised.
		if(parent instanceof GWMainAppFrame)
			((GWMainAppFrame)parent).getFoldersTree().createNewContactsFolder (gwFolder,
					GWEngineUtils.createNameForNewContactsFolder());
		else
			assert false: "Unexpected parent frame: "+parent;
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
