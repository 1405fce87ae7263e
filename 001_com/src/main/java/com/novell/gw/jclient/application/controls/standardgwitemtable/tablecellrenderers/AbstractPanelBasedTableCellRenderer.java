/*
 * Base class for panel-based item list cell renderers. It stores the table item and IMAP-deleted
 * flag passed to the setters, and keeps the owning ItemListTable given to the constructor.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.tablecellrenderers;

import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTable;
import com.novell.gw.jclient.bl.om.items.TableItem;

public abstract class AbstractPanelBasedTableCellRenderer extends
        OrientablePanel  implements ItemListTableCellRenderer {

    protected TableItem tableItem;
    protected boolean imapDeleted;
    /**
     * Set once at construction; subclasses use it for the header, model and row height instead of
     * the JTable passed to each render call.
     */
    protected ItemListTable table;
    
    protected AbstractPanelBasedTableCellRenderer(ItemListTable table){
        this.table = table;
    }
    
    public TableItem getTableItem() {
        return tableItem;
    }

   
    public boolean isIMAPDeleted(){
        return imapDeleted;
    }
    
    public void setIMAPDeleted( boolean newDeletedStatus ){
        imapDeleted = newDeletedStatus;
    }
    
    public void setTableItem(TableItem item) {
        tableItem = item;
    }

}
