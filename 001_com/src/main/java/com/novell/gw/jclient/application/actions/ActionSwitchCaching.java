/*
 * Checkable action that switches the engine into caching mode. Its selection mirrors whether
 * EngineCommandManager reports the CACHING mode, and its enabled state mirrors canSwitchCaching.
 * Both are recomputed when a menu item is created and whenever a caching or online switch is
 * announced. performAction acts only when the action is not already selected: it switches modes
 * and broadcasts ACTION_SWITCH_CACHING_PERFORMED as a GlobalCommand, which this class's own
 * listener reacts to. An installed proxy data store disables the action.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.ButtonList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.OS;
import com.novell.gw.jclient.api.enums.EngineMode;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

/**
 * Switch to <font color="red">CACHE</font> online mode.
 *                         
 */
public class ActionSwitchCaching extends AppAction
{
    /**
     * Menu items created by getMenuItem, grouped so that they share one selected state.
     */
    private ButtonList buttons;

    public ActionSwitchCaching(ApplicationFrameActionList actionList)
    {
        super(actionList, ActionKey.SWITCH_CACHING, StringResources.CACHING, ImageResources.ACT_SWITCH_CACHING);

        buttons = new ButtonList();

        setType(ActionType.CHECKABLE);
    }

    public JMenuItem getMenuItem()
    {
        // Each call creates a new item and adds it to the group, then refreshes selection and
        // enabled state from the engine.
        JMenuItem item = OS.createMenuItem(this);
        buttons.add(item);

        setSelected();

        setEnabled(EngineCommandManager.canSwitchCaching());

        return item;
    }

    private void setSelected()
    {
        // The action and its button group are both set from the engine's current mode.
        setSelected(EngineCommandManager.getCurrentMode() == EngineMode.CACHING);
        buttons.setSelected(isSelected());
    }

    @Override
    protected void performAction(ActionEvent e)
    {
        // If the action is already selected, meaning caching is active, the click does nothing.
        if (!isSelected())
        {
            GWCommandManager.getInstance(getUserGuid()).switchToCaching();

            // The switch has already happened; only the broadcast depends on having a controller.
            if (getController() != null)
            {
                getController().processCommand(new GlobalCommand(Commands.ACTION_SWITCH_CACHING_PERFORMED));
            }
        }
    }

    @Override
    protected void registerListeners()
    {
        Level frameLevel = getController().getFrameLevel();

        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.PROXY_DATA_STORE_INSTALLED, new PROXY_DATA_STORE_INSTALLED_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.STORE_MODE_CHANGED, new STORE_MODE_CHANGED_Listener()));

        // One listener instance serves both events, because both need the same recomputation.
        ACTION_SWITCH_CACHING_PERFORMED_ACTION_SWITCH_ONLINE_PERFORMED_Listener listener = new ACTION_SWITCH_CACHING_PERFORMED_ACTION_SWITCH_ONLINE_PERFORMED_Listener();

        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.ACTION_SWITCH_CACHING_PERFORMED, listener));
        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.ACTION_SWITCH_ONLINE_PERFORMED, listener));
    }

    private class PROXY_DATA_STORE_INSTALLED_Listener extends AppEventListener
    {
        @Override
        public void handle(AppEvent event)
        {
            setEnabled(false);
        }
    }

    private class STORE_MODE_CHANGED_Listener extends AppEventListener
    {
        @Override
        public void handle(AppEvent event)
        {
            StorageMode storeMode = (StorageMode)event.getData();
            // Unlike the archive and backup actions, this action is also disabled when the store
            // leaves normal mode.
            setEnabled(storeMode.isNormal());
        }
    }

    private class ACTION_SWITCH_CACHING_PERFORMED_ACTION_SWITCH_ONLINE_PERFORMED_Listener extends AppEventListener
    {
        @Override
        public void handle(AppEvent event)
        {
            setSelected();

            setEnabled(EngineCommandManager.canSwitchCaching());
        }
    }
}
