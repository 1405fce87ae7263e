package com.novell.gw.folder;

import java.util.EventObject;

/**
 *  An event notifying that the display count of a folder changed.
 */
public class FolderEvent extends EventObject {
	private int type, displayCount;

	public FolderEvent(Object source, int type, int displayCount) {
		super(source);
		this.type = type;
		this.displayCount = displayCount;
	}

	public int getType() {
		return type;
	}

	public int getDisplayCount() {
		return displayCount;
	}
}
