/*
 * Event that carries the sort settings of a table refresh and whether that refresh has finished.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import java.util.EventObject;

class GWItemsTableRefreshEvent extends EventObject {

    SortData sortData = new SortData(-1, false);
    boolean finished = false;

    public GWItemsTableRefreshEvent(Object source, SortData theSortData, boolean isFinished) {
        super(source);
        finished = isFinished;
        // A null SortData is rejected with IllegalArgumentException, so getSortData never returns
        // null.
        if (theSortData == null) {
            throw new IllegalArgumentException("Input Parameter: SortData can not be NULL");
        }
        sortData = theSortData;
    }

    public SortData getSortData() {
        return sortData;
    }

    public boolean isFinished() {
        return finished;
    }
}
