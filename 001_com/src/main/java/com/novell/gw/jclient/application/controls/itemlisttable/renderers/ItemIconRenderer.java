/*
 * Renders an item's main icon, top- and trailing-aligned, with no text and no border, on the
 * item's unselected cell color.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.renderers;

import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.application.controls.itemlisttable.IconsFactory;
import com.novell.gw.jclient.application.controls.orientable.OrientableDefaultTableCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class ItemIconRenderer extends OrientableDefaultTableCellRenderer {

	public ItemIconRenderer() {
		super();
		setVerticalAlignment(SwingConstants.TOP);
		setHorizontalAlignment(SwingConstants.TRAILING);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Empty text so only the icon shows; selection passes through, but the background is
		// overwritten below.
		Component component = super.getTableCellRendererComponent(table, "", isSelected, false, row, column);
		Color backgroundColor = TableRendererUtils.getCellColor((IItem)value, false, false, false, row, table);
		setBackground(backgroundColor);
		// Cleared after the base call so no cell border is drawn.
		setBorder(null);
		
		Icon icon = IconsFactory.getIconForItem((IItem)value);
		setIcon(icon);
		
		return component;
	}
}
