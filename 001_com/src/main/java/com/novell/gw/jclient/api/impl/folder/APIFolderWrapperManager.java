/*
 * Converts between native folder objects and their IFolder wrappers in both directions. getFolder
 * chooses a wrapper class from the native folder's runtime type. The two array methods apply that
 * mapping element by element, so the output keeps the input's length and positions. A null array
 * or null element stays null rather than causing an error.
 */
package com.novell.gw.jclient.api.impl.folder;

import com.novell.gw.folder.CalendarFolder;
import com.novell.gw.folder.ContactsFolder;
import com.novell.gw.folder.Folder;
import com.novell.gw.folder.JunkMailFolder;
import com.novell.gw.folder.NntpFolder;
import com.novell.gw.folder.RssSubscribeFolder;
import com.novell.gw.folder.SharedFolderReference;
import com.novell.gw.folder.TrashFolder;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;

import org.apache.log4j.Logger;

public class APIFolderWrapperManager {
	static private Logger logger = Logger
			.getLogger(APIFolderWrapperManager.class);

	public static IFolder getFolder(Folder folder) {
		if (folder == null)
			return null;
		// The checks run in order and the first match wins, so a native folder that is an instance
		// of two listed types gets the wrapper for whichever is listed first.
		if (folder instanceof CalendarFolder) {
			return new CalendarFolderImpl((CalendarFolder) folder);
		} else if (folder instanceof ContactsFolder) {
			return new ContactsFolderImpl((ContactsFolder) folder);
		} else if (folder instanceof JunkMailFolder) {
			return new JunkMailFolderImpl((JunkMailFolder) folder);
		} else if (folder instanceof NntpFolder) {
			return new NntpFolderImpl((NntpFolder) folder);
		} else if (folder instanceof RssSubscribeFolder) {
			return new RssSubscribeFolderImpl((RssSubscribeFolder) folder);
		} else if (folder instanceof SharedFolderReference) {
			return new SharedFolderReferenceImpl((SharedFolderReference) folder);
		} else if (folder instanceof TrashFolder) {
			return new TrashFolderImpl((TrashFolder) folder);
		} else {
			// Any other Folder, including subclasses not named above, gets the generic wrapper.
			return new FolderImpl(folder);
		}
	}

	public static IFolder[] getFolderArray(Folder[] folders) {
		if (folders == null)
			return null;
		// Null elements come out as null through getFolder's null check, so a three-slot input
		// always gives a three-slot result.
		IFolder[] wrappers = new IFolder[folders.length];
		for (int i = 0; i < folders.length; i++) {
			wrappers[i] = getFolder(folders[i]);
		}
		return wrappers;
	}

	public static Folder[] getNativeFolderArray(IFolder[] folders) {
		if (folders == null)
			return null;
		Folder[] nativeFolders = new Folder[folders.length];
		for (int i = 0; i < folders.length; i++) {
			// A null wrapper leaves a null slot and logs a warning instead of throwing, so [a,
			// null] becomes [a's native folder, null].
			if (folders[i] == null) {
				nativeFolders[i] = null;
				logger.warn("folder wrapper array element is null");
			} else {
				nativeFolders[i] = folders[i].getNativeFolder();
			}
		}
		return nativeFolders;
	}
}
