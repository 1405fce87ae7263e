/*
 * Wraps a native folder handle and passes nearly every query and change to a private native method
 * that takes that handle as its first argument. createFolder reads the type code from a raw handle
 * and builds the matching subclass. The handle constructor caches the display count and subscribes
 * to native events, and dispose later releases both. A few results come back through scratch
 * fields that are zeroed before the native call and read after it. Display count changes reach
 * registered FolderListeners on the Swing event thread, and the id and name lookups walk the
 * subfolder tree depth first.
 */
package com.novell.gw.folder;

import com.novell.gw.account.Account;
import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.DisplaySettings;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.Item;
import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.engine.TransferAttachments;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.message.Message;
import com.novell.gw.util.Debug;

import java.awt.Color;

import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

public class Folder extends Item {
	/*
	 * Folder Types
	 */
	public static final int FOLDER_TYPE_NORMAL = 0;  		// Normal folder
	/**
	 * These codes are compared with the raw value the native getType returns, so each must equal
	 * the engine's code; numbers missing from the sequence, such as 1 to 3, are codes this class
	 * gives no name.
	 */
	public static final int FOLDER_TYPE_QUERY = 4;   		// Query folder
	public static final int FOLDER_TYPE_USER = 6;    		// User Defined folder type
	public static final int FOLDER_TYPE_UNIVERSAL = 7;    	// Universal folder
	public static final int FOLDER_TYPE_TRASH = 9;   		// Trash folder
	public static final int FOLDER_TYPE_CALENDAR = 10;		// Calendar folder
	public static final int FOLDER_TYPE_CABINET = 12;		// Cabinet folder
	public static final int FOLDER_TYPE_WORK_IN_PROGRESS = 13;	// Work in progress (WIP) folder
	public static final int FOLDER_TYPE_DOCUMENTS = 16;		// Documents folder
	public static final int FOLDER_TYPE_IMAP = 20;			// IMAP folder
	public static final int FOLDER_TYPE_NNTP_SERVER = 23;	// NNTP server folder
	public static final int FOLDER_TYPE_NNTP_NEWSGROUP = 24;// NNTP newsgroup folder
	public static final int FOLDER_TYPE_OUTBOX = 25;		// Outbox folder
	public static final int FOLDER_TYPE_CHECKLIST = 26;		// Checklist folder
	public static final int FOLDER_TYPE_CONTACTS = 27;		// System contacts folder
	public static final int FOLDER_TYPE_JUNKMAIL = 28;		// Junkmail folder
	public static final int FOLDER_TYPE_CALENDAR_SUBSCRIBE = 29;	// Published Calendar
	public static final int FOLDER_TYPE_USER_CONTACTS = 30;	// User defined contacts folder

	/**
	 * Zero means no native folder. The public constructor leaves it zero and dispose resets it,
	 * after which wrappers without a zero check still pass zero to their native call.
	 */
	protected int pGWFolder = 0;		// pointer to GWFolder object
	/**
	 * Handle returned by subscribeToEvents in the handle constructor; it is handed back to
	 * releaseEvents and cleared by dispose.
	 */
	private int pEvents = 0;			// pointer to GWFolderEvents object
	/**
	 * -1 means the id has not been fetched yet; getId fills it on first use.
	 */
	private int iUniqueId = -1;
	/**
	 * -1 means not yet fetched; createFolder does not fill it, so an instance asks the native side
	 * again on its first getType call.
	 */
	private int iType = -1;
	/**
	 * Null means not yet fetched; getOwnerName keeps the first non-null name it receives.
	 */
	private String ownerName = null;
	private EventListenerList listenerList = new EventListenerList();
	
	/**
	 * Read once at construction and afterwards changed only by updateDisplayCount, so
	 * getDisplayCount never queries the native side.
	 */
	private int iDisplayCount = 0;
	/**
	 * Scratch fields for getCountOfContents. Their only assignment in this class is the zeroing
	 * before the native call, so any other value they hold comes from the native side.
	 */
	private int iTmpReceivedCount;
	private int iTmpSentCount;
	private int iTmpPostedCount;
	private int iTmpDraftCount;
	private int iTmpFoldersCount;
	/**
	 * Scratch colour components for getCalendarColor, filled the same way as the count fields
	 * above.
	 */
	private int iTmpRed;
	private int iTmpGreen;
	private int iTmpBlue;

