package com.novell.gw.jclient.api.interfaces;

import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.ab.PersonalAddressBook;
import com.novell.gw.account.Account;
import com.novell.gw.account.AccountSettings;
import com.novell.gw.account.ImapAccount;
import com.novell.gw.account.NntpAccount;
import com.novell.gw.account.Pop3Account;
import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.DataStoreListener;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.engine.JunkMail;
import com.novell.gw.engine.ProxyAccessList;
import com.novell.gw.engine.ProxyHistoryList;
import com.novell.gw.folder.FolderSharedList;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.DataStoreAccessRequestType;
import com.novell.gw.jclient.api.enums.DataStoreDisplaySettingsSubtype;
import com.novell.gw.jclient.api.enums.FolderType;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.notification.NotifySubscribeList;
import com.novell.gw.rules.RuleList;
import com.novell.gw.rules.VacationRuleInfo;

import java.util.Date;
import java.util.Enumeration;

public interface IDataStore {

	/**
	 * Gets the data store internal representation
	 * 
	 * @return The native data store.
	 */
	@APIInternal
	DataStore getNativeDataStore();
	
	/**
    *	Use this method to allow the data store to share it's notification 
    *   events with an external source.
    * 
    *  @param dsListener to receive the notifications
    */
	void addDataStoreListener(DataStoreListener dsListener);
	
	 /**
     * Removes a previously set DataStore Listener.
     * @param dsListener Listener to remove.
     */
    void removeDataStoreListener(DataStoreListener dsListener);

	
	/**
	 * Creates a new folder. 
	 * @param folderName String representing the folder name.
	 * @param folderDesciption String representing the description.
	 * @param parentFolder parent folder
	 * @param folderType The folder type
	 * @return the new hierarchy folder
	 */
	IFolder createFolder(String folderName, String folderDesciption, IFolder parentFolder, int folderType);

	/**
	 * Creates a new contacts folder.
	 * 
	 * @param name Name of the contacts folder
	 * @param parentFolder Parent folder for the new contacts folder.
	 * @return The new personal address book.
	 */	
	PersonalAddressBook createContactsFolder(String name, IFolder parentFolder);	
	
	/**
	 * Creates a new shared folder. 
	 * @param folderName String representing the folder name.
	 * @param folderDesciption String representing the description.
	 * @param parentFolder The parent folder
	 * @param folderType The folder type
	 * @param folderSharedList The shared list
	 * @return The new shared folder.
	 */	
	IFolder createSharedFolder(String folderName, String folderDesciption, IFolder parentFolder, int folderType, FolderSharedList folderSharedList);
	
	/**
	 * Creates a new IMAP Account. The caller needs to configure this account 
	 * to connect to the external IMAP server. 
	 * @param account Account to configure for IMAP
	 * @param iImapHost The imap host
	 * @param userId The user ID
	 * @param password The password
	 * @param iSmtpPort The SMTP port
	 * @param address The address
	 * @param parentFolder The parent folder
	 * @param iImapPort The imap port
	 * @return IMAP account that was successfully created.
	 */	
	ImapAccount createImapAccount(String account, String iImapHost,	String userId, String password, String iSmtpPort,
			String address, IFolder parentFolder, int iImapPort);

	/**
	 * Creates a new POP3 Account. The caller needs to configure this account 
	 * to connect to the external POP3 server.
	 * @param account Account to configure for POP3
	 * @param iPop3Host The pop3 host
	 * @param userId The user ID
	 * @param password The password
	 * @param iSmtpPort The smtp port
	 * @param address The address
	 * @param parentFolder The parent folder
	 * @return POP3 account that was successfully created.
	 */	
	Pop3Account createPop3Account(String account, String iPop3Host, String userId, String password, String iSmtpPort, String address, IFolder parentFolder);
	
