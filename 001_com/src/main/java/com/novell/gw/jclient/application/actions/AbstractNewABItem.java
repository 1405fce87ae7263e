/*
 * Opens a contact details dialog that creates an address book entry of the type held in
 * contactType, and keeps the action's enabled state in step with application events. performAction
 * picks the target address book from the MVC model, falling back to the contacts folder address
 * book. A contacts folder open in the main frame overrides both. Listeners for directory
 * selection, folder selection, storage mode changes and proxy store installation each recompute
 * enablement, and a proxy data store disables the action in every one of them. Directory selection
 * also stores the selected object as the MVC model, which the store mode listener and
 * performAction read later.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.api.enums.ContactType;
import com.novell.gw.jclient.api.interfaces.folder.IContactsFolder;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.ContactDetailsDialog;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.GroupWiseAddressBook;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.Icon;

/**
 *  Create a new address book entry of the given contact type.
 *  
 */
public abstract class AbstractNewABItem extends AppAction
{
	protected ContactType contactType;

    protected AbstractNewABItem(ActionList actionList,
            ActionKey key, String name, Icon icon)
    {
        super(actionList, key, name, icon);
        // The action starts disabled when the current user's data store is a proxy store.
        setEnabled(!EngineCommandManager.getInstance(ControlsUtils.getUserGuid(actionList)).isProxyDataStore());
    }


	protected void performAction(final ActionEvent e) {
		// The busy cursor stays on while the dialog is built and shown, and is switched off after
		// showMe returns.
		MessageUtils.showBusyCursor(true);
		// The action list's view must be a Window for this cast to succeed.
		Window w = (Window) getActionList().getMVCView();
		// The model must be null or an AbstractAddressBook, otherwise the cast throws
		// ClassCastException.
		AbstractAddressBook ab = (AbstractAddressBook) getMVCModel();
		if ( ab == null ) {
			ab = EngineCommandManager.getContactsFolderAddressBook();
		}
		// Takes precedence over the model: if the main frame shows a contacts folder while the
		// model is a different book, the folder's own address book is used.
		if ( getController().getMVCView() instanceof GWMainAppFrame ) {
			GWMainAppFrame frame = (GWMainAppFrame) getController().getMVCView();
			AbstractFolder folder = frame.getFolder();
			if ( folder instanceof ContactsFolder ) {
				ab = ((ContactsFolder) folder).getAddressBook(
						EngineCommandManager.getAddressBookManager());
			}
		}
		ContactDetailsDialog.createContactDetailsDialog(w, ab, contactType).showMe();
		MessageUtils.showBusyCursor(false);
	}

	@Override
	protected void registerListeners() 
	{
	    Level level = getController().getFrameLevel();
	    // Directory and folder selection are registered at the action list's level, while store
	    // mode and proxy installation use the controller's frame level.
	    addListenerDescriptor(
            	new AppEventListenerDescriptor(getActionList().getLevel(),
            	Commands.DIRECTORY_SELECTED,new DIRECTORY_SELECTED_Listener()));
	    addListenerDescriptor(
            	new AppEventListenerDescriptor(level,
            	Commands.STORE_MODE_CHANGED,new STORE_MODE_CHANGED_Listener()));
	    addListenerDescriptor(
	           	new AppEventListenerDescriptor(level,
	           	Commands.PROXY_DATA_STORE_INSTALLED,new PROXY_DATA_STORE_INSTALLED_Listener()));
	    addListenerDescriptor(
	            	new AppEventListenerDescriptor(getActionList().getLevel(),
	            	Commands.FOLDER_SELECTED,new FOLDER_SELECTED_Listener()));
	}

    private class DIRECTORY_SELECTED_Listener extends AppEventListener 
    {
        public void handle(AppEvent event) 
        {
        	Object obj = event.getData();
        	// The model is stored even when it is not an address book, so isWritableBook later
        	// returns false for it.
        	setMVCModel(obj);
            // Checks run in order. A proxy store always disables, and otherwise only a writable
            // address book other than the GroupWise address book enables.
            setEnabled(!EngineCommandManager.getInstance(ControlsUtils.getUserGuid(getActionList())).isProxyDataStore()
            		&& isWritableBook(obj));
        }
    }

    /**
     * Whether the model is a writable address book other than the GroupWise address book.
     */
    private static boolean isWritableBook(Object model)
    {
    	// The instanceof test comes first, so the cast in the read-only check cannot fail.
    	return model instanceof AbstractAddressBook
    			&& !(model instanceof GroupWiseAddressBook)
    			&& !((AbstractAddressBook)model).isReadOnly();
    }

    private class FOLDER_SELECTED_Listener extends AppEventListener 
    {
        public void handle(AppEvent event) 
        {
        	if(EngineCommandManager.getInstance(ControlsUtils.getUserGuid(getActionList())).isProxyDataStore()){
            	setEnabled(false);
            }
        	else{
        		AbstractFolder folder = (AbstractFolder) event.getData();
        		boolean isEnable;
        		// With no folder, or a folder that is not a contacts folder, the action is enabled
        		// only if a contacts folder address book exists. Inside a contacts folder, it is
        		// enabled when that folder's address book is not read-only.
        		if ( folder == null ||
        				!( folder.getNativeFolder() instanceof IContactsFolder ) ) {
        			isEnable = (EngineCommandManager.getContactsFolderAddressBook() != null);
        		}
        		else {
        			IContactsFolder contactsFolder = (IContactsFolder)folder.getNativeFolder();
        			isEnable = !contactsFolder.getAddressBook(
        							EngineCommandManager.getAddressBookManager()).isReadOnly();
        		}
        		setEnabled( isEnable );
        	}
        }
    }

    private class STORE_MODE_CHANGED_Listener extends AppEventListener{
    	public void handle(AppEvent event){
    		// The event data must be a non-null StorageMode for isNormal to be called.
    		StorageMode mode = (StorageMode)event.getData();
    		// Enabled only in normal storage mode, with no proxy store, and when the current model is
    		// a writable address book other than the GroupWise address book.
    		setEnabled(mode.isNormal() && isWritableBook(getMVCModel())
    				&& !EngineCommandManager.getInstance(ControlsUtils.getUserGuid(getActionList())).isProxyDataStore());
    	}
    }
    
    private class PROXY_DATA_STORE_INSTALLED_Listener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
            // Disables without rechecking anything; the other listeners keep it disabled for as
            // long as isProxyDataStore reports true.
            setEnabled(false);
        }
    }
}
