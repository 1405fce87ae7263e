package com.novell.gw.jclient.application.controls.itemlisttable.level01;

import com.novell.gw.jclient.application.controls.orientable.OrientableTableHeader;

import javax.swing.table.TableCellRenderer;

/**
 * Table header for the item list table.
 *
 */
public class ItemListTableHeader<T extends ItemListTable_Level01> extends OrientableTableHeader {
	//----------------------------------------------------------------------- Constructors	
	/**
	 * Constructor
	 * @param table
	 */
	public ItemListTableHeader(T table) {
		// The header uses the table's column model and is then bound to the table itself.
		super(table.getColumnModel());
		setTable(table);
    }

    //----------------------------------------------------------------------- Overridden	
    /**
	 * Gets the table that this header is responsible for
	 */
	@SuppressWarnings("unchecked")
    @Override
    public T getTable() {
    	// Unchecked cast. It holds while the table set in the constructor stays in place.
    	return (T)super.getTable();
    }
	
	@Override
    protected TableCellRenderer createDefaultRenderer() {
		return new ItemListTableHeaderRenderer();
	}

}
