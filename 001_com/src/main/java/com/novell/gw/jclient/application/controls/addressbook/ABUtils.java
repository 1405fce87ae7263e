/*
 * Static helpers for the address-book UI. They copy contacts into a personal address book and ask
 * the user whether to resolve a name conflict, and they test whether a folder, or the folder shown
 * by the main frame's view, is backed by a system address book. They also pick a table icon for
 * each kind of contact and build an identifier for a recipient. The private constructor keeps the
 * class from being instantiated.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.syreren.ActionList;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IGroupContact;
import com.novell.gw.jclient.api.interfaces.ab.IOrganizationContact;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.api.interfaces.ab.IResourceContact;
import com.novell.gw.jclient.api.interfaces.ab.IUserContact;
import com.novell.gw.jclient.application.GWMainAppFrameActionList;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;

import java.awt.Component;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ABUtils
{
  private static org.apache.log4j.Logger logger = Logger.getLogger(ABUtils.class);

  private ABUtils()
  {
  }

  /**
   * Copies the contacts one by one in list order. addNewBook must be a PersonalAddressBook or the
   * cast fails. A failure on one contact is logged or prompted for and does not stop the rest;
   * component is the parent of any conflict dialog.
   */
  public static void copyContacts(AbstractAddressBook addNewBook, List<IContact> selectedList, Component component)
  {
    int size = selectedList.size();

    for (int i = 0; i < size; i++)
    {
      IContact selectedContact = selectedList.get(i);

      try
      {
        ((PersonalAddressBook) addNewBook).copyContact(selectedContact);
      }
      catch (EngineException e)
      {
        // Anything other than "entry or group with the same name already exists" is just logged
        if (e.getErrorCode() != 59154 && e.getErrorCode() != 59142)
        {
          logger.error(e);
          logger.debug(e, e);
          // For any other error code the contact is skipped without asking the user.
          continue;
        }

        String message;

        if(selectedContact instanceof IGroupContact)
          message = StringResources.A_GROUP_WITH_THE_SAME_NAME;
        else
          message = StringResources.AN_ENTRY_WITH_THE_SAME_NAME;

        // Answering No or closing the dialog leaves this contact uncopied and moves on to the next
        // one.
        int result = JOptionPane.showConfirmDialog(component, message , StringResources.ADDRESS_BOOK_K_QUESTION, JOptionPane.YES_NO_OPTION);

        if(JOptionPane.YES_OPTION == result)
        {
          // Retries the copy with a conflict reason. If the retry fails too, the error is only
          // logged and the loop continues.
          try
          {
            // Conflict reason: 2 for groups, 1 for other contacts
            int conflictReason = selectedContact instanceof IGroupContact ? 2 : 1;

            ((PersonalAddressBook) addNewBook).copyContact(selectedContact, conflictReason);
          }
          catch (EngineException ex)
          {
            logger.error(ex);
            logger.debug(ex, ex);
          }
        }
      }
    }
  }

  /**
   * Returns true only when the folder is a ContactsFolder whose address book resolves to a
   * non-null book that reports itself as a system book. A null folder fails the instanceof test
   * and yields false.
   */
  public static boolean isSystemABAbstractFolder(AbstractFolder abstractFolder)
  {
    boolean isSystemAB = false;

    if (abstractFolder instanceof ContactsFolder)
    {
      ContactsFolder contactsFolder = (ContactsFolder) abstractFolder;
      AbstractAddressBook selectedAddrBk = contactsFolder.getAddressBook(EngineCommandManager.getAddressBookManager());
      
      if (selectedAddrBk != null)
      {        
        isSystemAB = selectedAddrBk.isSystemAddressBook();
      }
    }

    return isSystemAB;
  }

  /**
   * Returns false for any action list that is not the main frame's. Otherwise it checks the folder
   * of that list's view.
   */
  public static boolean isSystemABAbstractFolder(ActionList actionList)
  {
    boolean retval = false;

    if (actionList instanceof GWMainAppFrameActionList)
    {
      AbstractFolder abstractFolder = ((GWMainAppFrameActionList) actionList).getMVCView().getFolder();
      retval = isSystemABAbstractFolder(abstractFolder);
    }

    return retval;
  }

  /**
   * Groups are tested first. The last two branches return the same icon, so user contacts, any
   * other addressable and null all get the contact icon.
   */
  public static ImageIcon getIcon(IAddressable iaddressable)
  {
    if (iaddressable instanceof IGroupContact) 
      return ImageResources.GROUP_TABLE_ITEM;
    else if (iaddressable instanceof IOrganizationContact) 
      return ImageResources.ORGANIZATION_TABLE_ITEM;
    else if (iaddressable instanceof IResourceContact) 
      return ImageResources.RESOURCE_TABLE_ITEM;
    else if (iaddressable instanceof IUserContact) 
      return ImageResources.CONTACT_TABLE_ITEM;
    else 
       return ImageResources.CONTACT_TABLE_ITEM;
  }
  
  /**
   * Uses the addressable's GUID, or its email address when the GUID is null or empty. For example,
   * GUID "" gives the email address. The recipient and its addressable must not be null.
   */
  public static String getRecipientID(IRecipient recipient)
  {
    String senderEntryID = (recipient.getAddressable()).getGuid();

    if (senderEntryID == null || senderEntryID.length() == 0)
    {
      senderEntryID = recipient.getAddressable().getEmailAddress();
    }

    return senderEntryID;
  }

}
