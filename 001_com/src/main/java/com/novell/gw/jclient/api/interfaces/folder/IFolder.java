package com.novell.gw.jclient.api.interfaces.folder;

import com.novell.gw.account.Account;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.engine.TransferAttachments;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.folder.Folder;
import com.novell.gw.folder.FolderCountInfo;
import com.novell.gw.folder.FolderListener;
import com.novell.gw.folder.FolderSharedList;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.FolderCalSubscribe;
import com.novell.gw.jclient.api.enums.FolderType;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.IFolderDisplaySettings;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;

import java.awt.Color;

/**
 * Interface for folder-specific operations for items, 
 * lists, and views.
 */

public interface IFolder  extends IItem {
	
	@APIInternal
    /** @exclude */
    public Folder getNativeFolder(); 
	
	/**
	 * Adds a listener for folder events.
	 * @param listener the folder event listener to be added
	 */
	public void addFolderListener(FolderListener listener);
	
	/**
	 * Removes a listener for folder events.
	 * @param listener the folder event listener to be removed
	 */
	public void removeFolderListener(FolderListener listener);

	/**
	 * Determines if the current client session has permission to delete this IFolder.
	 * @return true if this IFolder can be deleted, false if it cannot be deleted
	 */
	public boolean canDelete();
	
	/**
	 * Determines if this folder can have subfolders.
	 * @return true if this folder can have subfolders
	 */
	public boolean canHaveChildren();
	
	/**
	 * Determines if the name of this folder can be changed.
	 * @return true if the folder can be renamed
	 */
	public boolean canRename();
	
	/**
	 *  Determines if this IFolder has the option to 
	 *  move automatically to the first unread item enabled.
 	 */
	public boolean canSelectFirstUnreadPropertyOption();
	
	/**
	 * Returns true if you can change the sharing level for this folder,
	 * false if you cannot.
	 */
	public boolean canShare();

	/**
	 * Indicates whether or not the subfolders of this folder can be sorted.
	 * @return true if the subfolders can be sorted
	 */
	public boolean canSortSubFolders();
	
	
	/**
	 * Creates a new IFolder that is a subfolder of this folder.
	 * @param name the name for the new folder
	 * @param type the type of folder to create
	 * @return a new folder
	 */
	public IFolder createSubFolder(String name, int type);

	/**
	 * Deletes a folder.
	 * @param dataStore the data store from which to delete the folder
	 * 
	 * @return true if the delete operation was successful
	 */
	public boolean delete(IDataStore dataStore);
	
	/**
	 * Deletes all the user's items from a folder.
	 * @return true if the delete operation was successful; false if the operation failed. 
	 */
	public boolean deleteItems();

	/**
	 * Expunges the IMAP subfolder immediately.
	 * 
	 * If this action takes too long, you might want to call this method in a another thread.
	 * 
	 * Most users will never need to use this method. You should only call this method if the user has set 
	 * the folder property "Allow immediate expunge of email in this mailbox" to "No".  Ordinarily the 
	 * folder items are expunged from the server when you select another folder.  If you have set folders 
	 * to disallow immediate expunge, and the user switches folders frequently, this command will prevent 
	 * unwanted behavior (i.e. deleted emails reappearing, property changes not applying, etc.).  
	 *  
	 * @see	IImapAccount#syncInternetFolder
	 * @see	IImapAccount#getExpungeFoldersOnSwitch
	 * @see	IImapAccount#setExpungeFoldersOnSwitch
	 * 
	 * @see IImapAccount#expungeFolder
	 */
	public void expungeImapFolder();

	/**
	 * This method executes all rules on a folder.
	 * @param execOutOfAndUser a value of true executes out-of-office rules,
	 * latte only until the out-of-office is disabled
	 * @throws EngineException an instance of the EngineException class with the error code and message set
	 */
	public void executeRules(boolean execOutOfAndUser) throws EngineException;

	/**
	 * This method exports the calendar folder in iCalendar format to a file.
	 * @param filePath file path
	 */
	public void exportCalendarAsIcal(String filePath);
	
	/**
	 * Finds the subfolder for a specified IFolder.
	 * @param nIndex the index into the IFolderList where the search for the folder will begin
	 * @return the subfolder
	 */
	public IFolder findFolder(int nIndex);
	
	/**
	 * Finds a specified item in a folder.
	 * @param nsEntryId an int that represents the entry ID for which to search in the folder
	 * @return an IItem that represents the item
	 * 
	 * @see IDataStore#findItem
	 */
	public IItem findItem(final int nsEntryId);

	
	/**
	 * Gets the color for a folder.
	 * This method gets the color from the argb property and returns the color as a java.awt.Color object
	 * @return the color of this calendar folder as a Color 
	 */
	public Color getCalendarColor();


