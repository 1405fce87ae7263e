package com.novell.gw.folder;

import java.util.EventListener;

/**
 *  A Folder Listener provides methods to receive notifications from a
 *  Folder object.
 *  <p>
 *  You need to perform these steps to listen to folder changes:
 *  </p>
 *  <ol>
 *  <li>Create a <code>FolderListener</code> class that receives
 *      folder notifications.</li>
 *  <li>Register the <code>FolderListener</code> with a 
 *      <code>FolderListenerList</code> object.  You can create
 *      a registry list by using the 
 *      <code>Account.getFolderListenerList</code> method.</li>
 *  <li>Add a <code>Folder</code> object to the listener with the
 *      <code>FolderListenerList.add</code> method.  You add a folder to a
 *      list by specifying the folder and boolean value that indicates
 *      if you want to listen for changes in all the folders descendents
 *      or just in the specified folder.</li>
 *  <li>Listen for folder changes.</li>
 *  </ol>
 */
public interface FolderListener extends EventListener {
	
	/**
	 * Notification that a folder was changed.
	 *
	 * @param  evt  the folder event containing information about the
	 *              changed folder.
	 */
	void updateDisplayCount(FolderEvent evt);
	
}
