/*
 * Controller for the find results table that adds no behavior of its own and hands the given view
 * to AbstractGWItemsTableController, which does all of the table's command handling.
 */
package com.novell.gw.jclient.application.controls.search;

import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.standardgwitemtable.AbstractGWItemsTableController;

import org.apache.log4j.Logger;

/**
 * FindResultTableController.java
 */

public class FindResultTableController
        extends AbstractGWItemsTableController {

    /** define logger object for this class */

        private static Logger logger = Logger.getLogger(
            FindResultTableController.class);

    /** constructs FindResultTableController Object
     * 
     * @param itemsTable
     */
    public FindResultTableController(MVCView itemsTable) {
        super(itemsTable);

    }

}
