/*
 * Item list table for search results, backed by a SearchResultTableModel and driven by a
 * SearchResultTableController. Each time columns are built, it swaps the header's mouse listener
 * for a new ItemListTableHeaderArrowListener bound to this table.
 */
package com.novell.gw.jclient.application.controls.search;

import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTable;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTableHeaderArrowListener;

import org.apache.log4j.Logger;

/**
 * SearchResultTable.java
 */
public class SearchResultTable extends ItemListTable {

    /** define logger object for this class */

    private static Logger logger = Logger.getLogger(
        SearchResultTable.class);

    /** constructs SearchResultTable Object
     * 
     */
    public SearchResultTable() {
        super();
        setModel(new SearchResultTableModel());
        setController(new SearchResultTableController(this));
        build();

    }

    public void setMVCModel(Object mvcModel) {

        super.setMVCModel(mvcModel);
    }
    protected void buildColumns() {
        super.buildColumns();

        //Remove existing mouselistener

        getTableHeader().removeMouseListener(headerArrowListener);

        //Add changed mouselistener
        headerArrowListener = new ItemListTableHeaderArrowListener(this,
            getTableHeader(), this);
        // The previous listener is removed first, so repeated builds leave one arrow listener on
        // the header rather than stacking them.
        getTableHeader().addMouseListener(headerArrowListener);
    }
}
