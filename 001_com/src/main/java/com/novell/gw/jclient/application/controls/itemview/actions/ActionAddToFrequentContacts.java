/*
 * Looks up the recipient's address book contact by email address and opens the contact details
 * dialog for it. If the lookup throws, the dialog falls back to the recipient's own addressable.
 */
package com.novell.gw.jclient.application.controls.itemview.actions;

import com.syreren.ApplicationFrame;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.ContactDetailsDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

/**
 * Displays the contact details dialog for the recipient.
 */
public class ActionAddToFrequentContacts extends AbstractRecipientAction {
  private static Logger logger = org.apache.log4j.Logger.getLogger(ActionAddToFrequentContacts.class);

  public ActionAddToFrequentContacts(final ApplicationFrame applicationFrame) {
    super(StringResources.ADD_TO_FREQUENT_CONTACTS, applicationFrame);
  }

  public void actionPerformed(ActionEvent arg0) {
	  // Starts with the recipient's own addressable so the dialog still has something to show if
	  // the lookup below throws.
	  IAddressable addressable = recipient.getAddressable();
	  
	  try
          {
            addressable = APIAbWrapperManager.getContact(EngineCommandManager.getAddressBookManager().findContactByEmail(addressable.getEmailAddress()));
          }
          catch (EngineException ee)
          {
            // The error line logs only the exception text and the debug line adds the stack trace;
            // execution then goes on with the unchanged addressable.
            logger.error(ee);
            logger.debug(ee, ee);
          }
	  
	  final ContactDetailsDialog cd = ContactDetailsDialog.createContactDetailsDialog(applicationFrame, addressable, null);
	  cd.showMe();
  }
}