	/**
	 * Leaves the handle zero and subscribes to no events, so native calls made through such an
	 * instance receive zero.
	 */
	public Folder() {
	}
	
	Folder(int pointer) {
		// A zero handle is rejected with a NullPointerException, so a wrapper built this way
		// always starts with a native folder.
		if (pointer == 0) 
			throw new NullPointerException();
		pGWFolder = pointer;
		iDisplayCount = getDisplayCount(pointer);
		pEvents = subscribeToEvents(pointer);
	}

	/**
	 * The order of the checks matters. Calendar, trash and newsgroup go by type alone. Contacts
	 * also matches any folder for which the native contacts check is true. Junk mail goes by its
	 * type and the native check; shared reference and RSS subscribe are tried only for
	 * FOLDER_TYPE_NORMAL, in that order, so a folder that passes several checks gets the first
	 * class. Anything else becomes a plain Folder.
	 */
	public static Folder createFolder(int pointer) {
		if (pointer == 0) 
			throw new NullPointerException();
		Folder folder = null;
		// Uses the static native getType on the raw handle because no instance exists yet; the
		// iType cache of the folder built below is therefore still -1.
		int iType = getType(pointer);
		if (iType == FOLDER_TYPE_CALENDAR) {
			folder = new CalendarFolder(pointer);
		} else if ((iType == FOLDER_TYPE_CONTACTS) || isContactsFolder(pointer)) {
			folder = new ContactsFolder(pointer);
		} else if (iType == FOLDER_TYPE_TRASH) {
			folder = new TrashFolder(pointer);
		} else if (iType == FOLDER_TYPE_NNTP_NEWSGROUP) {
			folder = new NntpFolder(pointer);
		} else if ((iType == FOLDER_TYPE_JUNKMAIL) && isJunkMailFolder(pointer)) {
			folder = new JunkMailFolder(pointer);
		} else if ((iType == FOLDER_TYPE_NORMAL) && isSharedFolderReference(pointer)) {
			folder = new SharedFolderReference(pointer);
		} else if ((iType == FOLDER_TYPE_NORMAL) && isRssSubscribeFolder(pointer)) {
			folder = new RssSubscribeFolder(pointer);
		} else {
			folder = new Folder(pointer);
		}
		return folder;
	}

	public void addFolderListener(FolderListener listener) {
		// Listeners are stored under FolderListener.class, which is why doFireFolderEvent reads
		// only the odd positions of the listener array.
		listenerList.add(FolderListener.class, listener);
	}

	public void removeFolderListener(FolderListener listener) {
		listenerList.remove(FolderListener.class, listener);
	}
	
	public boolean canDelete() {
		return canDelete(pGWFolder);
	}
	private native boolean canDelete(int pointer);
	
	public boolean canHaveChildren() {
		return canHaveChildren(pGWFolder);
	}
	private native boolean canHaveChildren(int pointer);
	
	public boolean canRename() {
		return canRename(pGWFolder);
	}
	private native boolean canRename(int pointer);
	
	public boolean canSelectFirstUnreadPropertyOption() {
		return canSelectFirstUnreadPropertyOption(pGWFolder);
	}
	private native boolean canSelectFirstUnreadPropertyOption(int pointer);
	
	public boolean canShare() {
		return canShare(pGWFolder);
	}
	private native boolean canShare(int pointer);
	
	public boolean canSortSubFolders() {
		return canSortSubFolders(pGWFolder);
	}
	private native boolean canSortSubFolders(int pointer);
	
	public Folder createSubFolder(String name, int type) {
		Folder folder = null;
		int pFolder = createSubFolder(pGWFolder, name, type);
		// Zero from the native call means no subfolder was created; null is returned then and
		// DataStore is not asked.
		if (pFolder != 0) 
			folder = DataStore.getFolder(pFolder);
		return folder;
	}
	private native int createSubFolder(int pointer, String name, int type);
	
	public boolean delete() {
		return delete(null);
	}
	
	public boolean delete(DataStore dataStore) {
		// A null data store is sent as handle zero, which is also what delete() with no argument
		// sends.
		return delete(pGWFolder, (dataStore != null) ? dataStore.getPointer() : 0);
	}
	private native boolean delete(int pointer, int datastore);
	
