/*
 * Lets the user pick a folder in a folders dialog that starts from the currently selected folder,
 * then opens the chosen folder by sending FOLDER_DOUBLE_CLICKED with it. The model follows
 * FOLDER_SELECTED events, and the action is disabled while the storage mode is backup.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.StorageMode;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.FoldersDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.event.ActionEvent;

public class ActionEditFolders extends AppAction {
    public ActionEditFolders(ActionList actionList) {
        this(actionList, ActionKey.EDIT_FOLDERS, StringResources.FOLDERS_D);
        setIcon(ImageResources.ACT_EDIT_FOLDERS);
        setToolTipText(StringResources.DESCRIPTION_FOLDERS);
    }

    /**
     * Sets only the key and text; the other constructor applies the icon and tooltip, so
     * subclasses using this one start without them.
     */
    public ActionEditFolders(ActionList actionList, ActionKey key, String userVisibleString) {
        super(actionList, key, userVisibleString);
    }

    protected void performAction(ActionEvent event) {
        ApplicationFrame frame = (ApplicationFrame) getActionList().getMVCView();
        FoldersDialog fDlg = new FoldersDialog(frame, (AbstractFolder) getMVCModel(), StringResources.SELECT_THE_FOLDER_BELOW);
        fDlg.pack();
        // Passing null centres the dialog on the screen.
        fDlg.setLocationRelativeTo(null);
        fDlg.setVisible(true);
        // The result is read once setVisible returns; on cancel the model and the selection stay
        // unchanged.
        if (fDlg.isOkActionProcessed()) {
            // The model is replaced before the command is built, so the command carries the
            // dialog's choice.
            setMVCModel(fDlg.getSelectedFolder());

            Command command = new Command(Commands.FOLDER_DOUBLE_CLICKED, getMVCModel());
            getActionList().processCommand(command);
        }
    }

    protected void registerListeners() {
        Level frameLevel = getController().getFrameLevel();
        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.FOLDER_SELECTED, new FOLDER_SELECTED_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.STORE_MODE_CHANGED, new STORE_MODE_CHANGED_Listener()));
    }
	
    protected class FOLDER_SELECTED_Listener extends AppEventListener {
		public void handle(AppEvent appEvent) {
			setMVCModel(appEvent.getData());
		}
	}

	private class STORE_MODE_CHANGED_Listener extends AppEventListener {
		public void handle(AppEvent appEvent) {
			// Enabled exactly when the new mode is not backup; the event data must be a
			// StorageMode.
			setEnabled(!((StorageMode)appEvent.getData()).isBackup());
		}
	}
}