	/**
	 * Gets the sequence number of this folder within the folder list. 
	 * @return the sequence number of the folder
	 */
	public Integer getCalendarListSequenceNumber();
	

	/**
	 * Gets the Account for the Internet account tied to this folder, looked up through the given
	 * data store. Like delete, it needs the data store passed in and does not take it from the
	 * folder.
	 */
	public Account getInternetAccount(IDataStore dataStore);
	
	
	/**
	 * Gets the sequence number of the folder within the Navigation Bar.
	 * @return the sequence number if it has one, or null if it does not.
	 */
	public Integer getNavBarSequenceNumber();

	/**
	 * Gets the list of items in the folder.
	 * This method has the same effect as calling getContents(null).
	 * @return an IItemList
	 */
	public IItemList getContents();

	/**
	 * Gets the list of items in the folder.
	 * This method  has the same effect as calling getContents(filter,null).
	 * @param filter an ItemListFilter
	 * @return an IItemList
	 */
	public IItemList getContents(ItemListFilter filter);
	
	/**
	 * Gets the list of items in the folder.
	 * @param filter an ItemListFilter
	 * @param settings view display settings
	 * @return an IItemList
	 */
	public IItemList getContents(ItemListFilter filter,IViewDisplaySettings settings);

	/**
	 * Gets a FolderCountInfo object for this folder.
	 * @return a FolderCountInfo object for this folder
	 */
	public FolderCountInfo getCountOfContents();
	
	/**
	 * Gets the description of the folder.
	 * @return the description of the folder
	 */
	public String getDescription();
	
	/**
	 * Gets the display count of items in this folder.
	 * @return the display count of items in this folder
	 */
	public int getDisplayCount();

	/**
	 * Gets the Select First Unread Item property state.
	 */
	public boolean getSelectFirstUnreadItemState();
	
	/**
	 * Gets the shared list.
	 * @return the shared list
	 */
	public FolderSharedList getSharedList();

	/**
	 * Gets the full path of the folder.
	 * @return the full path
	 */
	public String getFullPath();

	/**
	 * Gets the name property in the folder.
	 * @return the name
	 */
	public String getName();

	/**
	 * Gets the short name property in this folder.
	 * @return the short name 
	 */
	public String getShortName();
	
	/**
	 * Gets the owner name.
	 * @return the owner name
	 */
	public String getOwnerName();
		
	/**
	 * Gets the parent folder of this folder.
	 * @return the parent folder of this folder
	 * @see IDataStore#getSystemFolder
	 */
	public IFolder getParent();

	/**
	 * Gets the list of subfolders in this folder.
	 * @return an array of the subfolders
	 */
	public IFolder[] getSubFolders();

    /**
     * Returns folder type.
     * 
     * @return folder type
     */
	public FolderType getType();
	
	/**
	 * Get a TransferItems object from this folder.
	 * @return a TransferItems object from this folder
	 */
	public TransferItems getTransferItems();

	/** 
	 * Get transfer options for attachments.
	 * @param transferAttachments the transfer attachments for which to get transfer options
	 * @return the transfer options
	 */
	public int getTransferOptions(TransferAttachments transferAttachments);

	/**
	 * Get transfer options for items.
	 * @param transferItems the transfer items for which to get transfer options
	 * @return the transfer options
	 */	
	public int getTransferOptions(TransferItems transferItems);

	/**
	 * Get transfer options for items.
	 * @param transferItems the transfer items for which to get transfer options
	 * @param bIsBrowser determines whether the operation is coming from a browser
	 * @return the transfer options
	 */
	public int getTransferOptions(TransferItems transferItems, boolean bIsBrowser);

	/**
	 * Get transfer options for items.
	 * @param transferItems the transfer items for which to get transfer options
	 * @param np
	 * @param bIsBrowser determines whether the operation is coming from a browser
	 * @return the transfer options
	 * @see TransferItems
	 */
	public int getTransferOptions(TransferItems transferItems, boolean np, boolean bIsBrowser);
	
	/** 
	 * Performs the transfer operation for attachments.
	 * @param transferAttachments the TransferAttachments object for the transfer
	 * @param flags the flags for the transfer
	 * @return true if transfer was successful, otherwise returns false
	 */ 
	public boolean transfer(TransferAttachments transferAttachments, int flags);

