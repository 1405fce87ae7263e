/*
 * Table layer that indents threaded rows and adds a thread-control column. getThreadShift turns a
 * row's thread depth into a pixel indent for messages in conversation view, recurring entries, or
 * checklist tasks in task-list view. getCellRect widens the first shifted column and moves later
 * columns by that indent, and columnAtPoint removes the indent again so mouse positions map to the
 * cells as drawn. Thread-control cells whose value is Collapsable use COLLAPSABLE_CELL as both
 * renderer and editor. The table also creates level-09 models and rejects any other data model,
 * which keeps the casts in getModel and getColumnModel valid.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.level09;

import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.controls.itemlisttable.TableColumnType;
import com.novell.gw.jclient.application.controls.itemlisttable.level08.ItemListTable_Level08;
import com.novell.gw.jclient.application.controls.itemlisttable.renderers.collapsable.Collapsable;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

public class ItemListTable_Level09 extends ItemListTable_Level08 {
    private static final Logger logger = Logger.getLogger(ItemListTable_Level09.class);

    public ItemListTable_Level09(IFolder folder, IViewDisplaySettings settings, IItemList data) {
        super(folder, settings, data);
    }

    public boolean isCollapsed() {
        return false;
    }
    
    public boolean isConversationView() {
        IViewDisplaySettings settings = getViewDisplaySettings();
        // Conversation view is view mode 5 in the settings; null settings mean it is off.
        return settings != null && settings.getViewMode() == 5;
    }

    public boolean isRecurringItem(int row) {
        
        boolean ret = false;
        
        // Rows outside the table return false without querying the item list.
        if (row >= 0 && row < getRowCount()) {
            IItemList itemList = this.getItemList();
            ret = itemList.isRecurringEntryAt(row);
        }
        
        return ret;
    }
    
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        
        TableColumnType columnType = 
            getColumnModel().getColumn(columnIndex).getColumnType(); 

        // The thread-control column is editable on every row, so the editor chosen in
        // getCellEditor can be used.
        if ( columnType == TableColumnType.COLUMN_THREAD_CONTROL)
            return true;

        return super.isCellEditable(rowIndex, columnIndex);
    }

    
    @Override
    public int getThreadShift(int row) {
        
        IItemList itemList =  getItemList();
        int shift = 0;
        
        if (row >= 0 && row < getRowCount()) {   
            IItem item = itemList.getItemAt(row);
            if (
                        item instanceof IMessage
                        && (   isConversationView()
                            || isRecurringItem(row)
                            || ( 
                                 isTasklistView()
                                 &&   ((IMessage)item).isInChecklist()
                               )
                        )
            ) {
                
                // A top-level item at thread depth 1 ends up with depth 0 and no indent.
                int depth = itemList.getThreadDepth(item) - 1;
                
                // With group headers shown, outside conversation view and for items not in a
                // checklist, one more level is removed; for example, a recurring item at thread
                // depth 3 gets depth 1 and an 8-pixel shift.
                if (
                    getViewDisplaySettings().showGroupHeaders()
                    && (!isConversationView())
                    && (!((IMessage)item).isInChecklist())
                ) {
                    depth -= 1;
                }
                
                if (depth > 0) {
                    // Each remaining level indents the row by 8 pixels.
                    shift = 8 * depth; 
                } else {
                    shift = 0;
                }
            }
        }
  
        return shift;
    }
    

    @Override
    public int columnAtPoint(Point point) {
        
        int row = rowAtPoint(point);
        
        if (row < 0 || row >= getRowCount()) {
            return super.columnAtPoint(point);
        }
        
        int shift = getThreadShift(row);
        
        int firstShiftedColIndex = super.columnAtPoint(point);
        // Columns up to the first shifted column are not moved, so a hit there needs no
        // correction.
        if (firstShiftedColIndex <= getFirstShiftedColumn()) {
            return firstShiftedColIndex;
        }
        
        // undo the thread indentation before resolving the column
        point = new Point(point);
        // The indent moved cells right in left-to-right layout and left otherwise, so the point is
        // moved back the opposite way.
        if (getComponentOrientation().isLeftToRight()) {
            
            // Only the local copy is changed; the caller's Point stays as it was.
            point.x -= shift;
            
        } else {
            
            point.x += shift;
        }
        
        return super.columnAtPoint(point);
    }
    
    /**
     * Resolves the column from the unshifted layout, ignoring any row's indentation.
     */
    public int columnAtPointNotRelatedToRow(Point point) {
       return super.columnAtPoint(point); 
    }
    

    private int getFirstShiftedColumn() {
        int firstShiftedColIndex = 0;
        
        // In task-list view column 0 stays fixed and indentation starts at column 1.
        if (isTasklistView()) {
            firstShiftedColIndex = 1;
        }
        
        return firstShiftedColIndex;
    }
    
    @Override
    public Rectangle getCellRect(
            int row,
            int column,
            boolean includeSpacing
        ) {
        Rectangle rect = super.getCellRect(row, column, includeSpacing);

        if (column >= 0 && column < getColumnCount()) {

            int shift = getThreadShift(row);
           
            int firstShiftedColIndex = getFirstShiftedColumn();

            if (getComponentOrientation().isLeftToRight()) {
                
                // Example: with a 16-pixel shift in left-to-right layout, the first shifted column
                // grows by 16 and each later column starts 16 pixels further right.
                if (column == firstShiftedColIndex) {
                
                    rect.width += shift;
                    
                } else if (column > firstShiftedColIndex) {
                    
                    rect.x += shift;
                }
                
            } else {
                
                // In right-to-left layout columns before the first shifted one are untouched; the
                // first shifted column grows and all shifted columns move left by the shift.
                if (column >= firstShiftedColIndex) {
                    
                    if (column == firstShiftedColIndex) {
                        rect.width += shift;
                    }
                    
                    rect.x -= shift;
                }
            }
        }
        return rect;
    }    
    
    @Override
    public TableCellEditor getCellEditor(int row, int column) {

        // The value comes from the model directly, not from the table's getValueAt, so no
        // row-height update happens here.
        Object value = this.getModel().getValueAt(row, column);

        TableColumnType columnType = getColumnModel().getColumn(column).getColumnType();
        if (columnType == TableColumnType.COLUMN_THREAD_CONTROL && value instanceof Collapsable) {
            return COLLAPSABLE_CELL;
        }
        else {
            return super.getCellEditor(row, column);
        }
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {

        ItemListTableColumnModel_Level09 columnModel = getColumnModel();
        
        // Read from the model as in getCellEditor, so choosing a renderer does not resize the row.
        Object value = this.getModel().getValueAt(row, column);
        
        TableColumnType columnType = columnModel.getColumn(column).getColumnType();

        if (columnType == TableColumnType.COLUMN_THREAD_CONTROL && value instanceof Collapsable) {
            return COLLAPSABLE_CELL;
        }
        else {
            return super.getCellRenderer(row, column);
        }
    }

    
    @Override
    protected ItemListTableColumnModel_Level09 createDefaultColumnModel() {
        return new ItemListTableColumnModel_Level09(this);
    }
  
    @Override
    public ItemListTableColumnModel_Level09 getColumnModel() {
        return (ItemListTableColumnModel_Level09) super.getColumnModel();
    }
    
    @Override
    protected ItemListTableModel_Level09 createDefaultDataModel() {
        return new ItemListTableModel_Level09(this);
    }
    
    @Override
    protected ItemListTableModel_Level09 createDefaultDataModel(IFolder folder, IItemList itemList) {
        return new ItemListTableModel_Level09(this, folder, itemList);
    }
    
    @Override
    public ItemListTableModel_Level09 getModel() {
        return (ItemListTableModel_Level09) super.getModel();
    }
    
    @Override
    public void setModel(TableModel dataModel) {
        // Any other model, null included, is rejected with IllegalArgumentException, so getModel's
        // cast cannot fail.
        if (dataModel instanceof ItemListTableModel_Level09) {
            super.setModel(dataModel);
        } else {
            throw new IllegalArgumentException();
        }
    }
    
}
