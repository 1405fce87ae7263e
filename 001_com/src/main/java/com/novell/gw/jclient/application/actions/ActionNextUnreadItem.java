/*
 * Supplies, through getItemForAction, the item that AbstractUnreadItemNavigationAction acts on.
 * The constructor passes that class the key, label, icon and description, and the search itself is
 * delegated to the command manager.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Selects the (optional) next unread item within the parent controller's ItemList
 */
public class ActionNextUnreadItem extends AbstractUnreadItemNavigationAction
{
  public ActionNextUnreadItem(ApplicationFrameActionList actionList)
  {
    super(actionList, ActionKey.NEXT_UNREAD_ITEM, StringResources.NEXT_UNREAD_ITEM, ImageResources.ACT_NEXT_UNREAD, StringResources.DESCRIPTION_NEXT_UNREAD_ITM);
    
    // Meta key plus Alt plus the Down arrow, with the two masks combined by bitwise OR.
    KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, OS.getMetaKey() | KeyEvent.ALT_MASK);
    this.setAccelerator(ks);    
  }
  
  protected AbstractItem getItemForAction()
  {
    AbstractItem nextUnreadItem = null;
    // With no item list or no items, the result is null and the command manager is not asked.
    if (hasItemList() && hasItems())
    {
      nextUnreadItem = GWCommandManager.getInstance(getUserGuid()).getNextUnreadItem(this.getItemList(), this.getItem());
    }
    
    return nextUnreadItem;
  }
}
