/*
 * Table cell renderer that also carries the table item to draw and its IMAP-deleted flag, set
 * through the setters and read back through the getters.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.tablecellrenderers;

import com.novell.gw.jclient.bl.om.items.TableItem;

import javax.swing.table.TableCellRenderer;

public interface ItemListTableCellRenderer extends TableCellRenderer {
    void setTableItem( TableItem item );
    TableItem getTableItem();

    void setIMAPDeleted( boolean newDeletedStatus );
    boolean isIMAPDeleted();
}
