/*
 * Base for actions that create posted items. It enables itself from the subclass's access check,
 * tracks the selected folder as MVC model and opens new items in a posted-item compose frame.
 * Store-mode changes and proxy store installation both re-evaluate the enabled state, so whichever
 * event arrives last decides it.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.application.controls.itemedit.ComposeMode;
import com.novell.gw.jclient.application.frames.compose.FrameComposePostedItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

public abstract class ActionNewPostedItem extends AppAction {

    protected ActionNewPostedItem(ActionList actionList, ActionKey key, String archiveLabel)
    {
        super(actionList, key, archiveLabel);
        // checkAccess runs from this constructor before any subclass constructor body, so
        // overrides must not rely on subclass instance fields.
        setEnabled(checkAccess());
    }

    protected abstract boolean checkAccess();

    protected void doOpenItem(final AbstractItem item) {
    final FrameComposePostedItem compose = new FrameComposePostedItem(item, false, ComposeMode.NEW, getUserGuid());
    // The frame is shown before its own controller processes NEW_WINDOW_CREATED.
    compose.showMe();
    GlobalCommand command = new GlobalCommand(Commands.NEW_WINDOW_CREATED, compose);
    compose.getController().processCommand(command);
  }

    protected void registerListeners()
    {
        Level level = getController().getFrameLevel();

        this.addListenerDescriptor(new AppEventListenerDescriptor(level,
                Commands.STORE_MODE_CHANGED, new STORE_MODE_CHANGED_Listener()));
        this.addListenerDescriptor(new AppEventListenerDescriptor(level,
                Commands.FOLDER_SELECTED, new FOLDER_SELECTED_Listener()));
        this.addListenerDescriptor(new AppEventListenerDescriptor(level,
                Commands.PROXY_DATA_STORE_INSTALLED, new PROXY_DATA_STORE_INSTALLED_Listener()));
    }

    private class STORE_MODE_CHANGED_Listener extends AppEventListener
    {
        public void handle(AppEvent appEvent)
        {
            StorageMode mode = (StorageMode)appEvent.getData();
            // Enabled only in normal storage mode; this ignores the access check until
            // PROXY_DATA_STORE_INSTALLED runs it again.
            setEnabled(mode.isNormal());
        }
    }

    private class FOLDER_SELECTED_Listener extends AppEventListener
    {
        public void handle(AppEvent appEvent)
        {
            // The event data becomes the MVC model that the calendar subclasses cast to
            // AbstractFolder in getItem.
            setMVCModel(appEvent.getData());
        }
    }

    private class PROXY_DATA_STORE_INSTALLED_Listener extends AppEventListener {
        public void handle(AppEvent appEvent) {
            setEnabled(checkAccess());
        }
    }
}
