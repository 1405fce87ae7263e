/*
 * Placeholder table row with no native item: its subject and toString both give the same prompt
 * string, its type is null, and its ID is a fixed constant.
 */
package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.application.resources.StringResources;

public class AddToCheckListTableItem implements TableItem {

  /*
   (non-Javadoc)
  
   @see com.novell.gw.jclient.bl.om.items.TableItem#getSubject()
   */
  public String getSubject() {
    return StringResources.DRAG_ITEMS_HERE_TO_ADD_THEM_TO_THE_TASKLIST;
  }

  /*
   (non-Javadoc)
  
   @see com.novell.gw.jclient.bl.om.items.TableItem#getNativeObject()
   */
  public IItem getNativeObject() {
    // No native item backs this row, so callers reading it must handle null.
    return null;
  }

  /*
   (non-Javadoc)
  
   @see com.novell.gw.jclient.bl.om.items.TableItem#getType()
   */
  public String getType() {
    return null;
  }

  /*
   (non-Javadoc)
  
   @see com.syreren.cache.IdentifiedObject#getID()
   */
  public String getID() {
    // Constant, so every instance reports the same ID.
    return "AddToCheckListTableItem";
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    return StringResources.DRAG_ITEMS_HERE_TO_ADD_THEM_TO_THE_TASKLIST;
  }

}
