/*
 * Contract for a calendar box that holds one item and loads its content.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.novell.gw.jclient.bl.om.items.AbstractItem;

public interface ItemBox {

  public void setItem(AbstractItem item);

  public AbstractItem getItem();

  public void loadContent();
}
