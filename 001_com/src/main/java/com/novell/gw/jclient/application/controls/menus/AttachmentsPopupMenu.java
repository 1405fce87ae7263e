/*
 * Context menu with a single save entry: the save-GW-item action when the flag passed in is true,
 * otherwise the attachment-save action.
 */
package com.novell.gw.jclient.application.controls.menus;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.ActionKey;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class AttachmentsPopupMenu extends AbstractActionsPopupMenu {

  private static Logger logger = Logger.getLogger(AttachmentsPopupMenu.class);
  
  private boolean isSaveAsItemIncluded = false;
  
  public AttachmentsPopupMenu(ActionList actionList, boolean fIncludeSaveAsItem) {
    super(actionList);
    isSaveAsItemIncluded = fIncludeSaveAsItem;
    build();
  }

  /**
   * Reads the flag, so the constructor must assign it before calling this.
   */
  protected void build() {
    JMenuItem item;
    if( isSaveAsItemIncluded ) {
      item = actionList.getAction(ActionKey.SAVE_GWITEM).getMenuItem(); 
    } else {
      item = actionList.getAction(ActionKey.ATTACHMENT_SAVE).getMenuItem(); 
    }
    add(item);
  }
}
