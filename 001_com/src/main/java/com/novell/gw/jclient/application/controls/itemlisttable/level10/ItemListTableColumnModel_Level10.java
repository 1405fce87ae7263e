/*
 * Builds the columns for the level-10 item table. When the owning table reports summary view, all
 * existing columns are dropped and replaced by the empty columns plus one summary column.
 * Otherwise column building is left to the level-09 model.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.level10;

import com.novell.gw.jclient.api.interfaces.IColumnAndSortInfo;
import com.novell.gw.jclient.api.interfaces.IColumnFieldInfo;
import com.novell.gw.jclient.application.controls.itemlisttable.level09.ItemListTableColumnModel_Level09;

import javax.swing.table.TableColumn;

public class ItemListTableColumnModel_Level10<T extends ItemListTable_Level10> 
		extends ItemListTableColumnModel_Level09<T> {

	public ItemListTableColumnModel_Level10(T table) {
		super(table);
	}

	public ItemListTableColumnModel_Level10(T table, IColumnAndSortInfo columnAndSortInfo) {
		super(table, columnAndSortInfo);
	}
	
	@Override
	protected TableColumn createDefaultTableColumn(int modelIndex, IColumnFieldInfo columnFieldInfo) {
		return super.createDefaultTableColumn(modelIndex, columnFieldInfo);
	}
	
	protected void createColumnsForSummary() {
		createEmptyColumns();

		// The model index is the column count after createEmptyColumns, so the summary column
		// comes right after whatever columns that call added; two such columns give index 2.
		TableColumn columnSummary = new ItemListTableSummaryColumn(getColumnCount());
		addColumn(columnSummary);		
	}
	
	@Override
	public void refreshColumns() {
		if (getTable().isSummaryView()) {
			// Removing everything first keeps the summary layout from stacking onto columns left
			// over from the other view.
			removeAllColumns();
			createColumnsForSummary();
		} else {
			super.refreshColumns();
		}
	}
}
