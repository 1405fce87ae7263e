/*
 * Declares the business-layer operations the client works through: folder lookup and creation;
 * composing, sending, saving and navigating items; proxy, archive, caching and backup modes; junk
 * mail, rules, signatures and password settings. Beside this contract it keeps two static tables
 * keyed by user ID: instances, read by getInstance, and refs, a count of application frames open
 * for that user. Each frame must pair addFrameRef with removeFrameRef. When the count for a user
 * other than the engine's own user drops to zero, removeFrameRef drops both entries, then flushes
 * and disposes that manager's current data store.
 */
package com.novell.gw.jclient.bl.om;

import com.novell.gw.ab.UnresolvedAddressException;
import com.novell.gw.account.Account;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.Filter;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.engine.JunkMailListManager;
import com.novell.gw.engine.JunkMailSettings;
import com.novell.gw.engine.ProxyAccessList;
import com.novell.gw.engine.ProxyHistoryEntry;
import com.novell.gw.engine.SendCallback;
import com.novell.gw.folder.FolderSharedList;
import com.novell.gw.jclient.api.enums.DataStoreDisplaySettingsSubtype;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IPanelDisplaySettings;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.controls.IItemListComponentDataModel;
import com.novell.gw.jclient.application.controls.busysearch.GWBusySearch;
import com.novell.gw.jclient.application.controls.busysearch.RecipientDescriptionsList;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.options.AppearanceSettings;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.folders.SentItemsFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.SharedAddressBookNotificationItem;
import com.novell.gw.jclient.bl.om.items.TableItem;
import com.novell.gw.jclient.bl.om.items.TimeInterval;
import com.novell.gw.jclient.bl.om.options.ItemSendOptions;
import com.novell.gw.jclient.bl.om.options.Signature;
import com.novell.gw.notification.NotifySubscribeList;
import com.novell.gw.rules.Rule;
import com.novell.gw.rules.RuleList;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This is an abstract class providing access to all the services available
 * at the Business Layer level. One instance of this class is kept per user ID.
 */
public abstract class GWCommandManager {
	// the logger
	private static Logger logger = Logger.getLogger(GWCommandManager.class);

	// instance of object holding basic user's information
	protected static GWUserInfo userInfo;

	// instances of business layer, keyed by user ID
	protected static Map instances = new Hashtable();
	/**
	 * Maps a user ID to an Integer count of frames registered through addFrameRef. An absent key
	 * means no frames. For the engine's own user, an entry can hold zero.
	 */
	protected static Map refs = new Hashtable();

	/**
	 * Protected so that only subclasses create managers.
	 */
	protected GWCommandManager() {
		
	}
	
    /**
     * Returns the instance registered for the given user.
     * @param userID guid
     * @return the instance of class implementing GWCommandManager for the user, or null
     */
    public static GWCommandManager getInstance(String userID) {
    	// Returns null when nothing is stored for the ID. The cast requires every stored value to
    	// be a GWCommandManager.
    	return (GWCommandManager)instances.get(userID);
    }
    
    /**
     * Returns the object holding basic information about the current user.
     * @return GWUserInfo object
     */
    public abstract GWUserInfo getCurrentUserInfo();
    
    /**
     * Increments the frame count for the user, starting from 1 when no entry exists; for example,
     * three calls for the same ID leave 3 in refs. The instances table is not touched here.
     */
    public static void addFrameRef(String userID) {
    	Integer iRef = (Integer)refs.get(userID);
    	
    	int i;
    	
    	if(iRef == null)
    		i = 1;
    	else
    		i = iRef.intValue() + 1;
    	
    	refs.put(userID, new Integer(i));
    	logger.debug("add userID == " + userID + "   refCount === " + i);
    }
    
    /**
     * Decrements the frame count. The ID must already have an entry from addFrameRef, because the
     * stored value is read without a null check.
     */
    public static void removeFrameRef(String userID) {
    	Integer iRef = (Integer)refs.get(userID);
    	
    	// A count already at zero or below is rejected. For the engine's own user, the last
    	// removal stores 0 instead of deleting the entry, so one more removal for that user ends
    	// here.
    	if(iRef.intValue() <= 0)
    		throw new IllegalStateException("Illegal number of references: " + iRef + ". Probably some application frame was not correctly registered during creation.");
    	
    	int i = iRef.intValue() - 1;
    	
    	// Teardown happens only when the last frame closes and the user is not the one whose guid
    	// EngineCommandManager reports. For example, a count of 1 for another user becomes 0: both
    	// map entries are removed and the store is disposed. The same case for the engine's user
    	// just stores 0.
    	if(i == 0 &&
    			!userID.equals(EngineCommandManager.getUserInfo().getGuid())) {
    		refs.remove(userID);
    		
    		// The cast requires the stored manager to be an EngineCommandManager. The manager must
    		// exist, since its data store is used right after the removal.
    		EngineCommandManager eManager = (EngineCommandManager) instances.get(userID);

    		// cleanup the user's instance
    		instances.remove(userID);
    		
    		// Cached in-memory data is written before dispose, because the store is released
    		// afterwards.
    		eManager.getCurrentDataStore().writeMemoryCachedData();
    		eManager.getCurrentDataStore().dispose();
    		
    		eManager = null;
    	}
    	else
    		refs.put(userID, new Integer(i));
    	
    	logger.debug("remove userID == " + userID + "   refCount === " + i);
    }
    
