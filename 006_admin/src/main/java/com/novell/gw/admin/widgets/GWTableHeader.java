package com.novell.gw.admin.widgets;

import java.awt.Graphics;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * This is a subclass of JTableHeader. On its first paint it sizes the
 * columns of the connected <code>GwTable</code> to fit the data, only once.
 */
class GWTableHeader extends JTableHeader
{
    private boolean wasPainted = false;

    public GWTableHeader()
    {
	super();
    }

    public GWTableHeader(TableColumnModel tcm)
    {
	super(tcm);
    }

    /**
     * Sizes the columns once, on the first paint; the flag is set even when the table is not a
     * GwTable, so the check is never repeated.
     */
    public void paint(Graphics g)
    {
	if (wasPainted == false)
	{
	    JTable t = getTable();
	    if (t instanceof GwTable)
		((GwTable) t).sizeColumnsToFitData();
	    wasPainted = true;
	}
	super.paint(g);
    }
}
