/*
 * Saves the item in a compose window as a draft. The action must be owned by a FrameCompose.
 * doSaveDraft takes the window's new item and works out the target folder path. It submits a save
 * or modify command through the user's GWCommandManager with a SaveCallBack, then clears the
 * window's dirty state. The action starts disabled.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.OS;
import com.novell.gw.ab.UnresolvedAddressException;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.FoldersDialog;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.WorkinProgressFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionSaveDraft extends AppAction
{
    private static Logger logger = Logger.getLogger( ActionSaveDraft.class );

    public ActionSaveDraft( ApplicationFrameActionList actionList )
    {
        super( actionList, ActionKey.SAVE_DRAFT, StringResources.SAVE_DRAFT, ImageResources.ACTION_SAVE_DRAFT );
        setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_S, OS.getMetaKey() ) );
        setEnabled( false );
    }

    protected void performAction( ActionEvent e )
    {
        doSaveDraft();
    }

    /**
     * @return false if the folder selection was canceled, true otherwise
     */
    public boolean doSaveDraft()
    {
        // The cast means this action works only when its owner component is a FrameCompose.
        FrameCompose window = (FrameCompose) getActionList().getOwnerComponent();        

        window.getItemEdit().hideTFPopups();

        AbstractItem item = window.getNewItem();

        String path = null;

        // An existing draft keeps its current folder. Any other item asks the user for a folder,
        // and the dialog opens at the user's work-in-progress folder.
        if ( item.isDraft() )
        {
            path = item.getViewFolder( getUserGuid() ).getNativeFolder().getFullPath();
        }
        else
        {
            AbstractFolder folder = FoldersCache.getFolder( WorkinProgressFolder.class, getUserGuid() );
            FoldersDialog foldersDialog = new FoldersDialog( window, folder, StringResources.SELECT_THE_FOLDER_YOU_WANR );
            foldersDialog.pack();
            foldersDialog.setLocationRelativeTo( null );
            foldersDialog.setVisible( true );
            // Cancelling the folder dialog returns false before anything is saved. This is the
            // only false result; errors while saving still return true.
            if ( !foldersDialog.isOkActionProcessed() )
            {
                return false;
            }
            path = foldersDialog.getSelectedFolder().getNativeFolder().getFullPath();
        }

        SaveCallBack callBack = new SaveCallBack();
        try
        {
            // Drafts and never-saved items go through saveDraft with the path. A non-draft item
            // that was already saved is modified in place, and the chosen path is not used.
            if ( item.isDraft() )
            {
                GWCommandManager.getInstance( getUserGuid() ).saveDraft( item, path, callBack );
            }
            else
            {
                if ( item.isSaved() )
                {
                    GWCommandManager.getInstance( getUserGuid() ).modifyItem( item, callBack );
                }
                else
                {
                    GWCommandManager.getInstance( getUserGuid() ).saveDraft( item, path, callBack );
                }
            }
            // This line runs only when the command call did not throw, so the window stays dirty
            // after a failure.
            window.clearDirtyState();
        }
        catch ( UnresolvedAddressException e )
        {
            // On unresolved addresses, the window is made visible again and a warning is shown.
            // The dirty state is not cleared.
            window.setVisible( true );
            JOptionPane.showMessageDialog( window, StringResources.SOME_ADDRESSES_ARE_UNDELIVERABLE, StringResources.UNDELIVERABLE_MESSAGE, JOptionPane.WARNING_MESSAGE );
        }
        catch ( GWCommandException e )
        {
            logger.error( e, e );
            ErrorDialog.processGWException( e, window );
        }

        return true;
    }

    public boolean showWithText()
    {
        return false;
    }

}
