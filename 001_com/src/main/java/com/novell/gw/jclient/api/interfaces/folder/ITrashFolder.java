package com.novell.gw.jclient.api.interfaces.folder;

import com.novell.gw.folder.TrashFolder;
import com.novell.gw.jclient.api.APIInternal;

/**
 * This interface represents a trash folder.
 */
public interface ITrashFolder {

	@APIInternal
	public TrashFolder getNativeFolder();

	/**
	 * Empties the trash folder.
	 */
	public void empty();
}
