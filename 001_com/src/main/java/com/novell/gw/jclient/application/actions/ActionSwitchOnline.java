/*
 * Checkable action that switches the user's engine to online mode and shows, in every menu item it
 * hands out, whether the engine is online. The items are gathered in a ButtonList, so one call
 * updates all of them. performAction switches only when the action is not already selected, then
 * broadcasts the switch-online-performed command. Listeners on that command and on the caching
 * switch resync selection and enablement. Store-mode changes and proxy data store installation
 * enable or disable the action.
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

public class ActionSwitchOnline extends AppAction {

    /**
     * Holds every menu item made by getMenuItem, so a selection change reaches all of them.
     */
    private ButtonList buttons = new ButtonList();

    public ActionSwitchOnline( ApplicationFrameActionList actionList )
    {
        super( actionList, ActionKey.SWITCH_ONLINE, StringResources.ONLINE, ImageResources.ACT_SWITCH_ONLINE );

        setType( ActionType.CHECKABLE );
    }

    public JMenuItem getMenuItem()
    {
        // Each call makes a fresh item, and each item stays in the list.
        JMenuItem menuItem = OS.createMenuItem( this );
        buttons.add( menuItem );

        // Brings the new item in line with the current engine mode before it is shown.
        setSelected();

        return menuItem;
    }

    private void setSelected()
    {
        // Selected exactly when the engine's current mode, read statically rather than per user,
        // is ONLINE.
        setSelected( EngineCommandManager.getCurrentMode() == EngineMode.ONLINE );

        buttons.setSelected( isSelected() );
    }

    protected void performAction( ActionEvent e )
    {
        // Switches only when the action is not already marked online.
        if ( !isSelected() )
        {
            GWCommandManager.getInstance( getUserGuid() ).switchToOnline();

            // The switch happens regardless, but the command is broadcast only when a controller
            // is attached.
            if ( getController() != null )
                getController().processCommand( new GlobalCommand( Commands.ACTION_SWITCH_ONLINE_PERFORMED ) );
        }
    }

    protected void registerListeners()
    {
        Level frameLevel = getController().getFrameLevel();

        //-----------------------------------------------
        //--------- Handle GLOBAL Command Events --------
        //-----------------------------------------------

        //--- PROXY_DATA_STORE_INSTALLED ---
        AppEventListenerDescriptor listenerDescriptor = new AppEventListenerDescriptor(
                frameLevel,
                Commands.PROXY_DATA_STORE_INSTALLED,
                new PROXY_DATA_STORE_INSTALLED_Listener()
        );
        addListenerDescriptor( listenerDescriptor );

        //--- STORE_MODE_CHANGED ---
        listenerDescriptor = new AppEventListenerDescriptor(
                frameLevel,
                Commands.STORE_MODE_CHANGED,
                new STORE_MODE_CHANGED_Listener()
        );
        addListenerDescriptor( listenerDescriptor );

        //--- ACTION_SWITCH_CACHING_PERFORMED and ACTION_SWITCH_ONLINE_PERFORMED ---
        ACTION_SWITCH_CACHING_PERFORMED_ACTION_SWITCH_ONLINE_PERFORMED_Listener eventListener
                = new ACTION_SWITCH_CACHING_PERFORMED_ACTION_SWITCH_ONLINE_PERFORMED_Listener();

        // One listener instance serves both the caching and the online commands, since either can
        // change the mode.
        listenerDescriptor = new AppEventListenerDescriptor(
                frameLevel,
                Commands.ACTION_SWITCH_CACHING_PERFORMED,
                eventListener
        );
        addListenerDescriptor( listenerDescriptor );

        listenerDescriptor = new AppEventListenerDescriptor(
                frameLevel,
                Commands.ACTION_SWITCH_ONLINE_PERFORMED,
                eventListener
        );
        addListenerDescriptor( listenerDescriptor );
    }

    private class ACTION_SWITCH_CACHING_PERFORMED_ACTION_SWITCH_ONLINE_PERFORMED_Listener extends AppEventListener
    {

        //----- EventListener Overrides -----

        public void handle( AppEvent event )
        {
            setSelected();
            // After a mode change, enablement follows whether the engine permits switching online.
            setEnabled( EngineCommandManager.canSwitchOnline() );
        }
    }

    private class STORE_MODE_CHANGED_Listener extends AppEventListener
    {

        //----- EventListener Overrides -----

        public void handle( AppEvent event )
        {
            // Expects the event data to be a StorageMode; the action stays enabled only in normal
            // mode.
            StorageMode storageMode = (StorageMode) event.getData();
            setEnabled( storageMode.isNormal() );
        }
    }

    private class PROXY_DATA_STORE_INSTALLED_Listener extends AppEventListener
    {

        //----- EventListener Overrides -----

        public void handle( AppEvent event )
        {
            // Installing a proxy data store disables the action until a later event enables it
            // again.
            setEnabled( false );
        }
    }
}
