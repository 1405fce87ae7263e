/*
 * Item list table that, in view mode 7, lets the user add checklist tasks by typing straight into
 * the list. setData wraps the list in a TypingTaskItemListImpl for that mode. A printable key
 * press then inserts an empty task row, selects the row above it and opens an editor. Enter stops
 * editing, and Escape deletes the empty row again. Renderer, editor and editability choices are
 * overridden for placeholder rows, task-list column cells and the typed row, using row kinds from
 * the required ItemListTableModel_Level07.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.level07;

import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.controls.itemlisttable.TableColumnType;
import com.novell.gw.jclient.application.controls.itemlisttable.level06.ItemListTable_Level06;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.ChecklistDummyItemCellRenderer;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.TextCellEditor;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.category.CategoryIconCell;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.checkbox.ItemListTableCheckBoxCellEditor;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.checkbox.ItemListTableCheckBoxCellRenderer;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.collapsable.Collapsable;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.EventObject;

import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

public class ItemListTable_Level07 extends ItemListTable_Level06 implements KeyListener
{
    private static final Logger logger = Logger.getLogger(ItemListTable_Level07.class);

    /**
     * These editors and renderers are static, so one instance of each is shared by every table of
     * this class.
     */
    protected static final TableCellEditor CHECK_BOX_CELL_EDITOR = new ItemListTableCheckBoxCellEditor();

    protected static final TableCellRenderer CHECK_BOX_CELL_RENDERER = new ItemListTableCheckBoxCellRenderer();

    protected static final TableCellRenderer CHECKLIST_DUMMY_ITEM_RENDERER = new ChecklistDummyItemCellRenderer();
    
    protected static final TableCellEditor TASKLIST_TEXT_EDITOR = new TextCellEditor();
    

    public ItemListTable_Level07(IFolder folder, IViewDisplaySettings viewDisplaySettings, IItemList itemList)
    {
        super(folder, viewDisplaySettings, itemList);
        // The table listens to its own key events; keyPressed is where quick-task entry starts and
        // ends.
        addKeyListener(this);
    }

    public boolean isTasklistView()
    {
        boolean result = false;
        IViewDisplaySettings viewDisplaySettings = getViewDisplaySettings();
        if (viewDisplaySettings != null)
        {
            // Same mode test as setData, so keyPressed only reacts in views whose list was wrapped
            // for typing.
            result = viewDisplaySettings.getViewMode() == 7;
        }
        return result;
    }

    public void setData(IItemList itemList)
    {
        // Because the wrap happens only here, every quick-task method, which needs a
        // TypingTaskItemListImpl, does nothing in other view modes. The selection model is handed
        // to the wrapper along with the list.
        if (getViewDisplaySettings().getViewMode() == 7)
        {
            itemList = new TypingTaskItemListImpl(itemList, getSelectionModel());
        }
        super.setData(itemList);
    } // public void setData(IItemList itemList)

    public ItemListTableColumnModel_Level07 getColumnModel()
    {
        return (ItemListTableColumnModel_Level07)super.getColumnModel();
    }

    protected boolean isLongCell(int row, int column)
    {
        // Data columns run from getFirstColumn up to but excluding the trailing empty columns,
        // e.g. 10 columns with 2 empty ones end before index 8.
        int lastDataColumn = getColumnCount() - getLastEmptyColumnsCount();
        ItemListTableModel_Level07 model = getModel();
        // Placeholder and typed rows count as long cells across that whole range; the header row
        // (-1), outer columns and all other rows keep the inherited answer.
        if (row == -1 || column < getFirstColumn() || column >= lastDataColumn ||
            !model.isChecklistDummyItem(row) && !model.isTypingTaskItem(row))
        {
            return super.isLongCell(row, column);
        }
        return true;
    } // protected boolean isLongCell(int row, int column)

    public boolean editCellAt(int rowIndex, int columnIndex, EventObject e)
    {
        return canEditCell(rowIndex, columnIndex) && super.editCellAt(rowIndex, columnIndex, e);
    } // public boolean editCellAt(int rowIndex, int columnIndex, EventObject e)

    /**
     * False only when a quick task is being typed, the cell is editable and its renderer is a
     * CategoryIconCell; both editCellAt variants refuse to open an editor in that case.
     */
    private boolean canEditCell(int rowIndex, int columnIndex)
    {
        return !isCreatingQuickTask() || !isCellEditable(rowIndex, columnIndex) || !(getCellRenderer(rowIndex, columnIndex) instanceof CategoryIconCell);
    } // private boolean canEditCell(int rowIndex, int columnIndex)

    public boolean editCellAt(int rowIndex, int columnIndex)
    {
        return canEditCell(rowIndex, columnIndex) && super.editCellAt(rowIndex, columnIndex);
    }
    // public boolean editCellAt(int rowIndex, int columnIndex)

    public void editingCanceled(ChangeEvent changeEvent)
    {
        logger.debug("editingCanceled");
        super.editingCanceled(changeEvent);
        // Cancelling while typing deletes the empty task and refreshes the model, so Escape leaves
        // no blank row; the inherited cancel runs first.
        if (isCreatingQuickTask()) {
            ((TypingTaskItemListImpl)getItemList()).deleteEmptyTask();
            getModel().fireTableDataChanged();
        }
    } // public void editingCanceled(ChangeEvent changeEvent)

    public boolean isCellEditable(int row, int column)
    {
        TableColumnType columnType = getColumnModel().getColumn(column).getColumnType();
        Object dataItem = getValueAt(row, column);
        // Placeholder rows are never editable, checked before the column type so no column can
        // override it.
        if (getModel().isChecklistDummyItem(row)) {
            return false;
        } else if (columnType == TableColumnType.COLUMN_TASK_LIST) {
            // In the task-list column, checklist messages and collapsable headers are editable in
            // addition to whatever the base table allows.
            return dataItem instanceof IMessage && ((IMessage)dataItem).isInChecklist() || dataItem instanceof Collapsable || super.isCellEditable(row, column);
        } else {
            // The typed row is editable in every other column, which lets startCreatingQuickTask
            // open its editor at getFirstColumn.
            return getModel().isTypingTaskItem(row) || super.isCellEditable(row, column);
        }
    } // public boolean isCellEditable(int row, int column)

    public TableCellRenderer getCellRenderer(int rowIndex, int columnIndex)
    {
        Object value = getValueAt(rowIndex, columnIndex);
        TableColumnType cellEditorType = getColumnModel().getColumn(columnIndex).getColumnType();
        // A placeholder row shows its own renderer only in the details column and blank cells
        // elsewhere.
        if (getModel().isChecklistDummyItem(rowIndex)) {
            if (cellEditorType == TableColumnType.COLUMN_DETAILS) {
                return CHECKLIST_DUMMY_ITEM_RENDERER;
            } else {
                return EMPTY_CELL_RENDERER;
            }
        } else if (cellEditorType == TableColumnType.COLUMN_TASK_LIST)
        {
            // Mirrors getCellEditor: checklist messages get the checkbox, collapsable headers the
            // collapsable cell, and anything else in this column draws blank.
            if (value instanceof IMessage && ((IMessage)value).isInChecklist())
            {
                return CHECK_BOX_CELL_RENDERER;
            }
            else if (value instanceof Collapsable)
            {
                return COLLAPSABLE_CELL;
            }
            else
            {
                return EMPTY_CELL_RENDERER;
            }
        }
        else
        {
            return super.getCellRenderer(rowIndex, columnIndex);
        }
    } // public TableCellRenderer getCellRenderer(int rowIndex, int columnIndex)

    public TableCellEditor getCellEditor(int row, int column)
    {
        Object value = getValueAt(row, column);
        // Checkbox and collapsable cells in the task-list column take precedence even on the typed
        // row; every other cell of the typed row gets the shared text editor.
        if (getColumnModel().getColumn(column).getColumnType() == TableColumnType.COLUMN_TASK_LIST)
        {
            if (value instanceof IMessage && ((IMessage)value).isInChecklist())
            {
                return CHECK_BOX_CELL_EDITOR;
            }
            else if (value instanceof Collapsable)
            {
                return COLLAPSABLE_CELL;
            }
        }
        if (getModel().isTypingTaskItem(row)) {
            return TASKLIST_TEXT_EDITOR;
        }
        return super.getCellEditor(row, column);
    } // public TableCellEditor getCellEditor(int row, int column)

    protected ItemListTableModel_Level07 createDefaultDataModel()
    {
        return new ItemListTableModel_Level07(this);
    } // protected ItemListTableModel_Level07 createDefaultDataModel()

    protected ItemListTableModel_Level07 createDefaultDataModel(IFolder folder, IItemList itemList)
    {
        return new ItemListTableModel_Level07(this, folder, itemList);
    } // protected ItemListTableModel_Level07 createDefaultDataModel(IFolder folder, IItemList itemList)

    public void setModel(TableModel dataModel)
    {
        // Any other model type is rejected, which keeps the cast in getModel and the row-kind
        // queries on the model valid; both createDefaultDataModel methods build a matching type.
        if (dataModel instanceof ItemListTableModel_Level07)
        {
            super.setModel(dataModel);
        }
        else
        {
            throw new IllegalArgumentException();
        }
    }

    public ItemListTableModel_Level07 getModel()
    {
        return (ItemListTableModel_Level07)super.getModel();
    }

    protected ItemListTableColumnModel_Level07 createDefaultColumnModel()
    {
        return new ItemListTableColumnModel_Level07(this);
    }

    public boolean isDataItem(IItem item)
    {
        // The typed EmptyTask row never counts as a data item, whatever the base class says.
        return !(item instanceof EmptyTask) && super.isDataItem(item);
    }

    public boolean isCreatingQuickTask()
    {
        IItemList itemList = getItemList();
        // True only while the list is the typing wrapper and currently holds an empty task.
        return itemList instanceof TypingTaskItemListImpl && ((TypingTaskItemListImpl)itemList).hasEmptyTask();
    } // public boolean isCreatingQuickTask()

    public void stopCreatingQuickTask()
    {
        logger.debug("stopCreatingQuickTask");
        // A no-op when no quick task is under way; setStringAt calls this when an entry is
        // committed empty.
        if (isCreatingQuickTask()) {
            ((TypingTaskItemListImpl)getItemList()).deleteEmptyTask();
            getModel().fireTableDataChanged();
        }
    } // public void stopCreatingQuickTask()

    public boolean startCreatingQuickTask()
    {
        // Picks the insert position from the selection and delegates to the two-argument overload,
        // returning whether an editor opened.
        IItemList itemList = getItemList();
        if (itemList instanceof TypingTaskItemListImpl && !isCreatingQuickTask()) {
            logger.debug("startCreatingQuickTask");
            int rowInsert = getSelectedRow();
            boolean subItem = false;
            int lastUncompletedTaskIndex = itemList.findLastUncompletedChecklistItemIndex();
            // The insert point is pulled back to the last uncompleted checklist item, e.g.
            // selected row 5 with that item at row 3 gives row 3.
            if (rowInsert > lastUncompletedTaskIndex) {
                rowInsert = lastUncompletedTaskIndex;
            }
            int rowCount = getRowCount();
            int cnt = rowInsert;
            // Folder rows directly below are skipped, e.g. from row 3 with rows 4 and 5 as
            // folders, cnt ends at 5.
            while (cnt + 1 < rowCount && itemList.getItemAt(cnt + 1) instanceof IFolder) {
                cnt++;
            }
            if (cnt + 1 < getRowCount()) {
                // The new task becomes a sub item when the next row is nested deeper, e.g. depth 0
                // at row 5 and depth 1 at row 6.
                subItem = getItemList().getThreadDepthAt(cnt) < getItemList().getThreadDepthAt(cnt + 1);
            }
            return startCreatingQuickTask(subItem, cnt);
        }
        return false;
    } // public boolean startCreatingQuickTask()

    public boolean startCreatingQuickTask(boolean isSubItem, int targetRow)
    {
        IItemList itemList = getItemList();
        if (itemList instanceof TypingTaskItemListImpl) {
            TypingTaskItemListImpl typingItemList = (TypingTaskItemListImpl)itemList;
            if (!isCreatingQuickTask()) {
                // Clamped again because callers of this overload may pass any row.
                int lastUncompletedTaskIndex = itemList.findLastUncompletedChecklistItemIndex();
                if (targetRow > lastUncompletedTaskIndex) {
                    targetRow = lastUncompletedTaskIndex;
                }
                // Depth is read before targetRow moves, so a sibling task takes the depth of the
                // row it was aimed at.
                int threadDepth = itemList.getThreadDepthAt(targetRow);
                if (targetRow >= 0) {
                    IItem targetItem = itemList.getItemAt(targetRow);
                    // For a placeholder row the task is inserted at that row's own index; any
                    // other row gets the task right after it, e.g. target 5 becomes 6, and a
                    // target of -1 becomes 0.
                    if (!(targetItem instanceof IMessage) || !((IMessage)targetItem).isChecklistDummyItem()) {
                        targetRow++;
                    }
                } else {
                    targetRow++;
                }

                // A sub item goes one level deeper when the row above the insert point allows it;
                // otherwise a sibling is made if the list allows checklist items at all. If
                // neither holds, no empty task exists and false is returned.
                if (isSubItem && itemList.canCreateChecklistSubItemAt(targetRow - 1)) {
                    threadDepth++;
                    typingItemList.createEmptyTask(targetRow, threadDepth);
                } else if (itemList.canCreateChecklistItem()) {
                    typingItemList.createEmptyTask(targetRow, threadDepth);
                }
                if (typingItemList.hasEmptyTask()) {
                    getModel().fireTableDataChanged();
                    // The row above the new task is selected and the new row scrolled into view;
                    // this is skipped when the task lands at row 0 or past the row count.
                    if (targetRow > 0 && targetRow < getRowCount()) {
                        getSelectionModel().setSelectionInterval(targetRow - 1, targetRow - 1);
                        scrollRowToVisible(targetRow);
                    }
                    // Opens the editor on the new row; canEditCell now sees a quick task in
                    // progress.
                    return editCellAt(targetRow, getFirstColumn());
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return false;
    } // public boolean startCreatingQuickTask(boolean isSubItem, int targetRow)

    public void keyTyped(KeyEvent event)
    {
    }

    public void keyPressed(KeyEvent keyEvent)
    {
        // Ignored outside view mode 7 and for events another listener has already consumed.
        if (isTasklistView() && !keyEvent.isConsumed()) {
            if (isCreatingQuickTask()) {
                // Action keys such as arrows are consumed while typing, so later handlers of this
                // event skip them.
                if (keyEvent.isActionKey()) {
                    keyEvent.consume();
                }
                int keyCode = keyEvent.getKeyCode();
                // Key codes 10 and 27 equal KeyEvent.VK_ENTER and VK_ESCAPE: Enter stops editing,
                // and Escape goes to editingCanceled above, which deletes the empty task.
                if (keyCode == 10) {
                    logger.debug("editingStopped");
                    editingStopped(null);
                } else if (keyCode == 27) {
                    logger.debug("editingCanceled");
                    editingCanceled(null);
                }
            } else {
                char keyChar = keyEvent.getKeyChar();
                // Only a defined, non-control character without Alt or Ctrl starts a quick task,
                // so shortcuts and navigation keys keep their usual meaning.
                if (!keyEvent.isActionKey() && Character.isDefined(keyChar) && !Character.isISOControl(keyChar) && !keyEvent.isAltDown() && !keyEvent.isControlDown()) {
                    startCreatingQuickTask();
                }
            }
        }
    } // public void keyPressed(KeyEvent keyEvent)

    public void keyReleased(KeyEvent keyEvent)
    {
    }
    
} // public class ItemListTable_Level07 extends ItemListTable_Level06 implements KeyListener
