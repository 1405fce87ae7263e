/*
 * Defines a column that cannot be resized or dragged and whose header paints nothing, since it
 * uses a borderless, non-opaque renderer. The column model uses it for the fixed-width leading
 * columns.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.level04;

import com.novell.gw.jclient.application.controls.itemlisttable.level01.ItemListTableColumn;
import com.novell.gw.jclient.application.controls.orientable.OrientableDefaultTableCellRenderer;

import javax.swing.table.TableCellRenderer;

/**
 * Empty column that can be neither resized nor dragged.
 */
public class ItemListTableEmptyColumn extends ItemListTableColumn
{
    public ItemListTableEmptyColumn()
    {
        super( );
	    this.setResizable( false);
	    this.setDragable(  false);
    }
	public ItemListTableEmptyColumn( int modelIndex)
	{
        super( modelIndex);
	    this.setResizable( false);
	    this.setDragable(  false);
    }
	public ItemListTableEmptyColumn( int modelIndex, int itemWidth)
	{
        super( modelIndex, itemWidth);
	    this.setResizable( false);
	    this.setDragable(  false);
	}

    @Override
    public TableCellRenderer getHeaderRenderer()
    {
        // Builds a new renderer on each call; with no border and no opaque background, the header
        // cell shows only what lies beneath it.
        return new OrientableDefaultTableCellRenderer()
        {
            {
                setBorder( null);
                setOpaque( false);
            }
        };
    }
    
}
