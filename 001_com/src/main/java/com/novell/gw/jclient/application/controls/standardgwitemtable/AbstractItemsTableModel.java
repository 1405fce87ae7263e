/*
 * Base Swing table model whose subclasses supply the rows, sorting and clearing through the
 * abstract methods, while this class keeps the column names and the current SortData. Columns live
 * in a Vector that starts empty and gets one empty-named column from buildColumns, so
 * getColumnCount is 0 until that runs. Only column 0 has content: an icon panel for the row's
 * item. The sort methods map column 0 to field -1 and keep the field and direction in sortData for
 * doSort to use.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.novell.gw.jclient.bl.om.items.TableItem;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public abstract class AbstractItemsTableModel extends AbstractTableModel {
    
    // -----------------------------------------------------------------------
    protected Vector columns;
    /**
     * Number of icon slots in the panel that getValueAt builds for column 0.
     */
    protected static final int IMAGES_COLUMN_COUNT = 5;

    protected SortData sortData;
    
    // -------------------------------------------------------------------------
    public AbstractItemsTableModel() {
        super();
        columns = new Vector();
        
        this.sortData = new SortData(-1, false);
    }

    // -------------------------------------------------------------------------
    public abstract int getIndex(TableItem inItem);
    
    // -------------------------------------------------------------------------
    protected void buildColumns() {
        columns.add("");
    }

    // -------------------------------------------------------------------------
    public String getColumnName(int inColumn){
        return (String)columns.get(inColumn);
    }
    
    // -------------------------------------------------------------------------
    public int getColumnCount(){
        return columns.size();
    }
    
    // -------------------------------------------------------------------------
    public Object getValueAt(int inRow, int inColumn) {

        // A new panel is built and filled with the item's icons on every call; other columns, and
        // rows with no item, give an empty string.
        TableItem tableItem = getItemAt(inRow);

        if (tableItem != null && inColumn == 0) {
            ImagesColumnPanel imagesColumn = null;
               imagesColumn = new ImagesColumnPanel(IMAGES_COLUMN_COUNT);
            GWTableCellRendererUtils.setItemIcons(tableItem, imagesColumn);
            return imagesColumn;
        }
        
    	return "";
    }
    
    // -------------------------------------------------------------------------
    public abstract TableItem getItemAt(int inRow);

	// -------------------------------------------------------------------------
	protected void setSortField(int inField, int inColumn) {
		// Choosing the current field again flips the direction, and a new field starts descending;
		// the initial SortData(-1, false) becomes descending on the first click on column 0 and
		// ascending on the second.
		if (sortData.getSortField() == inField) {
			sortData.setSortDescending(!sortData.isSortDescending());
		} else {
			sortData.setSortField(inField);
			sortData.setSortDescending(true);
		}
	}

	// -------------------------------------------------------------------------
	public void setSortColumn(int inColumn) {
		// Only column 0 maps to a field (-1); any other column leaves sortData unchanged.
		if (inColumn == 0) {
			setSortField(-1, inColumn);
		}
	}

    // -------------------------------------------------------------------------
    public int getColumnForField(int inFieldType) {
        // Inverse of setSortColumn: field -1 is column 0, and any other field gives -1, meaning no
        // column.
        if (inFieldType == -1) {
            return 0;
        } else {
            return -1; 
        }
    }
    
    // -------------------------------------------------------------------------
    public abstract void doSort();

    // -------------------------------------------------------------------------
    public abstract int getDefaultSortField();
    
    // -------------------------------------------------------------------------
    public SortData getSortData() {
        return sortData;
    }
    
    // -------------------------------------------------------------------------
    public void setSortData(SortData inSortData) {
        // Keeps the given instance, so later changes made to it by the caller show in this model.
        sortData = inSortData;
    }
    
    // -------------------------------------------------------------------------
    public int getPrefferedColumnWidth(int inIndex) {
        // The table's buildColumns fixes column 0 to this width, which is 56 pixels; every other
        // column gets 0 here.
        if (inIndex == 0) {
            return 56;
        }
        return 0;
    }

    // -------------------------------------------------------------------------
	public abstract void clearAllData();
}
