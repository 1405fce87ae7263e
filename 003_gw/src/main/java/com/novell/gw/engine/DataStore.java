package com.novell.gw.engine;

import com.novell.gw.ab.Address;
import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.PersonalAddressBook;
import com.novell.gw.account.Account;
import com.novell.gw.account.AccountSettings;
import com.novell.gw.account.ImapAccount;
import com.novell.gw.account.NntpAccount;
import com.novell.gw.account.Pop3Account;
import com.novell.gw.folder.Folder;
import com.novell.gw.folder.FolderChangeEvent;
import com.novell.gw.folder.FolderSharedList;
import com.novell.gw.message.Message;
import com.novell.gw.notification.NotifySubscribeList;
import com.novell.gw.rules.RuleList;
import com.novell.gw.rules.VacationRuleInfo;
import com.novell.gw.util.Debug;

import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

/**
 *<code>DataStore</code>  is the interface to a Novell GroupWise
 * datastore.
 */
public class DataStore {
  // Access request types accepted by checkAccess(int, int, int)
  public static final int ACCESS_REQUEST_TYPE_ITEM_CREATE = 1;
  /**
   * These values are passed unchanged as accessRequestType to the native checkAccess.
   */
  public static final int ACCESS_REQUEST_TYPE_ITEM_DELETE = 2;
  public static final int ACCESS_REQUEST_TYPE_ITEM_READ = 3;
  public static final int ACCESS_REQUEST_TYPE_ITEM_WRITE = 4;
  public static final int ACCESS_REQUEST_TYPE_OPEN_ARCHIVEDB = 5;
  public static final int ACCESS_REQUEST_TYPE_SET_ALARM = 6;
  public static final int ACCESS_REQUEST_TYPE_EDIT_PREFS = 7;
  public static final int ACCESS_REQUEST_TYPE_EDIT_RULES = 8;
  public static final int ACCESS_REQUEST_TYPE_EDIT_PERS_GROUPS = 9;
  public static final int ACCESS_REQUEST_TYPE_ITEM_ARCHIVE = 10;
  public static final int ACCESS_REQUEST_TYPE_ADD_FOLDER = 11;
  public static final int ACCESS_REQUEST_TYPE_RENAME_FOLDER = 12;
  public static final int ACCESS_REQUEST_TYPE_DELETE_FOLDER = 13;
  public static final int ACCESS_REQUEST_TYPE_MOVE_FOLDER = 14;
  public static final int ACCESS_REQUEST_TYPE_XTD_CLIENT = 15;

  // Display settings subtypes
  public static final int DS_SUBTYPE_NORMAL = 0;
  /**
   * These subtype values are passed unchanged to the native display settings count and enumeration
   * calls.
   */
  public static final int DS_SUBTYPE_CONTACTS = 1;
  public static final int DS_SUBTYPE_ALL_VISIBLE = 2;

  /**
   * Zero means there is no native peer: this is the state after the no-argument constructor or
   * after dispose. Every public method passes this value to native code unchanged, without
   * checking it.
   */
  private int pGWDataStore = 0;
  /**
   * This is the event subscription handle from subscribeToEvents. It is released together with
   * pGWDataStore in dispose.
   */
  private int pEvents = 0;

  private static native void initIds();
  private native void dispose(int pGWDataStore, int pEvents);

  /**
   * @see #flushSettings()
   */
  private native void flushSettings(int pGWDataStore);

  /**
   * @see #getAddressBookManager()
   */
  private native int getAddressBookManager(int pGWDataStore);

  /**
   * @see #getAccount(String)
   */
  private native int getAccount(int pGWDataStore, String name);

  /**
   * @see #getGroupWiseAccount()
   */
  private native int getGroupWiseAccount(int pGWDataStore);

  /**
   * @see #getAccounts()
   */
  private native int[] getAccounts(int pGWDataStore);


  /**
   * getAccountSettings
   *
   * @return native pointer to the account settings
   */
  private native int getAccountSettings( int dataStore);

  /**
   * @see #hasMailboxSpace()
   */
  private native boolean hasMailboxSpace(int pGWDataStore);

  /**
   * @see #isOnline()
   */
  private native boolean isOnline(int pGWDataStore);

  /**
   * @see #isCaching()
   */
  private native boolean isCaching(int pGWDataStore);

  /**
   * @see #isRemote()
   */
  private native boolean isRemote(int pGWDataStore);

  /**
   * @see #sync()
   */
  private native void sync(int pGWDataStore);

  /**
   * Registers this instance for native datastore events.
   */
  private native int subscribeToEvents(int pGWDataStore);

  /**
   *  @see #getCategory(String)
   */
  private native int getCategory(int pGWDataStore, String name);
  /**
   * @see #getCategory(int)
   */
  private native int getCategory2(int pGWDataStore, int index);
  /**
   * @see #getCategoryCount()
   */
  private native int getCategoryCount(int pGWDataStore);
  /**
   * @see #getDisplayColumnFields(boolean)
   */
  private native int[] getDisplayColumnFields(int pGWDataStore, boolean allColumns);

  /**
   * @see #getDisplaySettings(String)
   */
  private native int getDisplaySettings(int pGWDataStore, String name);

  /**
   * @see #getDisplaySettingsCount(int)
   */
  private native int getDisplaySettingsCount(int pGWDataStore, int settingsType);

  /**
   * @see #getDisplaySettingsEnumeration(int)
   */
  private native int getDisplaySettingsNextElement(int pGWDataStore, int index, int settingsType);

  /**
   * @see #getPanelTemplateSettings(int)
   */
  private native int getPanelTemplateSettings(int pGWDataStore, int index);

  /**
   * @see #getPanelTemplateSettingsCount()
   */
  private native int getPanelTemplateSettingsCount(int pGWDataStore);

  /**
   * @see #getSavedFilter(int, int)
   */
  private native int getSavedFilter(int pGWDataStore, int filterType, int index);

  /**
   * @see #getSavedFilterCount(int)
   */
  private native int getSavedFilterCount(int pGWDataStore, int filterType);

  /**
   * @see #canDoNntpAccounts()
   */
  private native boolean canDoNntpAccounts(int pGWDataStore);

  /**
   * @see #canDoPopAndImapAccounts()
   */
  private native boolean canDoPopAndImapAccounts(int pGWDataStore);

  /**
   * @see #createImapAccount
   */
  private native int createImapAccount(int pGWDataStore, String name,
                                       String host, String username, String password,
                                       String address, String replyTo, int folder, int maxDLSize);

  /**
   * @see #createPop3Account(String, String, String, String, String, String, Folder)
   */
  private native int createPop3Account(int pGWDataStore, String name,
                                       String host, String username,
                                       String password, String address,
                                       String replyTo, int folder);

  /**
   * @see #createNntpAccount
   */
  private native int createNntpAccount(int pGWDataStore, String name, boolean useRemoteInbox,
                                       String host, String username, String password,
                                       String address, String replyTo, int folder, int maxDLSize);


  /**
   * @see #deleteAccount(Account)
   */
  private native void deleteAccount(int store, int accountPtr);

  /**
   * @see #moveAccountToIndex(Account, int)
   */
  private native int[] moveAccountToIndex(int store, int accountPtr, int position);

  /**
   * @see #getJunkMail()
   */
  private native int getJunkMail(int pGWDataStore);

  /**
   * @see #getNotifySubscribeList()
   */
  private native int getNotifySubscribeList( int pGWDataStore );

  /**
   * @see #getProxyAccessList()
   */
  private native int getProxyAccessList( int pGWDataStore );

  /**
   * @see #getProxyHistoryList()
   */
  private native int getProxyHistoryList( int pGWDataStore );

  /**
   * @see #checkAccess(int, int, int)
   */
  private native boolean checkAccess( int pGWDataStore, int accessRequestType, int extendedType, int extendedType2 );

  /**
   * @see #getHost()
   */
  private native String getHost(int pGWDataStore);

  /**
   * @see #getPathToHost()
   */
  private native String getPathToHost(int pGWDataStore);

  /**
   * @see #getTcpIpAddress()
   */
  private native String getTcpIpAddress(int pGWDataStore);

  /**
   * @see #getTcpIpPort()
   */
  private native int getTcpIpPort(int pGWDataStore);

  /**
   * @see #getUserFileId()
   */
  private native String getFileId(int pGWDataStore);

  /**
   * @see #getUserId()
   */
  private native String getUserId(int pGWDataStore);

  /**
   * @see #getUserFullName()
   */
  private native String getUserFullName(int pGWDataStore);

  /**
   * @see #getUserFields()
   */
  private native int getUserFields(int pGWDataStore);

  /**
   * @see #createFolder(String, String, Folder, int)
   */
  private native int createFolder(int pGWDataStore, String name, String description,
                                  int parentFolder, int blindParent);

  /**
   * @see #createContactsFolder(String, Folder)
   */
  private native int createContactsFolder(int pGWDataStore, String name, int parentFolder, int flags);

  /**
   * @see #createSharedFolder(String, String, Folder, int, FolderSharedList)
   */
  private native int createSharedFolder(int pGWDataStore, String name, String description,
                                        int parentFolderPtr, int type,
                                        int folderSharedListPtr);

  /**
   * @see #find(ItemListFilter)
   */
  private native int find(int pGWDataStore, int itemListFilter);

