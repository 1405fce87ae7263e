package com.novell.gw.engine;

import com.novell.gw.folder.FolderChangeEvent;

import java.util.EventListener;

/**
 * <p>
 * DataStoreListener interfaces are notified when the state of the data store changes.
 * </p>
 * This interface must be implemented by any class wishing to receive
 * data store events.
 * 
 */
public interface DataStoreListener extends EventListener
{
	/**
	 * Invoked when the folder list has changed.
	 * 
	 */
    public void foldersChanged();

    /**
	 * Invoked when the data store's settings have changed.
	 * 
	 * @param dataStoreSetting settings that have changed
	 */
    public void settingsChanged(int dataStoreSetting);

    /**
	 * Invoked when a folder change occurs.
	 * 
	 * @see com.novell.gw.folder.FolderChangeEvent
	 * @param event Folder Change event
	 */
    public void folderChanged(FolderChangeEvent event);

    
   
}
