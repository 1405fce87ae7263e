/*
 * Fixed filter for sent items: it sets box type 2 on construction, returns a new ItemListFilter
 * limited to box type 2 on each call, and is never reported empty.
 */
package com.novell.gw.jclient.application.controls.filter;

import com.novell.gw.engine.ItemListFilter;

/**
 * Filter for sent items (box type 2). The same as ReceivedItemsFilter.java
 */
public class SentItemsFilter extends AbstractFilter {

        public SentItemsFilter() {

                setBoxType(2);
        }


        /**
         * A new ItemListFilter is built on each call, so a caller changing it does not affect
         * later calls.
         */
        @Override
        public ItemListFilter getItemListFilter() {

                ItemListFilter filter = new ItemListFilter();

                    filter.setBoxType(2);

                return filter;
        }


        @Override
        public int getBoxType() {

                return 2;
        }


        /**
         * Never empty, so when it is the quick filter model's filter the panel shows it as active.
         */
        @Override
        public boolean isEmpty() { return false; }
}
