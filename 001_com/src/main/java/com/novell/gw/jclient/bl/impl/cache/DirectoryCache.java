package com.novell.gw.jclient.bl.impl.cache;

import com.syreren.cache.IDObjectsCollection;
import com.novell.gw.engine.ItemList;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * The cache for GW objects (items lists, directories).
 */
public class DirectoryCache {

	private static Logger logger = Logger.getLogger(DirectoryCache.class);
	/**
	 * Shared by all callers for the life of the class. Every access goes through synchronized
	 * static methods.
	 */
	private static Map itemsLists = new HashMap();
	/**
	 * Insertion order is kept, so getDirectories returns entries in the order first added.
	 * Re-putting an existing ID replaces the value but keeps its position.
	 */
	private static Map directories = new LinkedHashMap();
	
	/**
	 * @param sGuid
	 * @param dirIn
	 */
	public static synchronized void putItemList(String sGuid, ItemList dirIn) {
		DirectoryCache.itemsLists.put(sGuid, dirIn);
	}

	/**
	 * @param sGuid
	 * @return true if there is an ItemList for the given guid in the cache, false otherwise
	 */
	public static synchronized boolean containsItemList(String sGuid) {
		return DirectoryCache.itemsLists.containsKey(sGuid);
	}

	/**
	 * @param sGuid
	 * @return get the ItemList for the given guid from the cache
	 */
	public static synchronized ItemList getItemList(String sGuid) {
		return (ItemList) DirectoryCache.itemsLists.get(sGuid);
	}
	
	/**
	 * @param abstractAddressBook
	 */
	public static synchronized void putDirectory(AbstractAddressBook abstractAddressBook) {
		// Keyed by getID(). A directory with the same ID replaces the cached one.
		DirectoryCache.directories.put(abstractAddressBook.getID(), abstractAddressBook);
	}

	/**
	 * @param sID
	 */
	public static synchronized void removeDirectory(String sID) {
		DirectoryCache.directories.remove(sID);
	}

	/**
	 * @return get the directories from the cahce
	 */
	public static synchronized IDObjectsCollection getDirectories() {

		IDObjectsCollection cDirectories = new IDObjectsCollection();
		
		for ( int i = 0; i < DirectoryCache.directories.size(); i++) {
			cDirectories.addIDObject((AbstractAddressBook)DirectoryCache.directories.values().toArray()[i]);
		}
		
		return cDirectories;
	}
	
	public static synchronized void clearDirectories() {
		DirectoryCache.directories.clear();
	}
	
	public static synchronized void clearItemLists() {
		DirectoryCache.itemsLists.clear();
	}

	/**
	 * True when at least one directory is cached.
	 */
	public static synchronized boolean containDirectories() {
		if(DirectoryCache.directories.size() == 0)
			return false;
		else
			return true;
	}
	
	/**
	 * Merges into the cache. Entries not in cDirectories are kept, and matching IDs are replaced.
	 */
	public static synchronized void putDirectories(IDObjectsCollection cDirectories ) {

		for (int i = 0; i < cDirectories.size(); i++) {
			DirectoryCache.directories.put(cDirectories.getIDObjectAt(i).getID(), cDirectories.getIDObjectAt(i));
		}
 
	}
}
