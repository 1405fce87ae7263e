package com.novell.gw.jclient.api.impl.folder;

import com.novell.gw.account.Account;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.engine.TransferAttachments;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.folder.Folder;
import com.novell.gw.folder.FolderCountInfo;
import com.novell.gw.folder.FolderListener;
import com.novell.gw.folder.FolderSharedList;
import com.novell.gw.jclient.api.enums.FolderCalSubscribe;
import com.novell.gw.jclient.api.enums.FolderType;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.impl.DisplaySettingsImpl;
import com.novell.gw.jclient.api.impl.ItemImpl;
import com.novell.gw.jclient.api.interfaces.IAbstractDisplaySettings;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.IFolderDisplaySettings;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;

import java.awt.Color;

/**         
 * Represents a folder in a data store.    
 * <p> 
 * Title: FolderImpl.java                                <br>
 * Description:  Implementation of a folder.             <br>
 *                                                                 
 */
public class FolderImpl extends ItemImpl implements IFolder 
{   
    /**
     * Same object as the inherited item, kept under its Folder type so the delegating methods
     * below need no cast. Subclasses narrow this same reference again into their own fields, so it
     * must not be reassigned after construction.
     */
    protected Folder folder;
    
    /**
     * Protected, so only this package and subclasses can create the wrapper.
     */
    protected FolderImpl(Folder folder)
    {
    	super(folder);
    	// Reads back the inherited item instead of the argument, so this field always matches what
    	// the superclass holds. The cast throws ClassCastException if that object is not a Folder.
    	// It has to follow super because Java runs the superclass constructor first.
    	this.folder = (Folder) item;
	} 
    
    /**
     * Returns a string representation of this object; useful for debugging.
     */
    public String toString() {
        return folder.toString();
    }
    
    /**
     * Return the native folder item for this IFolder
     */
    public Folder getNativeFolder(){
    	// Same reference as the field. Subclasses override this with a narrower return type.
    	return this.folder;
    }

    /**
     * Add a folder listener to the folder.
     *                                           
     * @param fl            a FolderListener      
     */
    public void addFolderListener(FolderListener fl){
    	// The listener is registered on the native folder and this wrapper keeps no list of its
    	// own, so removal also has to go through the native folder.
    	this.folder.addFolderListener(fl);
    }

    /**
     * Remove a folder listener from the folder.
     *                                           
     * @param fl            the FolderListener that is being removed from the folder
     */
    public void removeFolderListener(FolderListener fl){
    	folder.removeFolderListener(fl);
    }

    /**
     * @return true if this folder can be deleted
     */
    public boolean canDelete() {
        return folder.canDelete();
    }

    /**
     * @return true if this folder can have child folders
     */
    public boolean canHaveChildren() {
        return folder.canHaveChildren();
    }

    /**
     * @return true if this folder can  be renamed.
     */
    public boolean canRename() {
        return folder.canRename();
    }

    /**
     * @return true if this folder supports the option to select the first unread item.
     */
    public boolean canSelectFirstUnreadPropertyOption() {
        return folder.canSelectFirstUnreadPropertyOption();
    }

    /**
     * @return true if this folder can  be shared. 
     */
    public boolean canShare() {
    	return folder.canShare();
    }

    /**
     * @return true if this folder can  be sorted
     */
    public boolean canSortSubFolders() {
        return folder.canSortSubFolders();
    }

    /**
     * Create a sub folder of this folder.
     * 
     * @param folderName    the new sub folder's name.
     * @param folderType    the new sub folder's type  (one of the FolderType).
     * @return              the new sub folder.
     */
    public IFolder createSubFolder(String folderName, int folderType) {
        // The native result is wrapped through APIFolderWrapperManager so callers get an IFolder,
        // not the native Folder. folderType is passed on as a raw int.
        return APIFolderWrapperManager.getFolder(folder.createSubFolder(folderName, folderType));
    }