  /**
   * @see #find(String, String, String, String, String)
   */
  private native int find(int pGWDataStore, String dtStartStr, String dtEndStr,
                          String patFolders, String patFrom, String patSubject);

  /**
   * @see #findFolder(Folder, DataStore)
   */
  private native int findFolder(int pGWDataStore, int folderPtr, int ignore);

  /**
   * @see #getRootFolders()
   */
  private native int[] getRootFolders(int pGWDataStore);

  /**
   * @see #getSystemFolder(int)
   */
  private native int getSystemFolder(int pGWDataStore, int folderType);

  /**
   * @see #emptyJunkMail()
   */
  private native void emptyJunkMail(int pGWDataStore);

  /**
   * @see #emptyTrash()
   */
  private native void emptyTrash(int pGWDataStore);

  /**
   * @see #findItem(String)
   */
  private native int findItem(int pGWDataStore, String itemId);

  /**
   * @see #isArchiveDB()
   */
  private native boolean isArchiveDB(int pGWDataStore);

  /**
   * @see #openArchiveDB(boolean)
   */
  private native int openArchiveDB(int pGWDataStore, boolean readOnly);

  /**
   * @see #isBackupDB()
   */
  private native boolean isBackupDB(int pGWDataStore);

  /**
   * @see #openBackupDB()
   */
  private native int openBackupDB( int pGWDataStore);

  /**
   * @see #performBackupOnDB(boolean, boolean)
   */
  private native boolean performBackupOnDB( int pGWDataStore, boolean runInUserContext, boolean runInBackground );

  /**
   * @see #canSetOnlineMailboxPassword()
   */
  private native boolean canSetOnlineMailboxPassword(int pGWDataStore);


  /**
   * @see #reprimeCache()
   */
  private native void reprimeCache(int pGWDataStore);


  /**
   * @see #requestContacts()
   */
  private native void requestContacts(int pGWDataStore);


  /**
   * @see #requestSystemContacts()
   */
  private native void requestSystemContacts(int pGWDataStore);

  /**
   * @see #setOnlineMailboxPassword(String, String)
   */
  private native void setOnlineMailboxPassword(int pGWDataStore, String passwordOld, String passwordNew);

  /**
   * @see #validateOnlineMailboxPassword(String)
   */
  private native boolean validateOnlineMailboxPassword(int pGWDataStore, String password);

  /**
   * @see #isGWCheckAvailable()
   */
  private native boolean isGWCheckAvailable(int pGWDataStore);

  /**
   * Retrieves the command line arguments used to launch the GroupWise Checker.
   */
  private native String getGWCheckCommandArgs(int pGWDataStore);

  /**
   * Retrieves the path used to launch the GroupWise Checker.
   */
  private native String getGWCheckPath(int pGWDataStore);

  /**
   * Native backup check.
   */
  private native boolean backupCheck(int pGWDataStore);

  /**
   * @see #getCalendarFolders(boolean)
   */
  private native int[] getCalendarFolders(int pGWDataStore, boolean userDefinedFolderOnly);

  /**
   * @see #getCalendarFoldersCount()
   */
  private native int getCalendarFoldersCount(int pGWDataStore);

  /**
   * @see #isCalendarFolderNameAlreadyExist(String)
   */
  private native boolean isCalendarFolderNameAlreadyExist(int pGWDataStore, String foldername);

  /**
   * @see #initNavFolders()
   */
  private native void initNavFolders(int pGWDataStore);

  /**
   * @see #getIcalNameAndDescription(String)
   */
  private native String[] getIcalNameAndDescription(int pGWDataStore, String icsFileName);

  /**
   * @see #importIcalFile(String)
   */
  private native boolean importIcalFile(int pGWDataStore, String icsFileName);

  /**
   * @see #importIcalFile(String, String, String, boolean)
   */
  private native boolean importIcalFile2(int pGWDataStore, String icsFileName, String calFolderName,
                                         String calFolderDescription, boolean overwrite);

  /**
   * @see #importMimeFile(String)
   */
  private native int importMimeFile(int pGWDataStore, String mimeFileName) throws EngineException;

  /**
   * @see #clearAllAutoSavedMessages()
   */
  private native void clearAllAutoSavedMessages(int pGWDataStore);

  /**
   * @see #getAutoSavedMessagesCount()
   */
  private native int getAutoSavedMessagesCount(int pGWDataStore);

  /**
   * @see #restoreAllAutoSavedMessages()
   */
  private native int[] restoreAllAutoSavedMessages(int pGWDataStore);

  /**
   * @see #writeMemoryCachedData()
   */
  private native void writeMemoryCachedData( int pGWDataStore );

  /**
   * @see #canMoveOrLinkItemsToFolders(Item[], Folder, Folder[])
   */
  private native boolean canMoveOrLinkItemsToFolders(int pGWDataStore, int[] itemPointers, int sourceFolderPointer, int[] destFolderPointers);

  /**
   * @see #moveOrLinkItemsToFolders(Item[], Folder, Folder[], boolean, boolean)
   */
  private native boolean moveOrLinkItemsToFolders(int pGWDataStore, int[] itemPointers, int sourceFolderPointer, int[] destFolderPointers, boolean removeFromFolder, boolean deliver);

    /**
     * @see #getVacationRuleInfo()
     */
    private native Object[] getVacationRuleInfo(int pData);

    /**
     * @see #isVacationRuleActive()
     */
  private native boolean isVacationRuleActive(int pData);

  /**
   * @see #modifyVacationRule(String, String, String, boolean, Date, Date, boolean)
   */
  private native boolean modifyVacationRule(int pData, String subject, String text, String fileName, boolean enable,
      long startDate, long endDate, boolean sendToAll);

  /**
   * @see #createRssSubscribe(String, String, String, int, boolean, boolean, boolean, String, String)
   */
  private native boolean createRssSubscribe(int pGWDataStore, String urlName,
      String userName, String passwd, int updFreq,
      boolean enableDelFolder, boolean storeTmpl, boolean storeImage,
      String toFolderName,
      String toFolderDesc);

  private native static String[] getRssSuggestedFolderNameAndDescription1(String urlStr);


  static {
    // This runs once when the class loads, before any instance can make a native call.
    initIds();
  }


  /**
   * Construct an empty object.  All of the functionality of this class
   * must be done by the classes methods.
   */
  public DataStore() {}

  /**
   * This Constructor creates a native peer and registers this new instance
   * with the shared event dispatcher.
   * @param pGWDataStore this is a native Novell GroupWise
   *        engine <code>pGWDataStore</code> data type
   */
  public DataStore(int pGWDataStore) {
    // Zero is the "no peer" value for pGWDataStore, so it is rejected here with a
    // NullPointerException rather than stored.
    if (pGWDataStore == 0) {
      throw new NullPointerException();
    } else {
      this.pGWDataStore = pGWDataStore;
    }
    // Subscription happens only after the pointer has been checked and assigned. The handle it
    // returns is kept in pEvents and passed back to the native dispose together with pGWDataStore.
    pEvents = subscribeToEvents(pGWDataStore);
  }

  private EventListenerList listenerList = new EventListenerList();


  /**
   * This method registers a DataStoreListener with this object.  When
   * various events occur, methods on this listener are called to
   * inform the user of the event.  All of the methods on the listener
   * are always called in the AWT event dispatching thread and it is
   * safe to update GUI components from the methods.
   * @param listener the <code>DataStoreListener</code> to be added
   * @see DataStoreListener
   */
  public void addDataStoreListener(DataStoreListener listener) {
    // EventListenerList ignores a null listener. Adding the same listener twice registers it
    // twice, so it is notified twice for each event.
    listenerList.add(DataStoreListener.class, listener);
  }

  /**
   * This method removes a listener from this object.  The specified
   * listener will receive no further events.
   * @param listener the <code>DataStoreListener</code> to be removed
   * @see DataStoreListener
   */
  public void removeDataStoreListener(DataStoreListener listener) {
    // Each call removes one registration, searching from the most recently added. A listener that
    // is not registered, or null, is ignored.
    listenerList.remove(DataStoreListener.class, listener);
  }


  /**
   * Creates a new mail folder by the specified name in the specified
   * parent folder.  The specified folder name must be unique within
   * its parent folder, and the <code>parentFolder</code> must be a
   * valid mail folder.
   * @param name the folder name to be created
   * @param description the caption for the folder
   * @param parentFolder the parent folder for the new folder
   * @param blindParent
   * @return the newly created folder
   * @exception NullPointerException
   *
   * @see com.novell.gw.folder.Folder
   */
  public Folder createFolder(String name,
                             String description, Folder parentFolder, int blindParent) {
    Folder newFolder = null;
    int hFolder;

    // Only name is checked. A null parentFolder fails with NullPointerException at getPointer. A
    // zero handle from native code returns null. A non-zero handle goes through getFolder, so the
    // result is the shared cached Folder for that pointer.
    if (name == null) {
      throw new NullPointerException();
    } else {
      hFolder = createFolder(pGWDataStore, name, description,
                             parentFolder.getPointer(), blindParent);
      if (hFolder != 0) {
        newFolder = getFolder(hFolder);
      }
    }
    return newFolder;
  }

