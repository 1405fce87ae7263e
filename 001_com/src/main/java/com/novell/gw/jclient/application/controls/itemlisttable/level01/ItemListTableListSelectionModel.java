package com.novell.gw.jclient.application.controls.itemlisttable.level01;

import javax.swing.DefaultListSelectionModel;

/**
 * Provides a ListSelectionModel for the new model based item list table.
 */
public class ItemListTableListSelectionModel<T extends ItemListTable_Level01> extends DefaultListSelectionModel {
    //----------------------------------------------------------------------- Variables
	private final T table;
    //----------------------------------------------------------------------- Constructors

    /**
     * Constructor.  Creates a new ItemListTableListSelectionModel.
     */
    public ItemListTableListSelectionModel(T table) {
        this.table = table;
	}

	@Override
    protected void fireValueChanged(int firstIndex, int lastIndex, boolean isAdjusting) {
		// Only settled changes are pushed, so a batched change reaches the item list once. The
		// push happens before the listeners are notified.
		if (!isAdjusting) {
			//push the items selected in the table to the item list
			table.setSelectionToItemList(table.getSelectedItems());
		}
        super.fireValueChanged(firstIndex, lastIndex, isAdjusting);
	}
}
