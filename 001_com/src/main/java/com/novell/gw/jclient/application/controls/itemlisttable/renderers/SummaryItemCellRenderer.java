/*
 * Renders an item in summary view as a panel with two stacked text lines, the summary values at
 * positions 0 and 1 from TableRendererUtils. Colors, fonts and border come from the same helper.
 * The second line turns gray unless the row is selected. One instance serves every summary cell,
 * so each call resets the text and colors of both labels.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.renderers;

import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.application.controls.itemlisttable.level01.ItemListTable_Level01;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class SummaryItemCellRenderer extends OrientablePanel implements TableCellRenderer {

	private JLabel lblFirst;
	private JLabel lblSecond;
	
	public SummaryItemCellRenderer() {
		super();
		lblFirst = new OrientableLabel();
		lblSecond = new OrientableLabel();
		setOpaque(true);
		setLayout(new GridBagLayout()); 
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		
		// Full horizontal weight with top-left anchoring keeps both lines aligned at the start of
		// the cell.
		constraints.weightx = 1;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
			
		add(lblFirst, constraints);
		constraints.gridy++;
	    add(lblSecond, constraints);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		IItem item = (IItem)value;
		Color backgroundColor = TableRendererUtils.getCellColor(item, isSelected, true, false, row, table);
		Color foregroundColor = TableRendererUtils.getCellColor(item, isSelected, true, true, row, table);
		// The table must be a level-01 table; its folder and view settings feed the summary text.
		ItemListTable_Level01 rTable = (ItemListTable_Level01) table;
		lblFirst.setText(TableRendererUtils.getSummaryValue(item, 0, rTable.getFolder(), rTable.getViewDisplaySettings()));
		lblSecond.setText(TableRendererUtils.getSummaryValue(item, 1, rTable.getFolder(), rTable.getViewDisplaySettings()));
		
		TableRendererUtils.applyFontAndRenderingHints(lblFirst, table, item);
		TableRendererUtils.applyFontAndRenderingHints(lblSecond, table, item);

		setBorder(TableRendererUtils.getBorder(table, isSelected, true));
		setBackground(backgroundColor);
		lblFirst.setForeground(foregroundColor);
		// Unselected rows show the second line in gray; selected rows use the selection foreground
		// for both lines.
		if (isSelected) {
			lblSecond.setForeground(foregroundColor);
		} else {
			lblSecond.setForeground(Color.GRAY);
		}
		return this;
	}
}