    public abstract AbstractFolder getRootFolder() throws GWCommandException;
    public abstract AbstractFolder getMailboxFolder() throws GWCommandException;
    public abstract AbstractFolder getTrashFolder() throws GWCommandException;
    public abstract CalendarFolder getCalendarFolder() throws GWCommandException;
    
    public abstract SentItemsFolder getSentItemsFolder() throws GWCommandException;
    
    /**
     * Convenience lookup by user ID. When the manager throws GWCommandException, it shows the
     * error dialog and returns null. A manager must be registered for the ID, because the result
     * of getInstance is used directly.
     */
    public static CalendarFolder getCalendarFolder(String userID) {
    	CalendarFolder calendarFolder = null;
    	try {
    		calendarFolder = getInstance(userID).getCalendarFolder();
    	} catch (GWCommandException e) {
            ErrorDialog.processGWException(e);
        }
        return calendarFolder;
    }

    /**
     * Selects the kind of item by the Class passed. A second overload further down also takes a
     * forward flag and a target folder.
     */
    public abstract AbstractItem composeNewItem(Class itemClass) throws GWCommandException;

    /**
     * Both send overloads can also throw UnresolvedAddressException, so callers must handle
     * recipients that cannot be resolved separately from other command failures. The longer
     * overload takes an explicit sender account and data store.
     */
    public abstract void sendItem(AbstractItem item, SendCallback callback) throws GWCommandException, UnresolvedAddressException;
    public abstract void sendItem(AbstractItem item,  Account sender, IDataStore datastore, SendCallback callback) throws GWCommandException, UnresolvedAddressException;

    public abstract GWBusySearch composeBusySearch(RecipientDescriptionsList toList, Date timeZoneOffset, int view, TimeInterval interval) throws GWCommandException;
    
    /**
     * Returns the current time in milliseconds since the epoch.
     */
    public static long getToday() {
        // Returns the full current timestamp, not cut to the start of the day.
        return System.currentTimeMillis();
    }

    /**
     * Folder creation reports failures as EngineException, not as the GWCommandException used by
     * the folder getters above.
     */
    public abstract AbstractFolder createFolder(String name, String description, AbstractFolder parent, int type) throws EngineException;

    public abstract AbstractFolder createCalendarFolder(String name, IFolder parent);

    public abstract AbstractItem getEnclosedItem(GWAttachment attachment) throws GWCommandException;

    public abstract void directorySaveAs(AbstractAddressBook addressbook, String filename, String enc) throws GWCommandException;

    public abstract void acceptSharedAddressBook(SharedAddressBookNotificationItem notificationItem) throws GWCommandException;
    public abstract void rejectSharedAddressBook(SharedAddressBookNotificationItem notificationItem) throws GWCommandException;

    /**
     * Takes the remember and CASA flags as strings but the password flags as Boolean objects.
     */
    public abstract boolean setSecurityPasswordOptions(String remember, String casaEnabled, Boolean passwordSet, Boolean passwordRemember) throws GWCommandException;

    /**
     * Signatures are read and stored per sender Account.
     */
    public abstract boolean setSignature(Signature signature,  Account sender) throws GWCommandException;
    public abstract Signature getSignature(Account sender) throws GWCommandException;
    
    public abstract RuleList getRuleList();
    
    public abstract ItemSendOptions getItemSendOptions() throws GWCommandException;
    
    public abstract void modifyItemSendOptions(ItemSendOptions options) throws GWCommandException;
    
    public abstract AbstractItem getGWItem(IMessage item) throws GWCommandException;
    
    public abstract AbstractItem getItem(IItemList itemList, IMessage item) throws GWCommandException;
    public abstract TableItem getTableItem(IItemList itemList, IItem item) throws GWCommandException;
    
    /**
     * getGWFolder maps an API IFolder, and getFolder looks a folder up by string ID. Neither
     * declares a checked exception.
     */
    public abstract AbstractFolder getGWFolder(IFolder folder);
    public abstract AbstractFolder getFolder(String id);
    
    /**
     * Mode switches report their outcome as a boolean. The isOnlineDataStore, isCachingDataStore,
     * isProxyDataStore and isArchive queries further down read the current mode.
     */
    public abstract boolean switchToCaching();
    public abstract boolean switchToOnline();
    
    public abstract boolean setArchiveLocation(String id);
    public abstract String getArchiveLocation();
    
    public abstract List<IPanelDisplaySettings> getNativePanelTemplateSettings();
    public abstract List<String> getPanelTemplateNames();
    
    // Proxy and Archive stuff
    public abstract String performProxy(ProxyHistoryEntry entry) throws EngineException;
    
