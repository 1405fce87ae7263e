package com.syreren.selection;

import com.novell.gw.jclient.bl.om.items.AbstractItem;

/**
 * This class provides a selection state for a given part of
 * an application.<br>
 * It keeps the last selected item.
 *
 * @deprecated
 */
@Deprecated
public class SelectionManager {
    /**
     * Holds only the most recent item. setItem replaces it, and null clears it.
     */
    private AbstractItem item;

    /**
     * Package-private, so instances come only from SelectionManagersFactory.
     */
    SelectionManager() {
    }

    /**
     * Gets the last selected item
     *
     * @return the current selected item
     */
    public AbstractItem getItem() {
        return item;
    }

    /**
     * Sets the current selected item
     *
     * @param item current selected item
     */
    public void setItem(AbstractItem item) {
        this.item = item;
    }
}
