/*
 * Binds the bare Insert key to creating a new folder. When the folders tree has focus and is not
 * editing, the folder is created inline in the tree under the selected folder; otherwise the New
 * Folder dialog opens under the target folder. In both paths a calendar folder, or a folder that
 * cannot have children, is replaced by the cabinet folder as the parent.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.folderstree.MainGWFoldersTree;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.KeyStroke;

/**
 * An action bound to the Insert key that creates a new folder.
 */
public class ActionInsert extends ActionNewFolder {

	public ActionInsert(ApplicationFrameActionList actionList)
	{
		super(actionList);
		setActionKey(ActionKey.INSERT);
		// Modifier 0 means Insert pressed without Shift, Ctrl or Alt.
		KeyStroke KS = KeyStroke.getKeyStroke(KeyEvent.VK_INSERT,0);
		setAccelerator(KS);
	}

	@Override
	protected void performAction(ActionEvent e)
	{
		MainGWFoldersTree foldersTree  =
			((GWMainAppFrame)getActionList().getMVCView()).getFoldersTree();
		// Insert is ignored while a tree cell is being edited.
		if(!foldersTree.isEditing())
		{
			if(foldersTree.isFocused())
			{
				AbstractFolder folder = foldersTree.getSelectedFolder();
				if(folder.isCalendarFolder() || !folder.canHaveChildren())
					ActionNewFolderInTree.doPerformAction ((GWMainAppFrame)getActionList().getMVCView(), getCabinetFolder());
				else
					ActionNewFolderInTree.doPerformAction((GWMainAppFrame)getActionList().getMVCView(), folder);
			}
			else if(getTargetFolder() != null)
            {
                AbstractFolder folder = getTargetFolder();
                if(folder.isCalendarFolder() || !folder.canHaveChildren())
                    ActionNewFolder.doPerformAction ((JFrame)getActionList().getMVCView(), getCabinetFolder());
                else
                    ActionNewFolder.doPerformAction((JFrame)getActionList().getMVCView(), folder);
            }
		}
	}

	@Override
	protected boolean checkEnablement()
	{
		// Enablement needs the parent rule (access plus an opened folder that can have children)
		// and, in addition, a selected folder.
		if(!super.checkEnablement())
			return false;

		if (getSelectedFolder() != null)
			return true;
		else
			return false;
	}
}
