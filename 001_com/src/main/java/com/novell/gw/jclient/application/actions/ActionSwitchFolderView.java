/*
 * Keeps the most recently selected folder as the action's MVC model. When performed, it issues
 * RELOAD_TREE and then CALENDAR_ITEMS_REFRESH as global commands through the controller. A
 * FOLDER_SELECTED listener on the frame level updates the model, and performAction itself never
 * reads it.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.event.ActionEvent;

/**
 * Tracks the selected folder as its model and issues the global view update commands.
 */
public class ActionSwitchFolderView extends AppAction
{
    public ActionSwitchFolderView(ApplicationFrameActionList actionList)
    {
        // Built with the key only, with no label or icon.
        super(actionList, ActionKey.SWITCH_FOLDER_VIEW);
    }

    protected void performAction(ActionEvent e)
    {
        // The tree reload is sent before the calendar refresh.
        getController().processCommand(new GlobalCommand(Commands.RELOAD_TREE));
        getController().processCommand(new GlobalCommand(Commands.CALENDAR_ITEMS_REFRESH));
    }

    protected void registerListeners()
    {
        Level frameLevel = getController().getFrameLevel();

        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.FOLDER_SELECTED, new FOLDER_SELECTED_Listener()));
    }

    class FOLDER_SELECTED_Listener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
            // The cast requires the event payload to be an AbstractFolder; a null payload passes
            // through and becomes a null model.
            AbstractFolder data = (AbstractFolder)event.getData();

            setMVCModel(data);
        }
    }
}
