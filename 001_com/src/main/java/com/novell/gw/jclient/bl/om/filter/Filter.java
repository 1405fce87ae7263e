/*
 * Contract exposing a native item-list filter, box type and emptiness.
 */
package com.novell.gw.jclient.bl.om.filter;

import com.novell.gw.engine.ItemListFilter;

public interface Filter {
    ItemListFilter getItemListFilter();

    int getBoxType();

    boolean isEmpty();
}
