package com.novell.gw.jclient.application.controls.itemlisttable.lastlevel;

import com.novell.gw.jclient.application.controls.gwcomponent.GWMouseAdapter;
import com.novell.gw.jclient.application.controls.itemlisttable.level03.SortableTableHeader;

import java.awt.event.MouseEvent;

/**
 * header of the item list view table
 * adds the popup submenu to the context menu 
 * 
 * @param <T> the table type
 */

public  class ItemListTableHeader<T extends ItemListTable> extends SortableTableHeader<T> {

    public ItemListTableHeader (T table) {
        super(table);
        // Adds the header popup on top of the sorting handled by SortableTableHeader.
        addMouseListener( new HeaderPopupMouseListener());
     }
    
    private class HeaderPopupMouseListener extends GWMouseAdapter {
        public void showPopup(MouseEvent e) {
            HeaderPopupMenu headerPopupMenu = HeaderPopupMenu.getInstance();
            // columnAtPoint returns -1 when the click is past the last column; that value is
            // passed to the menu as is.
            headerPopupMenu.
                show(ItemListTableHeader.this, e.getPoint(), (ItemListTable)getTable(), columnAtPoint(e.getPoint()));
        } 
    }
}
