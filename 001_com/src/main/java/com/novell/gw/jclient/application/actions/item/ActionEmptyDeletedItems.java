/*
 * Expunges the folder currently shown in the main frame, and is enabled only when that folder is
 * an IMAP subfolder. The folder is found by walking up from this action's controller to the main
 * frame action list's controller and asking its view.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.GWMainAppFrameActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.event.ActionEvent;

public class ActionEmptyDeletedItems extends AbstractMultipleItemsAction {

    public ActionEmptyDeletedItems(ActionList actionList) {
        super(actionList, ActionKey.EMPTY_DELETED_ITEMS, StringResources.EMPTY_DELETED_ITEMS);
    }

    protected boolean checkEnableOnSelect() {
        AbstractFolder folder = getFolder();
        // Returns false when no main frame or folder is found, so the action stays disabled
        // outside the main window.
        return folder!=null && folder.isImapSubFolder();
    }

    protected void performAction(ActionEvent e) {
        getFolder().getNativeFolder().expungeImapFolder();
    }

    /**
     * Returns null when there is no parent controller of the main frame action list type.
     */
    protected AbstractFolder getFolder() {
        MVCController targetController = getController().getParentController(GWMainAppFrameActionList.class);
        GWMainAppFrame mainFrame = null;

        if (targetController!=null) {
            mainFrame = (GWMainAppFrame)targetController.getMVCView();
        } 
        return mainFrame==null?null:mainFrame.getFolder();
    }
}
