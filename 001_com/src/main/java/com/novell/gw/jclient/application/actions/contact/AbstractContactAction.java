/*
 * Base for address-book contact actions: it listens for contact-selection events on the frame
 * level, stores the event data as its MVC model, and enables itself from checkEnableOnSelect(),
 * which subclasses override. Selection data is read through an ISelectedContactsInfo model; the
 * get accessors assume one is present, while the has accessors return false when the model is null
 * or of another type. Every listener first checks the owning view, so when the action list belongs
 * to an address selector dialog, only the most recent dialog instance reacts.
 */
package com.novell.gw.jclient.application.actions.contact;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.componentrelated.ActionContactsTable;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.addressbook.AbstractAddressSelectorDialog;
import com.novell.gw.jclient.application.interfaces.ISelectedContactsInfo;

import java.util.List;

import javax.swing.Icon;

public class AbstractContactAction extends AppAction implements ActionContactsTable
{
  public AbstractContactAction(ActionList actionList, ActionKey key, String shortDescription)
  {
    super(actionList, key, shortDescription);
  }

  public AbstractContactAction(ActionList actionList, ActionKey key, String shortDescription, Icon icon)
  {
    super(actionList, key, shortDescription, icon);
  }
  
  /**
   * Calls super first, then subscribes at the frame level: a selection event sets the model and a
   * no-selection event clears it.
   */
  @Override
  protected void registerListeners()
  {
    super.registerListeners();
    Level parentLevel = this.getController().getFrameLevel();
    
    addListenerDescriptor(new AppEventListenerDescriptor(parentLevel, Commands.ADDRESS_BOOK_ITEMS_SELECTED, new ADDRESS_BOOK_SELECT_DIRECTORY_ITEMS_Listener())); 
    addListenerDescriptor(new AppEventListenerDescriptor(parentLevel, Commands.ADDRESS_BOOK_NO_ITEM_SELECTED, new ADDRESS_BOOK_NO_ITEM_SELECTED_Listener()));
  }

  
  /**
   * Default enable rule, true whenever hasContacts() is true; subclasses narrow it.
   */
  protected boolean checkEnableOnSelect()
  {
    return hasContacts();
  }
  
  @Override
  public void setMVCModel(Object data)
  {
    // The model is stored before the enable check because checkEnableOnSelect() reads it back
    // through getContactsInfo().
    super.setMVCModel(data);
    this.setEnabled(checkEnableOnSelect());
  }

  
  protected void handle_ADDRESS_BOOK_SELECT_DIRECTORY_ITEMS(AppEvent ev)
  {
    // Skips the update when this action belongs to an address selector dialog that is not the
    // latest instance, so actions of an older dialog ignore the event.
    if (!(this.getActionList().getMVCView() instanceof AbstractAddressSelectorDialog) 
      || this.getActionList().getMVCView() == AbstractAddressSelectorDialog.getLastInstance())
    {
      setMVCModel(ev.getData());
    }    
  }
  
  /**
   * Returns null when the model is null or any other type, such as after a no-selection event.
   */
  private ISelectedContactsInfo getContactsInfo()
  {
    if (this.getMVCModel() instanceof ISelectedContactsInfo)
    {
      return (ISelectedContactsInfo)this.getMVCModel();
    }
    
    return null;
  }
  
  /**
   * Like the other get accessors, this dereferences getContactsInfo() directly, so callers check
   * the matching has method first; a missing model otherwise throws NullPointerException.
   */
  public List<IContact> getContacts()
  {
    return getContactsInfo().getContacts();
  }

  public List<IAddressable> getAddressables()
  {
    return getContactsInfo().getAddressables();
  }

  public IContact getContact()
  {
    return getContactsInfo().getContact();
  }

  public IItemList getItemList()
  {
    return getContactsInfo().getItemList();
  }
  
  public boolean hasContacts()
  {
    ISelectedContactsInfo info = getContactsInfo();
    return info != null && info.hasContacts();
  }

  public boolean hasAddressables()
  {
    ISelectedContactsInfo info = getContactsInfo();
    return info != null && info.hasAddressables();
  }

  public boolean hasItemList()
  {
    ISelectedContactsInfo info = getContactsInfo();
    return info != null && info.hasItemList();
  }

  
  private class ADDRESS_BOOK_SELECT_DIRECTORY_ITEMS_Listener extends AppEventListener
  {

    @Override
    public void handle(AppEvent ev)
    {
      if (!(getActionList().getMVCView() instanceof AbstractAddressSelectorDialog) 
          || getActionList().getMVCView() == AbstractAddressSelectorDialog.getLastInstance())
      {
        handle_ADDRESS_BOOK_SELECT_DIRECTORY_ITEMS(ev);
      }
    }
    
  } 
  
  
  private class ADDRESS_BOOK_NO_ITEM_SELECTED_Listener extends AppEventListener
  {

    @Override
    public void handle(AppEvent ev)
    {
      if (!(getActionList().getMVCView() instanceof AbstractAddressSelectorDialog) 
          || getActionList().getMVCView() == AbstractAddressSelectorDialog.getLastInstance())
      {
        // Clearing the model makes every has accessor false, so the inherited setMVCModel disables
        // the action.
        setMVCModel(null);
      }
    }
    
  }
  
}
