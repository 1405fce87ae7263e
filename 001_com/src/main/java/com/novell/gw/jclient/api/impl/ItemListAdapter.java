/*
 * An IItemListListener whose four event methods do nothing, so a subclass overrides only the
 * events it needs.
 */
package com.novell.gw.jclient.api.impl;

import com.novell.gw.engine.ItemListEvent;
import com.novell.gw.jclient.api.interfaces.IItemListListener;

public class ItemListAdapter implements IItemListListener {
    public void contentsChanged(ItemListEvent evt) { };
    public void moreResultsAvailable(ItemListEvent evt) { };
    public void notifyEmptyList(ItemListEvent evt) { };
    public void queryResultsDone(ItemListEvent evt) { };
}
