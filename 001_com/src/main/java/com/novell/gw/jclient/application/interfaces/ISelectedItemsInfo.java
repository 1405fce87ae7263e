/*
 * Describes read access to selected items and folders and their item list, with has-methods to
 * check before each getter and single-element getters for the first selection.
 */
package com.novell.gw.jclient.application.interfaces;

import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.util.List;

public interface ISelectedItemsInfo {
	public List<AbstractItem> getItems();
	public AbstractItem getItem();
	public List<AbstractFolder> getFolders();
	public AbstractFolder getFolder();
	public IItemList getItemList();
	public boolean hasItemList();
	public boolean hasItems();
	public boolean hasFolders();
}
