/*
 * Callbacks an ItemListViewModel sends about its item list: content changes, empty results, and
 * the start and end of a query.
 */
package com.novell.gw.jclient.application.controls.itemlistview;

import com.novell.gw.engine.ItemListEvent;

public interface IItemListViewModelListener
{
	public void nothingFound(ItemListViewModel model, ItemListEvent itemListEvent) ;
	
	public void itemListChanged(ItemListViewModel model);
	
	public void itemListQueryStarted(ItemListViewModel model);
	
	public void itemListQueryFinished(ItemListViewModel model);
}