    /**
     * Deletes this folder if it is allowed for it to be deleted.
     * 
     * @param ds        the data store you want to delete the folder from.
     * @return      true if the folder was successfully deleted.
     */
    public boolean delete(IDataStore ds) {
        // ds must not be null. Its native data store is fetched before the delete is attempted, so
        // a null argument throws NullPointerException instead of returning false.
        return folder.delete(ds.getNativeDataStore());
    }

    /**
     * Delete the contents of this folder if it is allowed for it to be deleted.
     *
     * @return  true if the we successfully deleted items.
     */
    public boolean deleteItems() {
        return folder.deleteItems();
    }

    /**
     * Flag Imap items as expunged.  This flagged IMAP items will be 
     *  purged from the MTA on the next Imap Sync or Account sync.  
     * 
     * <p>Note:  This API does NOT invoke a status query on
     * the object.  For this function to be effective, this method
     * should  <b>not</b> be called before a refresh or
     * forceSync call.</p>
     * 
     */
    public void expungeImapFolder() {
    	folder.expungeImapFolder();
    }

    /** Execute all the Rules for this folder
     *
	 * @param onEntity	  If true, execute rules on every item in the specified
	 *                    folder.  If false, only execute rules on new items
	 *                    since the rules were last executed.  Ignored for
	 *                    IMAP folders.  Note that this parameter is ignored
	 *                    for IMAP folders - the rules are always executed
	 *                    on every message in the specificed folder
	 * 
	 * @exception EngineException If an engine error occurs, such as no
	 *                            rules in a Data Store
     */
    public void executeRules(boolean onEntity)
		throws EngineException {
    	// EngineException from the native call propagates unchanged; nothing is caught or wrapped
    	// here.
    	folder.executeRules(onEntity);
    }

    /**
     * Exports this folder if it is of type calendar.
     * 
     * @param fileName      the name of the file to export it to.
     */
    public void exportCalendarAsIcal(String fileName) {
    	folder.exportCalendarAsIcal(fileName);
    }

    /**
     * Finds a sub folder given the id of the items folder attribute.
     *
     * @param   folderID        the folder attribute for which to search.
     * @return                  the folder if the id found, or null if the id is unknown.
     */
    public IFolder findFolder(int folderID) {
        // Converted through the folder wrapper manager. findItem below uses APIWrapperManager
        // instead because its result is an item, not a folder.
        return APIFolderWrapperManager.getFolder(folder.findFolder(folderID));
    }
    /**
     * Finds a an item given the id of the items item attribute.
     *
     * @param   itemID      the folder attribute for which to search.
     * @return              the item if the id was found, or null if the id is unknown.
     */
    public IItem findItem(int itemID) {
        return APIWrapperManager.getItem(folder.findItem(itemID));
    }
    /**
     * Returns a java.awt.Color representation of the of this object.
     */
    public Color getCalendarColor() {
        return folder.getCalendarColor();
    }
    
    /**
     * Get Calendar List Sequence Number.
     */
    public Integer getCalendarListSequenceNumber() {
        return folder.getCalendarListSequenceNumber();
    }
    /**
     * @return the associated account for an IMAP folder
     */
    public Account getInternetAccount(IDataStore ds) {
        // Same rule for ds as in delete: the native data store is looked up first, so null throws.
        return folder.getInternetAcount(ds.getNativeDataStore());
    }
    
    /**
     * Get folder's sequence NavBar number.
     */
    public Integer getNavBarSequenceNumber() {
        return folder.getNavBarSequenceNumber();
    }
    /**
     * Obtains the item list contained within the folder.
     *
     * @return          an IItemList containing the contents of this folder.
     */
    public IItemList getContents() {
        // Returns an IItemList built by APIWrapperManager, not the native list.
        return APIWrapperManager.getItemList(folder.getContents());
    }
    /**
     * Obtains the list of items in this folder using the specified ItemListFilter.
     * <p>                                                                  
     * An item can have the following states.  These conditions can be     
     * instantiated  as compared constrain.                                 
     * <p>
     *                  Has Attachment:     Item Is Flagged:                
     *                  Item Is New:        Item Is Read:                   
     *                  Item Is Unread      Reply Status                    
     * <p>                                                                  
     *                      Is          Item has a replied to     
     *                      Is Not      Item has no reply status.      
     * @param filter    an ItemListFilter object conditionally specifying what key values to
     *                  return in the list.
     * @return          Returns an IItemList object of item  in the folder 
     * that meets the criteria specified..
     */
    public IItemList getContents(ItemListFilter filter) {
        return APIWrapperManager.getItemList(folder.getContents(filter));
    }
    
