/*
 * Opens the contact details dialog for the recipient's address book contact, found by email
 * address. Nothing is shown when no contact matches or the lookup fails.
 */
package com.novell.gw.jclient.application.controls.itemview.actions;

import com.syreren.ApplicationFrame;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.ContactDetailsDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ActionViewRecipientInfo extends AbstractRecipientAction {
  private static Logger logger = org.apache.log4j.Logger.getLogger(ActionViewRecipientInfo.class);

  public ActionViewRecipientInfo(final ApplicationFrame applicationFrame) {
    super(StringResources.INFORMATION, applicationFrame);
  }

  public void actionPerformed(ActionEvent arg0) {
    IAddressable addressable = recipient.getAddressable();
    
    try
    {
      IContact contact = APIAbWrapperManager.getContact(EngineCommandManager.getAddressBookManager().findContactByEmail(addressable.getEmailAddress()));
      // Unlike the add-to-contacts action, there is no fallback to the raw recipient here: no
      // contact, no dialog.
      if (contact != null)
      {
        final ContactDetailsDialog cd = ContactDetailsDialog.createContactDetailsDialog(applicationFrame, contact, null);
        cd.showMe();
      }
    }
    catch (EngineException ee)
    {
      // The error line records only the exception text and the debug line its stack trace; the
      // user gets no dialog.
      logger.error(ee);
      logger.debug(ee, ee);
    }
  }
}
