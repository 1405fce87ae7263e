/*
 * Holds what is selected in an item list, as separate lists of items and folders, plus the item
 * list itself. Each single-element constructor rejects null and wraps its argument in a new list,
 * leaving the other list null. Each getter first checks the matching has-method, which treats null
 * and empty alike, and throws IllegalStateException when it is false. getItem and getFolder return
 * the first element, for callers that act on one selection.
 */
package com.novell.gw.jclient.application.impl;

import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.interfaces.ISelectedItemsInfo;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.util.ArrayList;
import java.util.List;

public class SelectedItemsInfoImpl implements ISelectedItemsInfo  {

	private IItemList itemList;
	private List<AbstractItem> items;
	private List<AbstractFolder> folders;
	
	private SelectedItemsInfoImpl(IItemList itemList) {
		this.itemList = itemList;
	}
	
	/**
	 * Unlike the single-element constructors, this one accepts null or empty lists; the
	 * has-methods then report false and the matching getters throw.
	 */
	public SelectedItemsInfoImpl(IItemList itemList, 
								 List<AbstractItem> items, 
								 List<AbstractFolder> folders) {
		this(itemList);
		this.items = items;
		this.folders = folders;
	}
	
	public SelectedItemsInfoImpl(IItemList itemList, AbstractItem item) {
		this(itemList);
		if (item == null)
			throw new IllegalArgumentException("Item should not be NULL");
		
		this.items = new ArrayList<AbstractItem>();
		this.items.add(item);
	}

	public SelectedItemsInfoImpl(IItemList itemList, AbstractFolder folder) {
		this(itemList);
		if (folder == null)
			throw new IllegalArgumentException("Folder should not be NULL");
		
		this.folders = new ArrayList<AbstractFolder>();
		this.folders.add(folder);
	}
	
	public List<AbstractItem> getItems() {
		if (!hasItems())
			throw new IllegalStateException("No Items");
		return items;
	}
	
	public AbstractItem getItem() {
		if (!hasItems())
			throw new IllegalStateException("No Items");
		// First item in list order, e.g. items [a, b] gives a.
		return items.get(0);		
	}
	
	public List<AbstractFolder> getFolders() {
		if (!hasFolders())
			throw new IllegalStateException("No Folders");
		return folders;
	}
	
	public AbstractFolder getFolder() {
		if (!hasFolders())
			throw new IllegalStateException("No Folders");
		return folders.get(0);
	}
	
	public IItemList getItemList() {
		return itemList;
	}

	public boolean hasItemList() {
		return itemList != null;
	}
	
	public boolean hasItems() {
		return items != null && items.isEmpty() == false;
	}

	public boolean hasFolders() {
		return folders != null && folders.isEmpty() == false;
	}

	@Override
	public String toString() {
		// Each section is written only when its has-method is true, so the getters called here
		// cannot throw. E.g. one item and no folders gives an ItemList line if one is set, then
		// "Items:" followed by a single ">>--" line.
		StringBuilder builder = new StringBuilder();
		if (hasItemList()) {
			builder.append("\nItemList: ");
			builder.append(getItemList().toString());
		}
		if (hasItems()) {
			builder.append("\nItems:");
			for (AbstractItem item :getItems()) {
				builder.append("\n>>--  ");
				builder.append(item);
			}
		}
		if (hasFolders()) {
			builder.append("\nFolders:");
			for (AbstractFolder folder :getFolders()) {
				builder.append("\n>>--  ");
				builder.append(folder);
			}
		}
		return builder.toString();
	}
}
