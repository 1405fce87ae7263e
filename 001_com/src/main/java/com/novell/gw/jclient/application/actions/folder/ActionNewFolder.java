/*
 * Creates an ordinary folder through the New Folder dialog. It also provides pieces that its
 * light, tree and Insert subclasses reuse: the static dialog helper, the cabinet-folder fallback
 * and the proxy access check. Enablement requires access and an opened folder whose native folder
 * can have children.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.api.enums.DataStoreAccessRequestType;
import com.novell.gw.jclient.api.enums.FolderType;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.dialogs.newfolder.CreateFolderDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

/**
 * An action to create a new folder through the New Folder dialog.
 */


public class ActionNewFolder extends AbstractFolderAction {


	public ActionNewFolder(ApplicationFrameActionList actionList) {
		super(actionList, ActionKey.NEW_FOLDER, StringResources.NEW_FOLDER, ImageResources.ICON_ACT_NEW_FOLDER);
		setToolTipText(StringResources.DESCRIPTION_NEW_FOLDER);
	}


	@Override
	protected void performAction (ActionEvent e) {
	    AbstractFolder parent = getTargetFolder();
		// A calendar folder, or a folder that cannot have children, is replaced by the cabinet
		// folder as the parent, so targeting a calendar puts the new folder under the cabinet.
		if(parent.isCalendarFolder() || !parent.canHaveChildren())
			doPerformAction ((JFrame)getActionList().getMVCView(), getCabinetFolder());
		else
			doPerformAction((JFrame)getActionList().getMVCView(), parent);
    }
    
    /**
     * Static so that ActionInsert can open the dialog for any parent folder without going through
     * this action's target folder.
     */
    public static void doPerformAction(JFrame parent, AbstractFolder targetFolder) {
		CreateFolderDialog dlg = new CreateFolderDialog(parent,
							null,
							targetFolder);
        // The dialog is packed, centred on screen (a null reference component), and disposed once
        // setVisible returns.
        dlg.pack();
        dlg.setLocationRelativeTo(null);
        dlg.setVisible(true);
		dlg.dispose();
    }
    
    protected AbstractFolder getCabinetFolder()
    {
        // The cabinet is looked up for the engine's current user, not for the action's
        // getUserGuid.
        GWCommandManager gwCommandManager = EngineCommandManager.getInstance(EngineCommandManager.getUserGuid());
		return gwCommandManager.getGWFolder(gwCommandManager.getCurrentDataStore().getSystemFolder(FolderType.CABINET));
    }

	@Override
	protected boolean checkEnablement()
	{
		AbstractFolder folder = getOpenedFolder();
		if(hasAccess() && folder != null && folder.getNativeFolder().canHaveChildren())
			return true;
		else
			return false;
	}

	protected boolean hasAccess()
	{
	    GWCommandManager gwCommandManager = GWCommandManager.getInstance(getUserGuid());
		// On a proxy data store, creation needs ITEM_CREATE rights for folders; a non-proxy store
		// always returns true.
		if(gwCommandManager.isProxyDataStore())
		{
			return gwCommandManager.getCurrentDataStore().checkAccess(DataStoreAccessRequestType.ITEM_CREATE,
					ItemType.FOLDER, 0);
		}
		else
			return true;
	}
}
