package com.novell.gw.jclient.application.controls.addressbook.table;

import com.syreren.event.AppEvent;
import com.syreren.mvc.MVCController;

/**
 * Controller for the AddressSelectorEntriesTable; it ignores address book
 * refresh events.
 */
public class AddressSelectorEntriesTableController extends AbstractAddressBookTableController<AddressSelectorEntriesTable> {

   /**
    * @param view
    * @param parent
    */
   public AddressSelectorEntriesTableController( AddressSelectorEntriesTable view, MVCController parent ) {
  
      super(view, parent);

   }

   /**
    * Left empty so this table keeps its entries when the address book refresh event arrives. The
    * base class would reload the table from the event's address book.
    */
   @Override
   protected void processREFRESH_ADDRESS_BOOK( AppEvent event ) {
   
      // do nothing
      
   }
   
}
