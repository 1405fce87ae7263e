package com.novell.gw.jclient.application;

import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.KeyStroke;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * Extend a GWTable by selecting a nearest row after item deletion.
 */
public class ExtendedGWTable extends GWTable
{
	/**
	 * Creates a table.
	 */
	public ExtendedGWTable()
	{
		super();
		init();
	}

	/**
	 * Creates a table with a specified {@link TableModel}.
	 *
	 * @param dm The {@link TableModel} to be used.
	 */
	public ExtendedGWTable(TableModel dm)
	{
		super(dm);
		init();
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.JTable#tableChanged(javax.swing.event.TableModelEvent)
	 */
	public void tableChanged(TableModelEvent e)
	{
		// The selection is captured before super.tableChanged, because that call may reset it.
		int[] selectedRows = getSelectedRows();
		
		super.tableChanged(e);

		if (e.getType() == TableModelEvent.UPDATE)
		{
			for (int i = 0; i < selectedRows.length; i++)
			{
				int selectedRow = selectedRows[i];
				// A selected row past the new end, for example row 9 in a table now of 8 rows, is
				// replaced by the row nearest the change.
				if (selectedRow >= this.getRowCount())
				{
					int nearestRow = nearestRow(e.getLastRow());
					if (nearestRow >= 0)
						addRowSelectionInterval(nearestRow, nearestRow);
				}
				else
					addRowSelectionInterval(selectedRows[i], selectedRows[i]);
			}
		}
		else if (e.getType() == TableModelEvent.DELETE)
		{
			// After a delete, the row at the deleted range's last index is selected, or the last
			// row if that index is now beyond the end.
			selectNearestRow(e.getLastRow());
		}
	}
	
	/**
	 * Sets Tab and Shift+Tab as the focus traversal keys.
	 */
	private void init()
	{
		// Tab alone becomes the forward key, so Tab moves focus out of the table instead of
		// between cells.
		Set keys = new HashSet(2);
		keys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
		setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keys);
		
		keys.clear();
		keys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK));
		setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, keys);
	}	
	
	/**
	 * Shifts the indices from the first one not above the event's last row
	 * by the size of the changed range.
	 */
	private void updateIndices(TableModelEvent e, int[] indices)
	{
		int lengthToUpdate = e.getLastRow() - e.getFirstRow();
		int fromIndex = e.getLastRow();
		for (int i = 0; i < indices.length; i++)
		{
			if (fromIndex < indices[i])
				continue;
			for (int j = i; j < indices.length; j++)
				indices[j] += lengthToUpdate;
			break;
		}
	}
	
	/**
	 * Selects the nearest row to a given theIndex.
	 *  
	 * @param theIndex
	 */
	private void selectNearestRow(int theIndex)
	{
		int row = nearestRow(theIndex);
		if (row >= 0)
			setRowSelectionInterval(row, row);
	}
	
	/**
	 * Returns theIndex when it is a row of the table, else the last row, or -1 when the table is empty.
	 *  
	 * @param theIndex
	 */
	private int nearestRow(int theIndex)
	{
		int rowCount = this.getRowCount();
		// An out-of-range index, such as Integer.MAX_VALUE from a whole-table change, gives the
		// last row. An empty table gives -1, which leaves the selection unchanged.
		if (theIndex >= 0 && theIndex < rowCount)
			return theIndex;
		return rowCount - 1;
	}
}
