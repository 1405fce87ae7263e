package com.novell.gw.jclient.api.impl.folder;

import com.novell.gw.folder.TrashFolder;
import com.novell.gw.jclient.api.interfaces.folder.ITrashFolder;

/**         
 * Represents the trash folder in a data store.    
 * <p> 
 * Title: TrashFolderImpl.java                           <br>
 * Description:  Consists of a method unique for the trash folder.                  <br>
 *                                                                 
 */

public class TrashFolderImpl extends FolderImpl implements ITrashFolder 
{
	protected TrashFolder trashFolder;
	
    protected TrashFolderImpl(TrashFolder folder) {
    	super(folder);
    	// Narrows this.folder as set by FolderImpl, so both fields refer to one object.
    	this.trashFolder = (TrashFolder) this.folder;
	}
    
    /**
     * Return the native folder item for this IFolder
     */
    public TrashFolder getNativeFolder(){
    	return this.trashFolder;
    }
    
    /**
     * Delete all items in the trash folder.
     */
    public void empty() {
        // Removes every item in the trash through the native folder.
        trashFolder.empty();
    }
}
