/*
 * Copies the selected contacts into another editable address book chosen in a dialog. Two kinds of
 * frame-level events feed the action: contact selections become the inherited model, while a
 * DIRECTORY_SELECTED event carrying an AbstractAddressBook is kept in selectedAddressbook as the
 * source book. The action is enabled only when both are known, and running it lists the editable
 * books minus the source, asks the user for one and hands the contacts to ABUtils.copyContacts.
 */
package com.novell.gw.jclient.application.actions.contact;

import com.syreren.ActionList;
import com.syreren.ApplicationFrame;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.addressbook.ABUtils;
import com.novell.gw.jclient.application.controls.addressbook.AbstractAddressSelectorDialog;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.AddressBookListDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import java.awt.event.ActionEvent;
import java.util.List;

public class ActionCopyContacts extends AbstractContactAction
{
  /**
   * Book last reported by DIRECTORY_SELECTED; excluded from the copy targets and required for
   * enabling.
   */
  private AbstractAddressBook selectedAddressbook;
  
  public ActionCopyContacts(ActionList actionList)
  {
    super(actionList, ActionKey.COPY_CONTACTS, StringResources.ACTION_COPY_TO);
  }
  
  @Override
  protected void performAction(ActionEvent ev)
  {
    List books = EngineCommandManager.getEditableAddressBooks();
    // Removes the source book so the dialog does not offer copying contacts into the book they
    // came from.
    books.remove(selectedAddressbook);
    
    // Precondition: the controller's action list view must be an ApplicationFrame, or this cast
    // throws ClassCastException.
    ApplicationFrame frame = (ApplicationFrame)this.getController().getActionList().getMVCView();
    
    AddressBookListDialog dlg = new AddressBookListDialog(frame, books);
    dlg.showMe();
    
    // Copies only when the dialog reports success and the model still holds contacts; cancelling
    // leaves everything unchanged.
    if (dlg.isActionCompleteSuccessfully() && hasContacts())
    {
      ABUtils.copyContacts(dlg.getSelectedAddressBook(), getContacts(), this.getActionList().getOwnerComponent());
    }
  }


  @Override
  protected void registerListeners()
  {
    super.registerListeners();
    Level parentLevel = this.getController().getFrameLevel();
    
    addListenerDescriptor(new AppEventListenerDescriptor(parentLevel, Commands.DIRECTORY_SELECTED, new ABSelectedListener())); 
    // Registered in addition to the inherited listener for the same command, which clears the
    // model; this one only disables the action and leaves selectedAddressbook as it was.
    addListenerDescriptor(new AppEventListenerDescriptor(parentLevel, Commands.ADDRESS_BOOK_NO_ITEM_SELECTED, new NoItemSelectedListener()));    
  }

  
  protected boolean checkEnableOnSelect()
  {
    // Example: contacts selected but no DIRECTORY_SELECTED book seen yet gives false.
    return hasContacts() && selectedAddressbook != null;
  }
  
  @Override
  public void setMVCModel(Object data)
  {
    // An address book only updates selectedAddressbook, leaving the contacts model and the enabled
    // state as they were; any other data goes to the superclass, which stores it and recomputes
    // enabling.
    if (data instanceof AbstractAddressBook)
    {
      selectedAddressbook = (AbstractAddressBook)data;
    }
    else
    {
      super.setMVCModel(data);
    }
  }

  private class ABSelectedListener extends AppEventListener
  {
    @Override
    public void handle(AppEvent ev)
    {
      if (!(getActionList().getMVCView() instanceof AbstractAddressSelectorDialog) 
          || getActionList().getMVCView() == AbstractAddressSelectorDialog.getLastInstance())
      {
        setMVCModel(ev.getData());
      }
    }
  }
  
  private class NoItemSelectedListener extends AppEventListener
  {
    @Override
    public void handle(AppEvent ev)
    {
      if (!(getActionList().getMVCView() instanceof AbstractAddressSelectorDialog) 
          || getActionList().getMVCView() == AbstractAddressSelectorDialog.getLastInstance())
      {
        setEnabled(false);
      }
    }
  }
  
}
