/*
 * Forwards folder-type changes to its view: at the frame level it registers a listener for
 * CREATE_FOLDER_TYPE_CHANGED that hands the event data to the view's setMVCModel. For
 * FolderNamePane that data must be the Boolean sharing flag.
 */
package com.novell.gw.jclient.application.dialogs.newfolder;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

class FolderNamePaneController extends MVCController {
    public FolderNamePaneController(final MVCView parentView, final MVCController parentController) {
        super(parentView, parentController);
    }

    protected void initListeners() {
        final Level frameLevel = getFrameLevel();
        final CREATE_FOLDER_TYPE_CHANGED_listener l = new CREATE_FOLDER_TYPE_CHANGED_listener();
        // Registration happens through the descriptor's constructor, and the descriptor object
        // itself is not kept.
        new AppEventListenerDescriptor(frameLevel, Commands.CREATE_FOLDER_TYPE_CHANGED, l);
    }

    private class CREATE_FOLDER_TYPE_CHANGED_listener extends AppEventListener {
        public void handle(final AppEvent evt) {
            final Object data = evt.getData();
            // The data is passed on unchanged, and FolderNamePane rebuilds its placeholder on each
            // event.
            getMVCView().setMVCModel(data);
        }
    }
}