  /**
   * This method allows a new contacts folder to be created with a
   * specified name. The folder name must be unique within its parent
   * folder and the parent folder must be a valid mail folder.
   * @param name the folder name to be created
   * @param parentFolder the parent folder for the new folder
   * @return always null; the new contacts folder is not returned
   * @exception java.lang.NullPointerException
   * @see com.novell.gw.ab.PersonalAddressBook
   * @see com.novell.gw.ab.AddressBook
   */
  public PersonalAddressBook createContactsFolder(String name,
                                                  Folder parentFolder) {
    PersonalAddressBook newAb = null;
    if (name == null) {
      throw new NullPointerException();
    } else {
      // Flags are always passed as 0 and the native result is dropped, so this method returns null
      // even when the folder is created.
      createContactsFolder(pGWDataStore, name,
                           parentFolder.getPointer(), 0);
    }
    return newAb;
  }


  /**
   * This method allows a new shared folder to be created. Shared
   * folders exist as folders in the items owner's mailbox and as
   * folders in the mailbox of each recipient that is defined in the
   * recipients list. Messages sent from or to the shared folder exist
   * in the shared folder in each of these mailbox instances.
   * @param name the folder name to be created
   * @param description the folder description
   * @param parentFolder the parent folder for the new folder
   * @param blindParent
   * @param exceptions list of names of users to exclude from the shared folder
   * @return the newly created folder
   * @exception NullPointerException
   *             - if <code>name</code> is null.
   * @see com.novell.gw.folder.Folder
   * @see com.novell.gw.folder.FolderSharedList
   * @see com.novell.gw.util.HTMLRecipientList
   */
  public Folder createSharedFolder(String name,
                                   String description,
                                   Folder parentFolder,
                                   int blindParent,
                                   FolderSharedList exceptions) {
    Folder newFolder = null;
    int hFolder;
    if (name == null) {
      throw new NullPointerException();
    } else {
      // exceptions must be non-null as well as parentFolder, since getPointer is called on both. A
      // zero handle returns null; otherwise the cached Folder from getFolder is returned.
      hFolder = createSharedFolder(pGWDataStore, name, description,
                                   parentFolder.getPointer(), blindParent,
                                   exceptions.getPointer());
      if (hFolder != 0) {
        newFolder = getFolder(hFolder);
      }
    }
    return newFolder;
  }


  /**
   * This method creates a new IMAP  account object in the data store.
   * This is equivalent to using the Accounts Wizard to create an
   * account.
   * @param name the IMAP account caption name to be created
   * @param host the IMAP account host name to access new mail
   * @param username the IMAP account user name to access new mail
   * @param password the IMAP  account password
   * @param emailAddress the user e-mail address
   * @param replyTo the user reply to e-mail address
   * @param folder the folder for the account, or null
   * @param dlLimit The maximum size message to download per message. If zero, no limit
   * @return ImapAccount - this is a new IMAP  Account object that can be used for
   * subsequent methods
   * @see #deleteAccount(Account)
   * @see #getAccount(String)
   * @see com.novell.gw.account.Account
   */
  public ImapAccount createImapAccount(
      String name,
      String host,
      String username,
      String password,
      String emailAddress,
      String replyTo,
      Folder folder,
      int dlLimit) {
    // A null folder is passed as pointer 0. dlLimit is passed through unchanged, and 0 means no
    // download limit.
    int accountPtr = createImapAccount(pGWDataStore, name, host,
                                       username, password,
                                       emailAddress, replyTo, (folder==null)?0:folder.getPointer(), dlLimit);
    return  (ImapAccount) Account.createAccount(accountPtr, this);
  }


  /**
   * This method creates a new POP3 Internet account object in the
   * data store. This is equivalent to using the Accounts Wizard to
   * create a POP3 account.
   * @param name the POP3 account caption name to be created
   * @param host the POP3 account host name to access new mail
   * @param username the POP3 account user name to access new mail
   * @param password the POP3 account password
   * @param emailAddress the user e-mail address
   * @param replyTo the user reply to e-mail address.
   * @param folder the folder for the POP3 account
   * @return Pop3Account  - this is a new POP3 Account object that can be used for
   * subsequent methods
   * @see #deleteAccount(Account)
   * @see #getAccount(String)
   * @see com.novell.gw.account.Account
   */
  public Pop3Account createPop3Account(String name,
                                       String host,
                                       String username,
                                       String password,
                                       String emailAddress,
                                       String replyTo,
                                       Folder folder) {
    // Unlike the IMAP and NNTP variants, folder is dereferenced directly here, so a null folder
    // throws NullPointerException.
    int accountPtr = createPop3Account(pGWDataStore, name, host,
                                       username, password,
                                       emailAddress, replyTo, folder.getPointer());
    return  (Pop3Account) Account.createAccount(accountPtr, this);
  }


  /**
   * This method creates a NNTP account object in the data store.
   * @param name the NNTP account caption name to be created
   * @param remoteInbox boolean: true if a "remote inbox" NNTP, false
   * if a "server based newsgroups" NNTP.
   * @param host the NNTP host name to access new mail
   * @param username the NNTP Internet account user name to access new mail
   * @param password the NNTP Internet account password
   * @param emailAddress the user e-mail address
   * @param replyTo the user reply to e-mail address.
   * @param folder the folder for the account, or null
   * @param limit Maximum size of message to download. 0= no limit.
   * @return  NntpAccount  - this is a new NNTP Account object that can be used for
   * subsequent methods
   * @see #deleteAccount(Account)
   * @see #getAccount(String)
   * @see com.novell.gw.account.Account
   */
  public NntpAccount createNntpAccount(String name, boolean remoteInbox,
                                       String host, String username,
                                       String password,
                                       String emailAddress,
                                       String replyTo,
                                       Folder folder,
                                       int limit) {
    // A null folder becomes pointer 0, as in createImapAccount, and limit is passed through
    // unchanged.
    int accountPtr = createNntpAccount(pGWDataStore, name, remoteInbox,
                                       host, username, password, emailAddress, replyTo, (folder==null)?0:folder.getPointer(), limit);
    return  (NntpAccount) Account.createAccount(accountPtr, this);
  }


  /**
   *  Delete an Internet Account object on the data store.
   *
   * @param account Account object that will be deleted
   * @exception NullPointerException
   * @see #createNntpAccount(String, boolean, String, String, String, String, String, Folder, int)
   * @see #createPop3Account(String, String, String, String, String, String, Folder)
   * @see #createImapAccount(String, String, String, String, String, String, Folder, int)
   */
  public void deleteAccount(Account account) {
    // account must be non-null, since its pointer is read before the native call.
    deleteAccount( pGWDataStore, account.getPointer());
  }

  /**
   * Get a list of rules defined for the data store.
   * @return A RuleList associated with the current datastore
   * @see com.novell.gw.rules.RuleList
   */
  public RuleList getRuleList() {
  	return RuleList.get(this);
  }

  /**
   * Get vacation rule information from the mailbox.
   * @return VacationRuleInfo object associated with the datastore, or null
   * @see com.novell.gw.rules.VacationRuleInfo
   */
  public VacationRuleInfo getVacationRuleInfo() {
    VacationRuleInfo vri = null;
    // The native array has a fixed layout: [0] subject, [1] text, [2] file name, [3] Boolean
    // enabled, [4] start and [5] end as Long FLAIM times, and [6] Boolean send-to-all. The two
    // times go through EngineUtils.flaimTimeToDate. A null array gives a null result, and no
    // VacationRuleInfo is built.
    Object[] array = getVacationRuleInfo( pGWDataStore);
    if( array != null )
      vri = new VacationRuleInfo( (String)array[0], (String)array[1], (String)array[2], ((Boolean)array[3]).booleanValue(), EngineUtils.flaimTimeToDate(((Long)array[4]).longValue()), EngineUtils.flaimTimeToDate(((Long)array[5]).longValue()), ((Boolean)array[6]).booleanValue() );
    return vri;
  }

  /**
   * Checks to see whether the vacation rule is active on the local mailbox.
   * @return boolean true if vacation rule is active, false if not active
   */
  public boolean isVacationRuleActive() {
    return isVacationRuleActive( pGWDataStore);
  }

  /**
   * Modify vacation rule information for the local mailbox.
   * @param subject the vacation message subject
   * @param text the vacation message text
   * @param recipients the vacation message recipients
   * @param enable boolean: true to enable the vacation message
   * @param startDate the vacation message start date
   * @param endDate the vacation message end date
   * @param sendToAll boolean: true to send e-mail to all users
   * @return boolean result of the native call
   * @see com.novell.gw.rules.VacationRuleInfo
   */
  public boolean modifyVacationRule(String subject, String text,
                                    String recipients, boolean enable,
                                    Date startDate, Date endDate, boolean sendToAll) {
    // The dates go the other way, through EngineUtils.DateToFlaimTime, and are passed as longs.
    // The recipients argument goes into the native parameter named fileName. That is the same slot
    // getVacationRuleInfo reads back at index 2.
    return modifyVacationRule( pGWDataStore, subject, text, recipients, enable, EngineUtils.DateToFlaimTime(startDate), EngineUtils.DateToFlaimTime(endDate), sendToAll);
  }

