/*
 * Controller for ItemListTable, created with the ActionMessageTable action class. Besides the
 * inherited listeners, it registers a handler for SELECT_TABLEITEM events on the frame level. That
 * handler selects the event's item in the view and scrolls to it.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.lastlevel;

import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.actions.componentrelated.ActionMessageTable;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.bl.om.items.TableItem;

/**
 * The controller of the item list table
 * 
 *
 */
public class ItemListTableController<T extends ItemListTable> extends MVCController<T> {
    public ItemListTableController(T component, MVCController parent) {
        super(component, parent, ActionMessageTable.class);
    }
    
    
    //listener for selecting an item in the table
    protected void initListeners() {
        // The superclass listeners are registered first and stay in place; this only adds one
        // more.
        super.initListeners();
        Level level = getFrameLevel();
        AppEventListener listener = new SELECT_TABLEITEM_Listener();
        // The handler is bound to the frame level, so SELECT_TABLEITEM events sent at that level
        // reach this table.
        AppEventListenerDescriptor listenerTableSelect = new AppEventListenerDescriptor(level, Commands.SELECT_TABLEITEM, listener);
        addListenerDescriptor(listenerTableSelect);
    }

    /**
     * handler to select the item and scroll 
     * to the item
     *
     */
    private class SELECT_TABLEITEM_Listener extends AppEventListener {
        public void handle(AppEvent event) {
            // The event data must be a TableItem; any other type causes a ClassCastException here.
            TableItem tableItem = (TableItem)event.getData();
            
            ItemListTable tableView = (ItemListTable)getMVCView();
            
            // Selects the table item's native object, then scrolls, so the selection is already
            // set before scrolling.
            tableView.selectItems(tableItem.getNativeObject());
            tableView.scrollToSelection();
        }  
    }
}