	public boolean deleteItems() {
		return deleteItems(pGWFolder);
	}
	private native boolean deleteItems(int pointer);
	
	public void releasePtr() {
		// Skips the native release when the handle is zero, so calling this after dispose does
		// nothing.
		if (pGWFolder != 0) 
			releasePtr(pGWFolder);
	}
	private native void releasePtr(int pointer);
	
	public void releaseEvents() {
		// Skips the native call only when the folder handle is zero; pEvents is passed as it
		// stands.
		if (pGWFolder != 0) 
			releaseEvents(pGWFolder, pEvents);
	}
	private native void releaseEvents(int pointer, int pointerEvents);
	
	public void dispose() {
		// Events are released before the handle they were subscribed on; both fields are then
		// zeroed so the guarded releasePtr and releaseEvents do nothing afterwards.
		releaseEvents(pGWFolder, pEvents);
		releasePtr(pGWFolder);
		pGWFolder = 0;
		pEvents = 0;
	}
	
	protected void emptyJunkMail() {
		emptyJunkMail(pGWFolder);
	}
	private native void emptyJunkMail(int pointer);
	
	protected void emptyTrash() {
		emptyTrash(pGWFolder);
	}
	private native void emptyTrash(int pointer);
	
	public void expungeImapFolder() {
		expungeImapFolder(pGWFolder);
	}
	private native void expungeImapFolder(int pointer);
	
	protected void resetNntpFolder(boolean reSyncHeadersOnly) {
		resetNntpFolder(pGWFolder, reSyncHeadersOnly);
	}
	private native void resetNntpFolder(int pointer, boolean reSyncHeadersOnly);
	
	public void executeRules(boolean simulate) throws EngineException {
		executeRules(pGWFolder, simulate);
	}
	private native void executeRules(int pointer, boolean simulate)
		throws EngineException;
	
	public void exportCalendarAsIcal(String name) {
		exportCalendarAsIcal(pGWFolder, name);
	}
	private native void exportCalendarAsIcal(int pointer, String name);

	/** This looks for a folder in this tree of folders with matching ID */
	public static Folder findFolder(Folder[] folders, int id) {
		Folder fld = null;
		// Depth-first, preorder: each folder is compared before its children are searched. With [A
		// (children B, C), D] and C's id, the order is A, B, C and D is never visited. Returns
		// null when nothing matches; the recursion relies on getSubFolders returning an empty
		// array rather than null for leaves.
		for (int i = 0; i < folders.length; i++) {
			Folder folder = folders[i];
			if (folder.getId() == id) {
				fld = folder;
				break;
			}
			fld = findFolder(folder.getSubFolders(), id);
			if (fld != null) 
				break;
		}
		return fld;
	}

	/** This  looks for a folder in this tree of folders with matching ID */
	public Folder findFolder(int id) {
		return findFolder(this.getSubFolders(), id);
	}

	/** This  looks for a folder in this tree of folders with matching name (case-insensitive) */
	public static Folder findFolder(Folder[] folders, String name) {
		Folder fld = null;
		for (int i = 0; i < folders.length; i++) {
			Folder folder = folders[i];
			// Case is ignored, so "Inbox" matches "INBOX"; when two folders share a name, the
			// first in the depth-first order is returned.
			if (folder.getName().equalsIgnoreCase(name)) {
				fld = folder;
				break;
			}
			fld = findFolder(folder.getSubFolders(), name);
			if (fld != null)
				break;
		}
		return fld;
	}

	/** This  looks for an item in this folder (and recursively in sub-folders) with matching ID */
	public Item findItem(int id) {
		// Each call fetches a new contents list through getContents and checks the items in list
		// order, stopping at the first whose id matches.
		Item itemFound = null;
		ItemList itemList = this.getContents();
		int iSize = itemList.getSize();
		for (int i = 0; i < iSize; i++) {
			Item item = itemList.getItemAt(i);
			if (item.getId() == id) {
				itemFound = item;
				break;
			}
			if ((item instanceof Message) && (512 == ((Message)item).getItemType())) {
				itemFound = ((Folder)item).findItem(id);
				if (itemFound != null) 
					break;
			}
		}
		return itemFound;
	}
	
