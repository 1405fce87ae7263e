/*
 * Renders trailing filler cells as blank, never selected or focused, using only the table's
 * default background for the row, whatever the item.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.renderers;

import com.novell.gw.jclient.application.controls.orientable.OrientableDefaultTableCellRenderer;

import java.awt.Component;

import javax.swing.JTable;

public class LastEmptyCellRenderer extends OrientableDefaultTableCellRenderer {
	
	public LastEmptyCellRenderer() {
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component component = super.getTableCellRendererComponent(table, "", false, false, row, column);
		component.setBackground(TableRendererUtils.getDefaultTableCellBackground(table, row));
		return component;
	}
}
