package com.novell.gw.jclient.application.actions.contact;

import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.api.interfaces.ab.IAddressBookItemList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.addressbook.AbstractAddressSelectorDialog;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.ContactDetailsDialog;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.Window;
import java.awt.event.ActionEvent;

/**
 * 
 * Show details for a selected contact.
 * 
 */
public class ActionViewContactDetails extends AbstractContactAction {

	
	// ----------------------------------------------------------------------------------------------------------
	// Constructors
	// ----------------------------------------------------------------------------------------------------------
	
	public ActionViewContactDetails( ActionList actionList ) {
		// Starts with the contact-details command, label and the item-properties icon. The base
		// class decides when a selection enables it, through checkEnableOnSelect below.
		super(actionList, 
			  ActionKey.VIEW_CONTACT_DETAILS,
			  StringResources.ACTION_DETAILS,
			  ImageResources.ACT_ITEM_PROPERTIES);  

		// Starts disabled. Only a selection that passes checkEnableOnSelect turns it on; the
		// listeners below can only turn it off.
		setEnabled(false);
	}
	

  // ----------------------------------------------------------------------------------------------------------
  // GWAbstractAction internal methods
  // ----------------------------------------------------------------------------------------------------------

  protected void registerListeners(){
    super.registerListeners();

    // All three listeners are registered on the frame level, so events from any view in the frame
    // can disable this action.
    Level frameLevel = getController().getFrameLevel();

    // Listen for selection of an address directory.
    addListenerDescriptor( new AppEventListenerDescriptor( frameLevel, Commands.DIRECTORY_SELECTED, new DIRECTORY_SELECTED_Listener() ));
     
    // Listen for message to no contact selected. Disable the action then.
    ADDRESS_BOOK_NO_ITEM_SELECTED_Listener noContactSelectedListener = new ADDRESS_BOOK_NO_ITEM_SELECTED_Listener(); 
    addListenerDescriptor( new AppEventListenerDescriptor( frameLevel, Commands.REMOVE_ENTRY_FROM_RECIPIENTS_LIST, noContactSelectedListener ));

    // Listen for selection of contacts folder. Disable the action then.
    addListenerDescriptor( new AppEventListenerDescriptor( frameLevel, Commands.OPEN_FOLDER, new OPEN_FOLDER_Listener() ));
  }

  
  // ----------------------------------------------------------------------------------------------------------
  // AbstractContactAction /overwritten/ internal methods
  // ----------------------------------------------------------------------------------------------------------
  
  /**
   * @see com.novell.gw.jclient.application.actions.contact.AbstractContactAction#checkEnableOnSelect()
   */
  protected boolean checkEnableOnSelect(){
    // Enabled only for exactly one contact, because performAction shows details for element 0
    // only. A multi-selection keeps it off, and size() is not reached when hasAddressables() is
    // false.
    return hasAddressables() && getAddressables().size() == 1;
  }

	// ----------------------------------------------------------------------------------------------------------
	// GWAbstractAction /overwritten/ internal methods
	// ----------------------------------------------------------------------------------------------------------
	
	/**
	 * 
	 * @see com.novell.gw.jclient.application.actions.GWAbstractAction#performAction(java.awt.event.ActionEvent)
	 */
	protected void performAction( ActionEvent arg0 ) {
		// The busy cursor covers only the building of the dialog. It is reset before showMe, so it
		// never stays on while the dialog is open.
		MessageUtils.showBusyCursor( true );

		// create the contact details dialog
		GWDialog dlg = ContactDetailsDialog.createContactDetailsDialog((Window)getActionList().getOwnerComponent(), getAddressables().get(0), (IAddressBookItemList)getItemList());
		
		MessageUtils.showBusyCursor( false );
		
		dlg.showMe(); 
	}
	
	
	// ----------------------------------------------------------------------------------------------------------
  // Listeners
  // ----------------------------------------------------------------------------------------------------------

	private class DIRECTORY_SELECTED_Listener extends AppEventListener {
  	/**
  	 * The condition reduces to: the view is not a selector dialog, or it is the latest selector
  	 * instance. Events reaching an older selector leave the action as it is.
  	 */
  	public void handle( AppEvent event ){
  		// if view with selectors is active, view details only for active view;
  		// in case we have more than one instance of the views these have to be active as well; 
  		// otherwise other selectors are closed and details should be closed too.
  		if( !(getActionList().getMVCView() instanceof AbstractAddressSelectorDialog) || 
  			   (getActionList().getMVCView() instanceof AbstractAddressSelectorDialog && 
  					  getActionList().getMVCView() == AbstractAddressSelectorDialog.getLastInstance())){
				setEnabled(false);
  		}
  	}
  }
	
	private class ADDRESS_BOOK_NO_ITEM_SELECTED_Listener extends AppEventListener {
  	/**
  	 * Same rule as the directory listener: an older selector instance does not disable the action.
  	 */
  	public void handle( AppEvent event ){
  		// if view with selectors is active, view details only for active view;
  		// in case we have more than one instance of the views these have to be active as well; 
  		// otherwise other selectors are closed and details should be closed too.
  		if( !(getActionList().getMVCView() instanceof AbstractAddressSelectorDialog) || 
  			   (getActionList().getMVCView() instanceof AbstractAddressSelectorDialog && 
  					  getActionList().getMVCView() == AbstractAddressSelectorDialog.getLastInstance())){
				setEnabled(false);
  		}
  	}
  }
  
  private class OPEN_FOLDER_Listener extends AppEventListener {
  	public void handle( AppEvent event ){
  		// Only opening a contacts folder disables the action; opening any other folder leaves it
  		// unchanged.
  		if( event.getData() instanceof ContactsFolder )
  			setEnabled(false);
  	}
  }

}