	public Color getCalendarColor() {
		// Components are zeroed first so values left from an earlier call cannot leak in; when the
		// native call returns false no Color is built and null is returned.
		iTmpRed = 0;
		iTmpGreen = 0;
		iTmpBlue = 0;
		Color color = null;
		if (getCalendarColor(pGWFolder)) {
			color = new Color(iTmpRed, iTmpGreen, iTmpBlue);
		}
		return color;
	}
	private native boolean getCalendarColor(int pointer);
	
	public Integer getCalendarListSequenceNumber() {
		Integer iSeqNum = null;
		int iSeq = getCalendarListSequenceNumber(pGWFolder);
		// A negative result means no sequence number and yields null; for example -1 gives null
		// while 3 gives Integer 3.
		if (iSeq >= 0) {
			iSeqNum = iSeq;
		}
		return iSeqNum;
	}
	private native int getCalendarListSequenceNumber(int pointer);

	public Account getInternetAcount(DataStore dataStore) {
		// The data store must be non-null because its handle is read directly; the returned
		// account handle is passed to Account.createAccount together with that store.
		return Account.createAccount(getInternetAcount(pGWFolder, dataStore.getPointer()), dataStore);
	}
	private native int getInternetAcount(int pointer, int datastore);
	
	public Integer getNavBarSequenceNumber() {
		Integer iSeqNum = null;
		int iSeq = getNavBarSequenceNumber(pGWFolder);
		// Same rule as the calendar list number: negative becomes null.
		if (iSeq >= 0) {
			iSeqNum = iSeq;
		}
		return iSeqNum;
	}
	private native int getNavBarSequenceNumber(int pointer);
	
	public ItemList getContents() {
		return getContents(null, null);
	}
	
	public ItemList getContents(ItemListFilter filter) {
		return getContents(filter, null);
	}
	
	public ItemList getContents(ItemListFilter filter, DisplaySettings settings) {
		// A null filter or null settings is sent to the native call as handle zero.
		int pFilter = 0;
		if (filter != null)
			pFilter = filter.getPointer();
		int pSettings = 0;
		if (settings != null)
			pSettings = settings.getPointer();
		int pItemList = getContents(pGWFolder, pFilter, pSettings);
		ItemList items = ItemList.createItemList(pItemList);
		// Traces the raw list handle, including zero, after the list wrapper has been created.
		Debug.trace("Folder.getContents:pGWItemList[" + pItemList + "]");		
		return items;
	}
	private native int getContents(int pointer, int filter, int settings);
	
	public FolderCountInfo getCountOfContents() {
		// Counts are zeroed before the call and the native boolean result is ignored, so on
		// failure the returned info holds whatever was written, zeros if nothing was.
		iTmpReceivedCount = 0;
		iTmpSentCount = 0;
		iTmpPostedCount = 0;
		iTmpDraftCount = 0;
		iTmpFoldersCount = 0;
		getCountOfContents(pGWFolder);
		return new FolderCountInfo(iTmpReceivedCount, iTmpSentCount, iTmpPostedCount, iTmpDraftCount, iTmpFoldersCount);
	}
	private native boolean getCountOfContents(int pointer);
	
	public String getDescription() {
		return getDescription(pGWFolder);
	}
	private native String getDescription(int pointer);
	
	public int getDisplayCount() {
		// Returns the cached count, not a fresh native query.
		return iDisplayCount;
	}
	private native int getDisplayCount(int pointer);

	public boolean getSelectFirstUnreadItemState() {
		return getSelectFirstUnreadItemState(pGWFolder);
	}
	private native boolean getSelectFirstUnreadItemState(int pointer);
	
	public FolderSharedList getSharedList() {
		FolderSharedList list = null;
		int pList = getSharedList(pGWFolder);
		// Zero from the native call means no shared list and yields null.
		if (pList != 0)  {
			list = new FolderSharedList(pList);
		}
		return list;
	}
	private native int getSharedList(int pointer);
	
	public String getFullPath() {
		return getFullPath(pGWFolder);
	}
	private native String getFullPath(int pointer);
	
	public int getId() {
		// Cached after the first fetch; if the native call itself returns -1, it is repeated on
		// every call.
		if (iUniqueId == -1) {
			iUniqueId = getId(pGWFolder);
		}
		return iUniqueId;
	}
	private native int getId(int pointer);
	