  /**
   * Get the DataStoreSettings.
   * @see com.novell.gw.engine.DataStoreSettings
   */
  public DataStoreSettings getSettings() {
    // The settings object is created on first use and then reused for the life of this DataStore.
    // There is no locking around the null check.
    if (dataStoreSettings == null) {
      this.dataStoreSettings = new DataStoreSettings(this);
    }
    return dataStoreSettings;
  }
  private DataStoreSettings dataStoreSettings = null;

  /**
   * This method gets the reference to the JunkMail object
   * @see com.novell.gw.engine.JunkMail
   * @return JunkMail object
   */
  public JunkMail getJunkMail() {
    // The wrapper is built and kept on the first call whatever the native call returns, zero
    // included. Later calls never ask the native side again.
    if (this.junkMail == null) {
      int junkMailPtr = getJunkMail(pGWDataStore);
      this.junkMail = new JunkMail(junkMailPtr);
    }
    return junkMail;
  }
  private JunkMail junkMail;

  /**
   * Determines whether there is space in the local mailbox to hold more messages.
   * @return boolean true if there is mailbox space, false if not space
   */
  public boolean hasMailboxSpace() {
    return hasMailboxSpace(pGWDataStore);
  }

  /**
   * Determine whether GroupWise client in online mode.
   * @return boolean true if the GroupWise client is in online mode,
   * false if not in online mode.
   */
  public boolean isOnline() {
    return isOnline( pGWDataStore);
  }

  /**
   * Determine whether caching is turned on. If caching is not turned
   * on, then online mode is in effect.
   * @return boolean true if online caching is on, false if caching is off.
   */
  public boolean isCaching() {
    return isCaching( pGWDataStore);
  }

  /**
   * This determines whether a remote user database is being accessed
   * @return boolean true if a remote user database is being accessed,
   * false if not.
   */
  public boolean isRemote() {
    return isRemote( pGWDataStore);
  }

  /**
   * Synchronize remote or caching/online database contents,
   * including cached APOP password.
   * This method is only valid
   * when isRemote ==true or isCaching==true or isOnline==true
   */
  public void sync() {
    sync( pGWDataStore);
  }

  /**
   * <P>Empty messages from the Junk Mail Folder</P>
   *
   * <P> Deletes all items in the Junk Mail Folder.
   * This will delete items in Junk Mail sub folders
   */
  public void emptyJunkMail() {
    emptyJunkMail( pGWDataStore );
  }

  /**
   * <P>Empty messages from the Deleted Items Folder</P>
   *
   * <P> Deletes all items in the Deleted Items Folder.
   * This will delete items in Deleted Items sub folders
   */
  public void emptyTrash() {
    emptyTrash( pGWDataStore );
  }

  /**
   * Find Items in the datastore that meet specified criteria.  This method
   * is both asynchronous and synchronous.
   * The list of items returned is valid only if the filter had synchronous
   * set to true.  If the filter had synchronous set to false, then the
   * list of items will be empty, and the resulting items can be
   * obtained by registering a listener for the
   * DataStoreItemEvent.FILTERED_ITEMS_CHANGED and when that event occurs,
   * obtain the FilterItems from the filter, which
   * loads the items asynchronously from the server.
   * @param filter an ItemListFilter object
   * @return Folder object
   * @exception NullPointerException - if filter is null
   *
   * @see #find(String, String, String, String, String)
   * @see com.novell.gw.folder.Folder
   */
  public Folder find(ItemListFilter filter) {
    // filter must be non-null. The result is built with Folder.createFolder, not through
    // folderCache, so every call yields a fresh Folder.
    return (Folder.createFolder(find(pGWDataStore,
        filter.getPointer())));
  }

  /**
   * Find Items in the mailbox that meet specified criteria.  This
   * method may perform the find asynchronously, so a listener should
   * be registered to listen for DataStoreItemEvent's when using this
   * method so that events for the found folder (possibly arriving
   * later) are received. Returns the ITEMSET for THE FOLDER
   *
   * @return Folder object
   * @param dtStartStr date range start - the starting date to search
   * @param dtEndStr date range end - the ending date to search
   * @param patFolders sender pattern - String of search criteria for the subject field
   * @param patFrom folders pattern - String of search criteria for to: or from: field
   * @param patSubject SUBJECT pattern - String of search criteria for the subject field
   * @see com.novell.gw.folder.Folder
   * @see #find(ItemListFilter)
   */
  public Folder find(String dtStartStr, String dtEndStr, String patFolders,
                     String patFrom, String patSubject) {
    return (Folder.createFolder(find(pGWDataStore,
        dtStartStr, dtEndStr, patFolders, patFrom, patSubject)));
  }

  /**
   *
   * @return Item Object
   * @param itemId String object - find the item in the datastore
   * @see com.novell.gw.engine.Item
   */
  public Item findItem(String itemId) {
    // The lookup result is wrapped through Message.createMessage whatever the native call returns.
    return (Message.createMessage(findItem(pGWDataStore, itemId)));
  }

  /**
   * Returns the system folder of the given type.
   * @return Folder object, or null
   * @param systemFolderType int type of the system folder
   * @see com.novell.gw.folder.Folder
   */
  public Folder getSystemFolder(int systemFolderType) {
    Folder folder = null;

    int hFolder = getSystemFolder(pGWDataStore, systemFolderType);
    if (hFolder != 0) {
      folder = getFolder(hFolder);
    }
    return folder;
  }


  /**
   * This returns the native pointer to ggwdatastore class (the
   * BottomLevel class).
   * @return int pointer to datastore
   */
  public int getPointer() {
    return pGWDataStore;
  }


  /**
   * Retrieves the top-level folders for this datastore.
   * @return an arry of Folder objects
   * @see com.novell.gw.folder.Folder
   */
  public Folder[] getRootFolders() {
    // The native array is used without a null check, unlike in getCalendarFolders. Folders are
    // built with Folder.createFolder directly, bypassing folderCache, so they are not the
    // instances getFolder returns for the same pointers.
    int hFolders[] =  getRootFolders(pGWDataStore);
    Folder [] folders = new Folder[hFolders.length];
    for (int i=0; i < hFolders.length; i++) {
      folders[i] = Folder.createFolder(hFolders[i]);
    }
    return folders;
  }


  /**
   * Returns the address book manager for this datastore.
   * This method may return null if the datastore is not external, or
   * if an external address book is not configured.
   * @return AddressBookManager an address book manager object
   * @see com.novell.gw.ab.AddressBookManager
   */
  public AddressBookManager getAddressBookManager() {

    // Only a non-zero result is cached. A zero result leaves abManager null, so the next call asks
    // the native side again instead of remembering that nothing was configured.
    if (abManager == null) {
      int hAbManager = getAddressBookManager(pGWDataStore);
      if (hAbManager == 0) {
        // External address book not configured
      } else {
        abManager = new AddressBookManager(hAbManager);
      }
    }
    return abManager;
  }
  private AddressBookManager abManager;

  /**
   * Return the list of accounts for this datastore.
   * @see com.novell.gw.account.Account
   * @return Account[] array of  Account objects
   */
  public Account[] getAccounts() {
    Account [] accounts;

    // Each call builds new Account wrappers from the current native list. Nothing is kept between
    // calls.
    int hAccounts[] = getAccounts(pGWDataStore);
    accounts = new Account[hAccounts.length];
    for (int i = 0; i < hAccounts.length; i++) {
      accounts[i] = Account.createAccount(hAccounts[i], this);
    }
    return accounts;
  }
  private Account accounts[];

  /**
   *
   * @param account Account object that will be moved to the position in
   * the Internet Accounts list
   * @param index of the position to move the Account
   * @see com.novell.gw.account.Account
   * @return Account[] array of account objects
   */
  public Account[] moveAccountToIndex( Account account, int index ) {
    Account [] accounts;

    // This returns the full account list as it stands after the move, wrapped the same way as in
    // getAccounts.
    int hAccounts[] = moveAccountToIndex( pGWDataStore, account.getPointer(), index );
    accounts = new Account[hAccounts.length];
    for (int i = 0; i < hAccounts.length; i++) {
      accounts[i] = Account.createAccount(hAccounts[i], this);
    }
    return accounts;
  }


  /**
   * Retrieve the account with a specified caption.
   * @param caption String the  caption of the account
   * @return Account an account object
   * @see com.novell.gw.account.Account
   */
  public Account getAccount(String caption) {
    return (Account.createAccount( getAccount(pGWDataStore, caption), this));
  }


  /**
   * Retrieve the GroupWise account for the current datastore.
   * @return Account an account object
   * @see com.novell.gw.account.Account
   */
  public Account getGroupWiseAccount() {
    return (Account.createAccount( getGroupWiseAccount(pGWDataStore), this));
  }


  /**
   * Accounts can be of
   * type AcctType.POP3, AcctType.NEWSGROUP, AcctType. NEWSGROUP_TYPE.
   * Databases do not have to support specific account types, this is determined by the GroupWise administrator.
   * getAccounts can be supported by databases that support all account types or no account types.
   * @return AccountSettings
   */
  public com.novell.gw.account.AccountSettings getAccountSettings(){
    int hAccountSettings = getAccountSettings( pGWDataStore );
    // The wrapper is built around whatever the native call returns, including zero.
    return( new AccountSettings( hAccountSettings ) );
  }


