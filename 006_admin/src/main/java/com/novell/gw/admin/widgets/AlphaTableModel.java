package com.novell.gw.admin.widgets;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

public class AlphaTableModel extends DefaultTableModel
{
	private boolean caseSensitive = false;
	
	private int sortColumn = 0;


	public AlphaTableModel()
	{
		super();
	}

	public AlphaTableModel(int rows, int columns)
	{
		super(rows, columns);
	}

	public AlphaTableModel(Object[] columnNames, int numRows)
	{
		super(columnNames, numRows);
	}

	public void addRow(Vector row)
	{
	/**
	* This method adds the row alpha ordered.
	*/
		addRow(row.toArray());
	}
	

	public void addRow(Object[] row)
	{
    	/**
	     * This overridden method in essence inserts at the correct
    	 * position in the table. The first value of the row is
	     * compared against the values of the column set for sort.
	     * A row whose first value is null goes to the top.
	     */
		
    	int ndx;
	    Object element = null;
    	// The row must be non-null with at least one element. Only row[0] is compared, against
    	// column sortColumn of the existing rows.
    	if (row[0] == null)
    	{
	    	super.insertRow(0, row);
	    	return;
    	}
    	String comp = row[0].toString();
	
    	int size = getRowCount();
    	for (ndx = 0; ndx < size; ndx++)
    	{	
	    	element = getValueAt(ndx, sortColumn);
    		if (element != null)
    		{
    			String elementTxt = element.toString();
    			boolean insert = false;
    			
    			// In case-sensitive order, comparison follows char values, so "Zeta" sorts before
    			// "alpha".
    			if (!caseSensitive)
    				insert = (comp.compareToIgnoreCase(elementTxt) < 0);
    			else
    				insert = (comp.compareTo(elementTxt) < 0);
    			
	    		if (insert)
		    	{
			    	break;
    			}
    		}
    	}
	    super.insertRow(ndx, row);
	}

	public boolean isCellEditable(int row, int col)
	{
    	return false;
	}

	/**
	 * setCaseSensitive and setSortColumn affect only rows added later; existing rows are not
	 * re-sorted.
	 */
	public void setCaseSensitive(boolean value)
	{
		caseSensitive = value;
	}
	
	public void setSortColumn(int col)
	{
		sortColumn = col;
	}
}
