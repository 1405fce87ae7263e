package com.novell.gw.folder;

import java.util.EventObject;

/**
 *  An event notifying the addition, removal, move or rename of a folder.
 */
public class FolderChangeEvent extends EventObject {
	/**
	 * Folder added.
	 */
	public static final int EVT_TYPE_FOLDER_ADDED   = 0;
	/**
	 * Folder deleted
	 */
	public static final int EVT_TYPE_FOLDER_DELETED = 1;
	/**
	 * Folder moved
	 */
	public static final int EVT_TYPE_FOLDER_MOVED   = 2;
	/**
	 * Folder renamed.
	 */
	public static final int EVT_TYPE_FOLDER_RENAMED = 3;
	
	/**
	 * Expected to hold one of the EVT_TYPE constants. The constructor does not check the value.
	 */
	private int type;
	private Folder folder, parent;
	
	/**
	 *  Constructor for a new folder change event.
	 *
	 *  @param  source  the object that caused this event to be generated.
	 *
	 *  @param  type    the type of folder change represented by this event.
	 *                  When the new folder is created, pass
	 *                  EVT_TYPE_FOLDER_ADDED.  When the folder is deleted, pass
	 *                  EVT_TYPE_FOLDER_DELETED.  When the folder is moved,
	 *                  pass EVT_TYPE_FOLDER_MOVED.  When the folder is renamed,
	 *                  pass EVT_TYPE_FOLDER_RENAMED.
	 *
	 *  @param  folder  the folder that changed.
	 *
	 *  @param  parent  the folder's parent folder.
	 */
	public FolderChangeEvent(Object source, int type, Folder folder, Folder parent) {
		// EventObject throws IllegalArgumentException when source is null.
		super(source);
		this.type   = type;
		this.folder = folder;
		this.parent = parent;
	}

	/**
	 * Get the type of this event.
	 *
	 * @return Returns the type.
	 */
	public int getType() {
		return type;
	}
	
	/**
	 * Get the folder that changed in this event.
	 *
	 * @return  the folder that changed.
	 */
	public Folder getFolder() {
		return folder;
	}
	
	/**
	 * Get the parent folder of the folder that changed in this event.
	 *
	 * @return  the parent folder.
	 */
	public Folder getParentFolder() {
		return parent;
	}

	public String toString() {
		// Folder and parent appear through their own toString, or as "null".
		return getClass().getName() + "[type=" + type + ", folder=" + folder
		                            + ", parent=" + parent + "]";
	}
}
