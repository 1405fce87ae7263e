/*
 * Handles two command IDs for the search results table: 920 applies the item list filter of the
 * Filter carried by the command, and 930 gives the table a new ItemListFilter.
 */
package com.novell.gw.jclient.application.controls.search;

import com.syreren.mvc.Command;
import com.syreren.mvc.MVCView;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.application.controls.standardgwitemtable.AbstractGWItemsTableController;
import com.novell.gw.jclient.application.controls.standardgwitemtable.ItemListTable;
import com.novell.gw.jclient.bl.om.filter.Filter;

import org.apache.log4j.Logger;

public class SearchResultTableController extends AbstractGWItemsTableController {
    private static Logger logger = Logger.getLogger(SearchResultTableController.class);

    public SearchResultTableController(MVCView table) {
        super(table);
    }

    protected void doCommand(Command command) {

        if (command.isEqualsID(920)) {

            // The command object must be a Filter here, or the cast throws ClassCastException.
            // Commands with any other ID are ignored by this method.
            Filter resultFilter = (Filter)command.getCommandObject();
            ((ItemListTable)getTable()).setItemListFilter(resultFilter.getItemListFilter());

        } else if (command.isEqualsID(930)) {

            (
                (ItemListTable)getTable()).setItemListFilter(new ItemListFilter());

        }
    }

}
