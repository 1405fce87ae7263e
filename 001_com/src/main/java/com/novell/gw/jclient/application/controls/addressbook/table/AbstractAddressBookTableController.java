/*
 * Routes application events to an address book table view. initListeners registers one listener
 * per command, and each listener hands the event's data to the view, either as a new model or
 * through a view handler. When the view's action list belongs to an address selector dialog, the
 * selection, move and remove listeners act only if that dialog is the instance
 * AbstractAddressSelectorDialog reports as its last one. This keeps several open selector dialogs
 * from all reacting to one event. Refresh handling goes through the overridable
 * processREFRESH_ADDRESS_BOOK hook.
 */
package com.novell.gw.jclient.application.controls.addressbook.table;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.addressbook.AbstractAddressSelectorDialog;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

/**
 * AbstractAddressBookTableController.java
 * 
 * Controller for the concrete AbstractAddressBookTable instances:
 * AddressBookTable & AddressSelectorEntriesTable
 * 
 * When the view belongs to an address selector dialog, selection and
 * recipient list events are only handled by the last opened selector dialog.
 * 
 */
@SuppressWarnings("unchecked")
class AbstractAddressBookTableController<C extends AbstractAddressBookTable> extends MVCController<AbstractAddressBookTable> {

   public AbstractAddressBookTableController( AbstractAddressBookTable view, MVCController parent ) {
      super( view, parent );
   }
   
   @Override
   protected void initListeners() {
      
      // Most listeners are registered at the frame level, so it is fetched once and reused for
      // each descriptor.
      Level frameLevel = getFrameLevel();
      
      AppEventListenerDescriptor desc;
      
      // general behaviour
      
      {
         AppEventListener listener = new DIRECTORY_SELECTED_Listener();
         // Unlike the others, directory selection is registered at the action list's own level
         // rather than the frame level.
         desc = new AppEventListenerDescriptor( getActionList().getLevel(), Commands.DIRECTORY_SELECTED, listener );
         addListenerDescriptor( desc );
      }
      
      {
         AppEventListener listener = new REFRESH_ADDRESS_BOOK_Listener();
         desc = new AppEventListenerDescriptor( frameLevel, Commands.REFRESH_ADDRESS_BOOK, listener );
         addListenerDescriptor( desc );
      }

      {
         AppEventListener listener = new REMOVE_ENTRY_FROM_RECIPIENTS_LIST_Listener();
         desc = new AppEventListenerDescriptor( frameLevel, Commands.REMOVE_ENTRY_FROM_RECIPIENTS_LIST, listener );
         addListenerDescriptor( desc );
      }
      
      // directory specific behavior
      
      {
         AppEventListener listener = new CONTACTS_FOLDER_DIRECTORY_CHANGED_Listener();
         desc = new AppEventListenerDescriptor( frameLevel, Commands.CONTACTS_FOLDER_ADDRESS_BOOK_CHANGED, listener );
         addListenerDescriptor( desc );
      }
      
      {
         AppEventListener listener = new MOVE_ENTRY_TO_RECIPIENTS_LIST_Listener();
         desc = new AppEventListenerDescriptor( frameLevel, Commands.MOVE_ENTRY_TO_RECIPIENTS_LIST, listener );
         addListenerDescriptor( desc );
      }
      
   }

   private class DIRECTORY_SELECTED_Listener extends AppEventListener {

      @Override
      public void handle( AppEvent event ) {

         // The event data becomes the view's whole model, and views that are not selector dialogs
         // always accept it.
         if ( getActionList().getMVCView() instanceof AbstractAddressSelectorDialog ) {
            // only the last opened selector dialog handles the selection
            if ( getActionList().getMVCView() != AbstractAddressSelectorDialog.getLastInstance() ) {
               return;
            }
         }

         // The busy cursor is shown only while the model is being switched.
         MessageUtils.showBusyCursor( true );
         
         getMVCView().setMVCModel(event.getData());
         
         MessageUtils.showBusyCursor( false );
         
      }

   }

   private class REFRESH_ADDRESS_BOOK_Listener extends AppEventListener {
      public REFRESH_ADDRESS_BOOK_Listener()
      {
      }

      @Override
      public void handle( AppEvent event ) {
         processREFRESH_ADDRESS_BOOK( event );
      }
   }
   
   private class REMOVE_ENTRY_FROM_RECIPIENTS_LIST_Listener extends AppEventListener {
      @Override
      public void handle( AppEvent event ) {
       
         // among selector dialogs, only the last opened one handles this event
         if (
                 !(getActionList().getMVCView() instanceof AbstractAddressSelectorDialog)
                            ||
                 ( getActionList().getMVCView() == AbstractAddressSelectorDialog.getLastInstance() )
         ) {
            // The view receives the whole event, not just its data.
            getMVCView().handle_REMOVE_ENTRY_FROM_RECIPIENTS_LIST( event );
         }
         
      }
      
   }
   
   private class CONTACTS_FOLDER_DIRECTORY_CHANGED_Listener extends AppEventListener {
      @Override
      public void handle( AppEvent event ) {
       
         // The event data must be an AbstractFolder, and any other type fails here with a
         // ClassCastException.
         AbstractFolder data = (AbstractFolder) event.getData();
         getMVCView().handle_FOLDER_SELECTED(data);
         
      }
      
   }
   
   /**
    * Passes entries moved to the recipients list on to the view.
    * 
    * Among selector dialogs, only the last opened one handles this event.
    */
   private class MOVE_ENTRY_TO_RECIPIENTS_LIST_Listener extends AppEventListener {
      
      @Override
      public void handle( AppEvent event ) {
       
         // among selector dialogs, only the last opened one handles this event
         if ( getActionList().getMVCView() instanceof AbstractAddressSelectorDialog )
         {
            
            // This is an identity comparison, so the dialog must be the very instance that was
            // opened last.
            if ( getActionList().getMVCView() == AbstractAddressSelectorDialog.getLastInstance() ) 
            {
               
               getMVCView().setMVCModel(event.getData());
               
            }
            
            // A selector dialog that is not the last one returns here without touching the view.
            return;
            
         }

         // all other views always handle it
         getMVCView().setMVCModel(event.getData());
         
      }
      
   }

   private String getUserID() {
    
      return
                ControlsUtils.getUserGuid( this );
      
   }
   
   /**
    * Subclasses may replace this hook, and AddressSelectorEntriesTableController overrides it to
    * ignore refreshes. Here the event data must be an AbstractAddressBook.
    */
   protected void processREFRESH_ADDRESS_BOOK( AppEvent event ) {
      getMVCView().refreshAddressBook( (AbstractAddressBook) event.getData() );
   }

}