  /**
   * Finds a folder by a given path string. For example , /Mailbox
   * (root folders), mailbox - root folder.
   * @param folderPath name of the folder
   * @return Folder the folder at specified path
   * @see com.novell.gw.folder.Folder
   */
  public Folder findFolder(String folderPath) {
    Folder folder = null;

    Folder[] folders = getRootFolders();
    if (folders != null)
      folder = Folder.findFolder(folders, folderPath);
    return folder;
  }

  /**
   * Finds a folder in this datastore given a folder that represents
   * the same folder in another datastore.  For example, if this
   * datastore represented the archive and the specified folder
   * received from the online datastore represents the folder
   * /Mailbox/Inbox/subfolder1, this method will find the
   * corresponding subfolder in this datastore by path, and associate
   * the specified folder with this datastore and return it.
   * @return Folder the folder at specified path
   * @param pdsFolder the folder from the "primary" store (e.g. online)
   * @param dsOther the "other" store (e.g. archive)
   * @see com.novell.gw.folder.Folder
   */
  public Folder findFolder(Folder pdsFolder, DataStore dsOther) {
    // The result goes through getFolder, so zero yields null and a known pointer yields the cached
    // Folder. The pointer of dsOther is passed in the native parameter named ignore.
    int hFolder = findFolder(pGWDataStore,
                          pdsFolder.getPointer(), dsOther.getPointer());
    return getFolder( hFolder);
  }


  /**
   * Returns the mail server host name, which is in the requested
   * format.  If the TCP/IP address option is used, the
   * TCP/IP domain name will be returned; if the server pathname option is used, the
   * path will be returned (for example,
   * /environment/domains/domaina/mailboxes); otherwise, the server
   * name will be returned (for example, mailserver4).
   * @return String object
   */
  public String getHost() {
    return getHost( pGWDataStore);
  }


  /**
   * Gets the path to the host.
   * @return String object
   */
  public String getPathToHost() {
    return getPathToHost( pGWDataStore);
  }


  /**
   * Retrieves the server TCP/IP address as String object.
   * @return String object
   */
  public String getTcpIpAddress() {
    return getTcpIpAddress( pGWDataStore);
  }


  /**
   * Returns the mail server port number, as a String
   * @return String mail server port number
   */
  public String getTcpIpPort() {
    // The native int port is rendered in decimal; for example, 1677 becomes "1677".
    return String.valueOf(getTcpIpPort(pGWDataStore));
  }


  /**
   * @see #getFolder(int)
   */
  private static HashMap folderCache = new HashMap();


  /**
   * Returns the {@link com.novell.gw.folder.Folder}
   * corresponding to the specified folder pointer.  If the Folder has
   * already been created, it will be returned from a hash table of
   * folders previously loaded.  If it was not already created, then a
   * new Folder will be created and placed into the hash table, then
   * returned.
   * @param pFolder the folder pointer to find the Folder
   * @return the corresponding Folder object, or null of the pointer
   * is not valid.
   */
  public static synchronized Folder getFolder(int pFolder) {
    Folder folder = null;

    if (pFolder != 0) {
      // The cache is static, so every DataStore shares it. It is keyed only by the native pointer
      // value. A pointer seen once keeps mapping to the same Folder object, and no code in this
      // class removes entries. A zero pointer never reaches the map and yields null.
      folder = (Folder)folderCache.get(new Integer(pFolder));
      // On a miss a new Folder is built and stored. On a hit the cached Folder has releasePtr
      // called before it is returned. Either way, callers get the one instance held for that
      // pointer.
      if (folder == null) {
        // Create the folder in the cache
        folder = Folder.createFolder(pFolder);
        folderCache.put(new Integer(pFolder), folder);
      } else {
        // Don't leave the native folder sitting in the cache
        folder.releasePtr();
      }
    }
    return folder;
  }


  /**
   * Determines the file id for this mail server.  Returns the "FILE_ID"
   * field set by the administrator when adding a user on the mail
   * server.
   * @return String mail server file id
   */
  public String getUserFileId() {
    return getFileId(pGWDataStore);
  }


  /**
   * Determines the user ID for this mail server. Returns the user
   * login id, which is "FILE_ID" where
   * AppendUserFileIdToNdsId   is set
   * in &lt;domdir&gt;/msg/&lt;postoffice&gt;/cmgr.cfg.  Otherwise it returns the NDS ID.
   * @return String user ID
   */
  public String getUserId() {
    return getUserId( pGWDataStore);
  }


  /**
   * Determines the full name for the specified mail server.  This is the
   * name given to an object in the NDS tree.
   * @return String full name for a mail server.
   */
  public String getUserFullName() {
    return getUserFullName( pGWDataStore);
  }


  /**
   * returns the Address /String array (address, given name, surname) of the
   * mail server.
   * @return Addressable Address array of user first name, surname address
   */
  public Addressable getUserFields() {
    Address result = null;
    // A zero handle gives null rather than an Address around a zero pointer.
    int A = getUserFields( pGWDataStore);
    if (A != 0) {
      result = new Address(A);
    }
    return( result);
  }

  /**
   * determine whether open database is an archive database
   * @return boolean true if open database is the archive database
   */
  public boolean isArchiveDB() {
    return isArchiveDB( pGWDataStore);
  }


  /**
   * open Archive database.  Caller responsible for closing Archive database datastore pointers
   * @param isReadOnly boolean: set to true for read only, false for read/write
   * @return DataStore
   */
  public DataStore openArchiveDB(boolean isReadOnly) {
    DataStore store = null;
    // A zero handle returns null. A non-zero handle becomes a new DataStore that subscribes to
    // events in its constructor. The caller owns it and must dispose it.
    int hstore = openArchiveDB( pGWDataStore, isReadOnly);
    if (hstore != 0) {
      store = new DataStore(hstore);
    }
    return store;
  }


  /**
   * Check's whether database supports NNTP accounts
   * @return boolean true if the database supports NNTP accounts, false if not supported
   */
  public boolean canDoNntpAccounts() {
    return canDoNntpAccounts( pGWDataStore);
  }


  /**
   * Check's whether database supports POP3 and IMAP accounts
   * @return boolean true if the database supports POP3 and IMAP accounts, false if not supported
   */
  public boolean canDoPopAndImapAccounts() {
    return canDoPopAndImapAccounts( pGWDataStore);
  }

  /**
   * Determine whether online user is allowed to set password.
   * @return boolean true if online user is allowed to set password.
   */
  public boolean canSetOnlineMailboxPassword() {
    return canSetOnlineMailboxPassword( pGWDataStore);
  }

  /**
   * Validates the online mailbox password.
   * @param onlineMailboxPassword
   * @return boolean true if the online mailbox password is valid, false if not valid
   */
  public boolean validateOnlineMailboxPassword(String onlineMailboxPassword) {
    return validateOnlineMailboxPassword( pGWDataStore, onlineMailboxPassword);
  }


  /**
   * Reprime object cache
   */
  public void reprimeCache() {
    reprimeCache( pGWDataStore);
  }


  /**
   * Requests contacts
   */
  public void requestContacts() {
    requestContacts( pGWDataStore);
  }


  /**
   * Requests system contact information from remote user
   */
  public void requestSystemContacts() {
    requestSystemContacts( pGWDataStore);
  }

  /**
   * Set online mailbox password, used only if password aging is turned on
   * and user hits it while in online mode. Valid only in online mode. Cached to disk if on database.
   * @param currentOnlineMailboxPassword
   * @param newOnlineMailboxPassword
   */
  public void setOnlineMailboxPassword(String currentOnlineMailboxPassword, String newOnlineMailboxPassword) {
    setOnlineMailboxPassword( pGWDataStore, currentOnlineMailboxPassword, newOnlineMailboxPassword);
  }


  /**
   * Determine whether open database is a backup database instance
   * @return boolean true if database is backup database
   */
  public boolean isBackupDB() {
    return isBackupDB( pGWDataStore );
  }


  /**
   * Create backup database instance. Called only while in online mode. Caller is responsible for closing DataStore objects
   * @return DataStore object
   */
  public DataStore openBackupDB() {
    DataStore store = null;
    // As with openArchiveDB, zero gives null, and a returned store is owned by the caller and must
    // be disposed.
    int hstore = openBackupDB( pGWDataStore );
    if (hstore != 0) {
      store = new DataStore( hstore );
    }
    return store;
  }


  /**
   * Create backup tarball.
   * @see DataStore#isBackupDB()
   * @param runInUserContext - performs as current user if true. Otherwise, performs with mailserver authority
   * @param runInBackground useful when running from server out of process
   * @return boolean
   */
  public boolean performBackupOnDB(boolean runInUserContext, boolean runInBackground ) {
    return performBackupOnDB( pGWDataStore, runInUserContext, runInBackground );
  }


  /**
   * Get calendar folders for the default user defined calendar folders
   * @return Folder[]
   */
  public Folder[] getCalendarFolders() {
    // The default is user-defined calendar folders only.
    return getCalendarFolders( true );
  }


