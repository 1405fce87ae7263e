/*
 * A table of folder items whose main-icon cells for contacts and messages are drawn and edited by
 * one shared CategoryIconCell, and whose UI is the level-6 table UI. The static registration and
 * getUIClassID pair up so that UIManager builds ItemListTableUI_Level06 for it. isCellEditable
 * admits main-icon edits only for data items, and that UI's mouse handler starts such edits when
 * the pointer hovers over them.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.level06;

import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.controls.itemlisttable.TableColumnType;
import com.novell.gw.jclient.application.controls.itemlisttable.level05.ItemListTable_Level05;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.category.CategoryIconCell;

import java.awt.event.MouseEvent;

import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class ItemListTable_Level06 extends ItemListTable_Level05 {

	/**
	 * One static instance serves as both renderer and editor for every table of this class, so any
	 * state it holds is shared between tables.
	 */
	protected static final CategoryIconCell CATEGORY_ICON_CELL = new CategoryIconCell();

	static {
		// Runs before any instance exists, so the UIManager lookup using getUIClassID's key
		// already resolves to the level-6 UI class.
		UIManager.put(ItemListTable_Level06.class.getSimpleName(), ItemListTableUI_Level06.class.getName());
	}

	public ItemListTable_Level06(IFolder folder, IViewDisplaySettings viewDisplaySettings, IItemList filteredItemList) {
		super(folder, viewDisplaySettings, filteredItemList);
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		// In the main-icon column, the row's item alone decides editability; other columns defer
		// to the superclass rules.
		if (getColumnModel().getColumn(column).getColumnType() == TableColumnType.COLUMN_MAIN_ICON) {
			return isDataItem(getItemList().getItemAt(row));
		}
		return super.isCellEditable(row, column);
	}

	public void showCategoryPopup(MouseEvent event) {

		// The event is ignored; editingStopped(null) commits the current editor's value and
		// removes the editor.
		editingStopped(null);
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		Object obj = getValueAt(row, column);
		TableColumnType columnType = getColumnModel().getColumn(column).getColumnType();

		// Falls back to the inherited renderer unless the cell value is a contact or message and
		// the column is the main icon; for example, a message in a subject column still gets the
		// default renderer.
		if ((!(obj instanceof IContact) && !(obj instanceof IMessage)) || columnType != TableColumnType.COLUMN_MAIN_ICON) {
			return super.getCellRenderer(row, column);
		}

		return CATEGORY_ICON_CELL;
	}

	@Override
	public TableCellEditor getCellEditor(int row, int column) {
		Object obj = getValueAt(row, column);
		TableColumnType columnType = getColumnModel().getColumn(column).getColumnType();

		// Same test as getCellRenderer, so a cell that is drawn by the category cell is also
		// edited by it.
		if ((!(obj instanceof IContact) && !(obj instanceof IMessage)) || columnType != TableColumnType.COLUMN_MAIN_ICON) {
			return super.getCellEditor(row, column);
		}

		return CATEGORY_ICON_CELL;
	}

	@Override
	public String getUIClassID() {
		// Must match the key registered in the static block, or UIManager would not find the
		// level-6 UI.
		return ItemListTable_Level06.class.getSimpleName();
	}
}
