package com.novell.gw.jclient.api.interfaces.folder;

import com.novell.gw.folder.JunkMailFolder;
import com.novell.gw.jclient.api.APIInternal;

/**
 * This interface represents a junk mail folder.
 */
public interface IJunkMailFolder extends IFolder {

	@APIInternal
	public JunkMailFolder getNativeFolder();
	
	/**
	 * Empties a junk folder.
	 */
	public void empty();

	/**
	 * Returns true if the junk mail folder is active (based on the junk configuration).
	 */
	public boolean isActive();
}