  /**
   * Get calendar folders, with option of returning folders that are children of IPM.Shared.GWCalendars
   * @param userDefinedFolderOnly boolean true to get only user defined folders, false to get all folders in IPM.Shared.GWCalendars
   * @return Folder[] returns calendar folders
   */
  public Folder[] getCalendarFolders(boolean userDefinedFolderOnly) {
    int hFolders[] = getCalendarFolders(pGWDataStore, userDefinedFolderOnly);
    // A null native array is treated as empty, so the result is never null. Elements go through
    // getFolder, so a zero pointer in the array becomes a null element.
    int len = (hFolders!=null) ? hFolders.length:0;
    Folder[] folders = new Folder[len];
    for (int i=0; i < len; i++) {
      folders[i] = getFolder(hFolders[i]);
    }
    return folders;
  }


  /**
   * Returns the total number of calendar folders, this includes system folders(GroupWise, busytime) and non hidden user calendar folders
   * @return int
   */
  public int getCalendarFoldersCount() {
    return getCalendarFoldersCount(pGWDataStore);
  }


  /**
   * Checks if the specified string matches any of the user or system folder names
   * @return boolean
   * @param calFldName String
   */
  public boolean isCalendarFolderNameAlreadyExist(String calFldName) {
    return isCalendarFolderNameAlreadyExist(pGWDataStore, calFldName);
  }

  /**
   * Calculates Next, Back and Category folders for Navigation Bar. Caller is responsible for setting itemSet on the folders.
   *
   */
  public void initNavFolders() {
    initNavFolders(pGWDataStore);
  }


  /**
   * Get category associated with existing category.
   * @param categoryName String name of the category
   * @return Category object
   */
  public Category getCategory( String categoryName ) {
    return( Category.create( getCategory( pGWDataStore, categoryName )  ) );
  }


  /**
   * Get category based on the index.
   * @param index integer index of the category
   * @return Category object
   */
  public Category getCategory(int index) {
    Category category = null;

    int cat = getCategory2( pGWDataStore, index );
    // A zero handle gives null rather than a Category around a zero pointer.
    if( cat != 0 )
      category = new Category(cat);
    return category;
  }


  /**
   * Get number of categories in this dataStore object
   * @return integer of the number of categories
   */
  public int getCategoryCount() {
    return( getCategoryCount( pGWDataStore ) );
  }


  /**
   * getCategoryEnumeration
   *
   * @return Enumeration
   */
  public Enumeration getCategoryEnumeration() {
    // The enumeration starts at category index 0 and reads the count once, in CategoryEnumeration.
    return new CategoryEnumeration( 0 );
  }


  /**
   * This is a helper class that allows the user to get an enumeration
   * of all of the categories in a datastore.  This is used by the
   * getCategoryEnumeration method of the DataStore class.
   * @see #getCategoryEnumeration()
   */
  private class CategoryEnumeration implements java.util.Enumeration {
    /**
     * The count is read once at construction, so categories added or removed later do not change
     * how many elements are reported.
     */
    int index;
    int numLeft;
    public CategoryEnumeration(int startIndex) {
      index = startIndex;
      numLeft = getCategoryCount( pGWDataStore );
    }
    public boolean hasMoreElements() {
      // nextElement does not check this itself, so callers must test hasMoreElements before each
      // call.
      return numLeft>0;
    }
    public synchronized Object nextElement() {
      // numLeft is decremented before the fetch. When the native call returns zero, the
      // enumeration ends early: numLeft drops to zero and this call returns null. The index
      // advances only on success, so with a count of 3 the indices requested are 0, 1 and 2.
      numLeft--;
      Category next = null;
      int pnext = getCategory2( pGWDataStore, index );
      if( pnext != 0 ) {
        index++;
        next = new Category( pnext );
      } else
        numLeft=0;
      return next;
    }
  }


  /**
   * Retrieves available column fields as specified in an array of ColumnFieldInfo objects.
   * @return ColumnFieldInfo[]
   * @param allColumns boolean true specifies that all available fields are picked,
   *		false specifies that fields which are committed to storage only be picked.
   * @see ColumnFieldInfo
   */
  public ColumnFieldInfo[] getDisplayColumnFields(boolean allColumns) {
    int hColumnFields[] = getDisplayColumnFields( pGWDataStore, allColumns );
    // A null native array gives an empty result. Each handle is wrapped as it comes, without a
    // zero check.
    int len = (hColumnFields!=null) ? hColumnFields.length:0;
    ColumnFieldInfo[] infos = new ColumnFieldInfo[len];
    for (int i=0; i < len; i++) {
      infos[i] = new ColumnFieldInfo( hColumnFields[i]);
    }
    return infos;
  }


  /**
   * Get specific DisplaySettings by name
   * @return DisplaySettings object
   * @param name String name of layout
   */
  public DisplaySettings getDisplaySettings(String name) {
    DisplaySettings settings = null;
    int layout = getDisplaySettings( pGWDataStore, name );
    // A zero handle gives null, so an unknown name returns null.
    if( layout != 0 )
      settings = new DisplaySettings(layout);
    return settings;
  }


  /**
   * get the number of display setting of the specified type
   * @return int is the number of display settings for the specified type
   * @param settingsType The type must be one of:{@link com.novell.gw.engine.DataStore#DS_SUBTYPE_ALL_VISIBLE DS_SUBTYPE_ALL_VISIBLE},{@link com.novell.gw.engine.DataStore#DS_SUBTYPE_CONTACTS DS_SUBTYPE_CONTACTS},{@link com.novell.gw.engine.DataStore#DS_SUBTYPE_NORMAL DS_SUBTYPE_NORMAL}
   */
  public int getDisplaySettingsCount(int settingsType) {
    return getDisplaySettingsCount(pGWDataStore, settingsType);
  }


  /**
   * getPanelTemplateSettings
   *
   * @param index For a collection of elements this parameter is interpreted as the nth numeric position into that
   * collection. For a single bit flag value this parameter represents the nth possible flag value.
   * @return DisplaySettings
   */
  public DisplaySettings getPanelTemplateSettings(int index) {
    DisplaySettings settings = null;
    int layout = getPanelTemplateSettings( pGWDataStore, index );
    // A zero handle gives null, so an index out of range on the native side returns null.
    if( layout != 0 )
      settings = new DisplaySettings(layout);
    return settings;
  }


  /**
   * Get the number of Hierarchy Panel templates for the current DataStore object
   * which can be obtained using the getPanelTemplateSettings method.
   * getPanelTemplateSettingsCount
   *
   * @return int
   */
  public int getPanelTemplateSettingsCount(){
    return getPanelTemplateSettingsCount( pGWDataStore );
  }


  /**
   * get the number of to or from saved filters based on their type
   * @return int - Number of inbox / sent items filters
   * @param filterType - The following types for saved filters are:
   * {@link ItemListFilter#INBOX_FILTER_TYPE INBOX_FILTER_TYPE} {@link ItemListFilter#SENT_FILTER_TYPE SENT_FILTER_TYPE}
   */
  public int getSavedFilterCount(int filterType) {
    return getSavedFilterCount(pGWDataStore, filterType);
  }


  /**
   * This method returns a Inbox/Sent Items filter of the specified index.
   * @return ItemListFilter object
   * @param filterType int
   * @param index int the index of the filter to get
   *
   * @see ItemListFilter
   * @see #getSavedFilterCount(int)
   */
  public ItemListFilter getSavedFilter(int filterType, int index) {
    ItemListFilter filter = null;
    int fltr = getSavedFilter( pGWDataStore, filterType, index );
    // A zero handle gives null rather than a filter around a zero pointer.
    if( fltr != 0 )
      filter = new ItemListFilter(0, fltr);
    return filter;
  }

  /**
   * This is read by DisplaySettingsEnumeration after each successful getDisplaySettingsNextElement
   * call. No Java code in this class assigns it.
   */
  private int displaySettingsIndex;


  /**
   * getDisplaySettingsEnumeration
   *
   * @param type int, one of {@link com.novell.gw.engine.DataStore#DS_SUBTYPE_ALL_VISIBLE DS_SUBTYPE_ALL_VISIBLE}, {@link com.novell.gw.engine.DataStore#DS_SUBTYPE_CONTACTS DS_SUBTYPE_CONTACTS },
   * {@link com.novell.gw.engine.DataStore#DS_SUBTYPE_NORMAL DS_SUBTYPE_NORMAL}
   * @return Enumeration
   */
  public Enumeration getDisplaySettingsEnumeration(int type) {
    // The enumeration starts at -1. The first native call receives -1, and each later call
    // receives the index that the previous call left in displaySettingsIndex.
    return new DisplaySettingsEnumeration( -1, type );
  }


  /**
   * This is a helper class that allows the user to get an enumeration
   * of all of the display settings in a datastore.  This is used by
   * the getDisplaySettingsEnumeration method of the DataStore class.
   * @see #getDisplaySettingsEnumeration(int)
   */
  private class DisplaySettingsEnumeration implements java.util.Enumeration {
    int index;
    int numLeft;
    int type;
    public DisplaySettingsEnumeration(int startIndex, int settingsType) {
      type = settingsType;
      index = startIndex;
      // As with categories, the count is fixed at construction for the given settingsType.
      numLeft = getDisplaySettingsCount( pGWDataStore, type );
    }
    public boolean hasMoreElements() {
      return numLeft>0;
    }
    public synchronized Object nextElement() {
      numLeft--;
      DisplaySettings next = null;
      // A zero result ends the enumeration and this call returns null, the same as in
      // CategoryEnumeration.
      int pnext = getDisplaySettingsNextElement( pGWDataStore, index, type );
      if( pnext != 0 ) {
        // the next index is stored in displaySettingsIndex by the native call
        index = displaySettingsIndex;
        next = new DisplaySettings( pnext );
      } else
        numLeft=0;
      return next;
    }
  }

