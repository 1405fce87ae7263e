/*
 * Calendar folder subtype with a fixed type tag, a StringResources label, and a way to filter its
 * cached item list; AbstractFolder.canMoveTo refuses it as a move target.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.application.resources.StringResources;

import org.apache.log4j.Logger;

/**
 * This class represents calendar folder.
 * <p/>
 *
 */
public class CalendarFolder extends AbstractFolder {
    private static Logger logger = Logger.getLogger(CalendarFolder.class);

    public CalendarFolder() {
        // serialization
    }

    public CalendarFolder(String id, String name) {
        super(id, name);
    }

    public String getType() {
        return "CalendarFolder";
    }

    public String getTypeString() {
        return StringResources.CALENDAR_FOLDER;
    }

    /**
     * Dropping the cache entry first makes getItemList fetch and cache a fresh native list, so the
     * filter lands on the list later callers get.
     */
    public void setFilter(ItemListFilter filter) {
        ItemListsCache.remove(getID(), userGuid);
        getItemList().setFilter(filter);
    }
}
