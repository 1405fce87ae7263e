/*
 * Holds a folder, display settings and an item-list filter, and builds the folder's item list from
 * them lazily, on the first getItemList call. setData and clear drop the cached list, so the next
 * getItemList fetches it again with the current values. setFilter pushes the new filter into a
 * list that is already built instead of discarding it. setViewDisplaySettings leaves the cached
 * list alone, so new settings reach the list only after clear or setData.
 */
package com.novell.gw.jclient.application.controls.itemlistview;

import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;

public class ItemListViewCoolModel
{
	private IFolder folder ;
	private IViewDisplaySettings viewDisplaySettings ;
	private ItemListFilter filter ;
	
	private IItemList itemList ;
	
	public ItemListViewCoolModel(IFolder folder, IViewDisplaySettings viewDisplaySettings, ItemListFilter filter)
	{
		setData(folder, viewDisplaySettings, filter) ;
	}
	
	public void setData(IFolder folder, IViewDisplaySettings viewDisplaySettings, ItemListFilter filter)
	{
		this.folder = folder ;
		this.viewDisplaySettings = viewDisplaySettings ;
		this.filter = filter ;
		
		this.itemList = null ;
	}
	
	public IItemList getItemList()
	{
		if (itemList == null)
		{
			initItemList() ;
		}
		
		return itemList ;
	}
	
	private void initItemList()
	{
		// getContents runs on whichever thread calls getItemList, and a null folder throws a
		// NullPointerException here.
		itemList = getFolder().getContents(getFilter(), getViewDisplaySettings()) ;
	}
	
	public void clear()
	{
		this.itemList = null ;
	}
	
	public IFolder getFolder()
	{
		return folder ;
	}
	
	public ItemListFilter getFilter()
	{
		return filter ;
	}
	
	public IViewDisplaySettings getViewDisplaySettings()
	{
		return viewDisplaySettings ;
	}
	
	public void setViewDisplaySettings(IViewDisplaySettings viewDisplaySettings)
	{
		this.viewDisplaySettings = viewDisplaySettings ;
	}
	
	public void setFilter(ItemListFilter filter)
	{
		this.filter = filter ;
		
		// set filter by demand : if itemList was inited before
		if (this.itemList != null)
		{
			this.itemList.setFilter(filter) ;
		}
	}
}
