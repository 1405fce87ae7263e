/*
 * Shows FieldNode rows in a two-column JTable. Its anonymous model reads the shared nodes vector
 * on every call, so rows added through addNode appear at once.
 */
package com.novell.gw.admin.gwac;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * Table of address book fields (FieldNode rows): the field name and whether it is visible.
 */
public class VisibleFieldTable extends JTable
{
	private final Vector nodes = new Vector();

	public VisibleFieldTable()
	{
		setModel(new AbstractTableModel() {
			public int getRowCount() { return nodes.size(); }
			public int getColumnCount() { return 2; }
			public String getColumnName(int col) { return GwacRes.get(col == 0 ? "VisibleFields" : "Visible"); }
			public Object getValueAt(int row, int col)
			{
				FieldNode fn = (FieldNode)nodes.elementAt(row);
				return col == 0 ? fn.getFieldName() : GwacRes.get(fn.isFieldVisible() ? "Visible" : "NotVisible");
			}
		});
	}

	public void addNode(FieldNode node)
	{
		nodes.addElement(node);
		((AbstractTableModel)getModel()).fireTableRowsInserted(nodes.size() - 1, nodes.size() - 1);
	}

	/**
	 * Returns the live vector, not a copy; adding to it directly skips the row-inserted event that
	 * addNode fires.
	 */
	public Vector getAllNodes()
	{
		return nodes;
	}

	/**
	 * Uses the selected row indexes directly as positions in the nodes vector; an empty selection
	 * gives an empty array.
	 */
	public FieldNode[] getSelectedNodes()
	{
		int[] rows = getSelectedRows();
		FieldNode[] sel = new FieldNode[rows.length];
		for (int i = 0; i < rows.length; i++)
			sel[i] = (FieldNode)nodes.elementAt(rows[i]);
		return sel;
	}

	public void addListSelectionListener(ListSelectionListener l)
	{
		getSelectionModel().addListSelectionListener(l);
	}
}
