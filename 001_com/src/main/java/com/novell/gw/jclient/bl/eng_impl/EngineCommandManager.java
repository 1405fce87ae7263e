/*
 * Adapts the client's command-manager operations to the native engine API: it logs users in,
 * switches between the logged-in user's store and proxy, archive and backup stores, and wraps
 * native folders, items and address books in client objects. Static fields hold the single engine,
 * its callback listener and the logged-in user's data store, and every manager shares them; each
 * instance is bound to one current data store and its user info, and managers are registered by
 * user guid in the instances registry. loginUser has to run first, because most static methods
 * read userDataStore and the constructor falls back to it. Folder and item wrappers are reused
 * through FoldersCache and ItemsCache, keyed by the manager's user guid, so within one store a
 * native object keeps one wrapper. Outgoing items pass through prepareItemToSending, which copies
 * body, recipients and dates onto the native message and marks the containing item list dirty
 * before the engine sends, posts, modifies or drafts it.
 */
package com.novell.gw.jclient.bl.eng_impl;

import com.syreren.utils.Assertions;
import com.syreren.utils.Utils;
import com.novell.gw.ab.AddressBook;
import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.ab.DistributionList;
import com.novell.gw.ab.PersonalAddressBook;
import com.novell.gw.ab.UnresolvedAddressException;
import com.novell.gw.account.Account;
import com.novell.gw.account.AccountSettings;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.EngineLocale;
import com.novell.gw.engine.EngineUtils;
import com.novell.gw.engine.Filter;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.engine.JunkMailListManager;
import com.novell.gw.engine.JunkMailSettings;
import com.novell.gw.engine.LoginParameters;
import com.novell.gw.engine.ProxyAccessList;
import com.novell.gw.engine.ProxyHistoryEntry;
import com.novell.gw.engine.ProxyHistoryList;
import com.novell.gw.engine.SendCallback;
import com.novell.gw.folder.FolderSharedList;
import com.novell.gw.jclient.api.APIFactory;
import com.novell.gw.jclient.api.enums.DataStoreDisplaySettingsSubtype;
import com.novell.gw.jclient.api.enums.EngineLoginPrompt;
import com.novell.gw.jclient.api.enums.EngineMode;
import com.novell.gw.jclient.api.enums.FolderType;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.api.impl.message.APIMessageWrapperManager;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.IEngine;
import com.novell.gw.jclient.api.interfaces.IGroupHeader;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IPanelDisplaySettings;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.api.interfaces.folder.IContactsFolder;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IAppointment;
import com.novell.gw.jclient.api.interfaces.message.IAttachment;
import com.novell.gw.jclient.api.interfaces.message.IDocumentReference;
import com.novell.gw.jclient.api.interfaces.message.IMail;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.api.interfaces.message.IMessageAttachment;
import com.novell.gw.jclient.api.interfaces.message.INote;
import com.novell.gw.jclient.api.interfaces.message.IPhoneMessage;
import com.novell.gw.jclient.api.interfaces.message.ISharedAddressBookNotification;
import com.novell.gw.jclient.api.interfaces.message.ITask;
import com.novell.gw.jclient.application.DevModeUtils;
import com.novell.gw.jclient.application.FoldersChangeListener;
import com.novell.gw.jclient.application.controls.IItemListComponentDataModel;
import com.novell.gw.jclient.application.controls.busysearch.BusySearchUtils;
import com.novell.gw.jclient.application.controls.busysearch.GWBusySearch;
import com.novell.gw.jclient.application.controls.busysearch.RecipientDescriptionsList;
import com.novell.gw.jclient.application.options.AppearanceSettings;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;
import com.novell.gw.jclient.bl.impl.cache.ItemsCache;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.GWSecurityPasswordOptions;
import com.novell.gw.jclient.bl.om.GWUserInfo;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.FrequentContactsAddressBook;
import com.novell.gw.jclient.bl.om.directory.GroupWiseAddressBook;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.exceptions.ItemNotCreatedException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;
import com.novell.gw.jclient.bl.om.folders.ItemListsCache;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.folders.SentItemsFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.DocumentItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.GWItemAttachment;
import com.novell.gw.jclient.bl.om.items.MailItem;
import com.novell.gw.jclient.bl.om.items.MessageBody;
import com.novell.gw.jclient.bl.om.items.MessageUtils;
import com.novell.gw.jclient.bl.om.items.PhoneItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.SharedAddressBookNotificationItem;
import com.novell.gw.jclient.bl.om.items.TableItem;
import com.novell.gw.jclient.bl.om.items.TaskItem;
import com.novell.gw.jclient.bl.om.items.TimeInterval;
import com.novell.gw.jclient.bl.om.items.UnknownTableItem;
import com.novell.gw.jclient.bl.om.items.sendoptions.MimeEncoding;
import com.novell.gw.jclient.bl.om.items.sendoptions.Notification;
import com.novell.gw.jclient.bl.om.items.sendoptions.Priority;
import com.novell.gw.jclient.bl.om.items.sendoptions.Security;
import com.novell.gw.jclient.bl.om.options.ItemSendOptions;
import com.novell.gw.jclient.bl.om.options.LoginOptions;
import com.novell.gw.jclient.bl.om.options.Signature;
import com.novell.gw.notification.NotifySubscribeList;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleList;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * Implements the {@link GWCommandManager} methods by delegating the call to the {@link IEngine} instance. For
 * example it creates the {@link GWUserInfo} out of the {@link LoginParameters}.
 */

public class EngineCommandManager extends GWCommandManager {
    /*****************************************************************************
     * Class attributes. *
     ****************************************************************************/

    private static Logger logger = Logger.getLogger(EngineCommandManager.class);

    /** Native <code>IEngine</code> instance. */
    private static IEngine engine = APIFactory.getEngine();

    /** Callback instance used by the engine API to invoke engine specific callbacks into the JClient. */
    private static EngineCallBackListener callback;

    /** Native <code>IDataStore</code> instance of the logged in user. */
    private static IDataStore userDataStore;

    /**
     * The store this manager works on. It is set in the constructor and changed afterwards only by
     * switchOnlineDataStore, which points it back at userDataStore. Most instance methods read
     * settings, folders and items from it.
     */
    private IDataStore currentDataStore;

    /**
     * One listener shared by every manager. getRootFolder detaches it from the current store,
     * attaches it again and retargets its user guid, so it follows whichever manager built a
     * folder tree most recently.
     */
    private static FoldersChangeListener foldersChangeListener = new FoldersChangeListener();

    /**
     * True only when the current store is not an archive, not a backup and not the logged-in
     * user's own store. Mode switches, switchToArchiveMode and switchOnlineDataStore reset it to
     * false. While it is true, display settings and folder lookups use userDataStore instead of
     * currentDataStore.
     */
    private boolean isProxyDataStore;

    /**
     * User info built from currentDataStore. Its guid keys this manager's entries in FoldersCache,
     * ItemsCache and ItemListsCache, so managers whose stores have different guids keep separate
     * wrappers.
     */
    private GWUserInfo currentUserInfo;

    /**
     * Fixed guid given to any backup store in place of a user guid. All backup stores therefore
     * share one registry key, and openBackupDB can find the manager it registered earlier.
     */
    private static final String BACKUP_DATA_STORE = "BACKUP_DATA_STORE";

    /**
     * Fixed guid for archive stores. createUserInfo and switchDataStore both use it, so an archive
     * store maps to the same registry and cache key in both places.
     */
    private static final String ARCHIVE_DATA_STORE = "ARCHIVE_DATA_STORE";

    /*****************************************************************************
     * Class constructors. *
     ****************************************************************************/
    /**
     * Constructor. Can't be instantiated from outside.
     * 
     * @param dataStore dataStore
     */
    private EngineCommandManager(IDataStore dataStore) {
        // A null argument binds the manager to the logged-in user's store. That store must already
        // be set by loginUser or relogin, or the isArchiveDB call below throws a
        // NullPointerException.
        if (dataStore != null) {
            currentDataStore = dataStore;
        } else {
            currentDataStore = userDataStore;
        }
        // Archive and backup stores count as the user's own. Only a store that is neither of these
        // and is not userDataStore is treated as a proxy store.
        if (currentDataStore.isArchiveDB()
                || currentDataStore.isBackupDB()
                || currentDataStore.equals(userDataStore)) {
            isProxyDataStore = false;
        } else {
            isProxyDataStore = true;
        }
        // The user info is built from the chosen store, not copied from userInfo. A proxy manager
        // therefore reports the delegator's identity, and an archive or backup manager reports its
        // fixed guid.
        currentUserInfo = createUserInfo(currentDataStore);
    }

    /*****************************************************************************
     * Static methods (public API). *
     ****************************************************************************/
    
    /**
     * Provides the application's address book.
     * 
     * @return the ContactsFolder instance that represents the application's address book
     * @deprecated do not use this method - use getContactsFolderAddressBook(IPanelDisplaySettings
     *             displaySettings) instead
     */
    @Deprecated
    public static ContactsFolder getContactsFolder() {
        // Looks the folder up by class under the logged-in user's guid. It depends on the contacts
        // folder already being in FoldersCache, for example after getRootFolder has built that
        // user's tree.
        return (ContactsFolder) FoldersCache.getFolder(ContactsFolder.class, userInfo.getGuid());
    }

    /**
     * Returns current setting of the engine locale in a unified form.
     * 
     * @return a <code>Locale</code> instance representing current locale of the engine.
     */
    public static Locale getLocale() {
        // The locale is read from the engine on every call, so a change made in the engine is seen
        // immediately.
        return EngineLocale.getCurrent().getLocale();
    }

    /**
     * Parses command line using engine's command line parser.
     * 
     * @param args an array of command line arguments
     * @return a new <code>LoginParameters</code> instance
     */
    public static LoginParameters parseCommandLine(String[] args) {
        return APIFactory.getAPIUtils().parseCommandLine(args);
    }

    /**
     * Copies recipients and type-specific dates from the client item onto its native message
     * before a send, post, modify or draft. Every type gets a rebuilt distribution list. The casts
     * assume the client item's class matches the native type (an IAppointment with an
     * AppointmentItem, and so on). A phone message or a plain mail gets recipients only.
     */
    public static void prepareNativeItem(AbstractItem gwItem, IMessage nativeItem) {
        setDistributionList(gwItem, nativeItem);
        // prepare type specific fields
        if (nativeItem instanceof IAppointment) {
            final AppointmentItem gwAppointment = (AppointmentItem) gwItem;
            prepareAppointment((IAppointment) nativeItem, gwAppointment);
        } else if (nativeItem instanceof ITask) { 
            final TaskItem gwTask = (TaskItem) gwItem;
            prepareTask(gwTask, (ITask) nativeItem);
        } else if (nativeItem instanceof INote) {
            final ReminderNote gwNote = (ReminderNote) gwItem;
            prepareNote(gwNote, (INote)nativeItem);
        } else if (nativeItem instanceof IPhoneMessage) {
            // noop
        }
    }
    /**
     * Logs a user in by using engine's login procedure. This method
     * creates <code>IDataStore</code> instance and returns user info related to
     * the data store.
     * @param parameters login parameters
     * @return a <code>UserInfo</code> instance
     * @throws GWCommandException
     */
    public static GWUserInfo loginUser(LoginParameters parameters)
            throws GWCommandException {
        logger.debug("loginUser entered");
        
        // The listener is created and registered before engine.login, so callbacks raised during
        // login reach it. The engine receives it wrapped in a CallbackManager proxy, not the
        // listener itself.
        callback = new EngineCallBackListener();
        engine.setCallback(CallbackManager.getInstance().createCallbackProxy(callback));
        
        try {
            userDataStore = engine.login(
                    parameters, 
                    EngineLoginPrompt.IF_NECESSARY);
            // A null store ends the method with null before userInfo, the registry or the saved
            // login options are touched; userDataStore is left null.
            if (userDataStore == null) {
                return null;
            }
            // The order matters. userInfo must exist before the manager is registered under its
            // guid and before saveLoginOptions runs, because saveLoginOptions reads the name,
            // server, port and caching path from it.
            userInfo = createUserInfo(userDataStore);
            instances.put(userInfo.getGuid(), new EngineCommandManager(userDataStore));
            saveLoginOptions();
        } catch (EngineException e) {
            // Engine failures are rewrapped with a generic message, and the engine's text is kept
            // in the detail and the cause. Other runtime exceptions pass out unwrapped.
            throw new GWCommandException("Engine error.",
                    "Internal error. " + e.getMessage(), e);
        }
        logger.debug("loginUser exited");
        return userInfo;
    }

