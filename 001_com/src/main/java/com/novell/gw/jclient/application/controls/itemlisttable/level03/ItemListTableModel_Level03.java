/*
 * Data model for the sortable item list table; sorting is handed to the underlying item list.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.level03;

import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.controls.itemlisttable.level01.ItemListTableModel_Level01;

public class ItemListTableModel_Level03<T extends ItemListTable_Level03>
	extends ItemListTableModel_Level01<T> {
	 
	public ItemListTableModel_Level03( T owner){
		this(owner,null, null);
	}
	 
	public ItemListTableModel_Level03( T owner, IFolder folder, IItemList itemList){
		super(owner,folder,itemList);
	}
	
	/**
	 * The sort is skipped when the list is already ordered by the same field in the same
	 * direction, so a refresh with unchanged settings does not reorder it; refreshAll is passed
	 * through as given.
	 */
	public void sort(int fieldID, boolean ascending, boolean refreshAll) {
		IItemList itemList = getItemList(); 
		if (itemList.getSortField()!= fieldID || itemList.isSortAscending() != ascending){
			//Sort the underlying item list
			getItemList().sort(fieldID, ascending, refreshAll);
		}
	}
	
}
