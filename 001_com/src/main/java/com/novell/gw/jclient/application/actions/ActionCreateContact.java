/*
 * Lets the user add an entry to the selected address book, first through a dialog that picks the
 * contact type and then through a details dialog for that book and type. Three listeners
 * registered at the frame level keep the enabled state current. The DIRECTORY_SELECTED listener
 * also stores the selected book as the model, which performAction and the STORE_MODE_CHANGED
 * listener then read. The toolbar form is a popup list offering four other actions.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.customizedbutton.AbstractPopupPane;
import com.syreren.components.customizedbutton.listpopuppane.ListPopupPane;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.api.enums.ContactType;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.ContactDetailsDialog;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.SelectContactTypeDialog;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;

/**
 * add contact action
 */
public class ActionCreateContact extends AppAction
{
    /**
     * Constructor
     * @param theAppActionList
     */
    public ActionCreateContact(ApplicationFrameActionList theAppActionList)
    {
        // Registers under the CREATE_CONTACT key with its label and icon.
        super(theAppActionList,ActionKey.CREATE_CONTACT, StringResources.ACTION_ADD_D, ImageResources.ICON_ADDRESS_BOOK_NEW_ENTRY);
        // Starts disabled; only the DIRECTORY_SELECTED and STORE_MODE_CHANGED listeners can enable
        // it later.
        setEnabled(false);
    }
    //==========================================================================
    // Public pattern methods
    //==========================================================================
    /**
     * Action method
     * @param e - ActionEvent
     */
    protected void performAction(ActionEvent e)
    {
        // The action list's view is cast to ApplicationFrame and used as the owner of both
        // dialogs.
        ApplicationFrame applicationFrame = (ApplicationFrame)getActionList().getMVCView();
        SelectContactTypeDialog newEntryDialog = new SelectContactTypeDialog( applicationFrame );
        newEntryDialog.showMe();

        // The result is read after showMe returns, so a cancelled or failed type choice skips the
        // details dialog.
        if (newEntryDialog.isActionCompleteSuccessfully())
        {
            ContactType contactType = newEntryDialog.getContactType();
            // This is the book most recently stored by the DIRECTORY_SELECTED listener.
            AbstractAddressBook directory = (AbstractAddressBook)getMVCModel();
            // The owner frame, the target book and the chosen type all go to the factory, which
            // returns the dialog that is shown next.
            GWDialog dialog = ContactDetailsDialog.createContactDetailsDialog( applicationFrame, directory, contactType);
            dialog.showMe();
        }
        // The type dialog is disposed on both paths, and only after any details dialog has been
        // shown.
        newEntryDialog.dispose();
    }
    //==========================================================================
    /**
     * Private method
     * @return boolean
     */
    private boolean checkCanCreate()
    {
        // True unless the command manager for the current user reports a proxy data store.
        return (!GWCommandManager.getInstance(getUserGuid()).isProxyDataStore());
    }

    //==========================================================================
    protected void registerListeners() 
    {
        // Create listeners
        Level level = getController().getFrameLevel();
        // All three listeners use the same frame level taken from the controller.
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.DIRECTORY_SELECTED, new DIRECTORY_SELECTED_Listener() ));
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.STORE_MODE_CHANGED, new STORE_MODE_CHANGED_Listener()  ));
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.PROXY_DATA_STORE_INSTALLED, new PROXY_DATA_STORE_INSTALLED_Listener() ));
    }
    /* (non-Javadoc)
     * @see com.syreren.AppAction#getToolBarComponent()
     */
    public JComponent getToolBarComponent() {
    	// The pane is built with this action and the NEW label.
    	AbstractPopupPane buttons = new ListPopupPane(
    			this, 
    			StringResources.NEW);
    	
        // Each entry is looked up in the shared action list by its display name, so these strings
        // must match the names the other actions register under.
        buttons.addAction(actionList.getAction("New Contact"), StringResources.CONTACT);
        buttons.addAction(actionList.getAction("New Resource"), StringResources.RESOURCE);
        buttons.addAction(actionList.getAction("New Organization"), StringResources.ORGANIZATION);
        buttons.addAction(actionList.getAction("New Group"), StringResources.GROUP);
    	
    	return buttons;
    }
    //==========================================================================
    //==========================================================================
    // Private listener classes
    //==========================================================================
    
    //==========================================================================
    /**
     * DIRECTORY_SELECTED Listener
     */
    private class DIRECTORY_SELECTED_Listener extends AppEventListener
    {
        /**
         * @param theEvent - IAppEvent object
         */
        public void handle(AppEvent theEvent) 
        {
            // The event data is taken to be an AbstractAddressBook and may be null when no book is
            // selected.
            AbstractAddressBook tempDirectory = (AbstractAddressBook)theEvent.getData();
            // The model is stored even when it is null, so a later STORE_MODE_CHANGED event sees
            // no book and keeps the action disabled.
            ActionCreateContact.super.setMVCModel(tempDirectory);

            // Enabled exactly when a book is selected and it is writable.
            if (tempDirectory == null || tempDirectory.isReadOnly())
            {
                ActionCreateContact.this.setEnabled(false);
            }
            else
            {
                ActionCreateContact.this.setEnabled(true);
            }
        }
    }
    //==========================================================================
    /**
     * STORE_MODE_CHANGED Listener
     */
    private class STORE_MODE_CHANGED_Listener extends AppEventListener 
    {
        /**
         * @param theEvent - IAppEvent object
         */
        public void handle(AppEvent theEvent) 
        {
            // A proxy data store, a missing book or a read-only book each make the expression
            // false. For example, a writable book with no proxy store gives true && true && true,
            // which enables the action.
            AbstractAddressBook directory = (AbstractAddressBook)ActionCreateContact.this.getMVCModel();
            // Re-evaluates writability of the current model; a proxy data store, or no book
            // selected yet, keeps it disabled.
            ActionCreateContact.this.setEnabled(checkCanCreate() && directory != null && !directory.isReadOnly());
        }
    }
    //==========================================================================
    /**
     * PROXY_DATA_STORE_INSTALLED Listener
     */
    private class PROXY_DATA_STORE_INSTALLED_Listener extends AppEventListener
    {
        /**
         * @param theEvent - IAppEvent object
         */
        public void handle(AppEvent theEvent) 
        {
            // Installing a proxy data store always disables the action. A later DIRECTORY_SELECTED
            // event can enable it again.
            ActionCreateContact.this.setEnabled(false);
        }
    }
    //==========================================================================
}
