/*
 * Holds a folder, a parent folder, display settings and a Filter, lazily creates the folder's item
 * list from them, and relays that list's events to registered IItemListViewModelListener objects.
 * When a list is created, a change listener is attached to it, plus a query listener when the
 * folder is a QueryFolder. Each attached listener is recorded so clear can detach it. Changing the
 * data first cancels external account sync on an internet folder being left, then clears the list.
 * Change events become itemListChanged, an empty list also fires nothingFound, and a finished
 * query fires itemListQueryFinished.
 */
package com.novell.gw.jclient.application.controls.itemlistview;

import com.novell.gw.engine.ItemListEvent;
import com.novell.gw.jclient.api.enums.FolderType;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IItemListListener;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

public class ItemListViewModel
{
	private AbstractFolder folder ;
	private AbstractFolder parentFolder;
	private IViewDisplaySettings viewDisplaySettings ;
	private Filter filter ;
	
	private IItemList itemList ;
	
	/**
	 * A HashSet, so adding the same listener twice registers it once, and the order in which
	 * listeners are called is not defined.
	 */
	private Collection<IItemListViewModelListener> modelListeners = new HashSet<IItemListViewModelListener>();
	
	/**
	 * Entries are never removed, but the change listener is always the same instance and the query
	 * listener is created once. Re-adding them after each rebuild therefore keeps at most two
	 * entries.
	 */
	private Collection<IItemListListener> attachedItemListListeners = new HashSet<IItemListListener>() ;
	
	/**
	 * One instance is reused for every list this model creates.
	 */
	private IItemListListener itemListChangeListener = new ItemListChangeListener() ;
	
	private IItemListListener itemListQueryListener = null ;

	public ItemListViewModel(AbstractFolder folder, IViewDisplaySettings viewDisplaySettings, Filter filter)
	{
		// The folder serves as its own parent.
		this(folder, folder, viewDisplaySettings, filter) ;
	}
	
	public ItemListViewModel(AbstractFolder folder, AbstractFolder parentFolder, IViewDisplaySettings viewDisplaySettings, Filter filter)
	{
		setData(folder, parentFolder, viewDisplaySettings, filter);
	}
	
	public void setData(AbstractFolder folder, AbstractFolder parentFolder, IViewDisplaySettings viewDisplaySettings, Filter filter)
	{
		// Receives the old folder before it is replaced. During construction it is null, so
		// nothing is cancelled.
		beforeFolderChange(this.folder);
		
		// Runs while folder still refers to the old folder, because beforeItemListCleared checks
		// it for QueryFolder to decide whether to stop the query.
		clear() ;
		
		this.folder = folder ;
		this.parentFolder = parentFolder;
		this.viewDisplaySettings = viewDisplaySettings ;
		this.filter = filter ;
	}
	
	public void setData(AbstractFolder folder, IViewDisplaySettings viewDisplaySettings, Filter filter)
	{
		setData(folder, folder, viewDisplaySettings, filter);
	}
	
	private void beforeFolderChange(AbstractFolder folder)
	{
		if ( (folder != null) 
				&& (folder.getNativeFolder().isInternetFolder())  )
		{
			folder.getNativeFolder().cancelExternalAccountSync();
		}
	}

	/**
	 * Synchronized so that concurrent callers of this method create at most one list.
	 */
	public synchronized IItemList getItemList()
	{
		if (itemList == null)
		{
			initItemList() ;
		}
		
		return itemList ;
	}
	
	private void initItemList()
	{
		Filter modFilter = getFilter() ;
		
		// A null Filter becomes a null item-list filter for getContents.
		itemList = getFolder().getContents(modFilter == null ? null : modFilter.getItemListFilter(), getViewDisplaySettings()) ;
		
		afterItemListCreated() ;
		
		// The started event depends on the native folder type, while attaching the query listener
		// depends on whether folder is a QueryFolder instance.
		if (folder.getNativeFolder().getType() == FolderType.QUERY)
			fireItemListQueryStarted();
	}
	
	public void clear()
	{
		beforeItemListCleared() ;
		
		this.itemList = null ;
	}
	
	public AbstractFolder getAbstractFolder()
	{
		return folder ;
	}
	
	public IFolder getFolder()
	{
		return getAbstractFolder().getNativeFolder() ;
	}
	
	public IFolder getParentFolder()
	{
		return parentFolder.getNativeFolder() ;
	}
		