	/**
	 * Creates a new NNTP account. The caller needs to configure this account
	 * to connect to the external NNTP server.
	 * @param account The account
	 * @param useSSL True if SSL is supported
	 * @param nntpServer The NNTP server
	 * @param mailAddress The mail address
	 * @param replyTo reply to mail address
	 * @param organization The organization. Can be NULL.
	 * @param accountName The account name
	 * @param parentFolder The parent folder
	 * @param port The port to communicate over
	 * @return account that was successfully created.
	 */	
	NntpAccount createNntpAccount(String account, boolean useSSL, String nntpServer, String mailAddress, String replyTo, String organization, String accountName, IFolder parentFolder, int port);

	/**
	 * Deletes an existing GroupWise, IMAP, POP, SMTP or NNTP account from the
	 * Post Office. The caller needs to destroy the account object once
	 * successfully deleted.
	 * @param account The account to delete
	 */	
	void deleteAccount(Account account);

	/**
	 * Returns the rule list for Notes (archive inbox, inbox or the database if
	 * it is a new messaging store). Returns null if Notes database is not
	 * open. The caller needs to destroy the returned rule list.
	 * @return rule list
	 */	
	RuleList getRuleList();

	/**
	 * Returns the settings for the DataStore object. If a user session
	 * change (online->caching) occurs, the caller needs to re-get
	 * the new settings. This object should be destroyed by the caller
	 * after use.
	 * @return settings
	 */	
	DataStoreSettings getSettings();

	/**
	 * Returns the junk mail settings. This object should be destroyed
	 * by teh caller after use.
	 * @return junkmail settings
	 */	
	JunkMail getJunkMail();

	/**
	 * Checks whether there is any space left in the mailbox. If settings
	 * do not have account information returns true. If Notes database is
	 * not open returns true. Otherwise compares maximum and used mailbox
	 * values to see if there is any space left. If space used is over 95%
	 * and user is owner returns false, else returns true.
	 * @return whether there is any space left in the mailbox.
	 */	
	boolean hasMailboxSpace();

	/**
	 * Attempts to see if mail server is reachable. Returns true if Notes
	 * database is not open. Otherwise, the TransportTest API is called.
	 * @return whether the mail server is reachable.
	 */	
	boolean isOnline();

	/**
	 * Returns true for caching or remote mode.
	 * @return cache mode
	 */	
	boolean isCaching();

	/**
    *  Returns true if this instance of DataStore is running in remote mode.
    * 
    *  @return true if this instance of DataStore is running in remote mode.
    **/
	boolean isRemote();
	
    /**
     * Synchronizes outstanding changes in caching mode with the server.
     */	
	void sync();

	/**
	 * Deletes all the items in the Junk-Mail folder.
	 */	
	void emptyJunkMail();

	/**
	 * Deletes all the items in the Trash folder.
	 */	
	void emptyTrash();

	/**
	 * Flushes the settings that are cached to DB. If you do not shutdown
	 * Clientlib normally you risk loosing some saved settings
	 */
	void flushSettings();
	
	/**
	 * Finds the folder that matches the filter.
	 * @param filter Filter containing parameters to search.
	 * @return the required folder, null if folder not found
	 */	
	IFolder find(ItemListFilter filter);

	/**
	 * Finds the folder that matches the search parameters. Can set the
	 * parameters to null if you do not want to include it in the search.
	 * The parameter that takes precedence is itemId, then id, then key,
	 * then path, then name last.
	 * @param id Folder ID parameter to search
	 * @param key A key parameter to search
	 * @param name Folder name parameter to search
	 * @param path Folder path parameter to search
	 * @param itemId Folder item id parameter to search
	 * @return the required folder, null if folder not found
	 */	
	IFolder find(String id, String key, String name, String path, String itemId);

	/**
	 * Find an item using the itemId.
	 * @param itemId Item ID to find.
	 * @return the required item, null if not found
	 */	
	IItem findItem(String itemId);

	/**
	 * Gets the system folder (Inbox, Calendar, Notes, Tasks folder for
	 * example).
	 * @param folderType The folder type
	 * @return the system folder or null if system folder not found
	 */	
	IFolder getSystemFolder(FolderType folderType);
	
