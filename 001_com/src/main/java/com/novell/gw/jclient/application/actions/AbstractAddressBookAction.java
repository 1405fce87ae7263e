/*
 * Base action for address-book operations. It tracks the recipients currently selected, filters
 * out those that cannot be addressed, and passes the rest to a compose frame. allRecipients is
 * replaced by contact and address-book selection events. It is cleared when a directory or folder
 * is selected or nothing is selected. validateRecipients rebuilds validRecipients from
 * allRecipients and may ask the user to confirm, so it must run before sendRecipients, which sends
 * only that filtered list. The enabled state comes from the subclass's checkAccess at construction
 * and after a proxy store is installed. Storage-mode changes also set it, and whichever event
 * comes last wins.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IGroupContact;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.application.interfaces.ISelectedContactsInfo;
import com.novell.gw.jclient.application.resources.StringResources;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JOptionPane;

public abstract class AbstractAddressBookAction extends AppAction
{

    /**
     * Can hold the very list object passed in a CONTACT_ITEM_SELECTED event, so a later clear()
     * empties that same list.
     */
    protected List<IRecipient> allRecipients = new ArrayList<IRecipient>();
    protected List<IRecipient> validRecipients = new ArrayList<IRecipient>();
    protected boolean isSendingFromAddressBook;

    protected AbstractAddressBookAction( ActionList actionList, ActionKey key, String actionName )
    {
        super( actionList, key, actionName );

        // checkAccess runs during this constructor, before subclass field initializers, so
        // implementations cannot depend on their own fields.
        setEnabled( checkAccess() );
    }

    protected AbstractAddressBookAction( ActionList actionList, ActionKey key, String actionName, Icon icon )
    {
        super( actionList, key, actionName, icon );

        setEnabled( checkAccess() );
    }

    protected abstract boolean checkAccess();

    protected void registerListeners()
    {
        Level frameLevel = getController().getFrameLevel();

        addListenerDescriptor( new AppEventListenerDescriptor( frameLevel, Commands.CONTACT_ITEM_SELECTED, new CONTACT_ITEM_SELECTED_Listener() ) );
        addListenerDescriptor( new AppEventListenerDescriptor( frameLevel, Commands.ADDRESS_BOOK_ITEMS_SELECTED, new ADDRESS_BOOK_ITEMS_SELECTED_Listener() ) );

        ClearListener clearListener = new ClearListener();
        addListenerDescriptor( new AppEventListenerDescriptor( frameLevel, Commands.DIRECTORY_SELECTED, clearListener ) );
        addListenerDescriptor( new AppEventListenerDescriptor( frameLevel, Commands.ADDRESS_BOOK_NO_ITEM_SELECTED, clearListener ) );
        addListenerDescriptor( new AppEventListenerDescriptor( frameLevel, Commands.STORE_MODE_CHANGED, new StoreModeChangedListener() ) );
        addListenerDescriptor( new AppEventListenerDescriptor( frameLevel, Commands.PROXY_DATA_STORE_INSTALLED, new PROXY_DATA_STORE_INSTALLED_Listener() ) );
        addListenerDescriptor( new AppEventListenerDescriptor( frameLevel, Commands.FOLDER_SELECTED, new FolderSelectedListener() ) );
    }

    private class ClearListener extends AppEventListener
    {
        public void handle( AppEvent event )
        {
            allRecipients.clear();
            validRecipients.clear();
        }
    }

    private class CONTACT_ITEM_SELECTED_Listener extends AppEventListener
    {
        public void handle( AppEvent event )
        {
            List<IRecipient> recipients = (List<IRecipient>)event.getData();
            // The event list is stored by reference, not copied.
            allRecipients = recipients;
        }
    }

    private class ADDRESS_BOOK_ITEMS_SELECTED_Listener extends AppEventListener
    {
        public void handle( AppEvent event )
        {
            Object data = event.getData();
            if ( data instanceof ISelectedContactsInfo )
            {
                ISelectedContactsInfo sci = ( ISelectedContactsInfo ) data;

                // When the selection has no contacts, the previous recipients are left in place.
                if ( sci.hasContacts() )
                {
                    // A fresh list is built rather than clearing the old one, which may be a list
                    // shared with an earlier event.
                    allRecipients = new ArrayList<IRecipient>();
                    for ( IContact contact : sci.getContacts() )
                    {
                        allRecipients.add( APIAbWrapperManager.createRecipient( contact ) );
                    }
                }
            }
        }
    }

    private class StoreModeChangedListener extends AppEventListener
    {
        public void handle( final AppEvent event )
        {
            StorageMode storageMode = ( StorageMode ) event.getData();
            // Enabled only in normal storage mode; this overrides any earlier checkAccess result
            // until the next event.
            setEnabled( storageMode.isNormal() );
        }

    }

    private class PROXY_DATA_STORE_INSTALLED_Listener extends AppEventListener
    {
        public void handle( AppEvent event )
        {
            setEnabled( checkAccess() );
        }
    }

    private class FolderSelectedListener extends AppEventListener
    {
        public void handle( AppEvent event )
        {
            allRecipients.clear();
            validRecipients.clear();
        }
    }

    /**
     * @return <code>true</code> if the Send operation should proceed
     */
    protected boolean validateRecipients()
    {
        validRecipients.clear();
        // The size is read once before the loop; the list is not changed inside it.
        for ( int i = 0, recipients = allRecipients.size(); i < recipients; i++ )
        {
            IRecipient recipient = allRecipients.get( i );
            IAddressable addressable = recipient.getAddressable();

            // Group contacts are always kept. Any other addressable is skipped when its email
            // address is empty. The address must be non-null here, or length() throws.
            if ( ( addressable instanceof IGroupContact == false ) && ( 0 == addressable.getEmailAddress().length() ) )
            {
                continue;
            }
            validRecipients.add( allRecipients.get( i ) );
        }

        // For example, 5 selected recipients with 2 lacking an address give 2. The confirm dialog
        // then reports 2, and only OK lets the send go on; Cancel or closing the dialog returns
        // false.
        int toDeleteCount = allRecipients.size() - validRecipients.size();
        if ( toDeleteCount > 0 )
        {
            String message = StringResources.formatString( StringResources.IN_ATTEMPTING_TO_USE, Integer.toString( toDeleteCount ) );
            int response = JOptionPane.showConfirmDialog( getActionList().getOwnerComponent(), message, StringResources.ADDRESS_BOOK_K_QUESTION, JOptionPane.OK_CANCEL_OPTION );
            return ( response == JOptionPane.OK_OPTION );
        }

        return true;
    }

    public boolean isSendingFromAddressBook()
    {
        return isSendingFromAddressBook;
    }

    public void setSendingFromAddressBook( boolean isSendingFromAddressBook )
    {
        // Only stored here; nothing in this class reads it back except the getter.
        this.isSendingFromAddressBook = isSendingFromAddressBook;
    }

    void sendRecipients( FrameCompose frame )
    {
        // No command is sent when nothing passed validation.
        if ( !validRecipients.isEmpty() )
        {
            // A copy is sent, so a later validateRecipients clearing validRecipients does not
            // change the command's data.
            Command command = new Command( Commands.ADDRESS_BOOK_SEND_RECIPIENTS, new ArrayList<IRecipient>( validRecipients ) );
            frame.getController().processCommand( command );
        }
    }
}
