/*
 * Column model for the sortable item list table, adding two rules on top of the level-one model.
 * Column moves are refused when either the source or the target index lies before the table's
 * first column. Incoming column-and-sort info is adjusted before the base model receives it: when
 * a sort field is present, each visible column whose field ID differs from it gets sort option 28.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.level03;

import com.novell.gw.jclient.api.interfaces.IColumnAndSortInfo;
import com.novell.gw.jclient.api.interfaces.IColumnFieldInfo;
import com.novell.gw.jclient.application.controls.itemlisttable.level01.ItemListTableColumnModel_Level01;

import org.apache.log4j.Logger;

public class ItemListTableColumnModel_Level03 <T extends ItemListTable_Level03> 
                            extends ItemListTableColumnModel_Level01<T> {

	private static final Logger logger = Logger.getLogger(ItemListTableColumnModel_Level03.class);


	
	public ItemListTableColumnModel_Level03( T table){
		this(table,null);
	}
	
	public ItemListTableColumnModel_Level03(T table, IColumnAndSortInfo columnAndSortInfo) {
		super(table,columnAndSortInfo);
	}
	
	@Override
	public void moveColumn(int columnIndex, int newIndex){
		// Both indices are checked, so a move is dropped whether it would take a column out of the
		// leading columns or put one into them.
		if (columnIndex < getTable().getFirstColumn() || newIndex < getTable().getFirstColumn())
			  return;
		super.moveColumn(columnIndex, newIndex);
	}
	
	private void chekColumnAndSortInfo(IColumnAndSortInfo columnAndSortInfo){
		IColumnFieldInfo sortColumn = columnAndSortInfo.getSortField();
		IColumnFieldInfo[] visibleColumns = columnAndSortInfo.getVisibleColumns();
		for (IColumnFieldInfo column:visibleColumns) {
			// With no sort field, no visible column is changed.
			if (sortColumn!= null && column.getFieldID() != sortColumn.getFieldID()){
				column.setSortOption(28);
			}
		}

	}
	//Clears the sort option of all visible columns other than the sort field
	public void setColumnAndSortInfo(IColumnAndSortInfo columnAndSortInfo) {
			if (columnAndSortInfo != null){
				chekColumnAndSortInfo(columnAndSortInfo);
			}
			super.setColumnAndSortInfo(columnAndSortInfo);
	}
}
