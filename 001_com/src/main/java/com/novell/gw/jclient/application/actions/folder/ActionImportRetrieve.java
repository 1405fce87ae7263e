package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ActionList;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.GWItemFactory;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.exceptions.GWException;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWSharedFolderNotification;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.om.items.SharedAddressBookNotificationItem;

import java.awt.event.ActionEvent;

import com.novell.gw.jclient.application.actions.ActionKey;

import javax.swing.JFileChooser;

import org.apache.log4j.Logger;

/**
 * This class represents the Import for opening an item
 */
public class ActionImportRetrieve extends ActionImportCalendar
{
    private static final Logger logger = Logger.getLogger( ActionImportRetrieve.class );

    public ActionImportRetrieve( ActionList theAppActionList )
    {
        super( theAppActionList, ActionKey.IMPORT_RETRIEVE, StringResources.RETRIEVE_D );
    }

    @Override
    protected void performAction( ActionEvent e )
    {
        // The user picks the file; calendar files (ics and vcs) go to the inherited calendar
        // import, and a cancelled choice ends the action.
        JFileChooser chooser = new JFileChooser();
        if (chooser.showOpenDialog( getActionList().getOwnerComponent() ) != JFileChooser.APPROVE_OPTION) return;
        String fileName = chooser.getSelectedFile().getPath();
        if (fileName.endsWith( ".ics" ) || fileName.endsWith( ".vcs" ) )
        {
            super.performAction( e );
            return;
        }

        // Now we're ready to use the engine to import the mime file into a GroupWise item
        try
        {
            // Every path after this, including both early returns and both catches, passes through
            // the finally block that resets the cursor.
            MessageUtils.showBusyCursor( true );

            // A null result means there is nothing to open, and the action ends without any
            // message.
            IMessage importedMsg = EngineCommandManager.getInstance( EngineCommandManager.getUserGuid() )
                    .getCurrentDataStore().importMimeFile( fileName );
            if ( importedMsg == null )
                return;

            // The item is converted before the type check because the notification types are item
            // classes, not engine messages.
            AbstractItem item = GWItemFactory.gwObjectToItem( importedMsg );
            
            // Shared folder and shared address book notifications can't be opened here; skip them.
			if (item instanceof GWSharedFolderNotification
					|| item instanceof SharedAddressBookNotificationItem) {
				logger
						.warn("Trying to open unsupported message. Message type: ["
								+ item.getClass() + "]. Skipped.");
				return;
			}

            // The item opens under this action's user GUID.
            MessageUtils.doOpenItem( null, item, false, getUserGuid() );
        } catch ( EngineException e1 )
        {
            // The error level logs only the message, and the debug level adds the stack trace.
            logger.error( e1 );
            logger.debug( e1, e1);

            // Both engine and command failures are wrapped in GWException so they reach the same
            // error dialog.
            ErrorDialog.processGWException( new GWException( e1 ) );
        } catch ( GWCommandException e1 )
        {
            logger.error( e1 );
            logger.debug( e1, e1);

            ErrorDialog.processGWException( new GWException( e1 ) );
        } finally
        {
            MessageUtils.showBusyCursor( false );
        }

    }
}