    /**
     * Builds a GWUserInfo snapshot of a store. The guid is ARCHIVE_DATA_STORE or BACKUP_DATA_STORE
     * for those kinds of store and the addressable's own guid otherwise, matching the keys that
     * switchDataStore computes. The password is always blank here rather than taken from the
     * store.
     */
    private static GWUserInfo createUserInfo(IDataStore dataStore) {
        GWUserInfo userInfo = new GWUserInfo(dataStore.getUserId());
        userInfo.setName(dataStore.getUserId());
        userInfo.setUserFields(dataStore.getUserFields());
        
        if (dataStore.isArchiveDB()) {
        	userInfo.setGuid(ARCHIVE_DATA_STORE);
        } else if (dataStore.isBackupDB()) {
        	userInfo.setGuid(BACKUP_DATA_STORE);
        } else {
        	userInfo.setGuid(dataStore.getUserFields().getGuid());
        }
        userInfo.setPassword("");
        userInfo.setFileId(dataStore.getUserFileId());
        userInfo.setPostOffice(dataStore.getHost());
        // If Integer.valueOf can't parse the store's port value, for example empty or non-numeric
        // text, the port falls back to 1677 and the login continues.
        try {
            userInfo.setPort(Integer.valueOf(dataStore.getTcpIpPort()));
        } catch (NumberFormatException e) {
            // use default port
            userInfo.setPort(1677);
        }
        userInfo.setServerIP(dataStore.getTcpIpAddress());
        // The caching path comes from the engine, not from the store, so every user info built
        // here reports the same path.
        userInfo.setCachingPath(engine.getPathToCache());
        userInfo.setFromText(dataStore.getUserFullName());
        return userInfo;
    }

    /**
     * Stores a last login options used to login Groupwise users.
     * 
     * @see OptionManager#getLoginOptions()
     * @see OptionManager#setLoginOptions(LoginOptions)
     */
    private static void saveLoginOptions() {
        // Reads userInfo and the user's store mode, so it can only run after loginUser has set
        // both. The options object is changed and then handed back to OptionManager.
        final LoginOptions loginOptions = OptionManager.getInstance().getLoginOptions();
        loginOptions.setUserName(userInfo.getName());
        loginOptions.setServerName(userInfo.getServerIP());
        loginOptions.setServerPort(userInfo.getPort());
        // getCurrentMode throws a RuntimeException when the store reports none of its three modes.
        // That exception is not an EngineException, so it leaves loginUser unwrapped, after the
        // manager has been registered.
        loginOptions.setMode(getCurrentMode());
        OptionManager.getInstance().setCashingPath(userInfo.getCachingPath());
        OptionManager.getInstance().setLoginOptions(loginOptions);
    }

    /**
     * Performs switching from online to caching operation.
     * 
     * @return <code>true</code> if operation was performed, and
     *         non-<code>true</code> otherwise
     * @see IEngine#canSwitchMode(EngineMode)
     * @see IEngine#switchMode(EngineMode)
     * @see EngineMode
     */
    @Override
    public final boolean switchToCaching() {
        logger.debug("switchToCaching entered");
        boolean result = false;
        // Both checks must pass: the engine has to allow the target mode, and canDispose must
        // hold. Otherwise nothing changes and false is returned.
        if (engine.canSwitchMode(EngineMode.CACHING)) {
            if (engine.canDispose()) {
                // The listener receives the target mode before switchMode is called, so it already
                // holds that mode for any callback raised during the switch.
                callback.setCurrentSwitchingMode(EngineMode.CACHING);
                engine.switchMode(EngineMode.CACHING);
                result = true;
                // After a switch this manager is no longer treated as a proxy, even if it was
                // created for a delegator's store. currentDataStore itself is left unchanged.
                isProxyDataStore = false;    
            }
        }
        logger.debug("switchToCaching exited");
        return result;
    }

    /**
     * Performs switching from caching to online operation.
     * 
     * @return <code>true</code> if operation was performed, and
     *         non-<code>true</code> otherwise
     * @see IEngine#canSwitchMode(EngineMode)
     * @see IEngine#switchMode(EngineMode)
     * @see EngineMode
     */
    @Override
    public final boolean switchToOnline() {
        logger.debug("switchToOnline entered");
        boolean result = false;
        // Same sequence as switchToCaching, with ONLINE as the target: permission and canDispose
        // checks, then the listener's mode, then the switch, then the proxy flag reset.
        if (engine.canSwitchMode(EngineMode.ONLINE)) {
            if (engine.canDispose()) {
                callback.setCurrentSwitchingMode(EngineMode.ONLINE);
                engine.switchMode(EngineMode.ONLINE);
                result = true;
                isProxyDataStore = false;
            }
        }
        logger.debug("switchToOnline exited");
        return result;
    }

    /**
     * Returns the mode of the user's data store.
     * 
     * @return the current <code>EngineMode</code>
     */
    public static EngineMode getCurrentMode() {
        // The modes are tested in the order caching, online, remote, so a store reporting more
        // than one is classed by the first match, and a store reporting none throws. This method
        // always reads userDataStore, never a manager's current store.
        if (userDataStore.isCaching())
            return EngineMode.CACHING;
        if (userDataStore.isOnline())
            return EngineMode.ONLINE;
        if (userDataStore.isRemote())
            return EngineMode.REMOTE;
        throw new RuntimeException("Illegal engine mode");
    }

    /**
     * Returns <code>true</code> if encryption is turned on, and <code>false</code> otherwise.
     * 
     * @return <code>true</code> if encryption is turned on, and <code>false</code> otherwise
     */
    public static boolean isSSLActive() {
        return engine.isSSLActive();
    }

    /**
     * Returns a display name of current version of the engine.
     * 
     * @return string that contains the version number.
     * @see IEngine#getProductVersionName()
     */
    public static String getProductVersionName() {
        return engine.getProductVersionName();
    }

    /**
     * Returns an abstraction object that provides access to current user fields.
     * 
     * @return an instance of {@link IAddressable}
     * @see IDataStore#getUserFields()
     */
    @Override
    public final IAddressable getUserFields() {
        return currentDataStore.getUserFields();
    }

    /**
     * Get currently logged in user info.
     * 
     * @return a <code>UserInfo</code> instance
     */
    @Override
    public final GWUserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    /**
     * Get currently logged in user info.
     * 
     * @return a <code>UserInfo</code> instance
     */
    public static GWUserInfo getUserInfo() {
        return userInfo;
    }

    public static String getUserGuid() {
        // The guid of the logged-in user. On a proxy, archive or backup manager it differs from
        // getCurrentUserInfo().getGuid().
        return userInfo.getGuid();
    }

    /**
     * Logout currently logged in user.
     * 
     * @return <code>true</code> if user has been successfully logged out
     * @throws GWCommandException
     */
    public static boolean logoutUser() throws GWCommandException {
        // Any Throwable from shutdown, errors included, is logged and rewrapped, so a caller gets
        // either true or a GWCommandException.
        try {
            shutdown();
            return true;
        } catch (Throwable e) {
            logger.error(e, e);
            throw new GWCommandException("Engine error.", "Internal error. " + e, e);
        }
    }

    private static void shutdown() {
        // Only the entry under the logged-in user's guid is removed. Managers registered for
        // proxy, archive or backup stores stay in instances.
        instances.remove(userInfo.getGuid());
        // Memory-cached data is written out before dispose releases the store.
        userDataStore.writeMemoryCachedData();
        userDataStore.dispose();
        // From here on, static methods that read userDataStore fail with a NullPointerException
        // until a new login sets it.
        userDataStore = null;    
        // In soft-exit mode the engine reference stays for later calls. Otherwise it is set to
        // null, and any later static call on engine throws.
        if (!DevModeUtils.isSoftExit()) {
            engine = null;
        }
    }

    /*****************************************************************************
     * Object methods (public API). *
     ****************************************************************************/

    /**
     * Get the systems mailbox root folder.
     * 
     * @return an <code>AbstractFolder</code> instance
     * @throws GWCommandException
     */
    @Override
    public AbstractFolder getMailboxFolder() throws GWCommandException {
        // Found by type, not by id: a depth-first search from the root, root included, for the
        // first folder whose type is UNIVERSAL.
        return getFolder(FolderType.UNIVERSAL);
    }

    @Override
    public AbstractFolder getTrashFolder() throws GWCommandException {
        // Same type-based lookup as getMailboxFolder, with TRASH as the type.
        return getFolder(FolderType.TRASH);
    }