  /**
   * Get the notify subscription list for the current datastore
   * @return NotifySubscribeList object
   * @see NotifySubscribeList
   */
  public NotifySubscribeList getNotifySubscribeList() {
    int notifySubscribeList = getNotifySubscribeList( pGWDataStore);
    // The wrapper is built without a zero check, and a new one is made on every call.
    return( new NotifySubscribeList( notifySubscribeList ) ) ;
  }


  /**
   * Get the proxy access list for the current datastore
   * @return ProxyAccessList object
   * @see ProxyAccessList
   */
  public ProxyAccessList getProxyAccessList() {
    int proxyAccessList = getProxyAccessList( pGWDataStore);
    // The wrapper is built without a zero check, and a new one is made on every call.
    return( new ProxyAccessList( proxyAccessList ) ) ;
  }

  /**
   * Get the proxy history list for the current datastore.
   *
   * @return ProxyHistoryList
   */
  public ProxyHistoryList getProxyHistoryList(){
    int historyList = getProxyHistoryList( pGWDataStore);
    // The wrapper is built without a zero check, and a new one is made on every call.
    return( new ProxyHistoryList( historyList ) ) ;
  }


  /**
   * get name and description for display imported calendar items.
   *
   * @param icsFileName String
   * @return String[] First element is name, 2nd element is description
   */
  public String[] getIcalNameAndDescription(String icsFileName) {
    return getIcalNameAndDescription(pGWDataStore, icsFileName);
  }


  /**
   * import ical calendar data
   * @return boolean true -if ical data appended to default calendar folder
   * =FALSE - if no IPM.Appt objects found
   * @param icsFileName String
   */
  public boolean importIcalFile(String icsFileName) {
    return importIcalFile(pGWDataStore, icsFileName);
  }


  /**
   * import ical calendar data into the named calendar folder
   * @return boolean
   * @param icsFileName String
   * @param calFolderName String
   * @param calFolderDescription String
   * @param overwrite boolean
   */
  public boolean importIcalFile(String icsFileName, String calFolderName,
                                String calFolderDescription, boolean overwrite) {
    return importIcalFile2(pGWDataStore, icsFileName, calFolderName,
                           calFolderDescription, overwrite);
  }


  /**
   * Imports a MIME file into the GroupWise database.
   * Depending on the MIME file this can result in an item of the following classes:
   * IPM.Note, IPM.Contact or IPM.Appointment  etc.
   *
   * @see Item
   * @see Message
   * @return Message the item that was just imported
   * @param fileName String File name to import
   * @throws com.novell.gw.engine.EngineException
   */
  public Message importMimeFile(String fileName) throws EngineException {
    // The new item is cast to Message. An import failure reaches the caller as the EngineException
    // declared by the native method.
    return (Message)Item.createItem(importMimeFile(pGWDataStore, fileName));
  }


  /**
   * This method checks the access rights of the current user for an action.
   * @param accessRequestType the type of access request.
   * Currently supported requests include:
   * <ul><li>{@link com.novell.gw.engine.DataStore#ACCESS_REQUEST_TYPE_ITEM_CREATE ACCESS_REQUEST_TYPE_ITEM_CREATE}
   * <li>{@link com.novell.gw.engine.DataStore#ACCESS_REQUEST_TYPE_ITEM_DELETE ACCESS_REQUEST_TYPE_ITEM_DELETE}
   * <li>{@link com.novell.gw.engine.DataStore#ACCESS_REQUEST_TYPE_ITEM_READ ACCESS_REQUEST_TYPE_ITEM_READ}
   * <li>{@link com.novell.gw.engine.DataStore#ACCESS_REQUEST_TYPE_ITEM_WRITE ACCESS_REQUEST_TYPE_ITEM_WRITE}
   * <li>{@link com.novell.gw.engine.DataStore#ACCESS_REQUEST_TYPE_OPEN_ARCHIVEDB ACCESS_REQUEST_TYPE_OPEN_ARCHIVEDB}
   * <li>{@link com.novell.gw.engine.DataStore#ACCESS_REQUEST_TYPE_SET_ALARM ACCESS_REQUEST_TYPE_SET_ALARM}
   * <li>{@link com.novell.gw.engine.DataStore#ACCESS_REQUEST_TYPE_EDIT_PREFS ACCESS_REQUEST_TYPE_EDIT_PREFS}
   * <li>{@link com.novell.gw.engine.DataStore#ACCESS_REQUEST_TYPE_EDIT_RULES ACCESS_REQUEST_TYPE_EDIT_RULES}
   * <li>{@link com.novell.gw.engine.DataStore#ACCESS_REQUEST_TYPE_EDIT_PERS_GROUPS ACCESS_REQUEST_TYPE_EDIT_PERS_GROUPS}
   * <li>{@link com.novell.gw.engine.DataStore#ACCESS_REQUEST_TYPE_ITEM_ARCHIVE ACCESS_REQUEST_TYPE_ITEM_ARCHIVE}
   * <li>{@link com.novell.gw.engine.DataStore#ACCESS_REQUEST_TYPE_ADD_FOLDER ACCESS_REQUEST_TYPE_ADD_FOLDER}
   * <li>{@link com.novell.gw.engine.DataStore#ACCESS_REQUEST_TYPE_RENAME_FOLDER ACCESS_REQUEST_TYPE_RENAME_FOLDER}
   * <li>{@link com.novell.gw.engine.DataStore#ACCESS_REQUEST_TYPE_DELETE_FOLDER ACCESS_REQUEST_TYPE_DELETE_FOLDER}
   * <li>{@link com.novell.gw.engine.DataStore#ACCESS_REQUEST_TYPE_MOVE_FOLDER ACCESS_REQUEST_TYPE_MOVE_FOLDER}
   * <li>{@link com.novell.gw.engine.DataStore#ACCESS_REQUEST_TYPE_XTD_CLIENT ACCESS_REQUEST_TYPE_XTD_CLIENT}
   * <li></ul>
   * @param extendedType1 this value is specific to the access type.  When
   * accessRequestType is {@link com.novell.gw.engine.DataStore#ACCESS_REQUEST_TYPE_ITEM_CREATE ACCESS_REQUEST_TYPE_ITEM_CREATE}, {@link com.novell.gw.engine.DataStore#ACCESS_REQUEST_TYPE_ITEM_DELETE ACCESS_REQUEST_TYPE_ITEM_DELETE},
   * {@link com.novell.gw.engine.DataStore#ACCESS_REQUEST_TYPE_ITEM_READ ACCESS_REQUEST_TYPE_ITEM_READ}, {@link com.novell.gw.engine.DataStore#ACCESS_REQUEST_TYPE_ITEM_WRITE ACCESS_REQUEST_TYPE_ITEM_WRITE},
   * or {@link com.novell.gw.engine.DataStore#ACCESS_REQUEST_TYPE_ITEM_ARCHIVE ACCESS_REQUEST_TYPE_ITEM_ARCHIVE}, the extendedType must be the folder pointer for the
   * item being checked. When accessRequestType is {@link com.novell.gw.engine.DataStore#ACCESS_REQUEST_TYPE_XTD_CLIENT ACCESS_REQUEST_TYPE_XTD_CLIENT}, extendedType is set to the
   * name of the extended (downloadable) capability.
   * @param extendedType2 this value is specific to the access type.  When
   * accessRequestType is  {@link com.novell.gw.engine.DataStore#ACCESS_REQUEST_TYPE_ITEM_ARCHIVE ACCESS_REQUEST_TYPE_ITEM_ARCHIVE} or {@link com.novell.gw.engine.DataStore#ACCESS_REQUEST_TYPE_RENAME_FOLDER ACCESS_REQUEST_TYPE_RENAME_FOLDER}, the extendedType2 must
   * be the folder pointer for the target folder.
   * @return true if the action is allowed, false
   * if the action is not allowed.
   */
  public boolean checkAccess(int accessRequestType, int extendedType1, int extendedType2) {
    // All three values are passed through unchanged. For item requests, extendedType1 carries a
    // folder pointer, not a count or flag.
    return( checkAccess( pGWDataStore, accessRequestType, extendedType1, extendedType2 ) );
  }


  /**
   * This method determines whether or not the GroupWise Checker is available.
   *
   * @return boolean true if the check GW check command exists
   */
  public boolean isGWCheckAvailable() {
    return isGWCheckAvailable(pGWDataStore);
  }


  /**
   * This method launches the GroupWise Checker with the specified command line arguments.
   * @see #isGWCheckAvailable()
   * @see #getGWCheckCommandArgs(int)
   * @see #getGWCheckPath(int)
   * @param pszArgs[] is an array of Strings
   * @return the started process, or null if it could not be started
   */
  private static Process _launchGWCheck(String pszArgs[]) {
    Process p = null;
    try {
      // exec with a String array runs the first element as the program and the rest as its
      // arguments, with no shell in between. Any failure, such as an IOException or
      // SecurityException, is swallowed, and null is returned.
      p = Runtime.getRuntime().exec(pszArgs);
    } catch(Exception e) {
      // launch failed; null is returned
    }
    return p;
  }