	public String getName() {
		return getName(pGWFolder);
	}
	private native String getName(int pointer);
	
	protected boolean getNntpAccountOverrideHeadersOnly() {
		return getNntpAccountOverrideHeadersOnly(pGWFolder);
	}
	private native boolean getNntpAccountOverrideHeadersOnly(int pointer);
	
	protected int getNntpAccountOverrideMaxDaysOldMessages() {
		return getNntpAccountOverrideMaxDaysOldMessages(pGWFolder);
	}
	private native int getNntpAccountOverrideMaxDaysOldMessages(int pointer);
	
	protected boolean getNntpAccountOverrideViewNewOnly() {
		return getNntpAccountOverrideViewNewOnly(pGWFolder);
	}
	private native boolean getNntpAccountOverrideViewNewOnly(int pointer);
	
	protected boolean getNntpAccountOverrideShowingDeletedItems() {
		return getNntpAccountOverrideShowingDeletedItems(pGWFolder);
	}
	private native boolean getNntpAccountOverrideShowingDeletedItems(int pointer);
	
	protected boolean getNntpAccountOverrideUseAccountSettings() {
		return getNntpAccountOverrideUseAccountSettings(pGWFolder);
	}
	private native boolean getNntpAccountOverrideUseAccountSettings(int pointer);
	
	public String getShortName() {
		return getShortName(pGWFolder);
	}
	private native String getShortName(int pointer);
	
	public String getOwnerName() {
		// Cached once a non-null name is returned; a null result is fetched again next time.
		if (ownerName == null)
			ownerName = getOwnerName(pGWFolder);
		return ownerName;
	}
	private native String getOwnerName(int pointer);
	
	public Folder getParent() {
		Folder parent = null;
		int pParent = getParent(pGWFolder);
		parent = DataStore.getFolder(pParent);
		return parent;
	}
	private native int getParent(int pointer);
	
	public int getPointer() {
		return pGWFolder;
	}
	
	public static int[] getPointers(Folder[] folders) {
		int[] pointers = null;
		// Returns null, not an empty array, for a null or empty input; for two folders the result
		// is their two handles in the same order.
		if ((folders != null) && folders.length > 0) {
			pointers = new int[folders.length];
			for (int i = 0; i < folders.length; i++) {
				Folder folder = folders[i];
				pointers[i] = folder.getPointer();
			}
		}
		return pointers;
	}
	
	public Folder[] getSubFolders() {
		Folder[] folders = null;
		int[] pointers = getSubFolders(pGWFolder);
		// A null handle array from the native call becomes an empty Folder array, so callers such
		// as findFolder never receive null.
		int size = (pointers != null) ? pointers.length : 0;
		folders = new Folder[size];
		if (size > 0) {
			for (int i = 0; i < size; i++)
				folders[i] = DataStore.getFolder(pointers[i]);
		}
		return folders;
	}
	private native int[] getSubFolders(int pointer);
	
	public int getType() {
		// Same caching as getId: -1 marks an unfetched value.
		if (iType == -1) {
			iType = getType(pGWFolder);
		}
		return iType;
	}
	private static native int getType(int pointer);
	
	public TransferItems getTransferItems() {
		TransferItems items = null;
		int pItems = getTransferItems(pGWFolder);
		if (pItems != 0) {
			items = new TransferItems(pItems);
		}
		return items;
	}
	private native int getTransferItems(int pointer);

	public int getTransferOptions(TransferAttachments attachments) {
		// Null attachments are sent as handle zero.
		return getAttachTransferOptions(pGWFolder,
			(attachments != null) ? attachments.getPointer() : 0);
	}
	private native int getAttachTransferOptions(int pointer, int pointerAttachments);
	
	public int getTransferOptions(TransferItems items) {
		// The shorter overloads pass false for each flag they omit.
		return getTransferOptions(items, false, false);
	}
	
	public int getTransferOptions(TransferItems items, boolean includesNoteformsFlag) {
		return getTransferOptions(items, includesNoteformsFlag, false);
	}
	
