/*
 * Toggles the item context toolbar, whose visibility is stored as a boolean under a fixed options
 * key that defaults to visible. Two checkable menu items reflect that key through setSelected: the
 * inherited menuItem and a context item with its own label. performAction flips the stored value,
 * sends the switch-QV-toolbar command so views can react, and resyncs both items. Listeners enable
 * the main item only while the quick viewer is available in the main frame.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

public class ActionSwitchQVToolbar extends AbstractSwitchViewAction
{
    /**
     * Second item bound to the same action, with a different label, enabled from creation.
     */
    protected JMenuItem menuItemContextItem;


    public ActionSwitchQVToolbar( ActionList actionList )
    {
        super( actionList, ActionKey.SWITCH_QV_TOOLBAR, StringResources.ITEM_CONTEXT_TOOLBAR );

        setType( AppAction.ActionType.CHECKABLE );

        menuItem = OS.createMenuItem( this );

        menuItemContextItem = OS.createMenuItem( this );
        menuItemContextItem.setText( StringResources.ITEM_CONTEXT );
        menuItemContextItem.setEnabled( true );

        // Initial ticks come from the stored option.
        setSelected();
    }

    protected void setSelected()
    {
        // A key that was never stored counts as visible.
        boolean isContextVisible = ApplicationOptions.getInstance().getBoolean( "ITEM_CONTEXT_TOOLBAR_VISIBLE", true );

        menuItem.setSelected( isContextVisible );
        menuItemContextItem.setSelected( isContextVisible );
    }

    protected void performAction( ActionEvent e )
    {
        // Inverse of the stored value; with nothing stored, true becomes false.
        boolean isContextVisible = !ApplicationOptions.getInstance().getBoolean( "ITEM_CONTEXT_TOOLBAR_VISIBLE", true );

        menuItem.setSelected( isContextVisible );

        // Saved before the command is sent, so handlers that read the option see the new value.
        ApplicationOptions.getInstance().put( "ITEM_CONTEXT_TOOLBAR_VISIBLE", isContextVisible ? Boolean.TRUE : Boolean.FALSE );
        getController().processCommand( new Command( Commands.ACTION_SWITCH_QV_TOOLBAR ) );

        // Re-reads the saved option so both items match it.
        setSelected();
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        // Routes every action event straight to performAction.
        performAction( e );
    }

    public JMenuItem getMenuItemContextItem()
    {
        return menuItemContextItem;
    }

    protected void registerListeners()
    {
        Level lvl = getController().getFrameLevel();

        AppEventListener listener;

        //--- OPEN_FOLDER  ---
        listener = new OPEN_FOLDER_Listener();
        addListenerDescriptor( new AppEventListenerDescriptor( lvl, Commands.OPEN_FOLDER, listener ) );

        //--- ACTION_QUICKVIEWER_PERFORMED  ---
        listener = new ACTION_QUICKVIEWER_PERFORMED_Listener();
        addListenerDescriptor( new AppEventListenerDescriptor( lvl, Commands.ACTION_SHOW_HIDE_QUICKVIEWER, listener ) );
    }


    private class OPEN_FOLDER_Listener extends AppEventListener
    {
        public void handle( AppEvent event )
        {
            if ( getFrame() instanceof GWMainAppFrame )
            {
                // Enabled only when the quick viewer is visible and the quick viewer action is
                // enabled.
                boolean bState = isQuickViewerVisible() && getActionList().getAction( ActionKey.QUICKVIEWER ).isEnabled();

                menuItem.setEnabled( bState );
            }
        }
    }

    private class ACTION_QUICKVIEWER_PERFORMED_Listener extends AppEventListener
    {
        public void handle( AppEvent event )
        {
            if ( getFrame() instanceof GWMainAppFrame )
            {
                // Expects the event data to be a non-null Boolean, which becomes the item's
                // enabled state.
                Boolean bState = (Boolean) event.getData();
                menuItem.setEnabled( bState.booleanValue() );
            }
        }
    }
}
