/*
 * Stands in for a folder that has not been created, holding only the parent and name passed to the
 * constructor. Identity and type questions get fixed answers: id -1, NORMAL type, a display count
 * of 0 and false for most flags. executeRules is a no-op. Every other operation throws
 * UnsupportedOperationException. Subclasses override getType and a few predicates to present as
 * calendar or contacts placeholders, so code handling any IFolder must avoid the throwing calls on
 * these objects.
 */
package com.novell.gw.jclient.api.impl.folder;

import com.novell.gw.account.Account;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.Item;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.engine.TransferAttachments;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.folder.Folder;
import com.novell.gw.folder.FolderCountInfo;
import com.novell.gw.folder.FolderListener;
import com.novell.gw.folder.FolderSharedList;
import com.novell.gw.jclient.api.enums.FolderCalSubscribe;
import com.novell.gw.jclient.api.enums.FolderType;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.IFolderDisplaySettings;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;

import java.awt.Color;

/**
 * This is a wrapper for a new folder that does not exist yet. It only knows
 * its parent and its name; most other operations are unsupported.
 */
public class FakeNewFolderImpl implements IFolder {
	/**
	 * This is never null, because the constructor rejects null, and it is never reassigned after
	 * construction.
	 */
	private IFolder parentFolder;
	/**
	 * This is non-null at construction, but setName can later store any value, including null.
	 */
	private String name;

	/**
	 * Either null argument is rejected with IllegalArgumentException before any field is set. The
	 * name is not checked for emptiness or validity.
	 */
	public FakeNewFolderImpl(IFolder parentFolder, String name) {
		if (parentFolder == null)
			throw new IllegalArgumentException("parentFolder is null");

		if (name == null)
			throw new IllegalArgumentException("parentFolder is name");

		this.parentFolder = parentFolder;
		this.name = name;

	}

