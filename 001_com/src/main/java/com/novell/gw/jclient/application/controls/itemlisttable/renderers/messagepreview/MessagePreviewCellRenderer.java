/*
 * Renders a table cell as a message preview by reusing this one panel for every row. Each call
 * sets the border first, rebinds the panel to the row's table and message (which rebuilds its
 * labels), and then sets the background from the item, the selection and the column position.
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

public class MessagePreviewCellRenderer extends MessagePreviewPanel implements TableCellRenderer {
    
    /* (non-Javadoc)
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
     */
    @Override
    public Component getTableCellRendererComponent (final JTable table, final Object value, final boolean isSelected, final boolean hasFocus,
            final int row, final int column) {
        // The border must be set before setData, because rebuild reads getBorder() to trim the
        // insets off the first and last field widths.
        setBorder(TableRendererUtils.getBorder(table, isSelected, true));
        if (table instanceof ItemListTable_Level08 && value instanceof IMessage) {
            setData((ItemListTable_Level08) table, (IMessage) value, isSelected);
        } else {
            // For any other table or value, the panel is cleared: with a null table and message,
            // rebuild removes every child and stops.
            setData(null, null, false);
        }

        // Stays true unless the table is an ItemListTable_Level01, which alone can say where its
        // first column starts.
        boolean isAtOrAfterFirstColumn = true;
        if (table instanceof ItemListTable_Level01) {
            ItemListTable_Level01 itemTable = (ItemListTable_Level01) table;
            isAtOrAfterFirstColumn = column >= itemTable.getFirstColumn ();
        }
        Color background = TableRendererUtils.getCellColor((IItem ) value, isSelected, isAtOrAfterFirstColumn, false, row, table);
        setBackground(background);
        return this;
    }
}