    /**
     * Obtains a sorted list of items in this folder using specified ItemListFilter and IViewDisplaySettings.
     * <p>                                                                  
     * An item can have the following states.  These conditions can be     
     * instantiated  as compared constrain.                                 
     * <p>
     *                  Has Attachment:     Item Is Flagged:                
     *                  Item Is New:        Item Is Read:                   
     *                  Item Is Unread      Reply Status                    
     * <p>                                                                  
     *                      Is          Item  has a replied to     
     *                      Is Not      Item has no reply status.      
     * Example: <code>item.get("KEY_ITEM_IS_UNREAD") Is true</code>.
     * <p>
     * @param filter    an ItemListFilter object conditially specifying what key values to
     *                  return in the list.
     * @param displaySettings   the view display settings to apply, or null.
     * @return          an IItemList of item in the folder that
     * meet the criteria specified.
     */
    public IItemList getContents(ItemListFilter filter, IViewDisplaySettings displaySettings) {
        // Tags the settings with this folder's contacts state before the native settings are taken
        // from them. A null argument passes through fixType untouched.
        fixType(displaySettings);
    	// Null settings are forwarded as null instead of being dereferenced, so callers may leave
    	// out the view.
    	return APIWrapperManager.getItemList(folder.getContents(filter, displaySettings==null? null : displaySettings.getNativeDisplaySettings()));
    }

    /**
     * Obtains the number of items in this folder for each item status.
     * @return          Returns an object of class FolderCountInfo
     */
    public FolderCountInfo getCountOfContents() {
        return folder.getCountOfContents();
    }
    /**
     * Gets the folder's description.
     * @return  the folder's description.
     */
    public String getDescription() {
        return folder.getDescription();
    }
    /**
     * Obtains item display setting.
     */
    public int getDisplayCount() {
        return folder.getDisplayCount();
    }
    /**
     * Gets the items select item first state
     * @return              true if the fimst unread item is selected.
     */
    public boolean getSelectFirstUnreadItemState() {
        return folder.getSelectFirstUnreadItemState();
    }
    /**
     * @return              the FolderSharedList
     */
    public FolderSharedList getSharedList() {
        return folder.getSharedList();
    }

    /**
     * Returns the folder full path.
     * 
     * @return  the folder full path.
     */
    public String getFullPath(){
        return folder.getFullPath();
    }
    /**
     * Returns the folder name.
     * 
     * @return  the folder name.
     */
    public String getName(){
        return folder.getName();
    }

    /**
     * Returns the folder short name.
     * @return  the folder short name.
     */
    public String getShortName() {
        return folder.getShortName();
    }
    /**
     * @return  the name of the folder's owner.
     */
    public String getOwnerName() {
        return folder.getOwnerName();
    }
    /**
     * @return  the parent of this folder, or null if this folder has no parent.
     */
    public IFolder getParent() {
        return APIFolderWrapperManager.getFolder(folder.getParent());
    }
    /**
     * Returns a list of sub folders in this folder.
     *
     * @return          an array of IFolder objects which are the subfolder of this folder.
     */
    public IFolder[] getSubFolders() {
        // The native array is converted into IFolder[] through the folder wrapper manager, so
        // callers never handle native Folder objects.
        return APIFolderWrapperManager.getFolderArray(folder.getSubFolders());
    }
    /**
     * @return  a FolderType representing the folder type of this folder.
     */
    public FolderType getType() {
        // The native int type becomes the FolderType enum here; this method never exposes the raw
        // value.
        return FolderType.getEnum(folder.getType());
    }

