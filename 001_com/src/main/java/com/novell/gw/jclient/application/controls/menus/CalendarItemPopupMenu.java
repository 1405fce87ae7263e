/*
 * Adds Accept, Delegate and Decline entries to the context menu the superclass built for a
 * calendar item, each only when the item allows that response.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class CalendarItemPopupMenu extends GWItemPopupMenu {

  private static Logger logger = Logger.getLogger(CalendarItemPopupMenu.class);
  
  public CalendarItemPopupMenu(ActionList actionList, AbstractFolder folder, IItemList itemList, AbstractItem item, String IPM_Type) {
    super(actionList, folder, itemList, item, IPM_Type);
    build(item);
  }

  private void build(AbstractItem itemNd) {
      // Entries go after the item-filter entry. pos is advanced once here and again before each
      // insert, so with the filter at index 3, Accept lands at 5, Delegate at 6 and Decline at 7,
      // and the entry at 4 stays directly after the filter.
      int pos = findMenuItem(ActionKey.CONTEXT_ITEM_FILTER);
      pos++;
      if( itemNd.canAccept() ) {
        JMenuItem miAccept = actionList.getAction(ActionKey.ACCEPT).getMenuItem();
        pos++;
        insert(miAccept, pos);
      }

      if( itemNd.canDelegate() ) {
        JMenuItem miDelegate = actionList.getAction(ActionKey.DELEGATE).getMenuItem();
        pos++;
        insert(miDelegate, pos);
      }

      if( itemNd.canDecline() ) {
        JMenuItem miDecline = actionList.getAction(ActionKey.DECLINE).getMenuItem();
        pos++;
        insert(miDecline, pos);
      }

  }

}
