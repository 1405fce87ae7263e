/*
 * Callback interface for item-list notifications: content changes, more or finished query results,
 * and empty lists.
 */
package com.novell.gw.engine;

import java.util.EventListener;

public interface ItemListListener 
extends EventListener
{
    public void contentsChanged(ItemListEvent event);
    public void moreResultsAvailable(ItemListEvent event);
    public void queryResultsDone(ItemListEvent event);
    public void notifyEmptyList(ItemListEvent event);
}