   /**
    * @return TransferItems that describes the resumable information for this
    * folder transfer
    */
    public TransferItems getTransferItems() {
    	return folder.getTransferItems();
    }
    
    /**
     * Get the transfer options for this folder with attachments
     * 
     * @param attachments an attachments object
     * @return a bit mask of transer options
     */
    public int getTransferOptions(TransferAttachments attachments){
    	// All getTransferOptions overloads forward their arguments one to one. No default for
    	// bIsModified or bIsResumable is filled in at this level.
    	return this.folder.getTransferOptions(attachments);
    }
    
 
    /**
     * Get the transfer options for this folder w/o modification or resume parms
     * 
     * @param items the items to transfer from this folder
     * @return a bit mask of transfer options
     */
    public int getTransferOptions(TransferItems items){
    	return this.folder.getTransferOptions(items);
    }

    /**
     * Get the transfer options for this folder w/o resume params
     * 
     * @param items the items to transfer from this folder
     * @param bIsModified true  if the items will be modified during the transfer
     * @return the bit mask of transfer options
     */
    public int getTransferOptions(TransferItems items, boolean bIsModified){
    	return this.folder.getTransferOptions(items, bIsModified);
    }
    
    /**
     * Get the transfer options for this folder
     * 
     * @param items the items to transfer from this folder
     * @param bIsModified true  if the items will be modified during the transfer
     * @param bIsResumable  true if the transfer needs to be resumable
     * @return the bit mask of transfer options
     */
    public int getTransferOptions(TransferItems items, boolean bIsModified, boolean bIsResumable){
    	return this.folder.getTransferOptions(items, bIsModified, bIsResumable);
    } 
    
    /**
     * Transfer with attachements from this folder into the target folder
     * 
     * @param  targetAtts The transfer atts including target folder and options
     * @param  bitFlags combination of TRANSFER_DONT_COPY_ATTACHMENTS etc. if desired
     * @return  true if the transfer was successfull
     */
    public boolean transfer(TransferAttachments targetAtts, int bitFlags) {
    	// bitFlags is forwarded unchanged. A false result is the native result, and any recovery
    	// is left to the caller.
    	return this.folder.transfer(targetAtts, bitFlags);
    }
    
    
    /**
     * Transfer the items from a folder into a target folder
     * 
     * @param targetItems the transfer items including target folder and options
     * @param bitFlags combination of TRANSFER_DONT_COPY_ATTACHMENTS etc. if desired
     * @return true if the transfer was successfull
     */
    public boolean transfer(TransferItems targetItems, int bitFlags) {
    	return this.folder.transfer(targetItems, bitFlags);
    }
    
    /**
    * Transfer the items from a folder into a target folder
    * 
	* @param targetItems the transfer items including target folder and options
    * @param bitFlags combination of TRANSFER_DONT_COPY_ATTACHMENTS etc. if desired
    * @param bDeleteOriginal true  if the transfer we will delete the original transferItems
    * @return true if the transfer was successfull
    */
    public boolean transfer(TransferItems targetItems, int bitFlags, boolean bDeleteOriginal) {
    	return this.folder.transfer(targetItems, bitFlags, bDeleteOriginal);
    }

    /**
     * Transfer the items from a folder into a target folder
     * 
	 * @param targetItems the transfer items including target folder and options
	 * @param bitFlags combination of TRANSFER_DONT_COPY_ATTACHMENTS etc. if desired
	 * @param bDeleteOriginal true  if the transfer we will delete the original transferItems
	 * @param bAcceptResume true  if the transfer will throw an exception rather than pause
     * 
     * @return true if the transfer was successfull
     */
     public boolean transfer(TransferItems targetItems, int bitFlags, boolean bDeleteOriginal, boolean bAcceptResume) {
    	 return this.folder.transfer(targetItems, bitFlags, bDeleteOriginal, bAcceptResume);
     }
     
 
    /**
     * Determine if folder has entries in it that have not been read
     *
     * @return  true if the folder has unread items.
     */
    public boolean hasUnreadItems() {
        return folder.hasUnreadItems();
    }