	public int getTransferOptions(TransferItems items, boolean includesNoteformsFlag, boolean includesAclsFlag) {
		return getItemTransferOptions(pGWFolder,
			(items != null) ? items.getHandle() : 0, includesNoteformsFlag, includesAclsFlag);
	}
	private native int getItemTransferOptions(int pointer, int itemsHandle, boolean includesNoteformsFlag, boolean includesAclsFlag);
	
	public boolean transfer(TransferAttachments attachments, int options) {
		return transferAttachData(pGWFolder, 
			(attachments != null) ? attachments.getPointer() : 0, options);
	}
	private native boolean transferAttachData(int pointer, int pointerAttachments, int options);
	
	public boolean transfer(TransferItems items, int options) {
		return transfer(items, options, false, false);
	}
	
	public boolean transfer(TransferItems items, int options, boolean includesNoteformsFlag) {
		return transfer(items, options, includesNoteformsFlag, false);
	}
	
	public boolean transfer(TransferItems items, int options, boolean includesNoteformsFlag, boolean includesAclsFlag) {
		// Null items return false at once, without a native call; the other transfer overloads
		// reach this check too.
		if (items == null)
			return false;
		return transferItemData(pGWFolder, items.getHandle(), options, includesNoteformsFlag, includesAclsFlag);
	}
	private native boolean transferItemData(int pointer, int itemsHandle, int options, boolean includesNoteformsFlag, boolean includesAclsFlag);

	public boolean hasUnreadItems() {
		// Defaults includeNotReplied to true.
		return hasUnreadItems(pGWFolder, true);
	}
	
	public boolean hasUnreadItems(boolean includeNotReplied) {
		return hasUnreadItems(pGWFolder, includeNotReplied);
	}
	private native boolean hasUnreadItems(int pointer, boolean includeNotReplied);
	
	public boolean isDeleted() {
		return isDeleted(pGWFolder);
	}
	private native boolean isDeleted(int pointer);
	
	public boolean isImapSubFolder() {
		return isImapSubFolder(pGWFolder);
	}
	private native boolean isImapSubFolder(int pointer);
	
	public boolean isInternetFolder() {
		return isInternetFolder(pGWFolder);
	}
	private native boolean isInternetFolder(int pointer);
	
	public boolean isJunkMailFolder() {
		return isJunkMailFolder(pGWFolder);
	}
	private native static boolean isJunkMailFolder(int pointer);
	
	public boolean isJunkMailFolderAndActive() {
		return isJunkMailFolderAndActive(pGWFolder);
	}
	private native boolean isJunkMailFolderAndActive(int pointer);
	
	public boolean isContactsFolder() {
		return isContactsFolder(pGWFolder);
	}
	private native static boolean isContactsFolder(int pointer);
	
	public boolean isSharedFolder() {
		return isSharedFolder(pGWFolder);
	}
	private native boolean isSharedFolder(int pointer);
	
	public boolean isSharedFolderReference() {
		return isSharedFolderReference(pGWFolder);
	}
	private native static boolean isSharedFolderReference(int pointer);
	
	public boolean isCalendarFolder() {
		return isCalendarFolder(pGWFolder);
	}
	private native boolean isCalendarFolder(int pointer);
	
	public boolean isCalendarChildFolder() {
		return isCalendarChildFolder(pGWFolder);
	}
	private native boolean isCalendarChildFolder(int pointer);
	
	/** 
	 * Possible calendar subscribe states:
	 * 
	 *   - CAL_SUBSCRIBE_DORMANT
	 *   - CAL_SUBSCRIBE_INPROGRESS
	 *   - CAL_SUBSCRIBE_COMPLETE
	 *   - CAL_SUBSCRIBE_ERROR
	 */
	public int getCalendarSubscribeState() {
		return getCalendarSubscribeState(pGWFolder);
	}
	private native int getCalendarSubscribeState(int pointer);
	/**
	 * Values returned by getCalendarSubscribeState.
	 */
	public static final int CAL_SUBSCRIBE_DORMANT = 0;// Dormant
	public static final int CAL_SUBSCRIBE_INPROGRESS = 1;// In progress
	public static final int CAL_SUBSCRIBE_COMPLETE = 2;// Completed
	public static final int CAL_SUBSCRIBE_ERROR = 3;// Gave up
	
	public boolean isCalendarSubscribe() {
		return isCalendarSubscribe(pGWFolder);
	}
	private native boolean isCalendarSubscribe(int pointer);
	