	@Override
	public int getId() {
		// Every placeholder returns the same fixed id, so the id cannot tell two placeholders
		// apart or find one later.
		return -1;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean setName(String name) {
		// This only replaces the in-memory name. There is no validation, and the result is true
		// for every input.
		this.name = name;
		return true;
	}

	@Override
	public IFolder getParent() {
		return parentFolder;
	}

	@Override
	public FolderType getType() {
		// The calendar and contacts placeholders override this with CALENDAR and USER_CONTACTS.
		return FolderType.NORMAL;
	}

	@Override
	public boolean isSharedFolder() {
		// The flag predicates from here through isRssSubscribeFolder return fixed false values, so
		// a placeholder never counts as shared, RSS or subscribed. The calendar-child and contacts
		// flags are overridden to true in the matching subclasses.
		return false;
	}

	@Override
	public boolean isSharedFolderReference() {
		return false;
	}

	@Override
	public boolean isCalendarChildFolder() {
		return false;
	}

	@Override
	public boolean isContactsFolder() {
		return false;
	}

	@Override
	public int getDisplayCount() {
		// This is a fixed zero, because there are no contents to count.
		return 0;
	}

	/**
	 * This does nothing even when force is true, and it never throws the declared EngineException.
	 */
	@Override
	public void executeRules(boolean force) throws EngineException {
		// ignore
	}

	@Override
	public boolean hasUnreadItems(boolean descendants) {
		// The answer is false whether or not descendants are included; the no-argument overload
		// below throws instead.
		return false;
	}

	@Override
	public boolean isCalendarSubscribe() {
		return false;
	}

	@Override
	public boolean isPublishedCalendar() {
		return false;
	}

	@Override
	public boolean isRssRootFolder() {
		return false;
	}

	@Override
	public boolean isRssAggregatorFolder() {
		return false;
	}


	@Override
	public boolean isRssSubscribeFolder() {
		return false;
	}

	/**
	 * Capability checks throw rather than answer false, so permission decisions must be made
	 * before treating an object as a real folder.
	 */
	@Override
	public boolean canRename() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public Folder getNativeFolder() {
		// Because this throws, passing a placeholder to
		// APIFolderWrapperManager.getNativeFolderArray ends in an exception rather than a null
		// slot.
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public void addFolderListener(FolderListener listener) {
		// Listeners cannot be registered or removed, so a placeholder cannot be observed for
		// changes.
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public void removeFolderListener(FolderListener listener) {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean canDelete() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean canHaveChildren() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean canSelectFirstUnreadPropertyOption() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean canShare() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean canSortSubFolders() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public IFolder createSubFolder(String name, int type) {
		// Children cannot be created under a placeholder, and deleting the folder or its items is
		// not possible either.
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean delete(IDataStore dataStore) {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean deleteItems() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public void expungeImapFolder() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public void exportCalendarAsIcal(String icalFileName) {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public IFolder findFolder(int folderNumber) {
		// Lookups by number throw instead of returning null, so a search over a folder tree must
		// skip placeholders.
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public IItem findItem(int itemNumber) {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public Color getCalendarColor() {
		// The calendar placeholder overrides this to return null; on the base type it throws.
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public Integer getCalendarListSequenceNumber() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public Account getInternetAccount(IDataStore dataStore) {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public Integer getNavBarSequenceNumber() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public IItemList getContents() {
		// All three getContents overloads throw, whatever filter or view settings are given.
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public IItemList getContents(ItemListFilter filter) {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public IItemList getContents(ItemListFilter filter,
			IViewDisplaySettings viewSettings) {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public FolderCountInfo getCountOfContents() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public String getDescription() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean getSelectFirstUnreadItemState() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public FolderSharedList getSharedList() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public String getFullPath() {
		// This throws even though the parent and name are held; getName is the only naming method
		// that works.
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public String getShortName() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public String getOwnerName() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public IFolder[] getSubFolders() {
		// A recursive walk that asks each folder for its subfolders will throw when it reaches a
		// placeholder.
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public TransferItems getTransferItems() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public int getTransferOptions(TransferAttachments attachments) {
		// Every getTransferOptions and transfer overload throws, so no items or attachments can
		// move into or out of a placeholder.
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public int getTransferOptions(TransferItems items) {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public int getTransferOptions(TransferItems items, boolean allVersions) {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public int getTransferOptions(TransferItems items, boolean allVersions,
			boolean encrypt) {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean transfer(TransferAttachments attachments, int options) {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean transfer(TransferItems items, int options) {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean transfer(TransferItems items, int options,
			boolean allVersions) {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean transfer(TransferItems items, int options,
			boolean allVersions, boolean encrypt) {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean hasUnreadItems() {
		// Unlike hasUnreadItems(boolean), which returns false, this no-argument form throws.
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean isDeleted() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean isImapSubFolder() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean isInternetFolder() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean isJunkMailFolder() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean isJunkMailFolderAndActive() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean isCalendarFolder() {
		// This throws even though isCalendarChildFolder answers; getType is the reliable way to
		// tell a placeholder's kind.
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public FolderCalSubscribe getCalendarSubscribeState() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean isSubCalendarShown() {
		// The calendar placeholder overrides this to return true; on the base type it throws.
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean isSystemFolder() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public int getSequenceNumber() {
		// Sequence numbers for ordering and moving are not kept, so neither reads nor moves are
		// possible.
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean moveTo(IFolder sourceFolderId, int sequenceNumber) {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean moveTo(IFolder destinationFolderId, IFolder sourceFolderId) {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean setDescription(String description) {
		// Besides setName, every setter here throws, including description, sharing, calendar and
		// ordering settings.
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean setSelectFirstUnreadItemState(boolean useSetting) {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean setSharedList(FolderSharedList sharedList) {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean setSubCalendar() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean setSubCalendarShown(boolean bool) {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public void setCalendarColor(Color calendarColor) {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public void setCalendarListSequenceNumber(int sequenceNumber) {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public void setCalendarListSequenceNumber(IFolder parentFolderId) {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public void setNavBarSequenceNumber(int sequenceNumber) {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean sortSubFolders() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public void syncInternetFolder() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public IFolderDisplaySettings getDisplaySettings() {
		// Display settings cannot be read, reset or linked on a placeholder.
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public IFolderDisplaySettings resetCustomDisplaySettings() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public IFolderDisplaySettings getCustomDisplaySettings() {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public boolean linkTo(IFolderDisplaySettings displaySettings) {
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public Item getNativeItem() {
		// There is no native item behind a placeholder, just as there is no native folder.
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public void dispose() {
		// This throws, so code that disposes every folder it holds must leave placeholders out.
		throw new UnsupportedOperationException("Method not implemented");
	}

	@Override
	public void cancelExternalAccountSync() {
		// This throws too, although a placeholder has no external account sync to cancel.
		throw new UnsupportedOperationException("Method not implemented");
	}
}