    /**
     * Determine if folder has entries in it that have not been read
     * 
     * @param includeSubFolders true is we want to check this folder and all
     *                          sub folders.
     * @return  true if the folder has unread items.
     */
    public boolean hasUnreadItems(boolean includeSubFolders) {
        // includeSubFolders is forwarded as given; any walk over subfolders happens in the native
        // folder.
        return folder.hasUnreadItems(includeSubFolders);
    }

    /**
     * @return  true if this folder is deleted, false if not. 
     */
    public boolean isDeleted() {
    	return folder.isDeleted();
    }

    /**
     * Return true if this is a IMAP Sub Folder
     * 
     * @return true if this folder is a Imap Sub folder.
     */
    public boolean isImapSubFolder() {
        return folder.isImapSubFolder();
    }

    /** 
     * Return true if this folder is part of an Imap or NNTP account
     * 
     * @return   true if this folder is a Internet Folder.
     */
    public boolean isInternetFolder() {
    	return folder.isInternetFolder();
    }

    /**
     * Return true if this folder is the  Junk Mail Folder
     *
     * @return true if this folder is the  Junk Mail Folder, false otherwise.
     */
    public boolean isJunkMailFolder() {
    	return folder.isJunkMailFolder();
    }

    /**
     * @return  true if this folder is the junk mail folder and the junk mail
     *               handler is active.
     */
    public boolean isJunkMailFolderAndActive() {
        return folder.isJunkMailFolderAndActive();
    }

    /**
     * Return true if this is a Contact Folder
     *
     * @return  true if this folder is a Contact folder.
     */
    public boolean isContactsFolder() {
        return folder.isContactsFolder();
    }

    /**
     * Return true if this folder is shared by anyone
     *
     * @return  True if the folder is shared. A folder is shared if the number of
     *           share entries is greater than zero.
     */
    public boolean isSharedFolder() {
    	return folder.isSharedFolder();
    }

    /** Return true if this is a SharedFolderReference
     *
     * @return  True if the folder is a Shared Folder Reference.
     */
    public boolean isSharedFolderReference() {
        return folder.isSharedFolderReference();
    }

    /**
     * Return true if this folder is a Calendar folder.
     *
     * @return  True if the folder is the calendar folder.
     */
    public boolean isCalendarFolder() {
        return folder.isCalendarFolder();
    }

    /**
     * Return true if this is a Calendar Child folder and so cannot
     * be moved in or out of the Calendar list set.
     * 
     * @return  True if this folder is a Calendar child folder.
     */
    public boolean isCalendarChildFolder() {
        return  folder.isCalendarChildFolder();
    }

    /**
     * Return calendar subscribe state.
     * @return  the subscribe state.
     */
    public FolderCalSubscribe getCalendarSubscribeState() {
        // Same conversion from int to enum, here for the calendar subscribe state.
        return FolderCalSubscribe.getEnum(folder.getCalendarSubscribeState());
    }
 
    /**
     * @return  True if the folder is subscribed.
     */
    public boolean isCalendarSubscribe() {
        return folder.isCalendarSubscribe();
    }

    /**
     * @return True if the folder is published.
     */
    public boolean isPublishedCalendar() {
    	return folder.isPublishedCalendar();
    }
 
    /**
     * @return  True if the folder is show selecetd sub calendar folders.
     */
    public boolean isSubCalendarShown() {
        return folder.isSubCalendarShown();
    }
 
    /**
     * @return  True if the folder is a system folder
     */
    public boolean isSystemFolder() {
        return folder.isSystemFolder();
    }
 
    /**
     * @return  True if this is a Rss Root Folder.
     */
    public boolean isRssRootFolder() {
        return folder.isRssRootFolder();
    }
 
