/*
 * Builds the narrow non-data columns of the item list table and maps a column's field info to a
 * field ID.
 */
package com.novell.gw.jclient.application.controls.itemlisttable;

import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.jclient.api.interfaces.IColumnFieldInfo;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.controls.itemlisttable.level04.ItemListTableEmptyColumn;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class TableColumnsUtils {
	private static final Logger logger = Logger.getLogger(TableColumnsUtils.class);
	public static final int GROUP_HEADER_COLUMN_POSITION = 2;

	/**
	 * Sets both the maximum and preferred width to the type's default, so the column starts at
	 * that width and cannot be widened past it.
	 */
	public static ItemListTableEmptyColumn createTableColumn (TableColumnType type) {
		 ItemListTableEmptyColumn column = new ItemListTableEmptyColumn();
		 column.setMaxWidth(type.getDefaultWidth());
		 column.setPreferredWidth(type.getDefaultWidth());
		 column.setColumnType(type);
		 return column;
	}
	
	/**
	 * Returns the column types in display order, or an empty list when either argument is null.
	 * For example, view mode 1 with group headers in a non-contacts folder gives EMPTY,
	 * GROUP_HEADER, THREAD_CONTROL, MAIN_ICON and ADDITIONAL_ICONS. View mode 7 puts TASK_LIST
	 * first, and a contacts folder gets a second EMPTY in place of the icons column.
	 */
	public static List<TableColumnType> getEmptyColumnsTypes(IFolder folder, IViewDisplaySettings viewSettings) {
		List<TableColumnType> result = new ArrayList<TableColumnType>();
		if (viewSettings == null || folder == null) {
			return result;
		}
		int viewMode = viewSettings.getViewMode();
		
		if (viewMode == 7) {
			result.add(TableColumnType.COLUMN_TASK_LIST);
		}
		result.add(TableColumnType.COLUMN_EMPTY);
		if (viewSettings.showGroupHeaders() && viewMode == 1) {
			result.add(TableColumnType.COLUMN_GROUP_HEADER);
		}
		result.add(TableColumnType.COLUMN_THREAD_CONTROL);
		result.add(TableColumnType.COLUMN_MAIN_ICON);
		if (folder.isContactsFolder()) {
			result.add(TableColumnType.COLUMN_EMPTY);
		} else {
			result.add(TableColumnType.COLUMN_ADDITIONAL_ICONS);
		}
		return result;
		
	}
	
	/**
	 * When properties are available, the method scans positions 0 to 199, and the first position
	 * whose address book property label equals the column name replaces the field ID. If no label
	 * matches, or properties are unavailable, the info's own field ID is kept.
	 */
	public static int getColumnFieldID(IColumnFieldInfo columnFieldInfo, boolean isPropertiesAvaliable) {
		int result = columnFieldInfo.getFieldID();
		if (isPropertiesAvaliable) {
			int startPosition = 0;
			int finishPosition = 200;
			String tableColumnKey = columnFieldInfo.getName();
			for (int fieldPosition = startPosition; fieldPosition < finishPosition; fieldPosition++) {
				String labelKey = AddressBookManager.getPropertyLabel(fieldPosition);
				if (labelKey.equals(tableColumnKey)) {
					result = fieldPosition;
					break;
				}
			}
		} 
		return result;
	}
	

}