    public abstract IDataStore getProxyDataStore(ProxyHistoryEntry entry) throws EngineException;
    
    public abstract String switchToUserMode();
    public abstract String switchToArchiveMode() throws GWCommandException;
  
    public abstract boolean isArchive();
    public abstract boolean isOnlineDataStore();
    public abstract boolean isCachingDataStore();
    
    /**
     * Archives the given items in one call. Failures surface as GWCommandException.
     */
    public abstract boolean archiveItems(List<AbstractItem> items) throws GWCommandException;
    
    public abstract AbstractFolder createSharedFolder(String name, String description, AbstractFolder parent, int type, FolderSharedList shared) throws EngineException;
    
    public abstract IAddressable getUserFields();
    
    public abstract void syncDataStore();
    
    /**
     * Posting targets an explicit data store. modifyItem works on the item alone and, like
     * sending, may throw UnresolvedAddressException.
     */
    public abstract void postItem(AbstractItem item, SendCallback callback, IDataStore dataStore) throws GWCommandException;
    public abstract void modifyItem(AbstractItem item, SendCallback callback) throws GWCommandException, UnresolvedAddressException;
    public abstract void setCachingPath(String path);
    
    /**
     * Navigation takes the list and the current item and returns a neighbouring item. The unread
     * variants further down follow the same pattern.
     */
    public abstract AbstractItem getNextItem(IItemList list, AbstractItem item);
    
    public abstract AbstractItem getPrevItem(IItemList list, AbstractItem item);
    
    /**
     * Gets IItemList for item specified
     * @param item
     * @deprecated
     */
    @Deprecated
    public abstract IItemList getItemListForItem(AbstractItem item);
    
    public abstract ProxyAccessList getProxyAccessList();
    public abstract NotifySubscribeList getNotifySubscribeList();
    
    public abstract AbstractItem composeNewItem(Class itemClass, boolean isForward, AbstractFolder folder) throws GWCommandException;
    /**
     * One of two find overloads: an ItemListFilter produces a QueryFolder, while the
     * parameter-string overload yields a single AbstractItem.
     */
    public abstract QueryFolder find(ItemListFilter filter);
    
    /** GLOBAL SEARCH
     * Finds an item.
     * @param parameters
     * @exception GWCommandException
     */
    public abstract AbstractItem find(String parameters) throws GWCommandException;

    public abstract AbstractItem getNextUnreadItem(IItemList list, AbstractItem item);
    public abstract AbstractItem getPrevUnreadItem(IItemList list, AbstractItem item);
    public abstract AbstractItem getLastUnreadItem(IItemList list);
    
    public abstract boolean isProxyDataStore();
    public abstract void switchOnlineDataStore();
    
    /**
     * Saves the draft item.
     * @param dialogItem
     * @param lastDraftItemID
     * @param callback
     * @throws GWCommandException
     * @throws UnresolvedAddressException
     */
    public abstract void saveDraft(AbstractItem dialogItem, String lastDraftItemID, SendCallback callback) throws GWCommandException, UnresolvedAddressException;
    
    public abstract String getProxyUserName();
    
    /**
     * Same accessor that removeFrameRef calls to flush and dispose a user's store when that user's
     * last frame closes.
     */
    public abstract IDataStore getCurrentDataStore();
    
    public abstract boolean isJunkMailMasterEnabled();
    
    /**
     * Junk mail settings are read without a checked exception but written with GWCommandException.
     * The list manager may throw EngineException.
     */
    public abstract JunkMailSettings getJunkMailSettings();
    public abstract void setJunkMailSettings(JunkMailSettings settings) throws GWCommandException;
    public abstract JunkMailListManager getJunkMailListManager() throws EngineException;
    
    public abstract Rule createRule();
    
    public abstract TableItem getFirstItem(IItemListComponentDataModel model);
   
    public abstract boolean performBackupOnDB(boolean replace, boolean includeCachedMail);
    
    public abstract String openBackupDB() throws GWCommandException;
    
    public abstract boolean isBackupDB();
    
    public abstract DataStoreSettings getDataStoreSettings();
    
    public abstract Enumeration getDisplaySettingsEnumeration(DataStoreDisplaySettingsSubtype subtype);
    
    public abstract Filter createRuleFilter();
    
    public abstract AbstractFolder findFolderInCurrentDataStore(AbstractFolder source);
    
    /**
     * Returns the GWSecurityPasswordOptions holder from this package. The password methods below
     * take the password as a plain String.
     */
    public abstract GWSecurityPasswordOptions getSecurityPasswordOptions();
    
    public abstract boolean canClearPassword();
    
    public abstract boolean clearPassword(String newPasswordNotEmpty) throws GWCommandException;
    
    public abstract boolean validatePassword(String passwordNotEmpty);
    
    public abstract boolean validateOnlineMailboxPassword(String passwordNotEmpty);
    
    public abstract boolean isPasswordSet();
    
    public abstract AppearanceSettings getAppearanceSettings();
    
    public abstract boolean canUsePopAndImapAccounts();

}
