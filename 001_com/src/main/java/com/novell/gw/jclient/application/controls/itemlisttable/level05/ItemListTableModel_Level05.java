/*
 * Table model that returns the same list item for every column of a row. For group-header rows in
 * the group-header column, it wraps the item in a CollapsableItem, which the table then renders
 * and edits as a collapsable cell.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.level05;

import com.novell.gw.jclient.api.interfaces.IGroupHeader;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.controls.itemlisttable.TableColumnType;
import com.novell.gw.jclient.application.controls.itemlisttable.level03.ItemListTableModel_Level03;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.collapsable.CollapsableItem;

import org.apache.log4j.Logger;

public class ItemListTableModel_Level05<T extends ItemListTable_Level05> extends ItemListTableModel_Level03<T>
	{
		private final static Logger logger = Logger
				.getLogger(ItemListTableModel_Level05.class);
		
		public ItemListTableModel_Level05( final T table)
		{
			super( table);
		}
		public ItemListTableModel_Level05( final T table, final IFolder folder, final IItemList itemList)
		{
			super( table, folder, itemList);
		}
		
		@Override
	    public boolean isCellEditable( int rowIndex, int columnIndex)
		{
			// Column index 1 is always editable; other columns defer to the parent model.
			return (columnIndex == 1) || super.isCellEditable( rowIndex, columnIndex);
		}
		
		@Override
		public Object getValueAt( int rowIndex, int columnIndex)
		{
		    IItem value=getItemList().getItemAt( rowIndex);
		    // The column type is looked up in the table's column model using the index passed in.
		    TableColumnType columnType=((ItemListTable_Level05)getTable()).getColumnModel().getColumn(columnIndex).getColumnType();
		    // Only group-header rows in the group-header column are wrapped; every other cell gets
		    // the raw item, which may be null.
		    if (columnType == TableColumnType.COLUMN_GROUP_HEADER && isGroupHeader( rowIndex))
		        return new CollapsableItem(value, getItemList());
			return value;
		}

		public boolean isGroupHeader( int row)
		{
			// Returns false when there is no item list or the row is out of range, so callers can
			// pass -1 or a stale row.
			return hasItemList() && row >= 0 && row < getRowCount() && getItemList().getItemAt( row) instanceof IGroupHeader;
		}

		/**
		 * Discards the value; cell contents come only from the item list.
		 */
		@Override
		public void setValueAt( Object value, int row, int column)
		{
		}
	}
