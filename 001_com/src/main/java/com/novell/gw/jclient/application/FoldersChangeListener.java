/*
 * Receives data store change notifications and turns them into global application commands on the
 * Swing event dispatch thread. Each of the three callbacks runs its refresh at once when already
 * on that thread, and otherwise queues it with invokeLater. A folder change always clears the
 * user's folder cache and sends REFRESH_TREE. A type 0 event also sends FOLDER_CREATED. Settings
 * changes only forward the settings id. The cache clear and the engine lookup both use the GUID
 * given to setUserGuid, which stays null until that call.
 */
package com.novell.gw.jclient.application;

import com.syreren.mvc.GlobalCommand;
import com.novell.gw.engine.DataStoreListener;
import com.novell.gw.folder.FolderChangeEvent;
import com.novell.gw.jclient.api.impl.folder.APIFolderWrapperManager;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class FoldersChangeListener implements DataStoreListener 
{
    private static Logger logger = 
        Logger.getLogger(FoldersChangeListener.class);

    private String userGuid = null;

    /**
     * Handles the event inline only when called on the event dispatch thread. Otherwise it wraps
     * the event in FolderEventRunnable, so the command dispatch runs later on that thread.
     */
    public void folderChanged(FolderChangeEvent e)
    {
        if (SwingUtilities.isEventDispatchThread())
        {
            doRefreshFolder(e);
        }
        else
        {
            SwingUtilities.invokeLater(new FolderEventRunnable(e));
        }
    }

    public void foldersChanged()
    {
        if (SwingUtilities.isEventDispatchThread())
        {
            doRefreshFolders();
        }
        else
        {
            SwingUtilities.invokeLater(new Runnable() 
            {
                public void run()
                {
                    doRefreshFolders();
                }
            });
        }
    }
    
    /**
     * The id is final so the anonymous Runnable can capture it. It is forwarded unchanged as an
     * Integer in FOLDER_SETTINGS_CHANGED.
     */
    public void settingsChanged(final int id)
    {
    	if (SwingUtilities.isEventDispatchThread())
        {
    		doRefreshFolderSettings(id);
        }
        else
        {
            SwingUtilities.invokeLater(new Runnable() 
            {
                public void run()
                {
                    doRefreshFolderSettings(id);
                }
            });
        }
    }

    public void setUserGuid(String userGuid)
    {
        this.userGuid = userGuid;
    }

    private void doRefreshFolder(FolderChangeEvent e)
    {
        //refresh folders since some may have been created
        doRefreshFolders();

        // for events of type 0 also refresh the items view of the event's folder
        if (e.getType() == 0)
        {
            // Maps the event's folder through the wrapper manager, then through this user's engine
            // command manager, and sends the result with FOLDER_CREATED. This happens after the
            // tree refresh above.
            GWClient.getApplication().
                processCommand(new GlobalCommand(Commands.FOLDER_CREATED, 
                    EngineCommandManager.getInstance(userGuid).getGWFolder(
                        APIFolderWrapperManager.getFolder(e.getFolder()))));
        }

    }

    private void doRefreshFolders()
    {
        // folder structure changed so we need to clear folders cache
        FoldersCache.clear(userGuid);
        // Runs after the cache clear, so the tree refresh does not start while this user's cached
        // folder list is still in place.
        GWClient.getApplication().processCommand(
            new GlobalCommand(Commands.REFRESH_TREE));
    }

    private void doRefreshFolderSettings(int theSettingsID)
    {
    	GWClient.getApplication().processCommand(
    	   new GlobalCommand(Commands.FOLDER_SETTINGS_CHANGED, 
    	       new Integer(theSettingsID)));
    }

    /**
     * Carries one event across the invokeLater hop so doRefreshFolder sees the same event object
     * on the event thread.
     */
    private class FolderEventRunnable implements Runnable 
    {
        FolderChangeEvent e;

        public FolderEventRunnable(FolderChangeEvent e)
        {
            //store reference
            this.e = e;
        }

        public void run()
        {
            doRefreshFolder(e);
        }
    }

}