	/**
	 * Performs the transfer operation for items.
	 * @param transferItems the TransferItems object for the transfer
	 * @param flags the flags for the transfer
	 * @return true if transfer was successful, otherwise returns false
	 */
	public boolean transfer(TransferItems transferItems, int flags);

	/**
	 * Performs the transfer operation for items.
	 * @param transferItems the TransferItems object for the transfer
	 * @param flags the flags for the transfer
	 * @param bIsBrowser should always be false
	 * @return true if transfer was successful, otherwise returns false
	 * @see TransferItems
	 */
	public boolean transfer(TransferItems transferItems, int flags, boolean bIsBrowser);

	/**
	 * Performs the transfer operation for items.
	 * @param transferItems the TransferItems object for the transfer
	 * @param flags the flags for the transfer
	 * @param np
	 * @param bIsBrowser should always be false
	 * @return true if transfer was successful, otherwise returns false
	 * @see TransferItems
	 */
	public boolean transfer(TransferItems transferItems, int flags, boolean np, boolean bIsBrowser);

	/**
	 * Determines if there are unread items in this folder.
	 * @return true if unread items exist
	*/
	public boolean hasUnreadItems();

	/**
	 * This method is used to determine if there are unread items in this folder
	 * @param searchSubfolders if true, searches all items in a folder and it's subfolders; if false, only
	 * searches items in this folder
	 * @return true if this folder, (or it's subfolders if searchSubfolders is true) contains unread items. 
	 */
	public boolean hasUnreadItems(boolean searchSubfolders);

	/**
	 * Determines if this IFolder has been deleted.
	 * @return true if folder is deleted, false if it is not deleted
	 */
	public boolean isDeleted();
	
	/**
	 * Determines if this folder is an IMAP subfolder.
	 * @return true if the folder is an IMAP subfolder.
	 */
	
	public boolean isImapSubFolder();
	
	
	/**
	 * Determines if this folder is the main folder of an Internet account.
	 * @return true if this folder is the main folder of the account, false if it is not.
	 */
	public boolean isInternetFolder();
	
	/**
	 * Determines if this folder is the junk mail folder.
	 * @return true if this folder is the junk mail folder
	 */
	public boolean isJunkMailFolder();
	

	/**
	 * Determines  if this folder is the junk mail folder.
	 * @return true if this folder is the junk mail folder and is active (based on the junk configuration).
	 */
	public boolean isJunkMailFolderAndActive();
	
	/**
	 * Determines if this is a contacts folder.
	 * @return true ( if this is a contacts folder.
	*/
	public boolean isContactsFolder();
	
	/**
	 * Determines if this is a shared folder (entire store or folder).
	 * This method returns true if this folder has become inaccessible.
 	 * In that case, you should probably call <code>isSystemFolder</code> to verify
     * that it has indeed become inaccessible, since sometimes folder sharing 
  	 * notifications partially reveal folders that are not completely accessible.
	 */
	public boolean isSharedFolder();

	/**
	 * Determines whether this is a shared folder reference.
	 * Shared folder references are accessible with this folder. 
	 */
	public boolean isSharedFolderReference();
	
	/**
	 * Determines whether this is a calendar folder.
	 * @return true if it is a calendar folder
	*/
	public boolean isCalendarFolder();

	/**
	 * Determines  whether this is a child of a calendar folder.
	 * @return true if it is a child of a calendar folder
	*/
	public boolean isCalendarChildFolder();

  	/**
	 * Determines the subcription status of this folder.
	 */
	public FolderCalSubscribe getCalendarSubscribeState();

	/**
	 * Determines if this folder is a published calendar.
	 * @return true if it is a calendar
	*/	
	public boolean isCalendarSubscribe();

	/**
	 * Determines whether this is a published calendar.
	 * This method returns true if this folder is not available for subscription (it has been deleted, you no longer
	 * have access rights, and so on).
	 */
	public boolean isPublishedCalendar();
	
	/**
	 * Determines whether this is a subscription to a published calendar.
	 * This method returns true if this is a calendar
	 */
	public boolean isSubCalendarShown();

	
	
	/**
	 * Determines  whether this folder is a system folder (public or private).
	 * This method returns true if this folder is the root folder that is the top-level parent of 
	 * all public or private folders. System folders cannot be deleted.
	 * @return true if system folder
	 */
	public boolean isSystemFolder();

	/**
	 *  Determines whether this is an RSS Feed Root folder.
	 * @return true if it is an RSS Feed Root folder
	 */
	public boolean isRssRootFolder();

