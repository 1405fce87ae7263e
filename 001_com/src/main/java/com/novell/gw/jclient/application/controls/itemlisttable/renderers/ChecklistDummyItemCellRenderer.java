/*
 * Renders checklist placeholder rows. The row whose message is last in the table's item list gets
 * one prompt text, every other placeholder gets another, and anything else renders blank.
 * Selection and focus are passed as false, so the row always looks unselected.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.renderers;

import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.controls.itemlisttable.level01.ItemListTable_Level01;
import com.novell.gw.jclient.application.controls.orientable.OrientableDefaultTableCellRenderer;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Component;

import javax.swing.JTable;

public class ChecklistDummyItemCellRenderer extends OrientableDefaultTableCellRenderer {

	public ChecklistDummyItemCellRenderer() {
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		String text;
		if (table instanceof ItemListTable_Level01 && value instanceof IMessage) {
			IItemList dataModel = ((ItemListTable_Level01)table).getItemList();
			int index = dataModel.indexOf((IMessage)value);
			// The index is compared against size - 1; with 5 items, only index 4 gets the add-item
			// prompt.
			if (index == dataModel.getSize()-1) {
				//Last item
				text = StringResources.TYPE_HERE_TO_ADD_A_NEW_TASKLIST_ITEM;
			} else {
				text = StringResources.DRAG_ITEMS_HERE_TO_ADD_THEM_TO_THE_TASKLIST;
			}
		} else {
			text = "";
		}
		
		Component component = super.getTableCellRendererComponent(table, text, false, false, row, column);
		// Colors are set after the base call so they replace any colors it chose.
		component.setBackground(TableRendererUtils.getDefaultTableCellBackground(table, row));
		component.setForeground(table.getForeground());
		return component;
	}
}
