/*
 * A filter fixed to box type 4: both the stored box type and the built ItemListFilter use it.
 * isEmpty always returns false, so this filter is always treated as active.
 */
package com.novell.gw.jclient.application.controls.filter;

import com.novell.gw.engine.ItemListFilter;

import org.apache.log4j.Logger;

/**
 * Posted Items filter.
 */
public class PostedItemsFilter extends AbstractFilter {
    private static Logger logger = Logger.getLogger(PostedItemsFilter.class);
    public PostedItemsFilter() {
        setBoxType(4);
    }

    @Override
    public ItemListFilter getItemListFilter() {
        ItemListFilter filter = new ItemListFilter();
        filter.setBoxType(4);
        return filter;
    }

    /** {@inheritDoc} */
    public int getBoxType() {
        return 4;
    }

    /** {@inheritDoc} */
    public boolean isEmpty() {
        return false;
    }
}