    /**
     * @return  True if this is a Rss Aggregator Folder.
     */
    public boolean isRssAggregatorFolder() {
        return folder.isRssAggregatorFolder();
    }

    /**
     * @return  True if this is a Rss Subscribe Folder.
     */
    public boolean isRssSubscribeFolder() {
        return  folder.isRssSubscribeFolder();
    }

    /**
     * @return  the sequence number of the item from it's parent folder.
     */
    public int getSequenceNumber() {
        return folder.getSequenceNumber();
    }

    /**
     * Move the current folder to position in the folder tree as specified by
     * the location parameter.  FOLDER_INTO means that this folder will
     * become a sub-folder of the target folder.  FOLDER_BEFORE and
     * FOLDER_AFTER means that this will become a sibling folder before
     * or after the target folder. This method cannot be used to move a folder
     * from one DataStore to another.
     * 
     * @param targetFolder the folder to move to
     * @param location as specified by the FOLDER constants
     * @return true if the move was successful
     */
    public boolean moveTo(IFolder targetFolder,int location) {
    	// targetFolder must not be null, since its native folder is fetched before the move.
    	// location is forwarded unchanged and must be one of the FOLDER constants described above.
    	return folder.moveTo(targetFolder.getNativeFolder(), location);
    }

    /**
     * Move the current folder to position in the folder tree as specified by
     * the targetSibling parameter.  This will move the folder to the position
     * before the target sibling folder.  This method cannot be used to move a
     * folder from one DataStore to another.
     * 
     * @param targetFolder the folder to move to
     * @param targetSibling specifies the folder before which this will be moved
     *                      in the folder tree if null this will move the folder
     *                      to the end of the current folder list
     * @return true if the move was successful.
     */
    public boolean moveTo(IFolder targetFolder,IFolder targetSibling) {
    	// Unlike targetFolder, a null targetSibling is allowed. It is forwarded as null, which the
    	// method doc defines as moving to the end of the list.
    	return this.folder.moveTo(targetFolder.getNativeFolder(), targetSibling==null? null : targetSibling.getNativeFolder());
    }

    /**
     * Sets the Description for this item.
     *
     * @param description       a String value representing the  description.
     * @return                  true if successful
     */
    public boolean setDescription(String description) {
        return  folder.setDescription(description);
    }
    /**
     * Set this folder to, or un-set this folder, to select the first unread item.
     * 
     * @param value   true if we do want to select the first unread item.
     * @return                  true if successful
     */
    public boolean setSelectFirstUnreadItemState(boolean value) {
        return folder.setSelectFirstUnreadItemState(value);
    }
    /**
     * Set the folder name
     *
     * @param name      the name of the folder
     * @return          true if successful
     */
    public boolean setName(String name) {
        return folder.setName(name);
    }
    /**
     * @param sl        a FolderSharedList
     * @return          true if successful
     */
    public boolean setSharedList(FolderSharedList sl) {
        return folder.setSharedList(sl);
    }
    /**
     * Set this folder to be a subscribed calendar sub folder
     * 
     * @return          true if successful
     */
    public boolean setSubCalendar() {
        return  folder.setSubCalendar();
    }
    /**
     * Set the flag indicating if the sub calendar is shown or not.
     * 
     * @param shown    true if this is to be shown
     * 
     * @return          true if successful
     */
    public boolean setSubCalendarShown(boolean shown) {
        return folder.setSubCalendarShown(shown);
    }
    /**
     * Set the folder's calendar color
     * @param color      the java.awt.Color to set to the calendar.
     */
    public void setCalendarColor(Color color) {
    	folder.setCalendarColor(color);
    }

    /**
     * Set Calendar List Sequence Number
     * @param sequenceNumber
     */
    public void setCalendarListSequenceNumber(int sequenceNumber) {
    	folder.setCalendarListSequenceNumber(sequenceNumber);
    }

