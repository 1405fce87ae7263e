/*
 * Renders a blank cell that never shows selection or focus, painted with the item's unselected
 * cell color for the row.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.renderers;

import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.application.controls.orientable.OrientableDefaultTableCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

public class EmptyCellRenderer extends OrientableDefaultTableCellRenderer {

	public EmptyCellRenderer() {
		super();
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component component = super.getTableCellRendererComponent(table, "", false, false, row, column);
		// Set after the base call so the item color replaces the default background.
		Color backgroundColor = TableRendererUtils.getCellColor((IItem)value, false, false, false, row, table);
		setBackground(backgroundColor);
		return component;
	}
}
