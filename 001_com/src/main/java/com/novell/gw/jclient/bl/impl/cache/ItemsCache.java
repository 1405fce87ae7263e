/*
 * Caches items for each user GUID in a separate insertion-ordered map capped at 1000 entries, so
 * the oldest items drop out as new ones arrive. Every lookup creates the user's map on demand.
 */
package com.novell.gw.jclient.bl.impl.cache;

import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

public class ItemsCache {

	private static volatile Map cache = new Hashtable();

	public static synchronized AbstractItem getItem(String itemID, String userGuid) {
		return (AbstractItem) getItemList(userGuid).get(itemID);
	}

	private static synchronized Cashe getItemList(String userGuid) {
		Cashe items = (Cashe) cache.get(userGuid);
		if (items == null) {
			items = new Cashe();
			cache.put(userGuid, items);
		}
		return items;
	}

	public static synchronized boolean containsItem(String itemID, String userGuid) {
		Cashe items = getItemList(userGuid);
		return items.containsKey(itemID);
	}

	public static synchronized void putItem(AbstractItem item, String userGuid) {
		// An item already cached under the same ID is kept and is not replaced.
		if (!containsItem(item.getID(), userGuid)) {
			getItemList(userGuid).put(item.getID(), item);
		}
	}

	public static void clear() {
		cache.clear();
	}

	public static synchronized void clear(String userGuid) {
		getItemList(userGuid).clear();
		cache.remove(userGuid);
	}

	private static class Cashe extends LinkedHashMap {
		private static final int MAX_COUNT = 1000;

		@Override
		protected boolean removeEldestEntry(Map.Entry eldest) {
			// LinkedHashMap calls this after each put, and once size exceeds MAX_COUNT it drops
			// the first-inserted entry. For example, the 1001st put evicts the oldest item and
			// leaves the size at 1000.
			return size() > MAX_COUNT;
		}
	}
	
	public static int getCount(String userGuid) {
		return getItemList(userGuid).size();
	}
}
