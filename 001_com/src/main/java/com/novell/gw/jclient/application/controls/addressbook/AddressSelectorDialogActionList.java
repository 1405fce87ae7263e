/*
 * Action list for the address selector dialog, tied to the given view and controller. The
 * constructor registers eleven actions, each built with this list. They cover moving entries to
 * the recipients list or its To, Cc and Bc variants, removing an entry again, viewing contact
 * details, expanding or saving groups, and creating, deleting and copying contacts. Other code
 * looks these actions up by key, as buildToggleButtons in the dialog does.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.syreren.DlgActionList;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.actions.ActionNewContact;
import com.novell.gw.jclient.application.actions.ActionRemoveEntryFromRecipientsList;
import com.novell.gw.jclient.application.actions.ActionSaveGroup;
import com.novell.gw.jclient.application.actions.contact.ActionCopyContacts;
import com.novell.gw.jclient.application.actions.contact.ActionDeleteContact;
import com.novell.gw.jclient.application.actions.contact.ActionExpandGroup;
import com.novell.gw.jclient.application.actions.contact.ActionMoveToRecipientsList;
import com.novell.gw.jclient.application.actions.contact.ActionMoveToRecipientsListBc;
import com.novell.gw.jclient.application.actions.contact.ActionMoveToRecipientsListCc;
import com.novell.gw.jclient.application.actions.contact.ActionMoveToRecipientsListTo;
import com.novell.gw.jclient.application.actions.contact.ActionViewContactDetails;

import org.apache.log4j.Logger;

public class AddressSelectorDialogActionList extends DlgActionList
{
   private static Logger logger = Logger.getLogger(AddressSelectorDialogActionList.class);

   public AddressSelectorDialogActionList(MVCView __view, MVCController __controller)
   {
      super(__view, __controller);
      createActions();
   }

   /**
    * All actions are added once, during construction. Each receives this list, through which it
    * can reach the view and the controller passed to the superclass.
    */
   private void createActions()
   {
      addAction(new ActionMoveToRecipientsList(this));
      addAction(new ActionMoveToRecipientsListTo(this));
      addAction(new ActionMoveToRecipientsListCc(this));
      addAction(new ActionMoveToRecipientsListBc(this));
      addAction(new ActionViewContactDetails(this));
      addAction(new ActionRemoveEntryFromRecipientsList(this));
      addAction(new ActionExpandGroup(this));
      addAction(new ActionSaveGroup(this));
      addAction(new ActionNewContact(this));
      addAction(new ActionDeleteContact(this));
      addAction(new ActionCopyContacts(this));

   }
}
