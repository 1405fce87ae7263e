/*
 * Table column that always reports the summary column type and refuses to take any other type.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.level10;

import com.novell.gw.jclient.application.controls.itemlisttable.TableColumnType;
import com.novell.gw.jclient.application.controls.itemlisttable.level01.ItemListTableColumn;

public class ItemListTableSummaryColumn extends ItemListTableColumn {

	public ItemListTableSummaryColumn(int modelIndex) {
		super(modelIndex);
	}
	
	@Override
	public TableColumnType getColumnType() {
		return TableColumnType.COLUMN_SUMMARY;
	}

	@Override
	public void setColumnType(TableColumnType columnType) {
		// COLUMN_SUMMARY is accepted and ignored, since getColumnType is fixed; any other value,
		// null included, throws.
		if (!TableColumnType.COLUMN_SUMMARY.equals(columnType)) {
			throw new IllegalArgumentException();
		}
	}

}