	public Filter getFilter()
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
	
	public void setFilter(Filter filter)
	{
		this.filter = filter ;
		
		// set filter by demand : if itemList was inited before
		if (this.itemList != null)
		{
			// Uses the same null mapping as initItemList. A list that is not built yet picks up
			// the filter when it is created.
			this.itemList.setFilter(filter == null ? null : filter.getItemListFilter()) ;
		}
	}
	
	//---------------------------------------------------------
	// IItemListViewModelListener
	//---------------------------------------------------------

	void addItemListViewModelListener(IItemListViewModelListener itemListViewListener)
	{
		if (itemListViewListener == null)
		{
			// Null is rejected here because every fire method calls each stored listener directly.
			throw new IllegalArgumentException("listener is null") ;
		}
		
		modelListeners.add(itemListViewListener) ;
	}
	
	void removeItemListViewModelListener(IItemListViewModelListener itemListViewListener)
	{
		if (itemListViewListener == null)
		{
			throw new IllegalArgumentException("listener is null") ;
		}
		
		modelListeners.remove(itemListViewListener);
	}
	
	private IItemListListener getItemListQueryListener()
	{
		if (itemListQueryListener == null)
		{
			itemListQueryListener = new ItemListQueryListener() ;
		}
		
		return itemListQueryListener ;
	}
	
	private void afterItemListCreated()
	{
		if (itemList != null)
		{
			itemList.addItemListListener(itemListChangeListener) ;
			attachedItemListListeners.add(itemListChangeListener) ;
			
			if (folder instanceof QueryFolder)
			{
				itemList.addItemListListener(getItemListQueryListener()) ;
				attachedItemListListeners.add(getItemListQueryListener()) ;
			}
		}
	}
	
	private void beforeItemListCleared()
	{
		if (itemList != null)
		{
			if (folder instanceof QueryFolder)
			{
				// Stops the query of a QueryFolder's list before the list's listeners are detached
				// and it is dropped.
				itemList.queryStop() ;
			}
			
			for (Iterator<IItemListListener> it=attachedItemListListeners.iterator() ; it.hasNext() ; )
			{
				itemList.removeItemListListener(it.next()) ;
			}
		}
	}
	
	private void fireNothingFound(ItemListEvent itemListEvent)
	{
		for (Iterator<IItemListViewModelListener> it=modelListeners.iterator() ; it.hasNext() ; )
		{
			it.next().nothingFound(this, itemListEvent);
		}
	}
	
	private void fireItemListChanged()
	{
		for (Iterator<IItemListViewModelListener> it=modelListeners.iterator() ; it.hasNext() ; )
		{
			it.next().itemListChanged(this);
		}
	}
	
	private void fireItemListQueryStarted()
	{
		for (Iterator<IItemListViewModelListener> it=modelListeners.iterator() ; it.hasNext() ; )
		{
			it.next().itemListQueryStarted(this);
		}
	}
	
	private void fireItemListQueryFinished()
	{
		for (Iterator<IItemListViewModelListener> it=modelListeners.iterator() ; it.hasNext() ; )
		{
			it.next().itemListQueryFinished(this);
		}
	}
	
	private class ItemListChangeListener implements IItemListListener
	{
		public void contentsChanged(ItemListEvent itemListEvent)
		{
			fireItemListChanged();
		}
		
		public void moreResultsAvailable(ItemListEvent itemListEvent)
		{
			fireItemListChanged();
		}
		
		public void queryResultsDone(ItemListEvent itemListEvent)
		{
			fireItemListChanged();
		}
		
		/**
		 * An empty list first notifies listeners like any other change, then reports that nothing
		 * was found, passing the event along.
		 */
		public void notifyEmptyList(ItemListEvent itemListEvent)
		{
			fireItemListChanged();
			fireNothingFound(itemListEvent);
		}
	}
	
	/**
	 * Relays only query completion. The other callbacks are covered by ItemListChangeListener,
	 * which is attached alongside it.
	 */
	private class ItemListQueryListener implements IItemListListener
	{
		public void contentsChanged(ItemListEvent itemListEvent)
		{
			
		}
		
		public void moreResultsAvailable(ItemListEvent itemListEvent)
		{
			
		}
		
		public void queryResultsDone(ItemListEvent itemListEvent)
		{
			fireItemListQueryFinished();
		}
		
		public void notifyEmptyList(ItemListEvent itemListEvent)
		{
			
		}
	}
}