	/**
	 * Gets the root folders (all mail, calendar, contacts, notes and tasks).
	 * @return array of folders
	 */	
	IFolder[] getRootFolders();

	/**
	 * Returns the addressbook manager. The caller needs to destroy this
	 * object.
	 * @return the address book manager.
	 */	
	AddressBookManager getAddressBookManager();
	
	/**
	 * Returns an array of Account objects which represents external
	 * POP3 and IMAP accounts and external and internal NNTP accounts. It
	 * can return a null array if there are no accounts. Caller needs to
	 * destroy this object.
	 * @return array of accounts or NULL if no accounts found
	 */	
	Account[] getAccounts();

	/**
	 * Moves an account at current index to a new index.
	 * @param caller Account calling the move.
	 * @param newIndex New position in the Account list to move.
	 * @return the accounts after move (Accounts can retain a newly
	 * assigned index). calling object must destroy this object
	 */	
	Account[] moveAccountToIndex(Account caller, int newIndex);

	/**
	 * Returns the Notes or GWCheck special account.
	 * @return account
	 */	
	Account getGroupWiseAccount();	
	
	/**
	 * Gets an account give a name.
	 * @param accountName Name of the account.
	 * @return return the account.
	 */	
	Account getAccount(String accountName);	

	/**
	 * Returns the settings for the accounts objects. If a user session
	 * change (online->caching) occurs, the caller needs to re-get
	 * the new account settings. This object should be destroyed by the
	 * caller after use.
	 * @return return account settings
	 */	
	public AccountSettings getAccountSettings();

	/**
	 * Finds a folder with the given name.
	 * @param name Folder name to check.
	 * @return Return the folder
	 */	
	IFolder findFolder(String name);

	/**
	 * Finds a folder within the given data store.
	 * @param parent Folder to look up
	 * @param ds Data store to search
	 * @return Return the folder
	 */	
	IFolder findFolder(IFolder parent, IDataStore ds);

    /**
     * Returns the host using which the current session was logged on.
     * @return the host using which the current session was logged on.
     */
	String getHost();

    /**
     * Returns the path to the host database on the server side.
     * @return path to the host database.
     */
	String getPathToHost();

    /**
     * Gets the TCP/IP address used during login.
     * @return the used TCP/IP address used during login.
     */
	String getTcpIpAddress();

    /**
     * Gets the TCP/IP port of the login.
     * @return the TCP/IP port of the login.
     */
	String getTcpIpPort();

    /**
     * Gets the user file ID of the current session.
     * @return the user file ID of the current session.
     */
	String getUserFileId();

	/**
    * Gets the user ID used for the user session.
    *
    * @return The user ID string
    */
	 String getUserId();
	 
    /**
     * Gets the user full name used for the user session.
     * @return The user full name string
     */
	 String getUserFullName();
	 
	 /**
	  * Gets the address fields of the session user.
      * @return The user's address fields.
      */
	 IAddressable getUserFields();
	 
    /**
     * Checks if the server object is ArchiveDatabase.
     * @return True if an archive database. False if not.
     */
	 boolean isArchiveDB();
	 
    /**
     * Returns the archive database object for the current server. If this
     * method is performed on a server that is not a message store, it returns
     * NULL.
     * @param fPerformLocal If TRUE, no transport layer events are generated.
     * @return Server Object if successful.
     */
    IDataStore openArchiveDB(boolean fPerformLocal);

    /**
     * Can we create an NNTP account?
     * @return True if an NNTP account can be created.
     */
    boolean canDoNntpAccounts();


    /**
     * Can we create POP or IMAP accounts?
     * @return True if POP and/or IMAP accounts can be created.
     */
    boolean canDoPopAndImapAccounts();

    //  Corporate Settings
    /**
     * Determines if the logged on user is allowed to set the online mailbox password.
     * @return True if the user is allowed to changed the online mailbox password.
     */
    boolean canSetOnlineMailboxPassword();

