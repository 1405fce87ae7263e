/*
 * Renders a table cell with the summary-style preview panel, which is again reused for every row.
 * The steps match the plain preview renderer: set the border, bind the table and message (which
 * triggers a rebuild), then pick a background for the item, the selection and whether the column
 * is at or after the table's first column.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.renderers.messagepreview;

import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.controls.itemlisttable.level01.ItemListTable_Level01;
import com.novell.gw.jclient.application.controls.itemlisttable.level08.ItemListTable_Level08;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.TableRendererUtils;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class SummaryMessagePreviewCellRenderer extends SummaryMessagePreviewPanel implements TableCellRenderer {

    /* (non-Javadoc)
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
     */
    @Override
    public Component getTableCellRendererComponent (final JTable table, final Object value, final boolean isSelected, final boolean hasFocus,
            final int row, final int column) {
        // Set before setData, since rebuild runs inside it and builds the labels with this border
        // already in place.
        setBorder(TableRendererUtils.getBorder(table, isSelected, true));
        if (table instanceof ItemListTable_Level08 && value instanceof IMessage) {
            setData((ItemListTable_Level08) table, (IMessage) value, isSelected);
        } else {
            // Other tables or non-message values clear the panel, so the cell shows only the
            // background.
            setData(null, null, false);
        }

        // True by default, and only an ItemListTable_Level01 can narrow it by comparing the column
        // with getFirstColumn().
        boolean isAtOrAfterFirstColumn = true;
        if (table instanceof ItemListTable_Level01) {
        	isAtOrAfterFirstColumn = column >= ((ItemListTable_Level01) table).getFirstColumn();
        }

        Color background = TableRendererUtils.getCellColor((IItem ) value, isSelected, isAtOrAfterFirstColumn, false, row, table);
        setBackground(background);
        return this;
    }
}
