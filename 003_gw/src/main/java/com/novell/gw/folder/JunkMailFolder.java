package com.novell.gw.folder;

/**
 *  Manages the contents of the Junk Mail folder.
 */
public class JunkMailFolder extends Folder {

	/**
	 * No native folder pointer is passed; construction is left to Folder.
	 */
	public JunkMailFolder() {
	}

	JunkMailFolder(int pGWFolder) {
		super(pGWFolder);
	}

	/**
	 *  Empty the Junk Mail folder.
	 */
	public void empty() {
		// Delegates to the inherited Folder helper.
		emptyJunkMail();
	}

	/**
	 *  Determine if the Junk Mail folder is set as active and turned on.
	 *
	 *  @return  true if active.
	 */
	public boolean isActive() {
		return isJunkMailFolderAndActive();
	}

}
