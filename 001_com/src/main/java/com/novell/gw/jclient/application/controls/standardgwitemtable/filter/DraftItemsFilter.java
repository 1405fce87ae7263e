package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.application.controls.filter.AbstractFilter;

/**
 * Always filters to box type 8; the constructor, getItemListFilter() and getBoxType() must use the
 * same value.
 */
public class DraftItemsFilter extends AbstractFilter {
    public DraftItemsFilter() {
        setBoxType(8);
    }

    @Override
    public ItemListFilter getItemListFilter() {
        ItemListFilter result = new ItemListFilter();
        result.setBoxType(8);
        return result;
    }

    @Override
    public int getBoxType() {
        return 8;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
