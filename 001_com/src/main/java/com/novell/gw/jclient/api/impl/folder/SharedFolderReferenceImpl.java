package com.novell.gw.jclient.api.impl.folder;

import com.novell.gw.folder.SharedFolderReference;
import com.novell.gw.jclient.api.interfaces.folder.ISharedFolderReference;

/**         
 * Represents a shared folder reference in a data store.    
 * <p> 
 * Title: SharedFolderReferenceImpl.java                      <br>
 * Description:  Consists of methods unique for a Shared Folder reference.                  <br>
 *                                                                 
 */
public class SharedFolderReferenceImpl extends FolderImpl implements ISharedFolderReference {
	protected SharedFolderReference sharedFolderReference;

    protected SharedFolderReferenceImpl(SharedFolderReference nativeItem) {
    	super(nativeItem);
    	// Narrows the reference FolderImpl set up, so both fields hold the same object.
    	this.sharedFolderReference = (SharedFolderReference) this.folder;
	}
    
    /**
     * Return the native folder item for this IFolder
     */
    public SharedFolderReference getNativeFolder(){
    	// Narrower return type than FolderImpl's, for callers holding this class.
    	return this.sharedFolderReference;
    }
    
    /**
     * @return true if this folder can  be repaired.
     */
    public  boolean canRepair() {
        return sharedFolderReference.canRepair();
    }

    /**
     * @return true if this folder has already been repaired
     */
    public  boolean hasBeenRepaired() {
    	return sharedFolderReference.hasBeenRepaired();
    }

    /**
     * Repair this shared folder reference.
     * 
     * @return true if we successfully made the repair and require a database refresh
     */
    public  boolean repair() {
        // true means the repair was made and the caller must refresh the database. This wrapper
        // triggers no refresh itself.
        return sharedFolderReference.repair();
    }
}
