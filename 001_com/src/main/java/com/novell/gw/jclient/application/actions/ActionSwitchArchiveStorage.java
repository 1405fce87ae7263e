/*
 * Checkable action that moves the user's store into archive mode. performAction does nothing if
 * GWCommandManager already reports archive mode. Otherwise it checks the archive path, switches
 * modes, broadcasts STORE_MODE_CHANGED carrying StorageMode(1, path), and then runs the REFRESH
 * action. A GWCommandException is logged and shown in an error dialog. Frame-level events drive
 * the enabled state: an installed proxy data store disables it, while a switch to online or a
 * store-mode change back to normal enables it.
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
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * Switch to the <font color="red">ARCHIVE</font> mode.
 *                         
 */
public class ActionSwitchArchiveStorage extends AppAction
{
    private static Logger logger = Logger.getLogger(ActionSwitchArchiveStorage.class);
    
    public ActionSwitchArchiveStorage(ActionList actionList)
    {
        super(actionList, ActionKey.SWITCH_ARCHIVE_STORAGE, StringResources.ARCHIVE, ImageResources.FLD_WORLD);
        
        setType(ActionType.CHECKABLE);
    }
        
    protected void performAction(ActionEvent e)
    {
        // The mode is looked up per user GUID, so repeated clicks while already in archive mode
        // are no-ops.
        if (!GWCommandManager.getInstance(getUserGuid()).isArchive())
        {
            try
            {
                // A failed path check returns with no mode switch, no event and no refresh.
                if (!Utils.checkArchivePath(getUserGuid()))
                {
                    return;
                }
                String archivePath = GWCommandManager.getInstance(getUserGuid()).switchToArchiveMode();
                // Mode code 1 is used for archive here, and the backup action uses 2; listeners
                // read this StorageMode from the event data.
                Command command = new Command(Commands.STORE_MODE_CHANGED, new StorageMode(1, archivePath));
                getActionList().processCommand(command);

                // REFRESH runs only after the mode-change command has been processed.
                getActionList().performAction(ActionKey.REFRESH);
            }
            catch (GWCommandException ex)
            {
                // Because the exception skips the event and the refresh, listeners never see a
                // mode change that failed.
                logger.error(ex, ex);
                ErrorDialog.processGWException(ex);
            }         
        }
    }
    
    protected void registerListeners()
    {
        Level frameLevel = getController().getFrameLevel();
        
        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.PROXY_DATA_STORE_INSTALLED, new PROXY_DATA_STORE_INSTALLED_Listener()));
        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.STORE_MODE_CHANGED, new STORE_MODE_CHANGED_Listener()));                
        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.ACTION_SWITCH_ONLINE_PERFORMED, new ACTION_SWITCH_ONLINE_PERFORMED_Listener()));
    }
    
    private class PROXY_DATA_STORE_INSTALLED_Listener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
            setEnabled(false);
        }
    }
    
    private class ACTION_SWITCH_ONLINE_PERFORMED_Listener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
            setEnabled(true);
        }
    }
    
    private class STORE_MODE_CHANGED_Listener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
            // The cast requires every STORE_MODE_CHANGED event to carry a StorageMode; any other
            // payload throws ClassCastException.
            StorageMode storeMode = (StorageMode)event.getData();
            
            // Only a return to normal mode re-enables the action; a change into archive or backup
            // leaves its enabled state as it is.
            if (storeMode.isNormal())
            {   
                setEnabled(true);
            }
        }
    }
}
