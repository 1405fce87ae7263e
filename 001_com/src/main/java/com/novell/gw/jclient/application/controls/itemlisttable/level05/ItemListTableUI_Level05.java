package com.novell.gw.jclient.application.controls.itemlisttable.level05;

import com.novell.gw.jclient.application.controls.itemlisttable.BasicTableUI_CLONE;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import org.apache.log4j.Logger;

public class ItemListTableUI_Level05 extends BasicTableUI_CLONE
{
    private static final Logger logger = Logger.getLogger(ItemListTableUI_Level05.class);

	public ItemListTableUI_Level05()
	{
		super();
	}
	/**
	 * Grid lines are never painted.
	 */
	@Override
	protected void paintGrid( Graphics g, int rMin, int rMax, int cMin, int cMax)
	{
		//empty
	}
	public ItemListTable_Level05 getTable()
	{
		return (ItemListTable_Level05) table;
	}
	@Override
	public void installUI( JComponent c)
	{
		// Other components are rejected because getTable casts to ItemListTable_Level05.
		if ( !(c instanceof ItemListTable_Level05)) throw new IllegalArgumentException();
		super.installUI( c);
	}


    /**
     * Paint the rows from <b>rMin</b> to <b>rMax</b> over all columns.
     * A long cell is painted only once per row.
     * Delegate the painting of individual cells to paintCell().
     *
     * @see #paintCell
     */

	@Override
	protected void paintCells( Graphics g, int rMin, int rMax, int cMin, int cMax)
	{
		// Every column is visited, regardless of cMin/cMax, so a long cell is painted even when it
		// starts outside the clip.
		int cellMin=0;
		int cellMax=table.getColumnCount()-1;
		for ( int row = rMin; row <= rMax; row++)
		{
		    // For each row, the first long column paints the whole span and later columns of that
		    // span are skipped.
		    boolean longCellWasPainted=false;
			for ( int column=cellMin; column <= cellMax; column++)
			{
			    if (!getTable().isLongCell(row, column))
			    {
		            paintCell( g, table.getCellRect( row, column, false), row, column);
			    }
			    else if (!longCellWasPainted)
			    {
	                int col=getTable().getStartColumnForLongCell(row, column);
	                // The rectangle comes from this column, which getCellRect widens to the whole
	                // span. The value and renderer come from the span's start column.
	                paintCell( g, table.getCellRect( row, column, false), row, col);
	                longCellWasPainted=true;
			    }
			}
		}

		// Remove any renderers that may be left in the rendererPane.
		rendererPane.removeAll(); 
	}
   		
    public static ComponentUI createUI( final JComponent c)
	{
    		logger.debug("new ItemListTableUI_lvl5");
		return new ItemListTableUI_Level05();
	}
}
