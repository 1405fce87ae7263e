package com.novell.gw.jclient.application.controls.filter;

import com.novell.gw.engine.ItemListFilter;

import org.apache.log4j.Logger;

/**
 * Filter for received items (box type 1). The same as SentItemsFilter.java
 */
public class ReceivedItemsFilter extends AbstractFilter {

        private static Logger logger = Logger.getLogger(ReceivedItemsFilter.class);

        public ReceivedItemsFilter() {

                setBoxType(1);
        }


        /**
         * Returns a new ItemListFilter restricted to received items.
         */
        public ItemListFilter getItemListFilter() {

                // Each call returns a new ItemListFilter with box type 1, matching the constructor
                // and getBoxType, so callers can alter it without affecting this filter.
                ItemListFilter filter = new ItemListFilter();
                    filter.setBoxType(1);

                return filter;
        }


        public int getBoxType() {

                return 1;
        }


        /**
         * Never empty, so the quick filter panel always shows it as active.
         */
        public boolean isEmpty() { return false; }
}
