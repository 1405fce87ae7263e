/*
 * Forwards folder count-change events to a CustomFolderAction held through a weak reference. Once
 * the action has been garbage collected, events are ignored instead of keeping it reachable.
 */
package com.novell.gw.jclient.application.controls.toolbars.navigation;

import com.syreren.utils.Validator;
import com.novell.gw.folder.FolderEvent;
import com.novell.gw.folder.FolderListener;

import java.lang.ref.WeakReference;

/**
 * Nav Bar Custom Folder Listener
 * 
 */
class CustomFolderActionFolderListener implements FolderListener {

    private WeakReference<CustomFolderAction> actionReference = null;

    public CustomFolderActionFolderListener(CustomFolderAction folderAction) {
        this.actionReference = new WeakReference<CustomFolderAction>(Validator.notNull(folderAction));
    }

    /**
     * The event's contents are not used. The action re-reads the count from its own folder.
     */
    public void updateDisplayCount(FolderEvent folderEvent) {
        CustomFolderAction folderAction = actionReference.get();
        if (folderAction != null) {
            folderAction.updateDisplayCount();
        }
    }
}
