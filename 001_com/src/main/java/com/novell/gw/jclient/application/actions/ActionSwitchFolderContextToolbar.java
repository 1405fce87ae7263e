/*
 * Toggles the folder context toolbar and saves the choice under FOLDER_CONTEXT_TOOLBAR_VISIBLE,
 * which defaults to true. actionPerformed reads the new state from the clicked button, syncs the
 * menu item, saves the option, and processes ACTION_SWITCH_FOLDER_CONTEXT_TOOLBAR through the
 * controller. The action also listens for that same command and re-reads the option to resync the
 * menu item. A change made elsewhere that updates the option and sends the command is therefore
 * reflected here as well.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;

public class ActionSwitchFolderContextToolbar extends AbstractSwitchViewAction
{
    public ActionSwitchFolderContextToolbar(ActionList actionList)
    {
        super(actionList, ActionKey.SWITCH_FOLDER_CONTEXT_TOOLBAR, StringResources.FOLDER_CONTEXT_TOOLBAR);

        // Replaces the name given to the superclass constructor.
        setName(StringResources.FOLDER_CONTEXT);
        setType(ActionType.CHECKABLE);

        menuItem = OS.createMenuItem(this);

        boolean visible = ApplicationOptions.getInstance().getBoolean("FOLDER_CONTEXT_TOOLBAR_VISIBLE", true);
        menuItem.setSelected(visible);

        // The menu item is enabled regardless of the saved state.
        menuItem.setEnabled(true);
    }

    /**
     * Overrides actionPerformed itself without calling super, so the superclass body of
     * actionPerformed does not run for this action.
     */
    public void actionPerformed(ActionEvent e)
    {
        boolean visible = ((AbstractButton)e.getSource()).isSelected();

        menuItem.setSelected(visible);

        // Saved as a Boolean object.
        ApplicationOptions.getInstance().put("FOLDER_CONTEXT_TOOLBAR_VISIBLE", visible ? Boolean.TRUE : Boolean.FALSE);

        Command command = new Command(Commands.ACTION_SWITCH_FOLDER_CONTEXT_TOOLBAR);
        getController().processCommand(command);
    }
    
    protected void registerListeners()
    {
        Level frameLevel = getController().getFrameLevel();

        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.ACTION_SWITCH_FOLDER_CONTEXT_TOOLBAR, new ACTION_SWITCH_FOLDER_CONTEXT_TOOLBAR_Listener()));
    }

    private class ACTION_SWITCH_FOLDER_CONTEXT_TOOLBAR_Listener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
            // This action's own clicks also send this command, so after a click the handler
            // re-reads the value just saved.
            boolean visible = ApplicationOptions.getInstance().getBoolean("FOLDER_CONTEXT_TOOLBAR_VISIBLE", true);
            menuItem.setSelected(visible);
        }
    }
}
