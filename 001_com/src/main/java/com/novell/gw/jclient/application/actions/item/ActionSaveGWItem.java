/*
 * Opens the save-as dialog for the selected item and passes it the attachment indices last
 * reported by the attachments-selected event. A listener registered at the frame level, next to
 * the inherited listeners, stores those indices. Selecting another item or clearing the selection
 * resets them to null, so earlier attachment choices do not carry over to a new item.
 * lastSelectedDir is only stored and returned here.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ActionList;
import com.syreren.ApplicationFrame;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.dialogs.saveasdialog.SaveAsDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionSaveGWItem extends AbstractGWItemAction
{
    private static Logger logger = Logger.getLogger( ActionSaveGWItem.class );

    private File lastSelectedDir = null;
    
    /**
     * Null means no attachment selection has been reported since the last item selection or
     * clearing.
     */
    private int[] selectedIndices;
    
    public ActionSaveGWItem( ActionList actionList )
    {
        super( actionList, ActionKey.SAVE_GWITEM, StringResources.ACTION_SAVE_AS, ImageResources.ACT_SAVEAS );

        setToolTipText( StringResources.DESCRIPTION_SAVE );
        setAccelerator( KeyStroke.getKeyStroke(
                KeyEvent.VK_S, OS.getMetaKey() ) );
    }

    // FIXME this method initiate save dialog instead of processing item directly
    protected void performAction( ActionEvent e )
    {
        // The owner component is cast to ApplicationFrame, and selectedIndices may be null here.
        SaveAsDialog.showSaveAsDialog( getItem(),
                (ApplicationFrame)getActionList().getOwnerComponent(),
                selectedIndices );
    }

    protected boolean checkEnableOnSelect()
    {
        return hasItems() && getItem().canSave();
    }

    public File getLastSelectedDir()
    {
        return lastSelectedDir;
    }

    public void setLastSelectedDir( File lastSelectedDir )
    {
        this.lastSelectedDir = lastSelectedDir;
    }
    
    protected void registerListeners()
    {
        super.registerListeners();
        
        // The inherited listeners are registered first; this adds one listener for attachment
        // selection at the controller's frame level.
        Level frameLevel = getController().getFrameLevel();
        
        // 880 is the attachments-selected event
        addListenerDescriptor( new AppEventListenerDescriptor( frameLevel,
           Commands.ATTACHMENTS_SELECTED,              
           new ATTACHMENTS_SELECTED_Listener() ) );        

    }


    public boolean showWithText()
    {
        return false;
    }
    
    private class ATTACHMENTS_SELECTED_Listener extends AppEventListener
    {
        public void handle( AppEvent appEvent )
        {
            // The event data is cast to int[] and replaces any earlier indices.
            selectedIndices = (int[])appEvent.getData();
        }        
    }

    @Override
    protected void handle_GWITEM_SELECTED( AppEvent appEvent )
    {
        // The superclass handles the selection first, and then indices belonging to the previous
        // item are dropped.
        super.handle_GWITEM_SELECTED (appEvent );
        selectedIndices = null;
    }

    protected void handle_NO_ITEMS_SELECTED( AppEvent appEvent )
    {
        super.handle_NO_ITEMS_SELECTED( appEvent );
        selectedIndices = null;
    }            
    
}