  /**
	 *  Save the cached data store settings to disk
	 */
  public void flushSettings() {
    flushSettings(pGWDataStore);
  }


  /**
   * This removes the native peer.the method handles deallocating the
   * underlying bottom level object here if peer framework is used and
   * disposes of the native peer.  However the native species the
   * method handles deallocating the underlying bottom level object
   * and deleting the peer
   * @see java.lang.Object#finalize()
   */
  public void dispose() {
    // The native dispose runs when either handle is still set, and then both are zeroed. A second
    // call, such as the one from finalize after an explicit dispose, therefore does nothing. A
    // DataStore built with the no-argument constructor has both handles at zero and never reaches
    // native code here.
    if ((pGWDataStore != 0) || (pEvents != 0)) {
      dispose(pGWDataStore, pEvents);
      pEvents = pGWDataStore = 0;
    }
  }


  /**
   * Finalization goes through dispose, so a store that was already disposed explicitly is not
   * released a second time.
   */
  protected void finalize() throws Throwable {
    // dispose the native datastore and event handle
    dispose();

    // now call super's finalize(), which should do nothing
    super.finalize();
  }

  private void folderChanged(int folderEvent, int folder, int extendData) {

    Debug.trace("DataStoreEvent["+pGWDataStore+"].FOLDER_CHANGED: " + folderEvent +
        ", folder: " + folder + ", parent: "+extendData);

    // getListenerList returns the array as it stands now, and that snapshot is what gets delivered
    // later. A listener removed before the queued Runnable runs still receives this event, and one
    // added after this point does not.
    Object[] listeners = listenerList.getListenerList();
    int numListeners = listeners.length;
    // The length counts two slots per listener, so zero means nobody is registered and nothing is
    // posted.
    if (numListeners>0) {
      // The event is built on the calling thread, including the folder lookups through getFolder.
      // Only the listener dispatch moves to the AWT event dispatching thread via invokeLater,
      // which is what the addDataStoreListener contract promises. A zero folder or extendData
      // gives a null Folder in the event.
      final FolderChangeEvent ev = new FolderChangeEvent(
          this, folderEvent, getFolder(folder), getFolder(extendData));
      final Object[] finalListeners = listeners;
      SwingUtilities.invokeLater(new Runnable() {

                  public void run() {
                    doFolderChanged( finalListeners, ev);
                  }
                });
    }
  }

  private void doFolderChanged(Object[] listeners, FolderChangeEvent ev) {
    // EventListenerList keeps a flat array of (class, listener) pairs, so the listeners sit at the
    // odd indices. With two registered listeners the array has length 4, and the loop visits
    // indices 1 and 3. The cast holds because addDataStoreListener registers everything under
    // DataStoreListener.class.
    for (int i = 1; i < listeners.length; i+=2) {
      ( (DataStoreListener)listeners[i]).folderChanged(ev);
    }
  }

  private void foldersChanged() {

    Debug.trace("DataStoreEvent["+pGWDataStore+"].FOLDERS_CHANGED: ");


    // The snapshot is final so the anonymous Runnable can hand it to doFoldersChanged when it runs
    // on the event thread.
    final Object[] listeners = listenerList.getListenerList();
    final int numListeners = listeners.length;
    if (numListeners>0) {
      SwingUtilities.invokeLater(new Runnable() {

                  public void run() {
                    doFoldersChanged(listeners);
                  }
                });
    }
  }
  private void doFoldersChanged(Object[] listeners) {
    // This uses the same pair layout as doFolderChanged: listeners are at indices 1, 3, 5 and so
    // on.
    for (int i = 1; i < listeners.length; i+=2) {
      ( (DataStoreListener)listeners[i]).foldersChanged();
    }
  }

  private void settingsChanged(int ampSettingsID) {
    Debug.trace("DataStoreEvent["+pGWDataStore+"].SETTINGS_CHANGED: ");

    final Object[] listeners = listenerList.getListenerList();
    final int numListeners = listeners.length;
    // This is copied into a final local so the anonymous Runnable can still read it after this
    // method has returned.
    final int settingsID = ampSettingsID;
    if (numListeners>0) {
      SwingUtilities.invokeLater(new Runnable() {

                  public void run() {
                    doSettingsChanged(listeners, settingsID);
                  }
                });
    }
  }
  private void doSettingsChanged(Object[] listeners, int settingsID) {
    // This uses the same pair layout as doFolderChanged: listeners are at the odd indices.
    for (int i = 1; i < listeners.length; i+=2) {
      ( (DataStoreListener)listeners[i]).settingsChanged(settingsID);
    }
  }


  /**
   * This method writes the cached data in the datastore.
   * Useful when in a remote session performs the write immediately to the server.
   */
  public void writeMemoryCachedData(){
    writeMemoryCachedData( pGWDataStore );
  }


  /**
   * Clear all the auto saved messages
   */
  public void clearAllAutoSavedMessages(){
    clearAllAutoSavedMessages( pGWDataStore );
  }


  /**
   * Function returns the number of auto save messages
   * @return int
   */
  public int getAutoSavedMessagesCount(){
    return getAutoSavedMessagesCount(pGWDataStore);
  }


  /**
   * Utility function that restores all the auto saved messages
   * and dismisses the messages from reminder window after successful restore
   * @return Item[]
   */
  public Item[] restoreAllAutoSavedMessages(){
    return createItemArray( restoreAllAutoSavedMessages( pGWDataStore ));
  }


  /**
   * Creates items for the given native pointers.
   *
   * @param pointers int[]
   * @return Item[], or null if pointers is null
   */
  private Item[] createItemArray( int[] pointers ) {
    Item[] items = null;
    // A null pointer array stays null here instead of becoming an empty array. Callers of
    // restoreAllAutoSavedMessages must allow for that.
    if( pointers != null ) {
      items = new Item[pointers.length];
      for( int i = 0;i < pointers.length;i++ ) {
        items[i] = Item.createItem( pointers[i] );
      }
    }
    return items;
  }

  /**
   * Checks if the items can be moved/linked to the destination folders
   * @param items Items to be moved/linked
   * @param sourceFolder the current container folder of the Items
   * @param destFolders the destination container folder for the Items to move or link to
   * @return boolean True if the operation can be performed. False otherwise
   */
  public boolean canMoveOrLinkItemsToFolders(Item[] items, Folder sourceFolder, Folder[] destFolders){
    boolean result = false;
    int[] itemsPtrs = ItemList.getPointers(items);
    int[] destPtrs = Folder.getPointers(destFolders);
    // If either pointer array is null, the native call is skipped and false is returned.
    // sourceFolder is therefore dereferenced only when both arrays are present.
    if( itemsPtrs != null && destPtrs != null ) {
      result = canMoveOrLinkItemsToFolders(pGWDataStore, itemsPtrs, sourceFolder.getPointer(), destPtrs);
    }
    return result;
  }

  /**
   * Moves or links the items to the destination folders.
   * @param items Items to be moved/linked
   * @param sourceFolder the current container folder of the Items
   * @param destFolders the destination container folders
   * @param removeFromFolder
   * @param deliver
   * @return boolean result of the operation, false if there are no items or folders
   */
  public boolean moveOrLinkItemsToFolders(Item[] items, Folder sourceFolder, Folder[] destFolders, boolean removeFromFolder, boolean deliver){
    boolean result = false;
    int[] itemsPtrs = ItemList.getPointers(items);
    int[] destPtrs = Folder.getPointers(destFolders);
    // This uses the same guard as canMoveOrLinkItemsToFolders: it returns false without a native
    // call when either pointer array is null.
    if( itemsPtrs != null && destPtrs != null ) {
      result = moveOrLinkItemsToFolders(pGWDataStore, itemsPtrs, sourceFolder.getPointer(), destPtrs, removeFromFolder, deliver);
    }
    return result;
  }

  /**
   * Creates an RSS subscription.
   * @param feedUrl
   * @param feedTitle
   * @param feedDescription
   * @param updateFreq
   * @param delFolderWhenUnsub
   * @param storeTemplate
   * @param storeImage
   * @param folderName
   * @param folderNotes
   * @return boolean result of the native call
   */
  public boolean createRssSubscribe(String feedUrl,
				     String feedTitle,
				     String feedDescription,
				     int updateFreq,
				     boolean delFolderWhenUnsub,
                                     boolean storeTemplate,
                                     boolean storeImage,
				     String folderName,
				     String folderNotes){
      return createRssSubscribe( pGWDataStore,
				 feedUrl,
				 feedTitle,
				 feedDescription,
				 updateFreq,
				 delFolderWhenUnsub,
                                 storeTemplate,
                                 storeImage,
				 folderName,
				 folderNotes
				 );
  }

  /*
   * Returns a name and description suitable for a folder name for a RSS subscription.
   */
  public static String[] getRssSuggestedFolderNameAndDescription(String urlStr)
  {
      // This is static and needs no datastore pointer, unlike every other native call here.
      return getRssSuggestedFolderNameAndDescription1(urlStr);
  }
}
