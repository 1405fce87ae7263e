package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.utils.OS;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;

/**
 * Header click handling. Subclasses perform the actual sort in doClick.
 */
public abstract class HeaderArrowListener extends MouseAdapter
{

    protected JTableHeader header;
    protected AbstractGWItemsTable table;

    public HeaderArrowListener(JTableHeader header, AbstractGWItemsTable table)
    {
        this.header = header;
        this.table = table;
    }

    public void mouseClicked(MouseEvent e)
    {
        int index = table.columnAtPoint(e.getPoint());
        AbstractItemsTableModel ftm = ((AbstractItemsTableModel) table.getModel());

        // The sort column is updated for every click. Only left clicks on column 1 or later go on
        // to sort, so column 0 and a miss (-1) stop here.
        ftm.setSortColumn(index);        

        //  consider only left mouse button clicks
        if (OS.isLeftMouseButton(e) && index >= 1)
        {
            //  this will notify renderer about mouse pressed event on header cell
            table.renderer.setPressed(index, ftm.getSortData().isSortDescending());
            header.repaint();

            //if table is currently edited
            //then stop editing operation
            if(header.getTable().isEditing())
            {
                // A running cell edit is ended before the rows are re-sorted.
                header.getTable().getCellEditor().stopCellEditing();
            }

            // After doClick the header shows the column and order the sort left, and is
            // repainted again.
            doClick();

            table.renderer.setSorted(index, !ftm.getSortData().isSortDescending());
            header.repaint();

        }
    }

    abstract public void doClick();
}
