/*
 * Starts a backup of the user's database through GWCommandManager. At construction the action is
 * enabled only when the manager reports a caching data store. After that it follows
 * STORE_MODE_CHANGED events on the controller's frame level: it is enabled for a normal store mode
 * and disabled for any other.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.event.ActionEvent;

public class ActionBackupMailBox extends AppAction {

    public ActionBackupMailBox(ActionList actionList) {
        super(actionList, ActionKey.BACKUP_MAILBOX, StringResources.BACKUP_MAILBOX);
        // The initial enabled state comes from the store kind at construction time; later changes
        // arrive only through the listener.
        setEnabled(GWCommandManager.getInstance(getUserGuid()).isCachingDataStore());
    }

    @Override
    protected void performAction(ActionEvent e) {
        GWCommandManager.getInstance(getUserGuid()).performBackupOnDB(true, false);
    }

    @Override
    protected void registerListeners() {
        // The listener is bound to the controller's frame level, so it hears store mode changes
        // sent at that level.
        Level frameLevel = this.getController().getFrameLevel();
        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.STORE_MODE_CHANGED, new STORE_MODE_CHANGED_Listener()));
    }

    private class STORE_MODE_CHANGED_Listener extends AppEventListener {
        @Override
        public void handle(AppEvent e) {
            // The event data must be a StorageMode; any other type throws ClassCastException here.
            StorageMode storeMode = (StorageMode) e.getData();
            if (storeMode.isNormal()) {
                setEnabled(true);
            } else {
                setEnabled(false);
            }
        }
    }
}