	/**
	 * Determines whether this is a folder created by an RSS aggregator.
	 * @return true if it is an RSS folder created by an aggregator
	 */
	public boolean isRssAggregatorFolder();

    /**
     * Determines whether this is a folder created by RSS subscription.
     * @return true if it is an RSS folder created by subscription
     */
	public boolean isRssSubscribeFolder();
	
	/**
	 * Gets the sequence number of this folder with the folder list.
	 * The sequence number is the location of the folder in the list based on creation order
	 */
	public int getSequenceNumber();

	/**
	 * Moves this folder to a new location.
	 * @param destDataStore the destination data store
	 * @param index the new location
	 * @return true if it succeeds false otherwise
	 * 
	 * @see IFolder#moveTo(IFolder,IFolder)
	 */
	public boolean moveTo(IFolder destDataStore, int index);

	/** 
	 * Moves this folder to a new location.
	 * @param destDataStore the destination data store
	 * @param destFolder the new destination folder
	 */
	public boolean moveTo(IFolder destDataStore, IFolder destFolder);

	/**
	 * Sets a description for the folder.
	 * @param description description of this folder
	 * @return true if it succeeds false otherwise
	 */ 
	public boolean setDescription(String description);
		
	/**
	 * Sets the Select First Unread Item property state.
	 */
	public boolean setSelectFirstUnreadItemState(boolean bTurnOn);

	/**
	 * Sets the name for this folder.
	 * The name cannot be set for shared Folder References (use the ShortName property instead for SFRs).
	 * @param name the name of the folder
	 * @return true if it succeeds false otherwise
	 */
	public boolean setName(String name);
		
	/**
	 * Sets the shared list.
	 * @param list a FolderSharedList object that represents the new shared list
	 * @return true if it succeeds false otherwise
	 */
	public boolean setSharedList(FolderSharedList list);
	
	/**
	 * Subscribes to a shared calendar.
	 * 
	 * @see IFolder#getCalendarSubscribeState()
 	 */
	public boolean setSubCalendar() ;
	
	/** 
	 * Shows or Hides a subscription to a shared calendar. 
	 * @param showCalendar if showCalendar is true, show the calendar, if false, hide the calendar
	 */
	public boolean setSubCalendarShown(boolean showCalendar);
	
	/**
	 * Sets the color for a calendar folder.
	 * The method takes a java.awt.Color object and sets the argb property.
	 * If the calendar is on a secondary account, it sets this preference in account properties, not in folder properties.
	 * @param color the java.awt.Color object
	 */
	public void setCalendarColor(Color color);
	
	/**
	 * Sets the sequence number of this folder within the folder list.
	 * The sequence number is the folder's index position in the list.
	 */
	public void setCalendarListSequenceNumber(int nSeqNo);

	/**
	 * Sets the sequence number of this folder within the folder list.
	 * The sequence number is the folder's index position in the list.
	 */
	public void setCalendarListSequenceNumber(IFolder folder);

	/**
	 * Sets the location of this folder in the Navigation Bar to a specified sequence number.
	 * @param nSeqNo the sequence number of this folder in the Navigation Bar
	 */
	public void setNavBarSequenceNumber(int nSeqNo);
	
	/**
	 * Arranges the subfolders in this folder to be in ascending order.
	 * 
	 * @return true if the operation succeeded, otherwise returns false
	 */
	public boolean sortSubFolders();
	
	

	/**
	 * Synchronizes Internet folders.
	 * Fetches new (incoming) Internet messages into the folder.
	 * This operation is different from the sync method of the Engine while the latter logs out of the server.
	
	 * @see ImapFolder#syncInternetFolder
	 */
	public void syncInternetFolder();
	
	/**
	 * Cancels an external account synchronization for this folder. It takes no arguments and
	 * returns nothing, so the caller learns neither whether a sync was running nor whether it
	 * stopped.
	 */
	public void cancelExternalAccountSync();

    /**
     * This method returns the Folder Display Settings for this folder
     */
    public IFolderDisplaySettings getDisplaySettings();

    /**
     * This will reset the custom display settings to the folder at the time
     * this method was called.
     */
    public IFolderDisplaySettings resetCustomDisplaySettings();

    /**
     * Gets the custom display settings of this folder, which are separate from those returned by
     * getDisplaySettings. resetCustomDisplaySettings sets them back to the folder's settings at
     * the moment of that call and returns the result.
     */
    public IFolderDisplaySettings getCustomDisplaySettings();

    /**
     * Links this folder to the given display settings object and reports the outcome as a boolean.
     */
    public boolean linkTo( IFolderDisplaySettings dispSettings );
    
}
