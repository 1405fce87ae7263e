package com.novell.gw.folder;

/**
 *  Manages the contents of the Trash folder.
 */
public class TrashFolder extends Folder {

	public TrashFolder() {
	}

	TrashFolder(int pGWFolder) {
		super(pGWFolder);
	}

	/**
	 *  Empty the Trash folder.
	 */
	public void empty() {
		// Delegates to the inherited Folder helper.
		emptyTrash();
	}
}
