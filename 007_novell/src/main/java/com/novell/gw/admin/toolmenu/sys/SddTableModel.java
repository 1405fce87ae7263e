/*
 * Read-only table model with no storage of its own: rows come live from the owning dialog's
 * vectors, so the row count always equals nameList's size.
 */
package com.novell.gw.admin.toolmenu.sys;

import javax.swing.table.AbstractTableModel;

class SddTableModel extends AbstractTableModel
{
	private final String[] columnHeads;
	private final SoftwareDirManDlg owner;

	SddTableModel( SoftwareDirManDlg owner,
				   String[] columnHeads )
	{
		this.owner = owner;
		this.columnHeads = columnHeads;
	}

	public int getColumnCount()
	{
		return columnHeads.length;
	}

	public int getRowCount()
	{
		return owner.nameList.size();
	}

	public String getColumnName( int col )
	{
		return columnHeads[col];
	}

	public Object getValueAt( int row, int col )
	{
		// Column 0 shows the name; any other column index shows the path at the same row.
		if( col == 0 )
		{
			return owner.nameList.elementAt( row );
		}
		else
		{
			return owner.pathList.elementAt( row );
		}
	}
}