     /**
      * Sets this folder's calendar list sequence number after the passed-in
      * folder.  In other words, this folder gets displayed under the passed-in
      * folder in the calendar list.
      * @param folder
      */
     public void setCalendarListSequenceNumber(IFolder folder){
 	   // The parameter named folder hides the field, so this.folder is required to reach the
 	   // native folder; the bare name means the IFolder argument, which must not be null because
 	   // its native folder is fetched first.
 	   this.folder.setCalendarListSequenceNumber(folder.getNativeFolder());
    }
    
    /**
	 * Set the folder's nav bar order number
	 * 
	 * @param count
	 */
	public void setNavBarSequenceNumber(int count)
    {
		// count is used as the nav bar order number, not as a number of items.
		folder.SetNavBarSequenceNumber(count);
    }
    
    /**
     * Sort the subfolders of this folder.
     * 
     * @return      true if successful.
     */
    public boolean sortSubFolders() {
        return folder.sortSubFolders();
    }
    /**
     * Start a forced sync operation for an Imap Folder.
     * Equivalent to "Sync Now".  This does two things.
     * First, invoke a gwCheckItems to get a fresh
     * the UNREAD_COUNT and LAST_ACCESSED_ON
     * keys.  Second, force the MTA to sync the Imap folder.
     */
    public void syncInternetFolder() {
    	folder.syncInternetFolder();
    }
    /**
     * Cancel a forced sync operation for an Imap Folder if a forced sync operation 
     * is in progress.
     */
    public void cancelExternalAccountSync() {
    	folder.cancelExternalAccountSync();
    }

	/**
     * @return a DisplaySettings object for the folder
     * If the folder does not have a unique settings
     * the DisplaySettings is linked to the base settings
     * for its type
     */
    public IFolderDisplaySettings getDisplaySettings() {
    	// fixType returns the same object it was given, so casting back to IFolderDisplaySettings
    	// cannot fail here.
    	return (IFolderDisplaySettings)fixType(APIWrapperManager.getFolderDisplaySettings(folder.getDisplaySettings()));
    }

    /**
	 * Reset the custom display settings
	 * using the base settings for this folder's type
	 * 
	 * @return the new DisplaySettings
	 */
	public IFolderDisplaySettings resetCustomDisplaySettings(){
    	// The reset result is tagged like every other settings object returned here, so it reports
    	// the same contacts state.
    	return (IFolderDisplaySettings)fixType(APIWrapperManager.getFolderDisplaySettings(folder.resetCustomDisplaySettings()));
    }
	
	   /**
     * @return the custom IFolderDisplaySettings object for the folder
     * or null if no custom settings are defined
     */
    public IFolderDisplaySettings getCustomDisplaySettings() {
    	// The doc allows null when no custom settings exist. fixType and the cast both accept
    	// null, so callers must check the result.
    	return (IFolderDisplaySettings)fixType(APIWrapperManager.getFolderDisplaySettings(folder.getCustomDisplaySettings()));
    }

    /**
     * Tells the display settings whether they belong to a contacts folder.
     */
    private IAbstractDisplaySettings fixType(IAbstractDisplaySettings ds) {
    	// Only DisplaySettingsImpl carries the contacts flag. Other implementations and null fail
    	// the instanceof test and are returned unchanged. The flag is read again on every call, so
    	// it follows the folder's current type.
    	if (ds instanceof DisplaySettingsImpl) {
    		((DisplaySettingsImpl)ds).setContacts(isContactsFolder());
    	}
		// Returns the same instance so callers can wrap a getter and cast the result straight
		// back.
		return ds;
	}
    
    /**
     * Link this folder to these folderDisplaySettings.
     * Note: to reset the settings to custom or default, you can call
     * resetCustomDisplaySettings() or linkTo(null) 
     * 
     * @param folderDisplaySettings can be null
     * @return success of the operation
     */
    public boolean linkTo(IFolderDisplaySettings folderDisplaySettings ){
    	// Null is forwarded as null, which the note above describes as resetting the link. It does
    	// not throw.
    	return this.folder.linkTo(folderDisplaySettings==null? null : folderDisplaySettings.getNativeDisplaySettings());
    }
}
