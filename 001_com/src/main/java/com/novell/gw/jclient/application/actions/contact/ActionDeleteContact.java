/*
 * Deletes the selected contacts through GWEngineUtils and keeps its keyboard shortcut in line with
 * the configured item-delete key. The accelerator is read from the general options at
 * construction, on each menu item it creates, and again whenever the global level fires
 * ITEM_DELETE_KEY_CHANGED, which also updates every menu item still recorded. The action starts
 * disabled and is enabled only when contacts are selected and none is read-only.
 */
package com.novell.gw.jclient.application.actions.contact;

import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.utils.OS;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;

import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionDeleteContact extends AbstractContactAction 
{
  private static Logger logger = Logger.getLogger(ActionDeleteContact.class);
  /**
   * Used as a weak set of the menu items built by getMenuItem(); an entry drops once its menu item
   * is otherwise unreachable, so discarded menus are not kept alive just for accelerator updates.
   */
  private WeakHashMap menuItems = new WeakHashMap(); 
  
  public ActionDeleteContact(ActionList actionList)
  {
    super(actionList, ActionKey.DELETE_CONTACT, StringResources.DELETE, ImageResources.ACT_ITEM_REMOVE);
    this.setEnabled(false);
    // A modifier value of 0 makes the shortcut the bare key from the options, with no Ctrl or
    // Shift.
    this.setAccelerator(KeyStroke.getKeyStroke(
        OptionManager.getInstance().getGeneralOptions().getItemDeleteKey(), 
        0));
    showWithText();
    
    // Subscribed at the global level rather than the frame level, so the key-change event is
    // received from there.
    this.addListenerDescriptor(
        new AppEventListenerDescriptor(LevelManager.getInstance().getGlobalLevel(), 
                            Commands.ITEM_DELETE_KEY_CHANGED, 
                            new ITEM_DELETE_KEY_CHANGED_listener()));
  }


  private class ITEM_DELETE_KEY_CHANGED_listener extends AppEventListener
  {
    @Override
    public void handle(AppEvent ev)
    {
      ActionDeleteContact.this.setAccelerator(
          KeyStroke.getKeyStroke(
              OptionManager.getInstance().getGeneralOptions().getItemDeleteKey(), 
              0));
      
      // Menu items hold their own accelerator set in getMenuItem(), so each recorded item is
      // updated as well as the action.
      Iterator iter = menuItems.keySet().iterator();
      while(iter.hasNext())
      {
        JMenuItem item = (JMenuItem)iter.next();
        item.setAccelerator(KeyStroke.getKeyStroke(
            OptionManager.getInstance().getGeneralOptions().getItemDeleteKey(), 
            0));        
      }          
    }
    
  }
  
  @Override
  protected void performAction(ActionEvent ev)
  {

    try
    {
      GWEngineUtils.deleteContacts(getContacts(), this.getActionList().getOwnerComponent());
    }
    catch (EngineException ex)
    {
      // An engine failure is only logged; no error reaches the caller.
      logger.error(ex);
    }
  }

  /**
   * Example: three selected contacts where the second is read-only returns false on the second
   * step; enabling needs every contact writable.
   */
  protected boolean checkEnableOnSelect()
  {
    if (hasContacts())
    {
      List<IContact> contacts = getContacts();
      Iterator<IContact> iter = contacts.iterator();
      while (iter.hasNext())
      {
        if (iter.next().isReadOnly())
        {
          return false;
        }
      }
      
      return true;
    }
    else
    {
      return false;
    }
  }

  @Override
  public JMenuItem getMenuItem()
  {
    // A new menu item is built on each call and recorded in menuItems so later delete-key changes
    // reach it.
    JMenuItem item = OS.createMenuItem(this);
    item.setAccelerator(KeyStroke.getKeyStroke(
      OptionManager.getInstance().getGeneralOptions().getItemDeleteKey(), 
      0));
    
    menuItems.put(item, Boolean.TRUE);
    
    return item;
  }
  
}
