/*
 * Creates a folder directly in the main frame's folders tree with a generated default name,
 * without a dialog. It inherits the light, selection-based enablement and applies the same cabinet
 * fallback for calendar folders and folders that cannot have children. The static helper is also
 * called by the Insert action.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.event.ActionEvent;

/**
 * An action to create a new folder directly in the folders tree.
 */
public class ActionNewFolderInTree extends ActionNewFolderLight {

	public ActionNewFolderInTree(ApplicationFrameActionList actionList) {
		super(actionList);
		setActionKey(ActionKey.NEW_FOLDER_IN_TREE);
	}

	@Override
	protected void performAction (ActionEvent e)
	{
	    AbstractFolder folder = getTargetFolder();
		if(folder.isCalendarFolder() || !folder.canHaveChildren())
			doPerformAction( (GWMainAppFrame)getActionList().getMVCView(), getCabinetFolder());
		else
			doPerformAction ((GWMainAppFrame)getActionList().getMVCView(), folder);
    }

    public static void doPerformAction(GWMainAppFrame frame, AbstractFolder gwFolder)
    {
	    // false asks for an ordinary folder name, where the calendar action passes true.
	    frame.getFoldersTree().createNewFolder( gwFolder,
				    				 GWEngineUtils.createNameForNewFolder(
				    					gwFolder.getNativeFolder(),false));
    }
}