    @Override
    public AbstractFolder getFolder(String folderId) {
        // Cache first: a folder already wrapped under this manager's guid is returned without
        // calling the engine.
        final String userGuid = currentUserInfo.getGuid();
        if (FoldersCache.containsFolder(folderId, userGuid)) {
            return FoldersCache.getFolder(folderId, userGuid);
        }
        try {
            // On a cache miss the id must be numeric, because Integer.parseInt throws an uncaught
            // NumberFormatException for other text. The search starts below the root, so the
            // root's own id is only found through the cache.
            return getFolder(getRootFolder().getNativeFolder(), Integer.parseInt(folderId));
        } catch (GWCommandException e) {
            // A failure to build the root folder is printed and becomes a null result.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Depth-first, pre-order search of the subfolders under folder for a native id; the folder
     * passed in is not compared itself. For a root with children A(5) and B(7), where A holds
     * C(9), a search for 9 visits A, then C, and returns C's wrapper before B is seen. Null means
     * there is no match anywhere below.
     */
    private AbstractFolder getFolder(IFolder folder, int id) {
        final IFolder[] subFolders = folder.getSubFolders();
        for (final IFolder subFolder: subFolders) {
            if (subFolder.getId() == id) {
                return getGWFolder(subFolder);
            } else {
                final AbstractFolder folderFound = getFolder(subFolder, id);
                if (folderFound != null) {
                    return folderFound;
                }
            }
        }
        return null;
    }
    
    /**
     * Pre-order search by folder type. Unlike the id search, it tests the starting folder first.
     * The first match in depth-first order wins, so when several folders share a type, the one
     * nearest the front of the tree is returned.
     */
    private static IFolder getFolder(FolderType folderType, IFolder folder) {
        if (folder.getType() == folderType) {
            return folder;
        } else {
            //check subfolders
            final IFolder[] subFolders = folder.getSubFolders();
            for (final IFolder subFolder: subFolders) {
                final IFolder folderFound = getFolder(folderType, subFolder); 
                if (folderFound != null) {
                    return folderFound;
                }
            }
            return null;
        }
    }
    
    /**
     * Resolves a system folder by type through the cached or freshly built root. If the root can't
     * be built, the error is printed and null is returned.
     */
    private AbstractFolder getFolder(FolderType folderType) {
        try {
            return getGWFolder(getFolder(folderType, getRootFolder().getNativeFolder()));
        } catch (GWCommandException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the system's root folder.
     * 
     * @return the <code>AbstractFolder</code> instance representing root folder
     * @throws GWCommandException
     */
    @Override
    public final AbstractFolder getRootFolder() throws GWCommandException {
        try {
            // A cached root means the tree was already built for this guid, and it is returned
            // without rebuilding.
            if (FoldersCache.containsRootFolder(currentUserInfo.getGuid())) {
                return FoldersCache.getRootFolder(currentUserInfo.getGuid());
            }
            // Removing the listener before adding it keeps the shared listener from being added
            // twice when the root is built again for the same store.
            currentDataStore.removeDataStoreListener(foldersChangeListener);
            currentDataStore.addDataStoreListener(foldersChangeListener);
            // The shared listener is retargeted to this manager's guid, so change events are
            // routed to the caches of the store that built a tree last.
            foldersChangeListener.setUserGuid(currentUserInfo.getGuid());
            // buildFolders wraps every non-deleted native root folder together with its subtree.
            // Only the first top-level wrapper is used as the root. An empty root array makes
            // get(0) throw, and that is caught below and rewrapped.
            final List<AbstractFolder> folders =
                buildFolders(currentDataStore.getRootFolders());
            final AbstractFolder rootFolder = folders.get(0);
            FoldersCache.putRootFolder(rootFolder, currentUserInfo.getGuid());
            return rootFolder;
        } catch (Throwable e) {
            logger.error(e, e);
            throw new GWCommandException("Engine error.", "Internal error. " + e, e);
        }
    }

    /**
     * Builds a {@link List} of *JClient's* (GW*) objects using array of native <code>IFolder</code>
     * instances as a source.
     * 
     * @param nativeFolders a source array of native folders
     * @return a list of GW folders
     */
    private List<AbstractFolder> buildFolders(IFolder[] nativeFolders) {
        final List<AbstractFolder> result = new ArrayList<AbstractFolder>();
        for (int i = 0; i < nativeFolders.length; ++i) {
            // A deleted folder is skipped together with its whole subtree, since the recursion
            // below is never reached for it.
            if (nativeFolders[i].isDeleted()) {
                continue;
            }
            AbstractFolder gwFolder = getGWFolder(nativeFolders[i]);
            // The recursion wraps and caches nested folders through getGWFolder. The list returned
            // by this call holds only the top-level folders of this array, in their original
            // order.
            buildFolders(nativeFolders[i].getSubFolders());
            result.add(gwFolder);
        }
        return result;
    }

    private AbstractFolder createGWFolder(IFolder nativeFolder) {
        Assertions.assertNotNull(nativeFolder, "Can't be null");
        AbstractFolder gwFolder = null;
        // The native numeric id, as text, becomes the wrapper's id, which getGWFolder also uses as
        // the cache key.
        final String id = String.valueOf(nativeFolder.getId());

        final String name = nativeFolder.getName();

        // get type of folder
        final Class folderClass =
            GWEngineUtils.getFolderClass(nativeFolder);
        // GWEngineUtils picks the wrapper class from the native folder, and the wrapper is created
        // through that class's no-argument constructor. Any failure is logged and null is
        // returned, so callers can receive null.
        try {
            // create Object of type of native folder type
            gwFolder = (AbstractFolder) folderClass.newInstance();

            // set native id for JClient folder object
            gwFolder.setID(id);
            gwFolder.setName(name);

            // set GW folder's link to native IFolder
            gwFolder.setNativeFolder(nativeFolder);
            // The guid ties the wrapper to this manager's store, matching the cache that
            // getGWFolder puts it in.
            gwFolder.setUserGuid(currentUserInfo.getGuid());
        } catch (Exception e) {
            logger.error(e, e);
        }
        // return new folder
        return gwFolder;
    }
    
    /**
     * Returns the calendar folder.
     * 
     * @return {@link CalendarFolder} instance representing the calendar folder
     * @throws GWCommandException 
     */
    @Override
    public final CalendarFolder getCalendarFolder() throws GWCommandException {
        // Resolved by type through the root. The cast assumes the CALENDAR folder is wrapped as a
        // CalendarFolder.
        return (CalendarFolder) getFolder(FolderType.CALENDAR);
    }

    @Override
    public final SentItemsFolder getSentItemsFolder() throws GWCommandException {
        // A missing entry triggers getRootFolder, which caches the sent-items wrapper as a side
        // effect of wrapping the tree. The lookup by class then relies on that cache.
        if (!(FoldersCache.containsFolder(SentItemsFolder.class, currentUserInfo.getGuid()))) {
            getRootFolder();
        }
        return (SentItemsFolder) FoldersCache.getFolder(
                SentItemsFolder.class, currentUserInfo.getGuid());
    }

    /*****************************************************************************
     * Address book management. *
     ****************************************************************************/

    public static List<AbstractAddressBook> getAddressBooks() {
        // Always reads the logged-in user's address books, even on a proxy or archive manager. The
        // system book is added first and the personal books follow in the manager's iteration
        // order, so index 0 holds the system book.
        final List<AbstractAddressBook> result = new ArrayList<AbstractAddressBook>();
          
        // first add system address book
        result.add(AddressBookItemsFactory.createAddressBook(userDataStore.getAddressBookManager()
                .getSystemAddressBook()));
        // add personal address books
        for (final Iterator iterator = 
            userDataStore.getAddressBookManager().getPersonalAddressBooksIterator(); 
                iterator.hasNext();) {
            final AddressBook addressBook = (AddressBook) iterator.next(); 
            result.add(AddressBookItemsFactory.createAddressBook(addressBook));
        }
        return result;
    }


    public static GroupWiseAddressBook getGroupWiseAdressBook() {
        // Builds the full list and returns the first entry that is a GroupWiseAddressBook, or null
        // if there is none.
        final List<AbstractAddressBook> addressBooks = EngineCommandManager.getAddressBooks();
        for (final AbstractAddressBook addressBook: addressBooks) {
            if (addressBook instanceof GroupWiseAddressBook) {
                return (GroupWiseAddressBook) addressBook;
            }
        }
        return null;
    }

    public static FrequentContactsAddressBook getFrequentContactsAddressBook() {
        // Null when the user's store has no frequent-contacts book. The cast assumes the factory
        // maps that book to a FrequentContactsAddressBook.
        final PersonalAddressBook frequentContactsAddressBook =
            userDataStore.getAddressBookManager().getFrequentContactsBook();
        if (frequentContactsAddressBook != null) { 
            return (FrequentContactsAddressBook) AddressBookItemsFactory
                    .createAddressBook(frequentContactsAddressBook);
        }
        return null;
    }
    
    @Override
    public void directorySaveAs(AbstractAddressBook addressBook,
            String displayName, String description)
            throws GWCommandException {
        // Always fails, so callers get a GWCommandException rather than a silent no-op.
        throw new GWCommandException("directorySaveAs is not supported yet");
    }

    public static void createAddressBook(String name) throws EngineException {
        userDataStore.getAddressBookManager().createAddressBook(name);
    }

    public static void deleteAddressBook(com.novell.gw.jclient.bl.om.directory.PersonalAddressBook addressBook)
            throws EngineException {
        // The client wrapper is unwrapped to its native book, and the cast assumes that book is a
        // personal one.
        userDataStore.getAddressBookManager().deleteAddressBook(
                (PersonalAddressBook) addressBook
                        .getNativeAddressBook());
    }

    /**
     * Deletes a folder and all of it's contents from the correct location.
     * @param folderToDelete
     * @param userGuid
     */
    public static boolean deleteFolder(AbstractFolder folderToDelete, String userGuid) {
        // The type is compared as text. A folder typed NntpFolder or ImapFolder is backed by an
        // account named after the folder, and that account is deleted before the folder itself.
        final String type = folderToDelete.getType();
        // The store comes from the manager registered under the logged-in user's guid, whatever
        // userGuid holds.
        final IDataStore dataStore = getInstance(EngineCommandManager.getUserGuid()).getCurrentDataStore();
        if (type.equals("NntpFolder") || type.equals("ImapFolder")) {
            final Account account = 
                dataStore.getAccount(folderToDelete.getNativeFolder().getName());
            dataStore.deleteAccount(account);
            logger.debug(">>--ACCOUNT " + account.getName()+ " DELETED--<<");
        }
        // The cache entry is dropped only when the native delete reports success. After a failed
        // delete the wrapper stays reachable in FoldersCache.
        final boolean result = folderToDelete.getNativeFolder().delete(dataStore);
        if (result) {
          // the user guid selects the cache of the data store the folder belongs to
          FoldersCache.removeFolder(folderToDelete, userGuid);      
        } 
        return result;
    }

    /*****************************************************************************
     * Object management methods. *
     ****************************************************************************/

    /**
     * Creates a new folder using passed parameters.
     * 
     * @param name new folder's name
     * @param comment new folder's comment
     * @param parentFolder a parent folder of the new folder
     * @param creationDate folder's creation date
     * @return a newly created instance of {@link AbstractFolder}
     */
    @Override
    public AbstractFolder createFolder(final String name, final String comment,
            final AbstractFolder parentFolder, final int creationDate) {
        // all parameters must not be null
        final IFolder nativeFolder = currentDataStore.createFolder(name,
                comment, parentFolder.getNativeFolder(), creationDate);
        // A null result means the store did not create the folder. It is logged and passed on as
        // null instead of an exception.
        if (nativeFolder == null) {
            logger.debug("folder was not created");
            return null;
        }
        // New folders go through getGWFolder, so they are cached under this manager's guid like
        // folders built from the tree.
        return getGWFolder(nativeFolder);
    }

  @Override
  public AbstractFolder createCalendarFolder(String folderName,
                                               IFolder rootFolder) {
      // The fourth argument is the root's current subfolder count, for example 3 for a root with
      // three children.
      final IFolder folder = currentDataStore.createFolder(folderName, "", rootFolder, 
              rootFolder.getSubFolders().length);
      if (folder == null) {
          logger.debug("calendar folder was not created");
          return null;
      } else {
          // The folder is flagged as a shown sub-calendar, and the store's current calendar-folder
          // count becomes its list sequence number.
          folder.setSubCalendar();
          folder.setSubCalendarShown(true);
          folder.setCalendarListSequenceNumber(currentDataStore.getCalendarFoldersCount());
          return getGWFolder(folder);
      }
  }

    @Override
    public AbstractFolder createSharedFolder(final String name,
            final String comment, final AbstractFolder parentFolder,
            final int creationDate, final FolderSharedList sharedList) {
        // all parameters must not be null
        final IFolder nativeFolder = currentDataStore.createSharedFolder(name,
                comment, parentFolder.getNativeFolder(), creationDate,
                sharedList);

        // Same handling as createFolder: a null native folder is logged and returned as null, and
        // anything else is wrapped and cached through getGWFolder.
        if (nativeFolder == null) {
            logger.debug("shared folder was not created");
            return null;
        }
        return getGWFolder(nativeFolder);
    }

    /**
     * 
     * @param newItem
     * @param sendCallback
     * @throws GWCommandException
     * @throws UnresolvedAddressException
     */
    @Override
    public void sendItem(AbstractItem newItem, SendCallback sendCallback) 
                            throws GWCommandException, UnresolvedAddressException {
        logger.debug("sendItem entered");

        try {
            // The item is marked as processing and its list as dirty before the send is tried.
            final IMessage nativeItem = prepareItemToSending(newItem);
            // Sends through the current store's getGroupWiseAccount account and passes the
            // caller's callback as given. The four-argument overload wraps its callback in a proxy
            // instead.
            nativeItem.send(currentDataStore.getGroupWiseAccount(), sendCallback);
        } catch (UnresolvedAddressException e) {
            throw e;
        } catch (EngineException e) {
            logger.error(e, e);
            throw new GWCommandException("Engine error.", "Internal error. " + e, e);
        }
        logger.debug("sendItem exited");
    }

    @Override
    public GWBusySearch composeBusySearch(RecipientDescriptionsList recipients,
            Date startTime, int minutesFromMidnight, TimeInterval timeInterval) 
            throws GWCommandException {
        // Both argument checks run before any logging or engine call. A distribution list with no
        // valid recipient is rejected as an argument error, not as an engine error.
        if (recipients == null) {
            throw new IllegalArgumentException("recipientDescriptionsList is null");
        }

        // check if distribution list has at least one valid recipient
        if (!BusySearchUtils.hasValidRecipient(recipients.getDistributionList())) {
            throw new IllegalArgumentException("distributionList has no valid recipients");
        }

        logger.debug("composeBusySearch entered");
        try {
            // The search spans the interval's start and end dates, so timeInterval must not be
            // null. It is dereferenced here before the engine is reached.
            final GWBusySearch busySearchItem = new GWBusySearch(currentDataStore,
                    timeInterval.getStartDateAsDate(), 
                    timeInterval.getEndDateAsDate(),
                    recipients,
                    startTime,
                    minutesFromMidnight);
            // The same interval is also stored on the search as its appointment time.
            busySearchItem.setAppointmentTime(timeInterval);
            return busySearchItem;
        } catch (EngineException e) {
            logger.error(e, e);
            throw new GWCommandException("Engine error.", "Internal error. " + e, e);
        }
    }

    @Override
    public void acceptSharedAddressBook(SharedAddressBookNotificationItem sharedAddressBookNotification) 
        throws GWCommandException {
        
        try {
            // The cast assumes the wrapper holds a shared-address-book notification. The
            // acceptance is applied through the current store's address book manager.
            final ISharedAddressBookNotification nativeItem =
                    (ISharedAddressBookNotification) sharedAddressBookNotification.getNativeItem();
            nativeItem.accept(currentDataStore.getAddressBookManager());
        } catch (EngineException e) {
            logger.error(e, e);
            throw new GWCommandException("Engine error.", "Internal error. " + e, e);
        }
    }

    @Override
    public void rejectSharedAddressBook(SharedAddressBookNotificationItem sharedAddressBookNotification) 
        throws GWCommandException {
        
        // Mirrors acceptSharedAddressBook, with the same cast and the same address book manager,
        // but calls reject.
        try {
            ((ISharedAddressBookNotification) sharedAddressBookNotification.getNativeItem())
                .reject(currentDataStore.getAddressBookManager());
        } catch (EngineException e) {
            logger.error(e, e);
            throw new GWCommandException("Engine error.", "Internal error. " + e, e);
        }
    }

    @Override
    public boolean setSecurityPasswordOptions(String mailboxPassword,
            String newPassword, Boolean casaSSO, Boolean rememberPassword) 
        throws GWCommandException {

        logger.debug("setSecurityPasswordOptions entered");
        // Only whether a new password was given is logged, never the password text.
        logger.debug("ignore new password = " + (newPassword == null));
        logger.debug("useCasa = " + casaSSO);
        logger.debug("rememberPassword = " + rememberPassword);
        
        // At least one of newPassword, casaSSO and rememberPassword must be non-null. If all three
        // are null, the call is rejected before the engine is reached.
        if ((newPassword == null) && (casaSSO == null) && (rememberPassword == null)) {
            throw new IllegalArgumentException("");
        }

        try {
            boolean result =
                    getDataStoreSettings().setSecurityPasswordOptions(
                            mailboxPassword, newPassword, casaSSO,
                            rememberPassword);
            logger.debug("setSecurityPasswordOptions exited with result: " + result);
            return result;
        } catch (EngineException e) {
            logger.error(e, e);
            logger.debug("setSecurityPasswordOptions exited with exception");
            // Unlike most methods here, the engine error is wrapped with a password-specific
            // message.
            throw new GWCommandException("Failed to change password", e);
        }
    }

    @Override
    public boolean setSignature(Signature signature, Account account) throws GWCommandException {
        try {

            // The status is 0 when neither signature nor card is used. Otherwise it is 201 when
            // prompt-on-add is set and 1 when it is not; a used signature with prompt-on-add off,
            // for example, yields 1. getSignature reads 201 back as prompt-on-add.
            int signatureStatus = 0;
            if (signature.isUsedSignature() || signature.isUsedCard()) {
                if (signature.isPromptOnAdd()) {
                    signatureStatus = 201;
                } else {
                    signatureStatus = 1;
                }
            }
            
            return getDataStoreSettings().setSignature(signature.isUsedSignature(),
                    signatureStatus, signature.getSignatureText(),
                    signature.isUsedCard(), signature.getCardFileName(), account); 

        } catch (Exception e) {
            logger.error(e, e);
            throw new GWCommandException(e);
        }
    }

    @Override
    public Signature getSignature(Account account) throws GWCommandException {
        Signature signature = new Signature();

        // A store with no options for this account leaves the default Signature created above as
        // the result.
        DataStoreSettings.SignatureOptions so = getDataStoreSettings().getSignature(account);
        if (so != null) {
            boolean isSignature = so.isSignatureOn();
            boolean isCard = so.isVCardOn();
            boolean isPromptOnAdd = false;
            // Prompt-on-add is reported only when signature or card is on and the status equals
            // 201, mirroring setSignature. A status of 201 with both switched off reads as false.
            if((isSignature || isCard) && 
               (so.getSignatureStatus() == 201)) {
                isPromptOnAdd = true;
            }
            signature = new Signature(so.getSignatureText(),
                    isSignature,
                    isPromptOnAdd,
                    so.getVCardFileName(),
                    isCard);
        }

        return signature;
    }
    
    @Override
    public RuleList getRuleList() {
        return currentDataStore.getRuleList(); 
    }

    @Override
    public final ItemSendOptions getItemSendOptions() throws GWCommandException {
        final DataStoreSettings nativeSettings = currentDataStore.getSettings();
        final ItemSendOptions result = new ItemSendOptions();        
        // With no native settings, an ItemSendOptions holding its defaults is returned.
        if (nativeSettings == null) {
            return result;
        }
        DataStoreSettings.SendOptionPriority priority = nativeSettings.getSendOptionPriority();
        DataStoreSettings.SendOptionSecurity classification = nativeSettings.getSendOptionSecurityClassification();
        DataStoreSettings.SendOptionReplyRequested replyOption = nativeSettings.getSendOptionReplyRequested();
        DataStoreSettings.SendOptionMimeEncoding encoding = nativeSettings.getSendOptionMimeEncoding();
        
        // Each group is copied only when the store supplies it, so a missing group keeps the
        // defaults of a new ItemSendOptions.
        if (priority != null) {
            result.setPriorityLocked(priority.getPriorityLocked());            
            result.setPriority(Priority.getPriority(priority.getPriority()));
        }
        if (classification != null) {
            result.setSecurityLocked(classification.getSecurityLocked());            
            result.setSecurity(Security.getSecurity(classification.getSecurityLevel()));   
        }

        if (replyOption != null) {
            result.setReplyRequestLocked(replyOption.isReplyRequestedLocked());            
            result.setReplyRequestDay(replyOption.getReplyWithinDays());
            result.setReplyRequested(replyOption.isReplyRequested());
            result.setReplyWhenConvenient(replyOption.isReplyWhenConvenient());
        }

        if (encoding != null) {
            result.setMimeEncodingType(MimeEncoding.getEncoding(encoding.getMimeEncoding()));
            result.setMimeLocked(encoding.isMimeEncodingLocked());
        }
        
        // status fields: 16384 opened, 32 deleted/declined, 1 accepted, 8 completed
        Notification mailOpened = readNotification(ItemType.MAIL,
                16384);
        // readNotification is called once for each pair of item type and status code. A
        // notification is stored only when the result is non-null, and the default remains
        // otherwise. modifyItemSendOptions writes the same codes back.
        if (mailOpened != null) {
            result.setRNMailOpened(mailOpened);
        }
        Notification mailDeleted = readNotification(ItemType.MAIL,
                32);
        if (mailDeleted != null) {
            result.setRNMailDeleted(mailDeleted);
        }
        // Appointments, tasks and notes are read for accepted, declined and opened, tasks also for
        // completed, and mail for opened and deleted.
        Notification appAccepted = readNotification(ItemType.APPT,
                1);
        if (appAccepted != null) {
            result.setRNAppAccepted(appAccepted);
        }
        Notification appDeclined = readNotification(ItemType.APPT,
                32);
        if (appDeclined != null) {
            result.setRNAppDeclined(appDeclined);
        }
        Notification appOpened = readNotification(ItemType.APPT,
                16384);
        if (appOpened != null) {
            result.setRNAppOpened(appOpened);
        }
        Notification taskAccepted = readNotification(ItemType.TODO,
                1);
        if (taskAccepted != null) {
            result.setRNTaskAccepted(taskAccepted);
        }
        Notification taskCompleted = readNotification(ItemType.TODO,
                8);
        if (taskCompleted != null) {
            result.setRNTaskCompleted(taskCompleted);
        }
        Notification taskDeclined = readNotification(ItemType.TODO,
                32);
        if (taskDeclined != null) {
            result.setRNTaskDeclined(taskDeclined);
        }
        Notification taskOpened = readNotification(ItemType.TODO,
                16384);
        if (taskOpened != null) {
            result.setRNTaskOpened(taskOpened);
        }
        Notification noteAccepted = readNotification(ItemType.NOTE,
                1);
        if (noteAccepted != null) {
            result.setRNNoteAccepted(noteAccepted);
        }
        Notification noteDeclined = readNotification(ItemType.NOTE,
                32);
        if (noteDeclined != null) {
            result.setRNNoteDeclined(noteDeclined);
        }
        Notification noteOpened = readNotification(ItemType.NOTE,
                16384);
        if (noteOpened != null) {
            result.setRNNoteOpened(noteOpened);
        }
        return result;
    }

  @Override
  public void modifyItemSendOptions(final ItemSendOptions newItemSendOptions)
                                                throws GWCommandException
  {
      // Null options are rejected before the store is touched. The getters used below must also
      // return non-null priority, security, encoding and notification objects.
      Assertions.assertNotNull(newItemSendOptions, 
              "Can't modify items send options to null");

      // The result of getSettings is used directly, so this method needs a store that has
      // settings.
      final DataStoreSettings nativeSettings = currentDataStore.getSettings();
      nativeSettings.setSendOptionPriority(newItemSendOptions.getPriority().getValue());
      // Security is passed both as its numeric value and as its toString text.
      nativeSettings.setSendOptionSecurityClassification(newItemSendOptions.getSecurity().getValue(), 
              newItemSendOptions.getSecurity().toString());
      nativeSettings.setSendOptionReplyRequested(newItemSendOptions.isReplyRequested(), 
              newItemSendOptions.isReplyWhenConvenient(), newItemSendOptions.getReplyRequestDay());
      nativeSettings.setSendOptionMimeEncoding(newItemSendOptions.getMimeEncoding().getValue());
      
      
      // The three arrays are parallel: entry i of each boolean array belongs to status code i. For
      // mail, index 0 is 16384 (opened) with the opened flags, and index 1 is 32 with the deleted
      // flags.
      nativeSettings.setSendOptionReturnNotification(
              ItemType.MAIL.getValue(),
              new int[]{16384, 32},
              new boolean[]{newItemSendOptions.getRNMailOpened().isMailNotify(), 
                  newItemSendOptions.getRNMailDeleted().isMailNotify()}, 
              new boolean[]{newItemSendOptions.getRNMailOpened().isNotify(), 
                  newItemSendOptions.getRNMailDeleted().isNotify()});

      nativeSettings.setSendOptionReturnNotification(
              ItemType.APPT.getValue(),
              new int[]{16384, 1, 
                  32},
              new boolean[]{newItemSendOptions.getRNAppOpened().isMailNotify(), 
                  newItemSendOptions.getRNAppAccepted().isMailNotify(), 
                  newItemSendOptions.getRNAppDeclined().isMailNotify()}, 
              new boolean[]{newItemSendOptions.getRNAppOpened().isNotify(), 
                  newItemSendOptions.getRNAppAccepted().isNotify(), 
                  newItemSendOptions.getRNAppDeclined().isNotify()});

      nativeSettings.setSendOptionReturnNotification(
              ItemType.NOTE.getValue(),
              new int[]{16384, 1, 
                  32}, 
              new boolean[]{newItemSendOptions.getRNNoteOpened().isMailNotify(), 
                  newItemSendOptions.getRNNoteAccepted().isMailNotify(), 
                  newItemSendOptions.getRNNoteDeclined().isMailNotify()},
              new boolean[]{newItemSendOptions.getRNNoteOpened().isNotify(), 
                  newItemSendOptions.getRNNoteAccepted().isNotify(), 
                  newItemSendOptions.getRNNoteDeclined().isNotify()});
      
      // Tasks are the only type with four codes. Completed (8) comes last, so its flags must also
      // come last in both boolean arrays.
      nativeSettings.setSendOptionReturnNotification(
              ItemType.TODO.getValue(),
              new int[]{16384, 1, 
                  32, 8},
              new boolean[]{newItemSendOptions.getRNTaskOpened().isMailNotify(), 
                  newItemSendOptions.getRNTaskAccepted().isMailNotify(), 
                  newItemSendOptions.getRNTaskDeclined().isMailNotify(), 
                  newItemSendOptions.getRNTaskCompleted().isMailNotify()}, 
              new boolean[]{newItemSendOptions.getRNTaskOpened().isNotify(), 
                  newItemSendOptions.getRNTaskAccepted().isNotify(), 
                  newItemSendOptions.getRNTaskDeclined().isNotify(), 
                  newItemSendOptions.getRNTaskCompleted().isNotify()});

      // Delay, expiry and notify-recipients are written here, but getItemSendOptions does not read
      // them back.
      nativeSettings.setSendOptionDelayDeliverDays(newItemSendOptions.getDelayDeliverDays());
      nativeSettings.setSendOptionExpireDays(newItemSendOptions.getExpireDays());
      nativeSettings.setSendOptionNotifyRecipients(newItemSendOptions.isNotifyRecipients());
  }

    @Override
    public AbstractItem getEnclosedItem(GWAttachment gwAttachment) throws GWCommandException {
        AbstractItem gwItem = null;
        // An item attachment already holds a message attachment. For any other attachment the
        // native attachment is checked directly, and an attachment that is neither kind yields
        // null.
        if (gwAttachment instanceof GWItemAttachment) {
            gwItem = getGWItem(((GWItemAttachment) gwAttachment).getMessageAttachment());
        } else if (gwAttachment.getNativeAttachment() instanceof IMessageAttachment) {
            gwItem = getGWItem(((IMessageAttachment) gwAttachment.getNativeAttachment()).getMessage());
        }

        IAttachment iAttachment = gwAttachment.getNativeAttachment();

        if (gwItem != null) {
            // The attachment's display type is copied onto the enclosed item. Without an enclosed
            // item nothing is copied.
            gwItem.setDisplayType(iAttachment.getDisplayType());
        }
        return gwItem;
    }

    @Override
    public TableItem getTableItem(IItemList itemList,
                                  IItem nativeItem) throws GWCommandException {
        // Dispatch by native type: messages become cached item wrappers, folders become cached
        // folder wrappers, and any other row becomes an UnknownTableItem.
        if (nativeItem instanceof IMessage) {
            return getItem(itemList, (IMessage) nativeItem);
        } else if (nativeItem instanceof IFolder) {
            return getGWFolder((IFolder) nativeItem);
        } else {
            return new UnknownTableItem(nativeItem);
        }
    }

    /**
     * Gets the JClient's abstraction of native <code>IFolder</code> object. For JClient it is a 
     * object of {@link AbstractFolder} type.
     * 
     * @param nativeFolder a source native folder 
     * @return an <code>AbstractFolder</code> instance
     */
    @Override
    public AbstractFolder getGWFolder(IFolder nativeFolder) {
        // getGWFolder never caches id -1. Such folders get a new wrapper on every call, while any
        // other id is wrapped once per guid and reused.
        final String nativeFolderId = String.valueOf(nativeFolder.getId());
        if (FoldersCache.containsFolder(nativeFolderId, currentUserInfo.getGuid())
                && !nativeFolderId.equals("-1")) {
            return FoldersCache.getFolder(nativeFolderId, currentUserInfo.getGuid());
        }
        
        // create a new folder
        final AbstractFolder gwFolder = createGWFolder(nativeFolder);
        if (!nativeFolderId.equals("-1")) {
            // Caching happens after creation, under this manager's guid, so later lookups of the
            // same id return this wrapper.
            FoldersCache.addFolder(gwFolder, currentUserInfo.getGuid());
        }
        return gwFolder;
    }
    
    @Override
    public AbstractItem getGWItem(IMessage nativeItem) throws GWCommandException {
        int id = nativeItem.getId();
        // The native id as text is the ItemsCache key under this manager's guid.
        final String gwItemId = String.valueOf(id);

        // items with a zero id are never looked up in the cache
        if ((id != 0) && (ItemsCache.containsItem(gwItemId, currentUserInfo.getGuid()))) {
            // an item already exists, update it
            final AbstractItem gwItem = ItemsCache.getItem(gwItemId, currentUserInfo.getGuid());
            // The existing wrapper is cleared and bound to the new native message, so every holder
            // of that wrapper sees the fresh data.
            gwItem.clear();
            gwItem.setNativeItem(nativeItem);
            // this item it is wrapper for already existing AbstractItem. If there was item
            // added to dirty items list array then we have to restore processing status
            if (!ItemListsCache.containsDirty(getItemListForItem(gwItem), currentUserInfo.getGuid())) {
                gwItem.setProcessing(false);
            }
            return gwItem;
        }
        // create a new item
        final AbstractItem gwItem = GWItemFactory.gwObjectToItem(nativeItem);
       
        // put item in ItemsCache
        ItemsCache.putItem(gwItem, currentUserInfo.getGuid());
        
        // A new wrapper comes from GWItemFactory and is cached. An item with id 0 gets a new
        // wrapper on every call.
        return gwItem;
    }

    @Override
    public AbstractItem getItem(IItemList itemList, IMessage nativeItem) throws GWCommandException {
        // A zero id falls back to the native UID, so an item without an id can still be keyed; id
        // 0 with UID 42, for example, gives the key "42". Only when both are zero is the warning
        // logged and "0" used as the key.
        int id = nativeItem.getId();
        if (id == 0) {
            id = nativeItem.getUID();
        }
        final String gwItemId = String.valueOf(id);
        if (gwItemId.equals("0")) {
            logger.warn("!!!!!      Item ID == 0        !!!!!");
        }

        // Unlike getGWItem, the cache is consulted even for the key "0". The dirty check then uses
        // the list passed in, not the list of the item's view folder.
        if (ItemsCache.containsItem(gwItemId, currentUserInfo.getGuid())) {
            // an item already exists, update it
            final AbstractItem gwItem = ItemsCache.getItem(gwItemId, currentUserInfo.getGuid());
            gwItem.clear();
            gwItem.setNativeItem(nativeItem);
            // this item it is wrapper for already existing AbstractItem. If there was item
            // added to dirty items list array then we have to restore processing status
            if (!ItemListsCache.containsDirty(itemList, currentUserInfo.getGuid())) {
                gwItem.setProcessing(false);
            }
            return gwItem;
        }
        // create a new item
        final AbstractItem gwItem = GWItemFactory.gwObjectToItem(nativeItem);
       
        // put item in ItemsCache
        ItemsCache.putItem(gwItem, currentUserInfo.getGuid());
        
        return gwItem;
    }

    @Override
    public AbstractItem find(final String gid) throws GWCommandException {
        // The store resolves the global id. A null result and a non-message item both give null,
        // the second with a warning.
        final IItem item = currentDataStore.findItem(gid);
        if (item == null) {
            return null;
        }
        if (item instanceof IMessage) {
            return getGWItem((IMessage) item);
        }
        logger.warn("Invalid object found using GID: [" + gid + "]. Object: [" + item + ']');
        return null;
    }

    @Override
    public boolean setArchiveLocation(String archiveLocation) {
        return currentDataStore.getSettings().setArchivePath(archiveLocation);
    }

    @Override
    public String getArchiveLocation() {
        // Without settings the archive path is null.
        if (currentDataStore.getSettings() == null) {
            return null;
        }
        
    	return currentDataStore.getSettings().getArchivePath();
    }

    private static void clearStatics() {
    	// Clears the options held by OptionManager. switchDataStore calls this first, so every
    	// store switch starts with cleared options.
    	OptionManager.clearOptions();
    }
    
    @Override
    public String performProxy(ProxyHistoryEntry historyEntry)
    	throws EngineException {
    	// A history entry whose guid matches this manager's user leads back to the same user, so
    	// the guid is returned without opening a store. Otherwise the engine opens the delegator's
    	// store, and switchDataStore registers a manager for it.
    	String userGuid = currentUserInfo.getGuid();
    	String entryGuid = historyEntry.getGuid(); 
    	if (userGuid != null && userGuid.equals(entryGuid)) {
    		return userGuid;
    	} else {
    		return switchDataStore(engine.getProxyDataStore(historyEntry));
    	}
    }
    
    /**
     * Registers a manager for newDataStore under its guid, moves the frame reference to that guid,
     * and returns the guid for callers to use with getInstance. This manager's own
     * currentDataStore does not change. The guid is derived as in createUserInfo: a fixed name for
     * archive and backup stores, the addressable's guid otherwise.
     */
    private String switchDataStore(IDataStore newDataStore) {
    	clearStatics();
    	
		String newUserGuid;
    	if (newDataStore.isArchiveDB()) {
    		newUserGuid = ARCHIVE_DATA_STORE;
    	} else if (newDataStore.isBackupDB()) {
    		newUserGuid = BACKUP_DATA_STORE;
    	} else {
    		newUserGuid = newDataStore.getUserFields().getGuid();    		
    	}
    	
    	// The frame reference moves from this manager's guid to the new one.
    	GWCommandManager.removeFrameRef(currentUserInfo.getGuid());    	
		GWCommandManager.addFrameRef(newUserGuid);
		
		// A manager already registered under the guid is kept, so switching back to a store reuses
		// its manager and caches. A second openBackupDB, for example, returns BACKUP_DATA_STORE
		// without creating a new manager.
		if (instances.get(newUserGuid) == null) {
			instances.put(newUserGuid, new EngineCommandManager(newDataStore));
		}
		return newUserGuid;
    }

	@Override
	public String switchToUserMode() { 
		// Reuses the manager registered for the logged-in user's guid when one exists.
		return switchDataStore(userDataStore);
	}
    
    @Override
    public String switchToArchiveMode() throws GWCommandException {
		String archivePath = getArchiveLocation();
		// The archive path has to exist on disk before the store is asked to open the archive.
		if (!Utils.fileExists(archivePath)) {
			throw new GWCommandException("Archive folder : [" + archivePath +
					"] can does not exists");
		}
		// The returned store must report itself as an archive. A null store or a store that is not
		// an archive counts as failure.
		IDataStore newDataStore = currentDataStore.openArchiveDB(true);
		if (newDataStore != null && newDataStore.isArchiveDB()) {
			String newUserGuid = switchDataStore(newDataStore);
			// The flag is cleared on this manager, not on the archive manager that was just
			// registered.
			isProxyDataStore = false;
			return newUserGuid;
		} else {
			throw new GWCommandException("Engine failed to switch into Archive mode");
		}
    }

    @Override
    public void switchOnlineDataStore() {
        // Points this manager back at the logged-in user's store and info without changing the
        // registry or the frame references. From now on its guid-keyed cache lookups use the
        // user's guid.
        currentDataStore = userDataStore;
        currentUserInfo = userInfo;
        isProxyDataStore = false;
    }

    @Override
    public boolean isArchive() {
    	// A manager without a store answers false instead of throwing; isOnlineDataStore and
    	// isCachingDataStore below do the same.
    	if (currentDataStore == null) {
    		return false;
    	}
        return currentDataStore.isArchiveDB();
    }

	@Override
	public boolean isOnlineDataStore() {
		if (currentDataStore == null) {
			return false;
		}
		return currentDataStore.isOnline();
	}
	
	@Override
	public boolean isCachingDataStore() {
		if (currentDataStore == null) {
			return false;
		}
		return currentDataStore.isCaching();
	}
	
	@Override
	public boolean archiveItems(List<AbstractItem> items) throws GWCommandException {
		// Outside archive mode, Utils.checkArchivePath must accept the current guid; otherwise
		// nothing is archived and false is returned.
		if (!isArchive() && !Utils.checkArchivePath(currentUserInfo.getGuid())) {
			return false;
		}
		for (final AbstractItem gwItem: items) {
			// Items that canArchive rejects are skipped without notice. The first engine failure
			// stops the loop, and items archived before it stay archived.
			try {
				if (gwItem.canArchive()) {
					gwItem.getNativeItem().archive();
				}
			} catch (EngineException e) {
				logger.error(e, e);
				throw new GWCommandException("Engine error.",
						"Can't archive message. " + e, e);
			}
		}
		return true;
	}
	
	
    /*****************************************************************************
     * Getters/setters. *
     ****************************************************************************/

	public static String getGWAPIJarVersion() {
		return engine.getGWAPIJarVersion();
	}

	/**
	 * Check if current engine mode is not caching
	 * and engine allows to switch in caching mode.
	 */
	public static boolean canSwitchCaching() {
		return engine.canSwitchMode(EngineMode.CACHING);				
	}

	/**
	 * Check if current engine mode is not online
	 * and engine allows to switch in online mode.
	 */
	public static boolean canSwitchOnline() {
		return engine.canSwitchMode(EngineMode.ONLINE);				
	}
	
	@Override
	public void syncDataStore() {
		logger.debug("syncDataStore entered");
		// The mode comes from the logged-in user's store while the sync runs on this manager's
		// store, so a proxy manager syncs only while the user's store is in caching mode.
		if (getCurrentMode() == EngineMode.CACHING) {
			currentDataStore.sync();
		}
		logger.debug("syncDataStore exited");
	}
	
    @Override
    public void postItem(final AbstractItem newItem, final SendCallback sendCallback, 
    		IDataStore sendingDataStore) 
    throws GWCommandException {
        logger.debug("postItem entered");
        // Preparation, dirty marks included, happens before any store is chosen.
        final IMessage nativeItem = 
            prepareItemToSending(newItem);
        
        // A null store means the item is posted through this manager's current store.
        if (sendingDataStore == null) {
        	sendingDataStore = getCurrentDataStore();
        }
        // The native message records the store that posts it, and that store's getGroupWiseAccount
        // account is used for the post.
        nativeItem.setSendingDataStore(sendingDataStore);
        try {
            nativeItem.post(sendingDataStore.getGroupWiseAccount(), sendCallback);
        } catch (EngineException e) {
            logger.error(e, e);
            throw new GWCommandException("Engine error.",
                    "Internal error. " + e, e);
        }
        logger.debug("postItem exited");
    }

    private IMessage prepareItemToSending(AbstractItem newItem) {
        // The body is set for sending, not for auto-save.
        final IMessage nativeItem =
            setTextToNativeItem(newItem, false);

        // here we set dirty flag on edited item and add it to dirty list for this container
        newItem.setProcessing(true);
        // The list is found through the item's view folder. getGWItem and getItem leave the
        // processing flag on while this list stays dirty.
        final IItemList containerItemList = 
            getItemListForItem(newItem);
        ItemListsCache.addDirty(containerItemList, currentUserInfo.getGuid());
        
        // fill native item with comprehensive values
        prepareNativeItem(newItem, nativeItem);
        return nativeItem;
    }

    /**
	 * Add the given text to the item body. Leave body unset if the text is an empty string.
	 * @param newItem
	 * @param autoSave Do auto save
	 * @return the native item
	 */
    public static IMessage setTextToNativeItem(AbstractItem newItem,
            boolean autoSave) {
        // Only a non-empty body is written, so an empty text leaves the native body untouched. A
        // null text does not equal "" and is passed to the setter.
        final MessageBody messageBody = newItem.getMessage();

        final IMessage nativeItem = newItem.getNativeItem();
        final String text = messageBody.getMessage();
        if (!"".equals(text)) {
            // The choice of setter is the only effect of autoSave; auto-save and send bodies go
            // through separate native setters.
            if (autoSave) {
                nativeItem.setBodyTextForAutoSave(text);
            } else {
                nativeItem.setBodyTextForSend(text);
            }
        }
        return nativeItem;
    }

    // set the reminder note's dates on the native note
    private static void prepareNote(ReminderNote reminderNote, INote nativeNote) {
        // Notes are dated with a duration of 0.
        nativeNote.setAutoDate(reminderNote.getStartDates(), 0L);
    }

    /**
     * Copies the task item's dates to the native task.
     * 
     * @param item
     * @param nativeTask
     */
    private static void prepareTask(TaskItem item, ITask nativeTask) {
        logger.debug(":: prepareTask entered");
        logger.debug(":: task start date: [" + item.getStartDate() + ']');
        logger.debug(":: task end date: [" + item.getEndDate() + ']');

        Date[] startDates = item.getStartDates();        
        // A single start date gets duration 0 and an explicit due date from the end date. Several
        // start dates get the duration instead and no due date; 7,200,000 ms, for example, becomes
        // 7200 s.
        if(startDates.length==1) {
        	nativeTask.setAutoDate(startDates, 0L);
        	nativeTask.setDueDate(item.getEndDate());
        	
        } else {
        	// convert ms to seconds
            final long duration = 
                item.getDuration() / 1000;
        	logger.debug("duration (in seconds): " + duration);
        	nativeTask.setAutoDate(startDates, duration);
        }
        logger.debug(":: native task date: [" + nativeTask.getDate() + ']');
        logger.debug(":: prepareTask exited");
        
    }


    private static void prepareAppointment(IAppointment iAppointment,
            AppointmentItem appointmentItem) {
        logger.debug(":: prepareAppointment entered");
    	// set location
        iAppointment.setPlace(appointmentItem.getLocation());

    	
        // The native appointment receives only the start dates and the duration converted by
        // EngineUtils.timeToFlaimTime; the end date is not passed.
        final Date[] startDates = appointmentItem.getStartDates();
        // The debug output is built only when debug logging is on.
        if (logger.isDebugEnabled()) {
            logger.debug(":: appointment start dates: [" + startDates + ']');
            logger.debug(":: appointment start date0: [" + startDates[0] + ']');
            logger.debug(":: appointment end date (it is not set to native appintment): " + 
            		appointmentItem.getEndDate());  
            logger.debug(":: appointment duration, ms: " + 
            		appointmentItem.getDuration());
        }
        iAppointment.setAutoDate(startDates, 
        			EngineUtils.timeToFlaimTime(appointmentItem.getDuration()));
        if (logger.isDebugEnabled()) {
            logger.debug(":: native appointment date: " + iAppointment.getDate()); 
            logger.debug(":: native appointment end date: " + iAppointment.getEndDate()); 
            logger.debug(":: native appointment duration, s: " + 
            		iAppointment.getDuration());
            logger.debug(":: prepareAppointment exited");
        }
    }

    /*****************************************************************************
     * Recipients handling methods. *
     ****************************************************************************/

    private static void setDistributionList(AbstractItem gwItem, IMessage nativeItem) {
        // A new list is built on each call, with recipients in the order of the item's recipient
        // list.
        final DistributionList distList = new DistributionList();

        final List recipients = gwItem.getRecipientsList();
        final int total = recipients.size();
        for (int i = 0; i < total; ++i) {
            // Entries are cast to IRecipient, so the item's list must hold only recipients.
            final IRecipient recipient =
                (IRecipient) recipients.get(i);
            distList.addRecipient(recipient.getNativeRecipient());
        }
        nativeItem.setDistributionList(distList);
    }

    @Override
    public void modifyItem(final AbstractItem newItem, final SendCallback sendCallback)
            throws GWCommandException, UnresolvedAddressException {
        logger.debug("modifyItem entered");

        // Uses the same preparation as sending, so the processing flag and the dirty list are set
        // before modify runs.
        final IMessage nativeItem = 
            prepareItemToSending(newItem);
        // set to null, as distribution list has not been modified
        nativeItem.setDistributionList(null);
        
        try {
            // Unresolved addresses pass through unchanged, and other engine errors are wrapped.
            nativeItem.modify(sendCallback);
        } catch (UnresolvedAddressException e) {
            throw e;
        } catch (EngineException e) {
            logger.error(e, e);
            throw new GWCommandException("Engine error.", "Internal error. " + e, e);
        }
        logger.debug("modifyItem exited");
    }

    public static AbstractAddressBook getContactsFolderAddressBook() {
        // Uses the user's system contacts folder and address book manager, whatever the current
        // store is. The cast assumes the CONTACTS system folder is an IContactsFolder.
        final IContactsFolder contactsFolder = 
            (IContactsFolder) userDataStore.getSystemFolder(FolderType.CONTACTS);
        final PersonalAddressBook addressBook = contactsFolder.getAddressBook(
                userDataStore.getAddressBookManager());
        if (addressBook != null) {
            return AddressBookItemsFactory.createAddressBook(addressBook);
        }

        return null;
    }
    
    public static AbstractAddressBook getContactsFolderAddressBook(
            IPanelDisplaySettings display) {
        // The display settings name the folder. A null folder is an argument error, and a folder
        // that is not a contacts folder fails the cast below.
        final IFolder contactsFolder = display.getPanelAddressBookFolder(); 
        if (contactsFolder == null) {
            throw new IllegalArgumentException("address book folder is null");
        }

        // getAddressBookManager throws rather than return null, so the book lookup below always
        // has a manager.
        final AddressBookManager bookManager = getAddressBookManager();
        final PersonalAddressBook addressBook = 
            ((IContactsFolder) contactsFolder).getAddressBook(bookManager);
        if (addressBook != null) {
            return AddressBookItemsFactory.createAddressBook(addressBook);
        }

        return null;
    }

    public static AbstractAddressBook getContactAddressBook(IContact nativeContact) {
        // The native contact's book id selects the book from the user's manager.
        return AddressBookItemsFactory.createAddressBook(
                userDataStore.getAddressBookManager().
                        getAddressBook(nativeContact.getNativeContact().getBookId()));
    }

    public static AbstractAddressBook getAddressBook(final String id) {
        // id must be numeric text, or parseInt throws NumberFormatException.
        return AddressBookItemsFactory.createAddressBook(userDataStore.getAddressBookManager().
                getAddressBook(Integer.parseInt(id)));
    }

    public static List<AbstractAddressBook> getEditableAddressBooks() {
        final List<AbstractAddressBook> result = new ArrayList<AbstractAddressBook>();
        for (final AbstractAddressBook addressBook: EngineCommandManager.getAddressBooks()) {
            // Null books from the factory and read-only books are left out of the result.
            if (addressBook != null) {
                if (!addressBook.isReadOnly()) {
                    result.add(addressBook);
                }
            }
        }
        return result;
    }

    @Override
    public void setCachingPath(String cachingPath) {
        engine.setPathToCache(cachingPath);
    }

    public static AddressBookManager getAddressBookManager() {
        final AddressBookManager result = userDataStore.getAddressBookManager();
        // A null manager becomes a NullPointerException with a message right here.
        if (result == null) {
            throw new NullPointerException(
                "address book manager obtained from data store is null");
        }
        return result;
    }

    public static EngineCallBackListener getCallBackListener() {
        return callback;
    }


    @Override
    public AbstractItem getNextItem(final IItemList itemList, final AbstractItem item) {
        // A null list gives null before the item is read.
        if (itemList == null) {
            return null;
        }
        final IMessage nativeItem = item.getNativeItem(); 
        int currentIndex = itemList.indexOf(nativeItem);
        // If indexOf finds nothing, getIndexForItem tries a linear scan that matches by equals or
        // by id.
        if (currentIndex < 0) {
            currentIndex = getIndexForItem(itemList, nativeItem);
        }
        final int total = itemList.getSize();
        // There is no next item when the current one is the last row or is not found; with 5 rows
        // and index 4, for example, the result is null.
        if ((currentIndex >= (total - 1)) || (currentIndex < 0)) {
            return null;
        }
        // Group headers and folders are skipped, and the first other row is converted. For rows
        // [msg0, header, msg2] starting at 0, index 1 is skipped and msg2 is returned. If that row
        // does not convert to an AbstractItem, getItemAt returns null and the search ends.
        while (currentIndex < (total - 1)) {
            ++currentIndex;
            final IItem candidateItem = itemList.getItemAt(currentIndex);
            if ((candidateItem instanceof IGroupHeader) 
                    || (candidateItem instanceof IFolder)) {
                continue;
            }
            return getItemAt(itemList, currentIndex);
        }
        return null;
    }

    /**
     * Linear fallback for indexOf. A row matches when it equals nativeItem or has the same id, the
     * first match wins, and -1 means nothing matched. A row with id 0 matches any item whose id is
     * also 0.
     */
    private static int getIndexForItem(IItemList itemList, IItem nativeItem) {
        final int total = itemList.getSize();
        for (int i = 0; i < total; ++i) {
            final IItem candidateItem = itemList.getItemAt(i);
            if ((candidateItem.equals(nativeItem))
                    || (candidateItem.getId() == nativeItem.getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public AbstractItem getPrevItem(final IItemList itemList, final AbstractItem item) {
        if (itemList == null) {
            return null;
        }
        // Only indexOf is used here. An item it can't find gives null, and so does the first row.
        int currentIndex = itemList.indexOf(item.getNativeItem());
        final int total = itemList.getSize();
        if ((currentIndex <= 0) || (currentIndex > (total - 1))) {
            return null;
        }
        // Walks backward, skipping group headers and folders, mirroring getNextItem.
        while (currentIndex > 0) {
            --currentIndex;
            final IItem candidateItem = itemList.getItemAt(currentIndex);
            if ((candidateItem instanceof IGroupHeader) 
                    || (candidateItem instanceof IFolder)) {
                continue;
            }
            return getItemAt(itemList, currentIndex);
        }
        return null;
    }

    /**
     * Converts one row through getTableItem. Folders and unknown rows are not AbstractItem
     * instances and give null, as does a conversion error, which is logged.
     */
    private AbstractItem getItemAt(final IItemList itemList, final int index) {
        final IItem nativeItem =
            itemList.getItemAt(index);
        TableItem gwItem;
        try {
            gwItem = getTableItem(itemList, nativeItem);
            if (!(gwItem instanceof AbstractItem)) {
                return null;
            }
            return (AbstractItem) gwItem;
        } catch (GWCommandException e) {
            logger.error(e, e);
        }
        return null;
    }

    /**
     * Deletes all items of the calendar folder with the given name.
     * 
     * @param ds the data store holding the calendar folders
     * @param subCalendarToImportName name of the calendar folder
     */
    private void replaceExistingSubfolders(IDataStore ds, String subCalendarToImportName) {
        
        // Only the first calendar folder with exactly that name has its items deleted. The folder
        // itself stays, so the import below can fill it again.
        final IFolder[] calendarFolders = ds.getCalendarFolders();
        for (int i = 0; i < calendarFolders.length; i++) {
            if (calendarFolders[i].getName().equals(subCalendarToImportName)) {
                calendarFolders[i].deleteItems();
                break;
            }
        }
    }

    /** Returns whether the engine imported the file. */
    public boolean importCalendar(String icsSource, String subCalendarToImportName, String tz, boolean replaceExisting) {
        final IDataStore currentDS = getCurrentDataStore();
        // A null or empty name imports nothing and returns false.
        if (subCalendarToImportName != null && subCalendarToImportName.length() > 0) {
            // check if calendar with the same name already exists
            if (!currentDS.isCalendarFolderNameAlreadyExist(subCalendarToImportName)) {
                // import to new subcalendar folder
                return currentDS.importIcalFile(icsSource, subCalendarToImportName, tz, true);
            } else {
                // Without replaceExisting the existing items are kept, and the file is imported
                // into the same folder. The last argument of importIcalFile is true only for a new
                // folder.
                if (replaceExisting) {
                    // first delete the old items
                    replaceExistingSubfolders(currentDS, subCalendarToImportName);
                }
                // import to existing subcalendar folder
                return currentDS.importIcalFile(icsSource, subCalendarToImportName, tz, false);
            }
        }
        return false;
    }


    /**
     * Gets the item list of the view folder of the given item.
     * 
     * @param item the item
     * @return the item list for the item
     */
    @Override
    @Deprecated
    public IItemList getItemListForItem(AbstractItem item) {
        // Returns the item list of the cached wrapper for the native view folder. This is the list
        // that prepareItemToSending marks dirty and getGWItem checks.
        return getGWFolder(item.getNativeItem().getViewFolder()).getItemList();
    }


    public static AccountSettings getAccountSettings() {
        return userDataStore.getAccountSettings();
    }

    public static Account[] getAccounts() {
        return userDataStore.getAccounts();
    }
    
    public static Account[] getMailAccounts() {
        // Keeps accounts whose type code is 1, 2 or 3, while getNewsAccounts keeps type 4. Both
        // read the logged-in user's store and return a new array.
        List<Account> list = new ArrayList<Account>();
        for (Account a : userDataStore.getAccounts()) {
            int t = a.getType();
            if (t == 2 || t == 1 || t == 3)
                list.add(a);
        }
        return list.toArray(new Account[list.size()]);
    }
    
    public static Account[] getNewsAccounts() {
        List<Account> list = new ArrayList<Account>();
        for (Account a : userDataStore.getAccounts()) {
            if (a.getType() == 4)
                list.add(a);
        }
        return list.toArray(new Account[list.size()]);
    }

    private Notification readNotification(final ItemType itemType, 
            final int statusField) {
        // Without settings, null is passed to Notification.getNotification, and its result decides
        // whether getItemSendOptions stores anything.
        DataStoreSettings.SendOptionNotification nativeNotification = null;
        final DataStoreSettings nativeSettings = currentDataStore.getSettings();
        if (nativeSettings != null) {
            nativeNotification = nativeSettings.getSendOptionReturnNotification(
                itemType.getValue(), statusField);
        }
        return Notification.getNotification(nativeNotification);
    }
    
    @Override
    public ProxyAccessList getProxyAccessList(){
        return currentDataStore.getProxyAccessList();
    }

	public static ProxyHistoryList getProxyHistoryList() {
		// Proxy history comes from the logged-in user's store, not the current one, and so do the
		// notify subscriptions below.
		return userDataStore.getProxyHistoryList();
	}
	
	@Override
	public NotifySubscribeList getNotifySubscribeList() {
		return userDataStore.getNotifySubscribeList();
	}

	public static void relogin() throws EngineException, GWCommandException {
		// Unlike loginUser, this keeps the existing callback and does not save login options. It
		// replaces the user's store and info, and the put replaces any manager registered under
		// that guid.
		final IDataStore newDataStore = engine.relogin();
		if (newDataStore == null) {
			throw new GWCommandException("Engine failed to relogin");
		}
        userDataStore = newDataStore;
		userInfo = createUserInfo(userDataStore);
		instances.put(userInfo.getGuid(), new EngineCommandManager(userDataStore));
	}

    public static void setOnlinePassword(String oldPwd, String newPwd) {
        logger.debug("changeOnlinePassword entered");
        // After the change, the password kept in userInfo is set blank, matching createUserInfo.
        userDataStore.setOnlineMailboxPassword(oldPwd, newPwd);
        userInfo.setPassword("");
        logger.debug("changeOnlinePassword exited");
    }
    
	/**
	 * @see com.novell.gw.jclient.bl.om.GWCommandManager#composeNewItem(Class)
	 */
	@Override
	public AbstractItem composeNewItem(final Class clazz) 
		throws GWCommandException {
		// Delegates with no posting and no target folder.
		return composeNewItem(clazz, false, null);
	}

	/**
	 * @see com.novell.gw.jclient.bl.om.GWCommandManager#composeNewItem(Class, boolean, AbstractFolder)
	 */
    @Override
    public AbstractItem composeNewItem(final Class clazz, boolean isPosting,
                                       final AbstractFolder folder) throws GWCommandException {
        AbstractItem newItem = null;

        IMessage newMessage = null;
        
        try{
            // Dispatch is by exact class, so a subclass of a supported class is not matched and
            // ends in the unsupported-type exception.
            if (AppointmentItem.class.equals(clazz)) {
                // A null folder uses the store-level factory method, and a given folder passes its
                // native folder.
                if (folder == null) {
                    newMessage = APIMessageWrapperManager.createAppointment(currentDataStore);
                } else {
                    newMessage = APIMessageWrapperManager.createAppointment(currentDataStore, folder.getNativeFolder());
                }    
                // Appointments are the only type that MessageUtils prepares and GWItemFactory
                // wraps; the other types are wrapped by their own constructors.
                MessageUtils.prepareNewAppointment((IAppointment)newMessage);
                newItem = GWItemFactory.gwObjectToItem(newMessage);
            } else if(ReminderNote.class.equals(clazz)) {
                if (folder == null) {
                    newMessage = APIMessageWrapperManager.createNote(currentDataStore);
                } else {
                    newMessage = APIMessageWrapperManager.createNote(currentDataStore, folder.getNativeFolder());
                }
                newItem = new ReminderNote((INote)newMessage);
            } else if (TaskItem.class.equals(clazz)) {
                if (folder == null) {
                    newMessage = APIMessageWrapperManager.createTask(currentDataStore);
                } else {
                    newMessage = APIMessageWrapperManager.createTask(currentDataStore, folder.getNativeFolder());
                }
                newItem = new TaskItem((ITask)newMessage);
            } else if (DocumentItem.class.equals(clazz)) {
                // Document references ignore the folder argument.
                newMessage = APIMessageWrapperManager.createDocumentReference(currentDataStore);
                newItem = new DocumentItem((IDocumentReference)newMessage);
            } else if (MailItem.class.equals(clazz)) {
                if (folder == null) {
                    newMessage = APIMessageWrapperManager.createMail(currentDataStore);
                } else {
                    newMessage = APIMessageWrapperManager.createMail(currentDataStore, folder.getNativeFolder());
                }
                newItem = new MailItem((IMail)newMessage);
            } else if (PhoneItem.class.equals(clazz)) {
                if (folder == null) {
                    newMessage = APIMessageWrapperManager.createPhoneMessage(currentDataStore);
                } else {
                    newMessage = APIMessageWrapperManager.createPhoneMessage(currentDataStore, folder.getNativeFolder());
                }
                newItem = new PhoneItem((IPhoneMessage)newMessage);
            } else {
                throw new GWCommandException("Operation for given object type [" 
                        + clazz.getName() + "]is not supported");
            }
            
            // Runs for every supported type, after the message has been created and wrapped.
            newMessage.setPostedViewName(isPosting);
        } catch(EngineException ex) {
            // storage limit reached
            if (ex.getErrorCode() == 53343) {
                logger.warn("new item NOT created - storage limit reached");
                throw new ItemNotCreatedException(ex);
            }
            else
                throw new GWCommandException(ex);
        }
        
        return newItem;
    }

    @Override
    public QueryFolder find(ItemListFilter filter) {
        // A query result gets a new wrapper on each call through createGWFolder, without
        // FoldersCache. The cast assumes the engine's folder maps to QueryFolder.
        return (QueryFolder) createGWFolder(currentDataStore.find(filter));
    }
	
	public static boolean canExit() {
		// The same check switchToCaching and switchToOnline make before they switch.
		return engine.canDispose();				
	}


    @Override
    public AbstractItem getNextUnreadItem(final IItemList itemList, final AbstractItem item) {
        // An item missing from the list gives -1, which becomes 0, so the scan starts at the first
        // row. Only message rows are tested; from index 2 in a 6-row list, for example, rows 3 to
        // 5 are checked.
        int index = itemList.indexOf(item.getNativeItem());
        index++;
        final int size = itemList.getSize();
        for (int i = index; i < size; i++) {
            final IItem tmpItem = itemList.getItemAt(i);
            if (tmpItem instanceof IMessage && !GWItemFactory.isMessageRead((IMessage) tmpItem)) {
                return getItemAt(itemList, i);
            }
        }
        return null;
    }

    @Override
    public AbstractItem getPrevUnreadItem(final IItemList itemList, final AbstractItem item) {
        // The scan starts just before the item. An item that is not found gives -2, and then no
        // rows are checked.
        int index = itemList.indexOf(item.getNativeItem());
        index--;
        for (int i = index; i >= 0; i--) {
            final IItem tmpItem = itemList.getItemAt(i);
            if (tmpItem instanceof IMessage && !GWItemFactory.isMessageRead((IMessage) tmpItem)) {
                return getItemAt(itemList, i);
            }
        }
        return null;
    }

    @Override
    public TableItem getFirstItem(final IItemListComponentDataModel dataModel) {
        // display the first item of the current folder
        final AbstractFolder gwFolder = dataModel.getAbstractFolder();
        //determine whether quick viewer is activated or not
        final boolean qvActive = getAppearanceSettings().isQuickViewerVisible()
            || gwFolder.getDisplaySettings().isQuickViewerVisible();
        // check if the folder wants to select the first unread item
        final boolean selectUnreadItems = gwFolder.isSelectFirstUnreadItemState();
        // A missing list gives null.
        final IItemList itemList = dataModel.getItemList();
        if (itemList == null) {
            return null;
        }
        // The scan starts at row 0 when select-unread is off or the lookup returns an index
        // outside the list. qvActive, true when either the global or the folder settings show the
        // quick viewer, is passed to that lookup.
        int pos = -1;
        if (selectUnreadItems) {
            pos = itemList.getFirstUnreadItemIndex(qvActive);
        }
        final int size = itemList.getSize();
        if (pos < 0 || pos >= size) {
            pos = 0;
        }
        try {
            IItem nativeItem = null;
            // Moves forward to the first message row. If none follows, nativeItem keeps the last
            // row visited and that row is converted; only an empty list leaves it null.
            for (; pos >= 0 && pos < size; pos++) {
                nativeItem = itemList.getItemAt(pos);
                if (nativeItem instanceof IMessage) {
                    break;
                }
            }
            logger.debug("index: " + pos);
            logger.debug("size: " + size);

            // return first element if exists
            if (nativeItem != null) {
                return getTableItem(itemList, nativeItem);
            }

        } catch (final Exception e) {
            // Any exception during conversion is logged and null is returned.
            logger.error(e, e);
        }
        return null;
    }

    @Override
    public AbstractItem getLastUnreadItem(final IItemList itemList) {
        // Scans from the last row backward and returns the first unread message found.
        for (int i = itemList.getSize() - 1; i >= 0; i--) {
            final IItem tmpItem = itemList.getItemAt(i);
            if (tmpItem instanceof IMessage && !GWItemFactory.isMessageRead((IMessage) tmpItem)) {
                return getItemAt(itemList, i);
            }
        }
        return null;
    }
    
    public static void setNCCSearchOrder(AddressBook[] searchOrder) {
        // The order is set on the user's address book manager, and getNCCSearchOrder reads it back
        // from the same manager.
        AddressBookManager bookManager = userDataStore.getAddressBookManager();
        bookManager.setSearchOrder(searchOrder);
    }

    public static AddressBook[] getNCCSearchOrder() {
        AddressBookManager bookManager = userDataStore.getAddressBookManager();
        return bookManager.getSearchOrder();
    }

	@Override
	public boolean isProxyDataStore() {
		return isProxyDataStore;
	}

	@Override
	public void saveDraft(final AbstractItem newItem, final String body, 
			final SendCallback sendCallback) throws UnresolvedAddressException {
		// The draft goes through the same preparation as sending, and saveDraft then receives the
		// body argument separately. The item is marked saved only when saveDraft returns without
		// throwing.
		final IMessage nativeItem = 
			prepareItemToSending(newItem);
		nativeItem.saveDraft(body, sendCallback);
		newItem.setSaved(true);
	}

	@Override
	public String getProxyUserName() {
		// A null or empty full name falls back to the user id.
		String proxyUserName = currentDataStore.getUserFullName();
		if (proxyUserName == null || "".equals(proxyUserName)) {
			proxyUserName = currentDataStore.getUserId();
		}
		return proxyUserName;
	}

	@Override
	public IDataStore getCurrentDataStore() {
		return currentDataStore;
	}

	@Override
	public boolean isJunkMailMasterEnabled() {
		return currentDataStore.getJunkMail().isJunkMailMasterEnabled();
	}

	@Override
	public JunkMailSettings getJunkMailSettings() {
		return currentDataStore.getJunkMail().getSettings();
	}

    @Override
    public JunkMailListManager getJunkMailListManager() throws EngineException {
        return currentDataStore.getJunkMail().getListManager();
    }

	@Override
	public void setJunkMailSettings(
			JunkMailSettings junkMailSettings) throws GWCommandException {
		try {
			// Engine errors while storing the junk-mail settings are logged and wrapped.
			currentDataStore.getJunkMail().setSettings(junkMailSettings);
		} catch (EngineException e) {
			logger.error(e, e);
			throw new GWCommandException("Engine error.",
					"Internal error. " + e, e);
		}
	}

	@Override
	public Rule createRule() {
		// Rules, and the rule filters from createRuleFilter, are bound to the current store's
		// native store.
		return new Rule(currentDataStore.getNativeDataStore());
	}

	public static String getResourceString(int resourceId) {
		return engine.getResourceString(resourceId);
	}

	@Override
	public boolean performBackupOnDB(boolean allAccountsInFolders,
			boolean allAccountsInRoot) {
		return currentDataStore.performBackupOnDB(
				allAccountsInFolders, allAccountsInRoot);
	}

	@Override
	public String openBackupDB() throws GWCommandException {
		// The first open asks the current store for a backup store and registers a manager for it.
		// Later calls switch to the manager already registered under BACKUP_DATA_STORE and reuse
		// its store.
		if (instances.get(BACKUP_DATA_STORE) == null) {
			IDataStore backupDS = currentDataStore.openBackupDB();
			if (backupDS != null) {
				return switchDataStore(backupDS);
			} else {
				throw new GWCommandException("Engine failed to switch into backup mode");
			}
		}
		
		// The registry entry is cast to EngineCommandManager to reach its store.
		return switchDataStore(((EngineCommandManager) instances
				.get(BACKUP_DATA_STORE)).getCurrentDataStore());
	}

	@Override
	public boolean isBackupDB() {
		return currentDataStore.isBackupDB();
	}

	@Override
	public DataStoreSettings getDataStoreSettings() {
		return currentDataStore.getSettings();
	}

	@Override
	public Enumeration getDisplaySettingsEnumeration(
			final DataStoreDisplaySettingsSubtype subtype) {
		// A proxy manager reads display settings from the user's own store, and any other manager
		// from its current store.
		return (isProxyDataStore ? userDataStore : currentDataStore)
				.getDisplaySettingsEnumeration(subtype);
	}

	@Override
	public Filter createRuleFilter() {
		return new Filter(currentDataStore.getNativeDataStore(), true);
	}

	@Override
	public AbstractFolder findFolderInCurrentDataStore(
			final AbstractFolder folder) {
		// Query and contacts folders are returned as given, without a lookup.
		if (folder == null) {
			throw new IllegalArgumentException("folder is null");
		}
		if (folder instanceof QueryFolder 
				|| folder instanceof ContactsFolder) {
			return folder;
		}
		// The lookup runs in the user's store when this manager is a proxy, and in this manager's
		// store otherwise.
		// A folder that is gone (deleted, unsubscribed) is found nowhere: null.
		IFolder found = userDataStore.findFolder(folder.getNativeFolder(),
				isProxyDataStore ? userDataStore : currentDataStore);
		return found == null ? null : getGWFolder(found);
	}

	@Override
	public GWSecurityPasswordOptions getSecurityPasswordOptions() {
		// Only the three flags are copied, and the result is logged at debug level.
		DataStoreSettings.SecurityPasswordOptions nativeOptions = 
			getDataStoreSettings().getSecurityPasswordOptions();
		GWSecurityPasswordOptions result = new GWSecurityPasswordOptions(
                nativeOptions.isCASASSOAvailable(),
                nativeOptions.isCASASSOSet(),
                nativeOptions.isRememberPasswordSet());
		logger.debug("options = " + result);
		return result;
	}

	@Override
	public boolean canClearPassword() {
		return getDataStoreSettings().canClearPassword();
	}

	@Override
	public boolean clearPassword(String promptString) throws GWCommandException {
		int result = 0;
		try {
			// Engine errors from clearing the password are logged and wrapped.
			return getDataStoreSettings().clearPassword(
					promptString);
		} catch (EngineException ex) {
			logger.error(ex, ex);
			throw new GWCommandException("Engine error.",
					"Internal error. " + ex, ex);
		}
	}

	@Override
	public boolean validatePassword(String password) {
		return getDataStoreSettings().validatePassword(password);
	}
	
	@Override
	public boolean validateOnlineMailboxPassword(String mailboxPassword) {
        // Only a caching store can check the online mailbox password. Any other store throws
        // IllegalStateException before the engine is called.
        if (!currentDataStore.isCaching()) {
            throw new IllegalStateException("DataStore is not in caching mode");
        }
        return currentDataStore.validateOnlineMailboxPassword(mailboxPassword);
	}
	

	@Override
	public boolean isPasswordSet() {
		return getDataStoreSettings().isPasswordSet();
	}
	
	@Override
	public List<IPanelDisplaySettings> getNativePanelTemplateSettings() {
        // Templates are read by index from 0 to count-1, into a list sized to the count up front.
        final int templatesCount =
        	currentDataStore.getPanelTemplateSettingsCount();
        final List<IPanelDisplaySettings> result = 
            new ArrayList<IPanelDisplaySettings>(templatesCount);
        IPanelDisplaySettings panelTemplateSettings;
        for (int i = 0; i < templatesCount; ++i) {
        	panelTemplateSettings = 
        		currentDataStore.getPanelTemplateSettings(i);
            result.add(panelTemplateSettings);
        }
        return result;
	}
	
    @Override
    public final List<String> getPanelTemplateNames() {
            final List<String> result = new ArrayList<String>();
            final List<IPanelDisplaySettings> panelTemplateSettings = 
            	getNativePanelTemplateSettings();
            // Names keep template order, and a template with a null name adds null.
            for (final IPanelDisplaySettings settings: panelTemplateSettings) {
                result.add(settings.getPanelName());
            }
        return result;
    }

	@Override
	public IDataStore getProxyDataStore(ProxyHistoryEntry delegatorEntry) 
			throws EngineException {
		return engine.getProxyDataStore(delegatorEntry);
	}

	@Override
	public void sendItem(AbstractItem newItem,
			Account account, IDataStore currentDS, SendCallback clientCallback)
			throws GWCommandException, UnresolvedAddressException {
        // Unlike the two-argument sendItem, this overload checks its arguments, sends through the
        // given account, records currentDS as the sending store and wraps the callback in a
        // CallbackManager proxy.
        if (newItem == null) {
            throw new IllegalArgumentException("newItem is null");
        }
        if (clientCallback == null) {
            throw new IllegalArgumentException("callback is null");
        }
        logger.debug("sendItem entered");
        try {
            final IMessage nativeItem = prepareItemToSending(newItem);
            // currentDS is passed as given, null included.
            nativeItem.setSendingDataStore(currentDS);
            nativeItem.send(account, CallbackManager.getInstance().
                    createCallbackProxy(clientCallback));
        } catch (UnresolvedAddressException e) {
            throw e;
        } catch (EngineException e) {
            logger.error(e, e);
            throw new GWCommandException("Engine error.", "Internal error. " + e, e);
        }
        logger.debug("sendItem exited");
	}

	@Override
	public AppearanceSettings getAppearanceSettings() {
        // A new AppearanceSettings bound to this manager is created on every call.
        return new AppearanceSettings(this);
	}
    
    /** 
     * @return true if the account settings are available for online/caching users
     */
    @Override
    public boolean canUsePopAndImapAccounts() {
        // A caching store always qualifies, and an online store only when canDoPopAndImapAccounts
        // is true. Any other mode, such as remote, does not qualify.
        return (userDataStore.isCaching() || (userDataStore.isOnline() 
                && (userDataStore.canDoPopAndImapAccounts())));
    }
	
	public static Account getUserGroupWiseAccount() {
		// The account of the logged-in user's store, whichever manager is current.
		return userDataStore.getGroupWiseAccount();
	}
}
