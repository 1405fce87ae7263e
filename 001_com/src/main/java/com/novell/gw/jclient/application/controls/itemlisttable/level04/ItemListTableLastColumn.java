/*
 * Defines the trailing filler column, whose width always equals the viewport space left over after
 * the other columns. It cannot be dragged or resized, and its header paints nothing.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.level04;

import com.novell.gw.jclient.application.controls.itemlisttable.TableColumnType;
import com.novell.gw.jclient.application.controls.itemlisttable.level01.ItemListTableColumn;
import com.novell.gw.jclient.application.controls.orientable.OrientableDefaultTableCellRenderer;

import java.awt.Container;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class ItemListTableLastColumn extends ItemListTableColumn
{
    private final JTable table;
    public ItemListTableLastColumn( JTable table)
	{
        this.table = table;
	    this.setResizable( false);
	    this.setDragable(  false);
    }
    /**
     * @return width of last column (so that last column is always filled and there is no empty space left)
     */
    @Override
    public int getWidth()
    {
        // The table's parent is the viewport only when the table sits in a scroll pane; otherwise
        // the type's default width is used.
        Container viewport = table.getParent();
        if(viewport instanceof JViewport){
            int sumWidth = viewport.getWidth();
            int colWidth = 0;
            
            // Sums the width of every other column. For example, a viewport of 800 with 650 taken
            // by other columns gives 150.
            for(int i=0; i<table.getColumnCount(); i++){
                TableColumn col = table.getColumnModel().getColumn(i);
                if (!col.equals(this))
                    colWidth += col.getWidth();
            }
            
            int width = sumWidth - colWidth;
            // If the other columns already fill or overflow the viewport, the width falls back to
            // the type's default so the result is never zero or negative.
            if(width <= 0)
                width = getColumnType().getDefaultWidth();
            return width;
        } else{
            return getColumnType().getDefaultWidth();
        }
    }
    
    @Override
    public int getPreferredWidth()
    {
        // Preferred, min and max all return the computed width, so nothing else can size this
        // column differently.
        return getWidth();
    }
    
    @Override
    public int getMinWidth()
    {
        return getWidth();
    }
    
    @Override
    public int getMaxWidth()
    {
        return getWidth();
    }
    
    @Override
    public TableCellRenderer getHeaderRenderer()
    {
        return new OrientableDefaultTableCellRenderer()
        {
            {
                setBorder( null);
                setOpaque( false);
            }
        };
    }
    
    @Override
    public TableColumnType getColumnType()
    {
        return TableColumnType.COLUMN_LAST_EMPTY_COLUMN;
    }
}
