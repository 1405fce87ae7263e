/*
 * Checkable action that opens the user's backup database. performAction does nothing if
 * GWCommandManager already reports the backup database is open. Otherwise it opens it, broadcasts
 * STORE_MODE_CHANGED carrying StorageMode(2, path), and runs REFRESH. A GWCommandException is
 * logged and shown in an error dialog. The enabled state follows frame-level events: an installed
 * proxy data store disables it, while a switch to caching or a store-mode change back to normal
 * enables it.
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
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * Switch to the <font color="red">BACKUP</font> mode.
 *                         
 */
public class ActionSwitchBackupStorage extends AppAction
{
    private static Logger logger = Logger.getLogger(ActionSwitchBackupStorage.class);
        
    public ActionSwitchBackupStorage(ActionList actionList)
    {
        super(actionList, ActionKey.SWITCH_BACKUP_STORAGE, StringResources.BACKUP, ImageResources.FLD_WORLD);
        
        setType(ActionType.CHECKABLE);
    }
        
    protected void performAction(ActionEvent e)
    {
        // Per-user check, so clicks while the backup database is already open do nothing.
        if (!GWCommandManager.getInstance(getUserGuid()).isBackupDB())
        {
            try
            {
                // Unlike the archive action, no path check runs before the switch.
                String backupPath = GWCommandManager.getInstance(getUserGuid()).openBackupDB();
                // Mode code 2 is used for backup here, and the archive action uses 1.
                Command command = new Command(Commands.STORE_MODE_CHANGED, new StorageMode(2, backupPath));
                getActionList().processCommand(command);
                
                // REFRESH runs only after the mode-change command has been processed.
                getActionList().performAction(ActionKey.REFRESH);
            }
            catch (GWCommandException ex)
            {
                // A failure skips both the event and the refresh.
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
        addListenerDescriptor(new AppEventListenerDescriptor(frameLevel, Commands.ACTION_SWITCH_CACHING_PERFORMED, new ACTION_SWITCH_CACHING_PERFORMED_Listener()));
    }
    
    private class PROXY_DATA_STORE_INSTALLED_Listener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
            setEnabled(false);
        }
    }
    
    private class ACTION_SWITCH_CACHING_PERFORMED_Listener extends AppEventListener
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
            // The cast requires every STORE_MODE_CHANGED event to carry a StorageMode.
            StorageMode storeMode = (StorageMode)event.getData();
            
            // Only a return to normal mode re-enables the action; entering archive or backup does
            // not disable it here.
            if (storeMode.isNormal())
            {   
                setEnabled(true);
            }
        }
    }
}
