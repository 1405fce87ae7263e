/*
 * Column model for the level-09 table that records where the thread-control column sits among the
 * leading empty columns. After the parent builds those columns, the list of empty-column types for
 * the table's folder and view settings is searched for the thread-control type and its index is
 * stored. The level-09 table model compares column indexes against this value to decide when to
 * return a collapsable item.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.level09;

import com.novell.gw.jclient.api.interfaces.IColumnAndSortInfo;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.application.controls.itemlisttable.TableColumnType;
import com.novell.gw.jclient.application.controls.itemlisttable.TableColumnsUtils;
import com.novell.gw.jclient.application.controls.itemlisttable.level07.ItemListTableColumnModel_Level07;

public class ItemListTableColumnModel_Level09<T extends ItemListTable_Level09> extends ItemListTableColumnModel_Level07<T> {

    /**
     * Stays -1 until set, and indexOf also yields -1 when the type is absent, so no real column
     * index matches.
     */
    private int threadControlColumnPosition = -1;
    private int recurringControlColumnPosition = -1;

    public ItemListTableColumnModel_Level09(T table) {
        super(table);
    }

    public ItemListTableColumnModel_Level09(T table, IColumnAndSortInfo columnAndSortInfo) {
        super(table, columnAndSortInfo);
    }
    
    @Override
    protected void createEmptyColumns() {
        super.createEmptyColumns();
        
        IViewDisplaySettings vds = this.getTable() != null ? this.getTable().getViewDisplaySettings() : null;
        // Without a table or view settings the position keeps its previous value.
        if(this.getTable() != null && vds != null) {

            setThreadControlColumnPosition(TableColumnsUtils.getEmptyColumnsTypes(
                this.getTable().getFolder(), vds).indexOf(TableColumnType.COLUMN_THREAD_CONTROL));
        }
    }    
    
    public int getThreadControlColumnPosition() {
        return threadControlColumnPosition;
    }

    public void setThreadControlColumnPosition(int threadControlColumnPosition) {
        this.threadControlColumnPosition = threadControlColumnPosition;
    }
    
}
