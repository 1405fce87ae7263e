/*
 * Base class for label-based item list cell renderers. It stores the table item and IMAP-deleted
 * flag passed to the setters and returns them unchanged, and subclasses read these protected
 * fields when they render.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.tablecellrenderers;

import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.bl.om.items.TableItem;

public abstract class AbstractLabelBasedTableCellRenderer extends
        OrientableLabel  implements ItemListTableCellRenderer {

    protected TableItem tableItem;
    protected boolean imapDeleted;
    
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
