/*
 * Keeps an in-memory registry of folders for each user, keyed by folder ID, plus a separate root
 * folder for each user, all in static state shared by the whole process. Every per-user lookup
 * goes through getItemList, which creates and stores an empty table for a user on first access, so
 * even read-only calls such as containsFolder or getCount register the user. A folder is found by
 * getFolder or containsFolder only after addFolder has stored it. clear(userGuid) drops both the
 * folder table and the root folder of that user.
 */
package com.novell.gw.jclient.bl.impl.cache;

import com.syreren.utils.Assertions;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.UniversalFolder;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class FoldersCache {
	private static Logger logger = Logger.getLogger(FoldersCache.class);

	private static volatile Hashtable cache = new Hashtable();
	private static volatile AbstractFolder root;
	/**
	 * Maps each user GUID to a Hashtable of that user's folders, keyed by folder ID.
	 */
	private static volatile Map cache1 = new Hashtable();
	/**
	 * Maps a user GUID to that user's root folder; only putRootFolder fills it.
	 */
	private static volatile Hashtable rootFolders = new Hashtable();

	public static synchronized boolean containsFolder(String folderID,
			String userGuid) {
		Hashtable items = getItemList(userGuid);
		return items.containsKey(folderID);
	}

	public static synchronized boolean containsFolder(Class type, String userGuid) {
		AbstractFolder folder = getFolder(type, userGuid);
		return folder != null;
	}

	/**
	 * Drops the folder tables and root folders of every user at once.
	 */
	public static synchronized void clear() {
		cache1.clear();
		rootFolders.clear();
	}

	public static synchronized void clear(String userGuid) {
		// Emptying the table before unmapping it means any code still holding this table also sees
		// it empty.
		getItemList(userGuid).clear();
		cache1.remove(userGuid);
		rootFolders.remove(userGuid);
	}

	/**
	 * Never returns null: a missing table is created and stored first. A null userGuid makes
	 * Hashtable throw NullPointerException.
	 */
	private static synchronized Hashtable getItemList(String userGuid) {
		Hashtable items = (Hashtable) cache1.get(userGuid);
		if (items == null) {
			items = new Hashtable();
			cache1.put(userGuid, items);
		}
		return items;
	}

	public static synchronized AbstractFolder getFolder(Class type,
			String userGuid) {
		Hashtable items = getItemList(userGuid);
		Collection values = items.values();
		for (Iterator it = values.iterator(); it.hasNext();) {
			AbstractFolder folder = (AbstractFolder) it.next();
			// Matches a folder whose runtime class is type itself or a superclass of it. Hashtable
			// iteration order is unspecified, so when several folders match, any one of them may
			// be returned.
			if (folder.getClass().isAssignableFrom(type)) {
				return folder;
			}
		}
		return null;
	}

	public static synchronized AbstractFolder getFolder(String folderID,
			String userGuid) {
		Hashtable items = getItemList(userGuid);
		return (AbstractFolder) items.get(folderID);
	}

	public static synchronized void addFolder(AbstractFolder folder,
			String userGuid) {
		String folderID = folder.getID();
		// A folder ID that is already present is not replaced; the assertion is raised with that
		// ID and the new folder's name.
		if (getItemList(userGuid).containsKey(folderID)) {
			Assertions.assertIllegalState("Cache already contains folder with ID ["+folderID+"], dupplicated Folder name = ["+folder.getName()+"]");
		} else {
			getItemList(userGuid).put(folderID, folder);
		}
	}

	public static synchronized void removeFolder(AbstractFolder folder,
			String userGuid) {
		getItemList(userGuid).remove(folder.getID());
	}

	public static boolean containsRootFolder(String userGuid) {
		return rootFolders.get(userGuid) != null;
	}

	public static AbstractFolder getRootFolder(String userGuid) {
		return (AbstractFolder) rootFolders.get(userGuid);
	}

	public static UniversalFolder getMailboxFolder(String userGuid) {
		return (UniversalFolder) getFolder(UniversalFolder.class,
				userGuid);
	}

	public static void putRootFolder(AbstractFolder folder, String userGuid) {
		rootFolders.put(userGuid, folder);
	}

	public static int getCount(String userGuid) {
		return getItemList(userGuid).size();
	}

}