	public boolean isPublishedCalendar() {
		return isPublishedCalendar(pGWFolder);
	}
	private native boolean isPublishedCalendar(int pointer);
	
	public boolean isSubCalendarShown() {
		return isSubCalendarShown(pGWFolder);
	}
	private native boolean isSubCalendarShown(int pointer);
	
	public boolean isSystemFolder() {
		return isSystemFolder(pGWFolder);
	}
	private native boolean isSystemFolder(int pointer);
	
	public boolean isRssRootFolder() {
		return isRssRootFolder(pGWFolder);
	}
	private native boolean isRssRootFolder(int pointer);
	
	public boolean isRssAggregatorFolder() {
		return isRssAggregatorFolder(pGWFolder);
	}
	private native boolean isRssAggregatorFolder(int pointer);
	
	public boolean isRssSubscribeFolder() {
		return isRssSubscribeFolder(pGWFolder);
	}
	private native static boolean isRssSubscribeFolder(int pointer);
	
	public int getSequenceNumber() {
		return getSequenceNumber(pGWFolder);
	}
	private native int getSequenceNumber(int pointer);
	
	public boolean moveTo(Folder targetFolder, int targetFolderIndex) {
		// This overload sends the index with parent zero; the overload below sends index zero with
		// a parent handle, and a null folder in either becomes zero.
		return moveTo(pGWFolder, 
			(targetFolder != null) ? targetFolder.pGWFolder : 0, 
			targetFolderIndex, 0);
	}
	
	public boolean moveTo(Folder targetFolder, Folder targetFolderParent) {
		return moveTo(pGWFolder, 
			(targetFolder != null) ? targetFolder.pGWFolder : 0, 
			0, (targetFolderParent != null) ? targetFolderParent.pGWFolder : 0);
	}
	private native boolean moveTo(int pointer, int targetFolder, int targetFolderIndex, int targetFolderParent);
	
	public boolean setDescription(String description) {
		return setDescription(pGWFolder, description);
	}
	private native boolean setDescription(int pointer, String description);
	
	public boolean setSelectFirstUnreadItemState(boolean state) {
		return setSelectFirstUnreadItemState(pGWFolder, state);
	}
	private native boolean setSelectFirstUnreadItemState(int pointer, boolean state);
	
	public boolean setName(String name) {
		return setName(pGWFolder, name);
	}
	private native boolean setName(int pointer, String name);
	
	protected void setNntpAccountOverrides(boolean headersOnlyFlag, int maxDaysOldMessages, boolean viewNewOnlyFlag,	boolean showingDeletedItemsFlag, boolean useAccountSettingsFlag) {
		setNntpAccountOverrides(pGWFolder, headersOnlyFlag, maxDaysOldMessages, viewNewOnlyFlag, showingDeletedItemsFlag, useAccountSettingsFlag);
	}
	private native void setNntpAccountOverrides(int pointer, boolean headersOnlyFlag, int maxDaysOldMessages, boolean viewNewOnlyFlag, boolean showingDeletedItemsFlag, boolean useAccountSettingsFlag);
	
	public boolean setSharedList(FolderSharedList sharedList) {
		boolean updated = false;
		// An EngineException from the native call is swallowed and false is returned, so callers
		// cannot tell an error from an update that did not happen.
		try {
			updated = setSharedList(pGWFolder, (sharedList != null) ? sharedList.getPointer() : 0);
		} catch (EngineException ignore) {
		}
		return updated;
	}
	private native boolean setSharedList(int pointer, int sharedList)
		throws EngineException;
	
	public boolean setSubCalendar() {
		return setSubCalendar(pGWFolder);
	}
	private native boolean setSubCalendar(int pointer);
	
	public boolean setSubCalendarShown(boolean displayInView) {
		return setSubCalendarShown(pGWFolder, displayInView);
	}
	private native boolean setSubCalendarShown(int pointer, boolean displayInView);
	
	public void setCalendarColor(Color color) {
		// Null is sent as zero components with the null flag set; a real black differs only in
		// that flag being false.
		if (color == null)
			setCalendarColor(pGWFolder, 0, 0, 0, true);
		else 
			setCalendarColor(pGWFolder, color.getRed(),	color.getGreen(), color.getBlue(), false);
	}
	private native void setCalendarColor(int pointer, int red, int green, int blue, boolean setNullColor);

