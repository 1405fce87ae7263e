/*
 * Pairs an item with an item list; with no setters, the pair is fixed after construction.
 */
package com.novell.gw.jclient.bl.om.items;

import com.novell.gw.jclient.api.interfaces.IItemList;

public class ItemAndItemListInfo {
  private IItemList itemList = null;
  private AbstractItem item = null;

  public ItemAndItemListInfo(IItemList list, AbstractItem item) {
    super();
    // Either argument being null throws IllegalArgumentException, so neither getter returns null.
    if(list == null || item == null) {
      throw new IllegalArgumentException();
    }
    this.itemList = list;
    this.item = item;
  }

  public IItemList getItemList() {
    return itemList;
  }

  public AbstractItem getItem() {
    return item;
  }
}
