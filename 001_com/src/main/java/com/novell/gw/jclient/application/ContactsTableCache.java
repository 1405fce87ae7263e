/*
 * Caches objects by table row. Each value is stored under its row number boxed as an Integer, so
 * every lookup and removal goes by row.
 */
package com.novell.gw.jclient.application;

import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Class for implementing table cache.
 *
 */
public class ContactsTableCache {
	
	private static Logger logger = Logger.getLogger(ContactsTableCache.class);

	private HashMap cache = new HashMap();
		
	public void clear() {
		logger.debug("clear icons cash");
		cache.clear();
	}
	
	public void clear(int from, int to) {
		logger.debug("enter clear cashe for range");
		// The range is half-open: clear(2, 5) removes rows 2, 3 and 4, and from >= to removes
		// nothing.
		for (int i = from; i < to; i++) {
			cache.remove(Integer.valueOf(i));
		}		
		logger.debug("exit clear cashe for range");
	}
	
	public void putItem(Object item, int row) {
		cache.put(Integer.valueOf(row), item);
	}
	
	public Object getItem(int row) {
		return cache.get(Integer.valueOf(row));
	}
	
	public boolean contains(int row) {
		return cache.containsKey(Integer.valueOf(row));
	}
	
	public boolean contains(Object item) {
		// Tests keys, not values, so it finds only Integer row numbers.
		return cache.containsKey(item);
	}
	
	public void deleteItem(int row) {
		cache.remove(Integer.valueOf(row));
	}
}