	public void setCalendarListSequenceNumber(int seqNum) {
		// Passes false for the native null flag, so this overload always sets a number.
		setCalendarListSequenceNumber(pGWFolder, seqNum, false);
	}
	
	public void setCalendarListSequenceNumber(Folder folderReference) {
		// A null reference folder is ignored without any native call.
		if (folderReference != null)
			setCalendarListSequenceNumber2(pGWFolder,	folderReference.pGWFolder);
	}
	private native void setCalendarListSequenceNumber(int pointer, int seqNum, boolean setNull);
	private native void setCalendarListSequenceNumber2(int pointer, int pointerFolderReference);
	
	public void SetNavBarSequenceNumber(int seqNum) {
		SetNavBarSequenceNumber(pGWFolder, seqNum);
	}
	private native void SetNavBarSequenceNumber(int pointer, int seqNum);
	
	public boolean sortSubFolders() {
		return sortSubFolders(pGWFolder);
	}
	private native boolean sortSubFolders(int pointer);
	
	public void syncInternetFolder() {
		syncInternetFolder(pGWFolder);
	}
	private native void syncInternetFolder(int pointer);
	
	public void cancelExternalAccountSync() {
		cancelExternalAccountSync(pGWFolder);
	}
	private native void cancelExternalAccountSync(int pointer);
	
	private native int subscribeToEvents(int pointer);

	public DisplaySettings getDisplaySettings() {
		DisplaySettings ds = null;
		int pDisplaySettings = getDisplaySettings(pGWFolder);
		if (pDisplaySettings != 0) {
			ds = new DisplaySettings(pDisplaySettings);
		}
		return ds;
	}
	private native int getDisplaySettings(int pointer);

	public DisplaySettings getCustomDisplaySettings() {
		DisplaySettings ds = null;
		int pDisplaySettings = getCustomDisplaySettings(pGWFolder);
		if (pDisplaySettings != 0) {
			ds = new DisplaySettings(pDisplaySettings);
		}
		return ds;
	}
	private native int getCustomDisplaySettings(int pointer);
	
	public DisplaySettings resetCustomDisplaySettings() {
		DisplaySettings ds = null;
		int pDisplaySettings = resetCustomDisplaySettings(pGWFolder);
		if (pDisplaySettings != 0) {
			ds = new DisplaySettings(pDisplaySettings);
		}
		return ds;
	}
	private native int resetCustomDisplaySettings(int pointer);
	
	public boolean linkTo(DisplaySettings displaySettings) {
		// Null display settings return false without a native call.
		if (displaySettings != null) 
			return linkTo(pGWFolder, displaySettings.getPointer());
		else
			return false;
	}
	private native boolean linkTo(int pointer, int displaySettings);
	
	private void updateDisplayCount(int displayCount) {
		// The cached count is updated before listeners are notified, so getDisplayCount already
		// returns the new value when they run.
		iDisplayCount=displayCount;
		fireFolderEvent(iDisplayCount);
	}

	private void fireFolderEvent(int newDisplayCount) {
		// Snapshots the listener array, so a listener added after this point does not receive this
		// event.
		Object[] listeners = listenerList.getListenerList();
	    // With no listeners, no event object is built and nothing is queued.
	    if (listeners.length > 0) {
	    	final FolderEvent ev = new FolderEvent(this, 0, newDisplayCount);
	    	final Object[] fListeners = listeners;
			// Delivery is deferred to the Swing event thread; this method returns before listeners
			// run, and the event carries the count as it was when fired even if iDisplayCount
			// changes again first.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					doFireFolderEvent(fListeners, ev);
				}
			});
	    }
	}

	private void doFireFolderEvent(Object[] listeners, FolderEvent ev) {
	    // The array holds class and listener pairs, so listeners sit at the odd positions; with
	    // two listeners the length is 4 and positions 1 and 3 are notified.
	    for (int i = 1; i < listeners.length; i += 2) {
	    	FolderListener listener = (FolderListener)listeners[i];
	    	listener.updateDisplayCount(ev);
	    }
	}

	static {
		// Runs once when the class loads, before any instance exists and so before any of the
		// native methods above can be called.
		initIds();
	}
	private static native void initIds();
}
