/*
 * Renders a text cell of an item row in the details layout, taking text, colors, font and border
 * from TableRendererUtils. Values that are not items render as empty text.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.renderers;

import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.application.controls.itemlisttable.level01.ItemListTable_Level01;
import com.novell.gw.jclient.application.controls.itemlisttable.level08.ItemListTable_Level08;
import com.novell.gw.jclient.application.controls.orientable.OrientableDefaultTableCellRenderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;

import org.apache.log4j.Logger;

public class DetailsItemCellRenderer extends OrientableDefaultTableCellRenderer {

	private static final Logger logger = Logger.getLogger(DetailsItemCellRenderer.class);
	
	public DetailsItemCellRenderer() {
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Focus is always passed as false, so the base renderer adds no focus styling; for items
		// the border is set below.
		Component component = super.getTableCellRendererComponent(table, value, isSelected, false, row, column);
		
		boolean isFirstOrLaterColumn = true;
		if (table instanceof ItemListTable_Level01) {
			// True when this column index is at or before the table's first column; for tables
			// outside the level-01 hierarchy it stays true.
			isFirstOrLaterColumn = (((ItemListTable_Level01)table).getFirstColumn() >= column);
		}
		
		boolean isMessagePreview = table instanceof ItemListTable_Level08 && ((ItemListTable_Level08)table).isMessagePreview();

		if (value instanceof IItem) {
			IItem item = (IItem)value;
			String text = TableRendererUtils.getString(item, table, column);
			setText(text);
			
			// Message preview widens the flag for the background only; the foreground call still
			// uses the column test alone.
			Color backgroundColor = TableRendererUtils.getCellColor((IItem)value, isSelected, isFirstOrLaterColumn || isMessagePreview, false, row, table);
			Color foregroundColor = TableRendererUtils.getCellColor((IItem)value, isSelected, isFirstOrLaterColumn, true, row, table);
			component.setBackground(backgroundColor);
			component.setForeground(foregroundColor);
	
			TableRendererUtils.applyFontAndRenderingHints(this, table, item);
	
			setBorder(TableRendererUtils.getBorder(table, isSelected, isFirstOrLaterColumn));
		} else {
			setText("");
		}
		return component;
	}
}
