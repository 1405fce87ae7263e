package com.novell.gw.jclient.api.impl.folder;

import com.novell.gw.folder.JunkMailFolder;
import com.novell.gw.jclient.api.interfaces.folder.IJunkMailFolder;

/**         
 * Represents the Mail Junk Folder in a data store.    
 * <p> 
 * Title: JunkMailFolderImpl.java                        <br>
 * Description:  Consists of a method unique for the Mail Junk folder.                  <br>
 *                                                                 
 */

public class JunkMailFolderImpl extends FolderImpl implements IJunkMailFolder 
{
	protected JunkMailFolder junkMailFolder;
	
    protected JunkMailFolderImpl(JunkMailFolder folder) {
    	super(folder);
    	// Narrows this.folder, already set by FolderImpl, so both fields refer to the same object.
    	this.junkMailFolder = (JunkMailFolder) this.folder;
	}
    
    /**
     * Return the native folder item for this IFolder
     */
    public JunkMailFolder getNativeFolder(){
    	// Narrower return type than FolderImpl's, for callers holding this class.
    	return this.junkMailFolder;
    }
    
    /**
     * Delete all items in the Mail junk folder.
     */
    public void empty() {
        // Empties through the native junk mail folder; nothing is cached here.
        junkMailFolder.empty();
    }
    
    /**
     * @return true if folder is active.
     */
    public boolean isActive() {
        return junkMailFolder.isActive();
    }
}
