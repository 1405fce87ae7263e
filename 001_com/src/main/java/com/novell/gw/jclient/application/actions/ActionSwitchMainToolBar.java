/*
 * Toggles toolbar visibility for the frame this action serves and keeps a checkable menu item in
 * step with it. For the main frame the state lives in the user's appearance settings. For compose
 * and open frames it lives in application options under a key given through setToolBarName.
 * performAction flips the state, applies it to the frame, writes it under the toolbar name when
 * one is set, and ticks the menu item. The listener for the main-toolbar-switched command and
 * setToolBarName both re-read the stored state to refresh the tick.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.frames.open.FrameOpen;
import com.novell.gw.jclient.application.options.AppearanceSettings;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class ActionSwitchMainToolBar extends AbstractMainFrameAction {
    private static Logger logger = Logger.getLogger( ActionSwitchMainToolBar.class );

    /**
     * Built once in the constructor and bound to this action, so clicks reach performAction; each
     * path that changes visibility also sets its selection.
     */
    protected JMenuItem menuItem;
    private boolean isGroupSelected = false;

    /**
     * Options key for this frame's toolbar visibility. It stays null until setToolBarName runs,
     * and while it is null performAction still toggles the toolbar but writes nothing.
     */
    private String toolBarName = null;

    public ActionSwitchMainToolBar(ActionList actionList)
    {
        super(actionList, ActionKey.SWITCH_MAIN_TOOLBAR, StringResources.TOOLBAR);

        setType( AppAction.ActionType.CHECKABLE );

        menuItem = OS.createMenuItem( this );
    }

    protected void performAction( ActionEvent e )
    {
        AppearanceSettings appearanceSettings = GWCommandManager.getInstance( getUserGuid() ).getAppearanceSettings();

        // When the settings lock the main toolbar's visibility, the toggle is skipped entirely, so
        // neither the toolbar nor the menu tick changes.
        if ( !appearanceSettings.isLockedMainToolBarVisibility() )
        {
            // Value kept when the frame is neither the main frame nor a compose or open frame; it
            // is still saved and ticked below.
            boolean isVisible = true;

            ApplicationFrame frame = getFrame();
            if ( frame instanceof GWMainAppFrame )
            {
                // The main frame inverts its appearance setting (for example, visible true becomes
                // false) and writes it back before resizing the frame's toolbar.
                isVisible = ! appearanceSettings.isMainToolBarVisible();
                appearanceSettings.setMainToolBarVisible( isVisible );

                ( (GWMainAppFrame) getFrame() ).setMainToolbarVisible( isVisible );
            }
            else if ( frame instanceof FrameCompose || frame instanceof FrameOpen )
            {
                // Compose and open frames read their own option, defaulting to visible, so a key
                // that was never stored toggles from true to hidden.
                isVisible = !ApplicationOptions.getInstance().getBoolean( toolBarName, true );
                ( frame ).getToolBarPanel().setVisible( isVisible );
            }

            // The main frame's state is also mirrored into the options under this name.
            if ( toolBarName != null )
            {
                ApplicationOptions.getInstance().put( toolBarName, isVisible ? Boolean.TRUE : Boolean.FALSE );
            }
            else
            {
                logger.warn( ">>---toolbar options won't be saved---<<" );
                logger.warn( ">>---toolbar name = null---<<" );
                logger.debug( ">>---NEED TO FIX IT ---<<" );
            }
            // The tick follows the state that was just applied.
            menuItem.setSelected( isVisible );
        }
    }

    protected void registerListeners()
    {
        Level frameLevel = getController().getFrameLevel();

        //-----------------------------------------------
        //--------- Handle MAIN Command Events ----------
        //-----------------------------------------------

        //--- ACTION_SHOW_HIDE_MAIN_TOOLBAR ---
        AppEventListenerDescriptor listenerDescriptor = new AppEventListenerDescriptor(
                frameLevel,
                Commands.ACTION_SWITCH_MAIN_TOOLBAR_PERFORMED,
                new ACTION_SHOW_HIDE_MAIN_TOOLBAR_Listener()
        );
        addListenerDescriptor( listenerDescriptor );
    }

    public JMenuItem getMenuItem()
    {
        return menuItem;
    }

    /**
     * Refreshes the tick from the appearance settings when the main-toolbar-switched command
     * arrives, but only inside the main frame.
     */
    private class ACTION_SHOW_HIDE_MAIN_TOOLBAR_Listener extends AppEventListener
    {

        //----- EventListener Overrides -----

        public void handle( AppEvent event )
        {
            if ( getFrame() instanceof GWMainAppFrame )
            {
                menuItem.setSelected( isMainToolBarVisible() );
            }
        }
    }

    /**
     * Stores the key and syncs the tick at once. The main frame uses its appearance setting; other
     * frames read the option under the new name, defaulting to true.
     */
    public void setToolBarName( String name )
    {
        toolBarName = name;

        boolean passMenuItemState;

        if ( getFrame() instanceof GWMainAppFrame )
        {
            passMenuItemState = isMainToolBarVisible();
        }
        else
        {
            passMenuItemState = ApplicationOptions.getInstance().getBoolean( toolBarName, true );
        }

        menuItem.setSelected( passMenuItemState );
    }

    /**
     * Reads the setting for this action's user through the per-user command manager.
     */
    private boolean isMainToolBarVisible()
    {
        return GWCommandManager.getInstance( getUserGuid() ).getAppearanceSettings().isMainToolBarVisible();
    }
}
