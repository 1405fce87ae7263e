/*
 * Renders a group header row. The text is the header's value for the field the table is currently
 * sorted by, drawn in gray with a light gray line under it on the row's default background.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.renderers;

import com.novell.gw.jclient.api.interfaces.IGroupHeader;
import com.novell.gw.jclient.application.controls.itemlisttable.level01.ItemListTable_Level01;
import com.novell.gw.jclient.application.controls.orientable.OrientableDefaultTableCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;

public class GroupHeaderCellRenderer extends OrientableDefaultTableCellRenderer {

	public GroupHeaderCellRenderer() {
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		IGroupHeader header = (IGroupHeader)value;
		ItemListTable_Level01 rTable = (ItemListTable_Level01) table;
		// Needs a level-01 table with a sorted column; the field ID chooses which header value is
		// shown.
		int sortFieldId = rTable.getColumnModel().getSortedColumnFieldInfo().getFieldID();
		// The lead-selected row is passed as hasFocus, so the base renderer draws its focus
		// styling on that header.
		boolean isCellSelected = table.getSelectionModel().getLeadSelectionIndex() == row ? true : false;
		
		Component component = super.getTableCellRendererComponent(table, header.getValue(sortFieldId, rTable.getFolder()), isSelected, isCellSelected, row, column);
		component.setForeground(table.getForeground());

		setFont(TableRendererUtils.getFont(null, header, getFont()));
		
		setBackground(TableRendererUtils.getDefaultTableCellBackground(table, row));
		setForeground(Color.GRAY);
		// The matte line is wrapped around the existing border, so the base renderer's border is
		// kept inside it.
		setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.lightGray), getBorder()));
		return component;
	}
}
