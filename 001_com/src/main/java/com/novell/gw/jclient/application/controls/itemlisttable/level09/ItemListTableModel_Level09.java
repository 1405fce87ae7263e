/*
 * Table model that adds thread handling to cell reads and edits. getValueAt returns a
 * CollapsableItem in the thread-control column for a data item that has children, and otherwise
 * defers to the parent. setStringAt turns typed text in a typing-task list into a quick task: an
 * empty string cancels creation, an indented row becomes a checklist sub-item under its parent
 * row, and an unindented row is handled by the parent model.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.level09;

import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.controls.itemlisttable.level07.ItemListTableModel_Level07;
import com.novell.gw.jclient.application.controls.itemlisttable.level07.TypingTaskItemListImpl;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.collapsable.CollapsableItem;

import org.apache.log4j.Logger;

public class ItemListTableModel_Level09<T extends ItemListTable_Level09> extends ItemListTableModel_Level07<T> {
    private static final Logger logger = Logger
            .getLogger(ItemListTableModel_Level09.class);

    public ItemListTableModel_Level09(T table) {
        super(table);
    }
    
    public ItemListTableModel_Level09(T table, IFolder folder, IItemList items) {
        super(table, folder, items);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        
        // The item list is read from the table, so row indexes here are the table's row indexes.
        IItemList itemList = this.getTable().getItemList();
        
        IItem item = itemList.getItemAt(rowIndex);

        if (
                columnIndex == getTable().getColumnModel().getThreadControlColumnPosition()
                && getTable().isDataItem(item)
                && itemList.hasChildren(item)
            ) {
            // Every other cell, and items without children, fall through to the parent's value.
            return new CollapsableItem(item,
                    this.getItemList());
        } 
        
        return super.getValueAt(rowIndex, columnIndex);
    }

    @Override
    protected void setStringAt(final String aValue, final int row, int col) {
        IItemList itemList1 = this.getItemList();
        // Only typing-task lists are handled; for any other list the edit has no effect here.
        if (itemList1 instanceof TypingTaskItemListImpl) {

            // cancel typing tasks on empty string
            if (aValue.equals("")) {
                getTable().stopCreatingQuickTask();
            } else {
                
                // A positive thread shift means the row is drawn indented, so the new item is
                // created as a sub-item.
                if ( getTable().getThreadShift(row) > 0) {
                    
                    // the parent is the nearest preceding item with a smaller thread depth
                    int newItemThread = itemList1.getThreadDepthAt(row);
                    // Example: with depths [0, 1, 1, 2] and row 3 at depth 2, the scan stops at
                    // row 2 (depth 1) and uses it as parent; if no earlier row has a smaller
                    // depth, nothing is created.
                    for (int i = row-1 ; i >= 0; i--) {
                        int thread = itemList1.getThreadDepthAt(i);
                        if (thread < newItemThread) {
                            logger.debug("createChecklistSubItem(value: " + aValue + ", newItemIndex: "  + row + ", newItemParentIndex: " + i);
                            itemList1.createChecklistSubItem(aValue, row, i);
                            
                            break;
                        }
                    }
                } else {
                    // Rows with no indentation are created by the parent model's normal path.
                    super.setStringAt(aValue, row, col);
                }
            }
        }

    }
}
