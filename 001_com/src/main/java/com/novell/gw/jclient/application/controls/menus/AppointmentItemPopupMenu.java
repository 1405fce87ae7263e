/*
 * Inserts the alarm entry into an appointment's context menu once the calendar entries are in
 * place. The superclass constructor finishes its own private build before this class's build runs,
 * so the anchor search below sees the complete menu.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class AppointmentItemPopupMenu extends CalendarItemPopupMenu {

  private static Logger logger = Logger.getLogger(AppointmentItemPopupMenu.class);
  
  public AppointmentItemPopupMenu(ActionList actionList, AbstractFolder folder, IItemList itemList, AbstractItem item, String IPM_Type) {
    super(actionList, folder, itemList, item, IPM_Type);
    build();
  }

  private void build() {
      // Anchors are tried in order: checklist, private, read-later, read. If none is found, pos
      // stays -1 and the alarm lands at index 0.
      int pos = findMenuItem(ActionKey.SHOW_IN_CHECKLIST);
      if( pos == -1 ) {
        pos = findMenuItem(ActionKey.MARK_PRIVATE);
        if( pos == -1 ) {
          pos = findMenuItem(ActionKey.MARK_READ_LATER);
          if( pos == -1 ) pos = findMenuItem(ActionKey.MARK_READ);
        }
      }
      JMenuItem miAlarm = actionList.getAction(ActionKey.ALARM).getMenuItem();
      insert(miAlarm, pos+1);
  }

}
