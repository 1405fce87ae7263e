/*
 * Pairs an item with an optional selected column name, which may be null. Only the constructors
 * reject a null item; the setters accept any value.
 */
package com.novell.gw.jclient.bl.om.items;

import org.apache.log4j.Logger;

public class ItemDescription {
    private static Logger logger = Logger.getLogger(ItemDescription.class);


    private AbstractItem item;
    private String selectedColumn;


    public ItemDescription(AbstractItem item) {
        // Delegates with a null column, so the selected column starts unset.
        this(item, null);
    }

    public ItemDescription(AbstractItem item, String selectedColumn) {
        // The check runs before any field is assigned, so a failed construction leaves no partly
        // built object.
        if (item == null)
            throw new NullPointerException("Null item");
        this.item = item;
        this.selectedColumn = selectedColumn;
    }

    public AbstractItem getItem() {
        return item;
    }

    public void setItem(AbstractItem item) {
        this.item = item;
    }

    public String getSelectedColumn() {
        return selectedColumn;
    }

    public void setSelectedColumn(String selectedColumn) {
        this.selectedColumn = selectedColumn;
    }

}
