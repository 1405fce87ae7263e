/*
 * Extends the level-4 column model for level-7 tables so that, after the standard empty columns
 * are built, the group header position is set from the column types the folder and display
 * settings call for. That position is the task-list column's index in that list, or the group
 * header column's index when no task-list column is present.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.level07;

import com.novell.gw.jclient.api.interfaces.IColumnAndSortInfo;
import com.novell.gw.jclient.application.controls.itemlisttable.TableColumnType;
import com.novell.gw.jclient.application.controls.itemlisttable.TableColumnsUtils;
import com.novell.gw.jclient.application.controls.itemlisttable.level04.ItemListTableColumnModel_Level04;

import java.util.List;

public class ItemListTableColumnModel_Level07<T extends ItemListTable_Level07> extends ItemListTableColumnModel_Level04<T> {

	public ItemListTableColumnModel_Level07(T table) {
		// Passes null column-and-sort info, leaving any defaults to the superclass.
		this(table, null);
	}

	public ItemListTableColumnModel_Level07(T table, IColumnAndSortInfo columnAndSortInfo) {
		super(table, columnAndSortInfo);
	}

	@Override
	protected void createEmptyColumns() {
		super.createEmptyColumns();

		// Without an attached table there are no folder or settings to consult, so the position
		// keeps whatever the superclass set.
		if (getTable() != null) {
			List<TableColumnType> tableColumnsTypes = TableColumnsUtils.getEmptyColumnsTypes(
					getTable().getFolder(), getTable().getViewDisplaySettings());
			int position = tableColumnsTypes.indexOf(TableColumnType.COLUMN_TASK_LIST);

			// indexOf returns -1 when the type is missing; if neither type is present, -1 is what
			// gets set.
			if (position == -1) {
				position = tableColumnsTypes.indexOf(TableColumnType.COLUMN_GROUP_HEADER);
			}
			setGroupHeaderColumnPosition(position);
		}
	}
}
