/*
 * Makes a table's scroll pane ask for a fixed width and a height of about twelve rows, no matter
 * how many rows the table has, scrolling vertically beyond that.
 */
package com.novell.gw.jclient.application.controls;

import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JScrollPane;
import javax.swing.JTable;

public class LimitingTableScrollPane extends OrientableScrollPane {
	
	private static final int TABLE_ROWS_LIMITATION = 12;
	
	int allowableWidth;
	JTable table;

	public LimitingTableScrollPane(JTable table, int allowableWidth) { 
		// The horizontal scrollbar is never shown, since the preferred width is fixed at
		// allowableWidth.
		super(table, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		this.allowableWidth = allowableWidth;
		this.table = table;
	}
	
	public Dimension getPreferredSize() {
		Dimension preferredSize = super.getPreferredSize();
		if (table != null) {
			int currentRowCount = table.getRowCount();
			if (currentRowCount > 0 && table.getColumnCount() > 0) {
				// Uses the last row's cell rectangle, including spacing, as the row height. With
				// 16-pixel rows the height is 16 × 12 + 5 = 197, even when the table has only
				// three rows.
				Rectangle bound = table.getCellRect(currentRowCount - 1, 0, true);
				preferredSize = new Dimension(allowableWidth, (bound.height * TABLE_ROWS_LIMITATION) + 5);
			}
		}
		// An empty table, or one with no columns, keeps the standard preferred size.
		return preferredSize;
	}
}
