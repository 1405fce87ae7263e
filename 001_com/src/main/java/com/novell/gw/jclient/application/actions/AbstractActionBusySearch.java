/*
 * Busy-search action with a fixed label, icon and tooltip, whose enabled state follows the storage
 * mode carried by STORE_MODE_CHANGED events at frame level.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

public class AbstractActionBusySearch extends AppAction
{
    protected static Logger logger = Logger.getLogger( ActionBusySearchCompose.class );

    public AbstractActionBusySearch(ActionList actionList, ActionKey actionKey)
    {
        super( actionList, actionKey, StringResources.ACTION_BUSY_SEARCH, ImageResources.ACT_BUSYSEARCH );

        setToolTipText( StringResources.DESCRIPTION_BUSYSEARCH_COMPOSE );
    }

    protected void registerListeners()
    {
        // Calls the parent first so the base listener registrations are kept and this one is added
        // to them.
        super.registerListeners();

        Level frameLevel = getController().getFrameLevel();

        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.STORE_MODE_CHANGED, new EnableListener()));
    }

    private class EnableListener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
            // The event data must be a StorageMode; any other payload makes this cast throw
            // ClassCastException. The action is enabled only while the mode reports normal.
            StorageMode storageMode = (StorageMode)event.getData();
            setEnabled( storageMode.isNormal() );
        }
    }
}
