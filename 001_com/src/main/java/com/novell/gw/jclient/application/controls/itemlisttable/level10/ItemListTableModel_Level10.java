/*
 * Table model for the level-10 item table; it only narrows the table type and passes the table,
 * folder and item list straight to the level-09 model.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.level10;

import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.controls.itemlisttable.level09.ItemListTableModel_Level09;

public class ItemListTableModel_Level10<T extends ItemListTable_Level10> 
		extends ItemListTableModel_Level09<T> {

	public ItemListTableModel_Level10(T table) {
		super(table);
	}

	public ItemListTableModel_Level10(T table, IFolder folder, IItemList itemList) {
		super(table, folder, itemList);
	}

}