    /**
     * Determines if the password can be reset based on the current server settings.
     * @param password Password to validate.
     * @return True if the current server settings can handle the password.
     */
    boolean validateOnlineMailboxPassword(String password);

    /**
     * Reprimes the cache of the current server.
     */
    void reprimeCache();

    /**
     * Requests the user's contacts are initialized.
     */
    void requestContacts();

    /**
     * Requests the folders, descriptions, and sources of system contacts.
     */
    void requestSystemContacts();

    /**
    * Sets the online mailbox password of the current server.
    *
    * @param oldPassword Current password of the online mailbox.
    * @param newPassword New password of the online mailbox.
    */
    void setOnlineMailboxPassword(String oldPassword, String newPassword);

    /**
     * Checks if the server object is a backup database.
     * @return True if a backup database. False if not.
     */
    boolean isBackupDB();

    /**
     * Opens the backup database.
     * @return Return the backup data store
     */
    IDataStore openBackupDB();

    /**
     * Perform the backup to back up the database.
     * @param fPerformOnline TRUE if the backup should be performed on the server.
     * @param fFullBackup TRUE if this should be the base backup.
     * @return True if successfully performed.
     */
    boolean performBackupOnDB(boolean fPerformOnline, boolean fFullBackup);
    
    
    /**
     * Gets all currently known calendar folders. Use getCalendarFoldersCount
     * to see how many calendar folders are associated with the store.
     * @return calendar folders
     */
    IFolder[] getCalendarFolders();

    /**
     * Gets the list of calendar folders. This method will initialize the
     * location of the calendar folder if it has not yet been determined.
     * Use getCalendarFoldersCount to see how many calendar folders are
     * associated with the store.
     * @param showIt If true, show the calendar folder even if the preferences state not to.
     * @return calendar folders
     */    
    IFolder[] getCalendarFolders(boolean showIt);

    /**
     * Gets the number of calendar folders.
     * @return the number of calendar folders .
     */
    int getCalendarFoldersCount();
    
    /**
     *  Initialize the navigation folders
     */
    void initNavFolders();
            
    /**
     * Gets the named category.
     * @param categoryName Name of the category to retrieve.
     * @return the named category
     */
    ICategory getCategory(String categoryName);
           
    /**
     * Retrieves the category at a specific index within this data store.
     * @param index Index to retrieve.
     * @return Category at the given index.
     */
    ICategory getCategory(int index);
            
    /**
     * Get the total amount of categories for this data store.
     * @return Total number of categories in this data store.
     */
    int getCategoryCount();
    /**
	 * Gets the categories of this data store.
	 * @return Enumeration of the categories.
	 */
    Enumeration getCategoryEnumeration();           
    
    /**
     * Gets an array of all display column field information used for item lists.
     * @param showHiddenItemsToo If true, return hidden columns too.
     * @return Array containing the display column information.
     */
    IColumnFieldInfo[] getDisplayColumnFields(boolean showHiddenItemsToo);

    /**
     * Returns a specific display settings within this data store.  Any unset values will become default values.
     * @param name Name of the display settings.
     * @return Display settings with the given name.
     */
    IFolderDisplaySettings getDisplaySettings(String name);
    /**
	 * Gets the number of display settings of a subtype.
	 * @param subtype Display settings subtype.
	 * @return Number of display settings.
	 */
    int getDisplaySettingsCount(DataStoreDisplaySettingsSubtype subtype);
    /**
     * This method retrieves a panel settings from this data store.
     * @param panelNum Panel number to get.
     * @return Panel record.
     */
    IPanelDisplaySettings getPanelTemplateSettings(int panelNum);

    /**
     * This method retrieves the number of panel templates associated with this data store.
     * @return Total number of panel templates.
     */
    int getPanelTemplateSettingsCount();
    /**
	 * Gets a saved filter.
	 * @param type Filter type.
	 * @param index Index of the filter.
	 * @return The saved filter.
	 */
    ItemListFilter getSavedFilter(int type, int index);
    /**
	 * Gets the number of saved filters of a type.
	 * @param type Filter type.
	 * @return Number of saved filters.
	 */
    int getSavedFilterCount(int type);
      
