/*
 * Shows find results in an items table whose model adds From, Date and Folder columns after the
 * base columns. The constructor sets a TableModel, a FindResultTableController and an empty
 * IDObjectsCollection before calling build(). Sorting on the added columns maps each one to a
 * SortData field, and their cell values are read from each AbstractItem.
 */
package com.novell.gw.jclient.application.controls.search;

import com.syreren.cache.IDObjectsCollection;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.standardgwitemtable.GWItemsTable;
import com.novell.gw.jclient.application.controls.standardgwitemtable.GWItemsTableModel;
import com.novell.gw.jclient.application.controls.standardgwitemtable.SortData;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import org.apache.log4j.Logger;

public class FindResultTable extends GWItemsTable {
    private static Logger logger = Logger.getLogger(FindResultTable.class);

    public FindResultTable() {
        super();
        setModel(new TableModel(this));
        setController(new FindResultTableController(this));
        setMVCModel(new IDObjectsCollection());
        build();
    }

    //no model
    public Object getMVCModel() {
        // Returns null even though the constructor passed an IDObjectsCollection to setMVCModel.
        return null;
    }

    protected static class TableModel extends GWItemsTableModel {
        private final FindResultTable resultTable;

        public TableModel(FindResultTable resultTable) {
            super();
            this.resultTable = resultTable;
            buildColumns();
        }

        protected void buildColumns() {
            super.buildColumns();
            columns.add("From");
            columns.add("Date");
            columns.add("Folder");
        }

        /**
         * Column 2 sorts by sender, 3 by date and 4 by folder. Any other column sets no sort field
         * here, and the base class alone handles it.
         */
        public void setSortColumn(int column) {
            if (column == 2) {
                setSortField(SortData.FROM, column);
            } else if (column == 3) {
                setSortField(SortData.DATE, column);
            } else if (column == 4) {
                setSortField(SortData.FOLDER, column);
            }

            super.setSortColumn(column);
        }

        public void doSort() {

            // Re-sorts by passing the model's current items back into refreshItems.
            refreshItems(getItems());

        }

        public Object getValueAt(int row, int column) {

            // Columns 0 and 1 go to the base model, and 2 to 4 are the columns appended in
            // buildColumns, read from the item at that row.
            AbstractItem item = (AbstractItem)items.getIDObjectAt(row);
            if (column <= 1) {
                return super.getValueAt(row, column);
            } else {
                switch (column) {
                case 2:
                    return item.getSender().getDisplayText();
                case 3:
                    // For example, column 3 shows the item's date in the shared date-time format
                    // from GWCalendarUtils.
                    return GWCalendarUtils.getDateTimeFormat().format(item.getDate());
                case 4:
                    return item.getFolderName();
                default:
                    return "";
                }

            }
        }

    }
}
