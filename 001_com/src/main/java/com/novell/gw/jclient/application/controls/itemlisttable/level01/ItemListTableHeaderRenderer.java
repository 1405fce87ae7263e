package com.novell.gw.jclient.application.controls.itemlisttable.level01;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * Header cell renderer of the item list table: the column name in the header's colours and font,
 * with the look-and-feel header cell border.
 */
public class ItemListTableHeaderRenderer extends DefaultTableCellRenderer {

	public ItemListTableHeaderRenderer() {
		super();
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		JTableHeader header = (table == null) ? null : table.getTableHeader();
		if (header != null) {
			setForeground(header.getForeground());
			setBackground(header.getBackground());
			setFont(header.getFont());
		}
		setText((value == null) ? "" : value.toString());
		return this;
	}
}