    /**
	 * Gets the display settings of a subtype.
	 * @param subtype Display settings subtype.
	 * @return Enumeration of the display settings.
	 */
    Enumeration<IFolderDisplaySettings> getDisplaySettingsEnumeration(DataStoreDisplaySettingsSubtype subtype);
    
    /**
     * Retrieves a copy of the list of all notify subscription items.
     * @return List containing all notify subscription items.
     */    
    NotifySubscribeList getNotifySubscribeList();

    /**
     * Get the proxy access list from this data store.
     * @return Proxy access list
     */
    ProxyAccessList getProxyAccessList();

    /**
     * Get the proxy history list from this data store.
     * @return Proxy access history
     */	
    ProxyHistoryList getProxyHistoryList();

    /**
     * Import an ical file into a calendar folder.
     * @param fileName Name of the file to import.
     */
    boolean importIcalFile(String fileName);
    
    /**
     * This method will import a MIME (eml) file into the mailbox.
     * @param filePathAndName Path to MIME file to import.
     */
    IMessage importMimeFile(String filePathAndName) throws EngineException;
    
    /**
     * Check based on the flags passed to determine whether this access should be allowed.
     * @param request Flag checking for the access for a specific item.
     * @param itemType Type of item to test for access.
     * @param index Flags for item types
     * @return True if it has access
     */
    boolean checkAccess(DataStoreAccessRequestType request, ItemType itemType, int index);
    
    /**
     * Returns whether or not a GWCheck object is available from the server.
     * @return True if there is a GWCheck object available.
     */
    boolean isGWCheckAvailable();
        
    /**
     * This flushes in-memory cache and finishes off the writes into the disk cache.
     */
    void dispose();
    
    /**
     * Flush data
     */
    void writeMemoryCachedData();
    
    
    /**
     * Clears all auto saved messages.
     */
    void clearAllAutoSavedMessages();
    
    /**
     * Returns the number of auto saved messages.
     * @return the number of auto saved messages.
     */
    int getAutoSavedMessagesCount();
    
    /**
     * Retrieve all saved messages after a GW crash.
     * @return array of auto saved messages.
     */
    IItem[] restoreAllAutoSavedMessages();
    
	/**
	 * Check if the calendar folder name already exist.
	 * @param name An string representing the name to check.
	 * @return true if the name already exist.
	 */    
    boolean isCalendarFolderNameAlreadyExist(String name);
    
	/**
	 * Get the name and description from the ICAL file.
	 * @param fileName Name of the file to be imported.
	 * @return String array containg the name and description from the ICAL file.
	 */    
    String[] getIcalNameAndDescription(String fileName);
       
    /**
     * Import an ical file into a calendar folder.
     * @param fileName Name of the file to import.
     * @param calendarName The name of the calendar folder
     * @param calendarDescription The description of the calendar folder
     * @param shared True if shared calendar, false otherwise
     */   
    boolean importIcalFile(String fileName, String calendarName, String calendarDescription, boolean shared);
    
    /**
     * Get the vacation rule info.
     * @return vacation info
     */   
    VacationRuleInfo getVacationRuleInfo();
    
    /**
     * Update the vacation rule info.
     * @param subject The subject
     * @param message The message
     * @param alias The alias
     * @param onceOnly The once option
     * @param fromDate The from date
     * @param toDate The to date
     * @param enabled The true if enabled, false otherwise
     * @return true if the modify was successful
     */   
    boolean modifyVacationRule(String subject,String message,String alias,boolean onceOnly,Date fromDate,Date toDate,boolean enabled);
    
    /**
     * Checks if vacation rule is active.
     * @return true if the vacation rule is enabled
     */       
    boolean isVacationRuleActive();
    
}
