/*
 * Table model that adds checklist behaviour on top of the level-5 model. It reports whether a row
 * holds a checklist placeholder message or the typed EmptyTask row. It also wraps group headers in
 * a collapsable cell value for the group-header and task-list columns. A Boolean written to a cell
 * marks that row's message complete. A String written while the list is a TypingTaskItemListImpl
 * either creates a checklist item at that row or, when empty, asks the owning table to stop
 * quick-task entry, and the value then still reaches the inherited setValueAt.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.level07;

import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.interfaces.IGroupHeader;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.controls.itemlisttable.TableColumnType;
import com.novell.gw.jclient.application.controls.itemlisttable.level05.ItemListTableModel_Level05;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.collapsable.CollapsableItem;

import org.apache.log4j.Logger;

public class ItemListTableModel_Level07<T extends ItemListTable_Level07> extends ItemListTableModel_Level05<T>
{
    private static final Logger logger = Logger.getLogger(ItemListTableModel_Level07.class);

    public ItemListTableModel_Level07(T itemListTable)
    {
        this(itemListTable, null, null);
    }

    public ItemListTableModel_Level07(T itemListTable, IFolder folder, IItemList itemList)
    {
        super(itemListTable, folder, itemList);
    }

    /**
     * True only when the row holds an IMessage that flags itself as the checklist placeholder; the
     * table uses this to make the row read-only and give it its own renderer.
     */
    public boolean isChecklistDummyItem(int row)
    {
        IItem dataItem = getItemList().getItemAt(row);
        return dataItem instanceof IMessage && ((IMessage)dataItem).isChecklistDummyItem();
    } // public boolean isChecklistDummyItem(int row)

    /**
     * Recognizes the EmptyTask row that the typing list holds while a quick task is being entered.
     */
    public boolean isTypingTaskItem(int row)
    {
        IItem dataItem = getItemList().getItemAt(row);
        return dataItem instanceof EmptyTask;
    } // public boolean isTypingTaskItem(int row)

    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // A model with no list, or a column index past the column count, yields null before any
        // item or column-model lookup is made.
        if (!hasItemList() || columnIndex >= getColumnCount())
        {
            return null;
        }
        IItem dataItem = getItemList().getItemAt(rowIndex);
        TableColumnType cellEditorType = ((ItemListTable_Level07)getTable()).getColumnModel().getColumn(columnIndex).getColumnType();
        if (dataItem instanceof IGroupHeader &&
                (cellEditorType == TableColumnType.COLUMN_GROUP_HEADER ||
                 cellEditorType == TableColumnType.COLUMN_TASK_LIST)) {
            // A new CollapsableItem is built on every call, pairing the header with its item list.
            return new CollapsableItem(dataItem, getItemList());
        } 
        else 
        {
            return super.getValueAt(rowIndex, columnIndex);
        }
        
    } // public Object getValueAt(int rowIndex, int columnIndex)

    public void setValueAt(Object value, int row, int column)
    {
        // Null skips both typed handlers but still reaches the inherited setter, as do Booleans
        // and Strings after their handler has run.
        if (value != null) {
            if (value instanceof Boolean) {
                setBooleanAt(((Boolean)value).booleanValue(), row, column);
            } else if (value instanceof String) {
                setStringAt((String)value, row, column);
            }
        }

        super.setValueAt(value, row, column);
    } // public void setValueAt(Object value, int row, int column)

    /**
     * The column is ignored, so any Boolean edit on a message row sets its completion, and
     * non-message rows are left alone. An EngineException is logged and swallowed, so the caller
     * gets no failure signal.
     */
    protected void setBooleanAt(boolean flag, int row, int column)
    {
        IItem dataItem = getItemList().getItemAt(row);
        if (dataItem instanceof IMessage) {
            IMessage message = (IMessage)dataItem;
            try {
                message.markComplete(flag);
            }
            catch (EngineException e) {
                logger.error(e);
            }
        }
    } // protected void setBooleanAt(boolean flag, int row, int column)

    /**
     * Only acts while the list is the typing wrapper, so String edits in other views do nothing
     * here. The row index is where the new item is created, e.g. committing "milk" on row 6 calls
     * createChecklistItem("milk", 6).
     */
    protected void setStringAt(String value, int newItemIndex, int column)
    {
        IItemList itemList = getItemList();
        if (itemList instanceof TypingTaskItemListImpl) {
            // An empty entry ends the quick task instead of creating a blank checklist item.
            if (value.equals("")) {
                ((ItemListTable_Level07)getTable()).stopCreatingQuickTask();
            } else {
                logger.debug("createChecklistItem(value: " + value + ", newItemIndex: " + newItemIndex + ")");
                itemList.createChecklistItem(value, newItemIndex);
            }
        }
    } // protected void setStringAt(String value, int newItemIndex, int column)

} // public class ItemListTableModel_Level07<T extends ItemListTable_Level07> extends ItemListTableModel_Level05<T>
