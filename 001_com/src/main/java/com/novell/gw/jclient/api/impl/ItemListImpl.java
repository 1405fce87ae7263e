/*
 * Adapts a native engine ItemList to the IItemList interface by forwarding nearly every call to
 * the one wrapped list and returning its answer. IItem arguments are unwrapped with getNativeItem
 * before the call, and native items or categories coming back are turned into API objects through
 * APIWrapperManager. Most operations come in three forms: one taking an IItem, an At form taking a
 * row index, and a Selected form taking no target, which acts on the native list's own selection.
 * The class also registers itself as a listener on the native list and re-broadcasts each of the
 * four event kinds, with the same event object, to the listeners registered here.
 */
package com.novell.gw.jclient.api.impl;

import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.ItemListEvent;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.api.interfaces.ICategory;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IItemListListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The only state held here is the native list and the listener list; sort order, selection,
 * filter, expansion and item flags all live in the native list and are read back from it on each
 * call.
 */
public class ItemListImpl implements IItemList, IItemListListener {
	
/**
 * Used only by the two sort methods, at debug level.
 */
private static Logger logger = Logger.getLogger(ItemListImpl.class);
	
	/**
	 * A plain ArrayList with no locking, kept in registration order. The dispatch methods at the
	 * end of the class copy it before iterating rather than walking it directly.
	 */
	private final List<IItemListListener> listeners = new ArrayList<IItemListListener>();
	/**
	 * Assigned once in the constructor and never null afterwards, so the forwarding methods
	 * dereference it without checking.
	 */
	private final ItemList itemList;
	
	/**
	 * Instantiates a new item list implementation.
	 * 
	 * @param itemList the native item list
	 */
	@APIInternal
	protected ItemListImpl(ItemList itemList) {
		// Every method dereferences itemList, so a null is rejected here with
		// IllegalArgumentException rather than surfacing later as a NullPointerException in some
		// unrelated call.
		if (itemList == null) {
			throw new IllegalArgumentException("item list is null");
		}
		this.itemList = itemList;
		// Registration comes after the field is set. The listeners field initializer has already
		// run by this point, so an event fired during registration reaches contentsChanged and
		// friends with an empty, non-null list.
		this.itemList.addItemListListener(this);
	}
	
	@Override
	@APIInternal
	public ItemList getNativeItemList() {
		// Hands out the wrapped list itself. Calls made on it directly skip this wrapper, but its
		// events still come back through the registration made in the constructor.
		return itemList;
	}
	
	@Override
	public void addItemListListener(IItemListListener listener) {
		// Duplicates are not filtered. A listener added twice is called twice per event and needs
		// two removals to be dropped.
		this.listeners.add(listener);		
	}

	@Override
	public void removeItemListListener(IItemListListener listener) {
		// ArrayList.remove drops only the first equal entry and does nothing for a listener that
		// was never added.
		this.listeners.remove(listener);
	}
	
	@Override
	public void sort(int sortField, boolean ascending) {
		// Logs the requested field and direction before sorting. The second debug line reads them
		// back from the native list, so the pair shows the request next to what the list reports
		// afterwards.
		logger.debug("SORTING   sortField: " + sortField + ";  ascending: " + ascending);
		
		itemList.sort(sortField, ascending);
		
		logger.debug("SORTED   sortField: " + itemList.getSortField() + ";  ascending: " + itemList.isSortAscending());
		
	}
	
	@Override
	public void sort(int sortField, boolean ascending, boolean sortTasklist) {
		// Same request-then-result logging as the two-argument sort. The after line reads only
		// field and direction, because no tasklist value is read back from the native list.
		logger.debug("SORTING   sortField: " + sortField + ";  ascending: " + ascending + "; sortTasklist: " + sortTasklist);
		
		itemList.sort(sortField, ascending, sortTasklist);
		
		logger.debug("SORTED   sortField: " + itemList.getSortField() + ";  ascending: " + itemList.isSortAscending());
		
	}
	
	@Override
	public int getSortField() {
		return this.itemList.getSortField();
	}
	
	@Override
	public boolean isSortAscending() {
		return this.itemList.isSortAscending();
	}
	
	@Override
	public int getDisplayItemCount() {
		return this.itemList.getDisplayItemCount();
	}
	
	@Override
	public int getSize() {
		
		return this.itemList.getSize();
		
	}
	
	@Override
	public int getFirstUnreadItemIndex(boolean forward) {
		return this.itemList.getFirstUnreadItemIndex(forward);
	}
	
	@Override
	public IItem getItemAt(int index) {
		// The index goes to the native list unchecked, so out-of-range behaviour is whatever
		// getItemAt does there. The native item returned is wrapped into an IItem by
		// APIWrapperManager.getItem.
		return APIWrapperManager.getItem(this.itemList.getItemAt(index));		
	}
	
	@Override
	public TransferItems getTransferItems(int[] indices) {
		// The indices array is passed as given, and the native TransferItems comes back unwrapped.
		// That same type is what transferToTasklist further down accepts.
		return this.itemList.getTransferItems(indices);
	}
	
	@Override
	public boolean setSelection(IItem[] items) {
		
		// Converts the API items to a native array with getNativeItemArray first, then returns the
		// native list's boolean unchanged.
		return this.itemList.setSelection(APIWrapperManager.getNativeItemArray(items));
	}
	
	@Override
	public int getThreadDepth(IItem item) {
		// From here on, each IItem overload calls item.getNativeItem() before forwarding, so a
		// null item throws NullPointerException before the native list is reached. Each matching
		// At overload passes its index straight through.
		return this.itemList.getThreadDepth(item.getNativeItem());
	}
	
	@Override
	public int getThreadDepthAt(int index) {
		return this.itemList.getThreadDepthAt(index);
	}
	
	@Override
	public boolean hasChildren(IItem item) {
		return this.itemList.hasChildren(item.getNativeItem());
	}
	
	@Override
	public boolean hasChildrenAt(int index) {
		return this.itemList.hasChildrenAt(index);
	}
	
	@Override
	public boolean hasUnreadItemInThread(IItem item) {		
		return this.itemList.hasUnreadItemInThread(item.getNativeItem());
	}
	
	@Override
	public boolean hasUnreadItemInThreadAt(int index) {
		return this.itemList.hasUnreadItemInThreadAt(index);
	}
	
	@Override
	public boolean hasTaskListItemsOnly() {
		return this.itemList.hasTaskListItemsOnly();
	}
	
	@Override
	public boolean isCollapsed(IItem item) {
		return this.itemList.isCollapsed(item.getNativeItem());
	}
	
	@Override
	public boolean isCollapsedAt(int index) {		
		return this.itemList.isCollapsedAt(index);
	}
	
	@Override
	public boolean isCollapsedAutoDateItem(IItem item) {
		return this.itemList.isCollapsedAutoDateItem(item.getNativeItem());
	}
	
	@Override
	public boolean isCollapsedAutoDateItemAt(int index) {		
		return this.itemList.isCollapsedAutoDateItemAt(index);
	}
	
	@Override
	public boolean isRecurringEntry(IItem item) {
		return this.itemList.isRecurringEntry(item.getNativeItem());
	}
	
	@Override
	public boolean isRecurringEntryAt(int index) {
		return this.itemList.isRecurringEntryAt(index);
	}
	
	@Override
	public boolean isRecurringEntryRoot(IItem item) {
		return this.itemList.isRecurringEntryRoot(item.getNativeItem());
	}
	
	@Override
	public boolean isRecurringEntryRootAt(int index) {
		return this.itemList.isRecurringEntryRootAt(index);
	}
	
	@Override
	public boolean isRootMost(IItem item) {
		return this.itemList.isRootMost(item.getNativeItem());
	}
	
	@Override
	public boolean isRootMostAt(int index) {
		return this.itemList.isRootMostAt(index);
	}
	
	@Override
	public void expand(IItem item) {
		this.itemList.expand(item.getNativeItem());
	}
	
	@Override
	public void expandAt(int index) {
		this.itemList.expandAt(index);
	}
	
	@Override
	public void collapse(IItem item) {
		this.itemList.collapse(item.getNativeItem());
	}
	
	@Override
	public void collapseAt(int index) {
		this.itemList.collapseAt(index);
	}
	
	@Override
	public void expandAll() {
		this.itemList.expandAll();
	}
	
	@Override
	public void collapseAll() {
		this.itemList.collapseAll();
	}
	
	/**
	 * Three overloads: this one names no item and so answers from the native list's own state,
	 * while the other two name a row index or an item.
	 */
	@Override
	public boolean isThreadIgnored() {
		return this.itemList.isThreadIgnored();
	}
	
	@Override
	public boolean isThreadIgnored(int index) {
		return this.itemList.isThreadIgnored(index);
	}
	
	@Override
	public boolean isThreadIgnored(IItem item) {
		return this.itemList.isThreadIgnored(item.getNativeItem());
	}
	
	@Override
	public boolean isThreadWatched() {
		return this.itemList.isThreadWatched();
	}
	
	@Override
	public boolean isThreadWatched(int index) {
		return this.itemList.isThreadWatched(index);
	}
	
	@Override
	public boolean isThreadWatched(IItem item) {
		return this.itemList.isThreadWatched(item.getNativeItem());
	}
	
	/**
	 * Each can* query here and below is a separate native call from its mark*, delete*, purge* or
	 * restore* counterpart. Nothing in this class links the two, so a check and the following
	 * action are not atomic.
	 */
	@Override
	public boolean canMarkThreadIgnore() {
		
		return this.itemList.canMarkThreadIgnore();
	}
	
	@Override
	public boolean canMarkThreadRead() {
		
		return this.itemList.canMarkThreadRead();
	}
	
	@Override
	public boolean canMarkThreadWatch() {
		
		return this.itemList.canMarkThreadWatch();
	}
	
	/**
	 * The mark methods return nothing, so any failure is visible only through the native list's
	 * state or events.
	 */
	@Override
	public void markThreadIgnore() {
		this.itemList.markThreadIgnore();
	}
	
	@Override
	public void markThreadRead() {
		this.itemList.markThreadRead();
	}
	
	@Override
	public void markThreadWatch() {
		this.itemList.markThreadWatch();
	}
	
	/**
	 * Delete, delete-and-empty, undelete, private, read, purge, restore and read-later families
	 * below all follow the same three-form pattern. Each one returns the native list's boolean
	 * unchanged.
	 */
	@Override
	public boolean canDeleteSelectedItems() {
		
		return this.itemList.canDeleteSelectedItems();
	}
	
	@Override
	public boolean canDeleteItem(IItem item) {
		return this.itemList.canDeleteItem(item.getNativeItem());
	}
	
	@Override
	public boolean canDeleteItemAt(int index) {
		return this.itemList.canDeleteItemAt(index);
	}
	
	@Override
	public boolean deleteItem(IItem item) {
		return this.itemList.deleteItem(item.getNativeItem());
	}
	
	@Override
	public boolean deleteSelectedItems() {
		return this.itemList.deleteSelectedItems();		
	}
	
	@Override
	public boolean deleteItemAt(int index) {
		return this.itemList.deleteItemAt(index);		
	}
	
	@Override
	public boolean canDeleteAndEmptyItem(IItem item) {
		return this.itemList.canDeleteAndEmptyItem(item.getNativeItem());
	}
	
	@Override
	public boolean canDeleteAndEmptySelectedItems() {
		return this.itemList.canDeleteAndEmptySelectedItems();
	}
	
	@Override
	public boolean canDeleteAndEmptyItemAt(int index) {
		return this.itemList.canDeleteAndEmptyItemAt(index);
	}
	
	@Override
	public boolean deleteAndEmptyItem(IItem item) {
		return this.itemList.deleteAndEmptyItem(item.getNativeItem());
	}
	
	@Override
	public boolean deleteAndEmptySelectedItems() {
		return this.itemList.deleteAndEmptySelectedItems();		
	}
	
	@Override
	public boolean deleteAndEmptyItemAt(int index) {
		return this.itemList.deleteAndEmptyItemAt(index);		
	}
	
	@Override
	public boolean canUndeleteItem(IItem item) {
		return this.itemList.canUndeleteItem(item.getNativeItem());
	}
	
	@Override
	public boolean canUndeleteSelectedItems() {
		return this.itemList.canUndeleteSelectedItems();
	}
	
	@Override
	public boolean canUndeleteItemAt(int index) {
		return this.itemList.canUndeleteItemAt(index);
	}
	
	@Override
	public boolean undeleteItem(IItem item) {
		return this.itemList.undeleteItem(item.getNativeItem());
	}
	
	@Override
	public boolean undeleteSelectedItems() {
		return this.itemList.undeleteSelectedItems();		
	}
	
	@Override
	public boolean undeleteItemAt(int index) {
		return this.itemList.undeleteItemAt(index);		
	}
	

	
	@Override
	public boolean canMarkItemPrivate(IItem item) {
		return this.itemList.canMarkItemPrivate(item.getNativeItem());
	}
	
	@Override
	public boolean canMarkSelectedItemsPrivate() {
		return this.itemList.canMarkSelectedItemsPrivate();
	}
	
	@Override
	public boolean canMarkItemPrivateAt(int index) {
		return this.itemList.canMarkItemPrivateAt(index);
	}
	
	/**
	 * Unlike the per-item mark methods, this one takes no target and returns no result.
	 */
	@Override
	public void markAllItemsRead() {
		this.itemList.markAllItemsRead();
	}
	
	@Override
	public boolean markItemPrivate(IItem item) {
		return this.itemList.markItemPrivate(item.getNativeItem());
	}
	
	@Override
	public boolean markSelectedItemsPrivate() {
		return this.itemList.markSelectedItemsPrivate();
	}
	
	@Override
	public boolean markItemPrivateAt(int index) {
		return this.itemList.markItemPrivateAt(index);
	}
	

	
	@Override

	public boolean canMarkItemRead(IItem item) {
		return this.itemList.canMarkItemRead(item.getNativeItem());
	}
	
	@Override
	public boolean canMarkSelectedItemsRead() {
		return this.itemList.canMarkSelectedItemsRead();
	}
	
	@Override
	public boolean canMarkItemReadAt(int index) {
		return this.itemList.canMarkItemReadAt(index);
	}
	
	@Override
	public boolean markItemRead(IItem item) {
		return this.itemList.markItemRead(item.getNativeItem());
	}
	
	@Override
	public boolean markSelectedItemsRead() {
		return this.itemList.markSelectedItemsRead();
	}
	
	@Override
	public boolean markItemReadAt(int index) {
		return this.itemList.markItemReadAt(index);
	}
	

	
	@Override
	public boolean canPurgeItem(IItem item) {
		return this.itemList.canPurgeItem(item.getNativeItem());
	}
	
	@Override
	public boolean canPurgeSelectedItems() {
		return this.itemList.canPurgeSelectedItems();
	}
	
	@Override
	public boolean canPurgeItemAt(int index) {
		return this.itemList.canPurgeItemAt(index);
	}
	
	@Override
	public boolean purgeItem(IItem item) {
		return this.itemList.purgeItem(item.getNativeItem());
	}
	
	@Override
	public boolean purgeSelectedItems() {
		return this.itemList.purgeSelectedItems();
	}
	
	@Override
	public boolean purgeItemAt(int index) {
		return this.itemList.purgeItemAt(index);
	}
	

	
	@Override
	public boolean canRestoreItem(IItem item) {
		return this.itemList.canRestoreItem(item.getNativeItem());
	}
	
	@Override
	public boolean canRestoreSelectedItems() {
		return this.itemList.canRestoreSelectedItems();
	}
	
	@Override
	public boolean canRestoreItemAt(int index) {
		return this.itemList.canRestoreItemAt(index);
	}
	
	@Override
	public boolean restoreItem(IItem item) {
		return this.itemList.restoreItem(item.getNativeItem());
	}
	
	@Override
	public boolean restoreSelectedItems() {
		return this.itemList.restoreSelectedItems();		
	}
	
	@Override
	public boolean restoreItemAt(int index) {
		return this.itemList.restoreItemAt(index);		
	}
	

	
	@Override
	public boolean canMarkItemReadLater(IItem item) {
		return this.itemList.canMarkItemReadLater(item.getNativeItem());
	}
	
	@Override
	public boolean canMarkSelectedItemsReadLater() {
		return this.itemList.canMarkSelectedItemsReadLater();
	}
	
	@Override
	public boolean canMarkItemReadLaterAt(int index) {
		return this.itemList.canMarkItemReadLaterAt(index);
	}
	
	@Override
	public boolean markItemReadLater(IItem item) {
		return this.itemList.markItemReadLater(item.getNativeItem());
	}
	
	@Override
	public boolean markSelectedItemsReadLater() {
		return this.itemList.markSelectedItemsReadLater();
	}
	
	@Override
	public boolean markItemReadLaterAt(int index) {
		return this.itemList.markItemReadLaterAt(index);
	}
	
	/**
	 * These checklist-selection methods act on the native selection and return the native boolean
	 * unchanged.
	 */
	@Override
	public boolean canShowSelectionInChecklist() {
		
		return this.itemList.canShowSelectionInChecklist();
	}
	
	@Override
	public boolean isSelectionInChecklist() {
		
		return this.itemList.isSelectionInChecklist();
	}
	
	@Override
	public boolean showSelectionInChecklist(boolean show) {
		
		return this.itemList.showSelectionInChecklist(show);
	}
	
	@Override
	public boolean moveSelectionToChecklist() {
		
		return this.itemList.moveSelectionToChecklist();
	}
	
	@Override
	public boolean canMoveSelectionToChecklist() {
		
		return this.itemList.canMoveSelectionToChecklist();
	}
	
	@Override
	public int findLastUncompletedChecklistItemIndex() {
		return this.itemList.findLastUncompletedChecklistItemIndex();
	}
	
	@Override
	public Enumeration getEnumeration() {
		// Returns the native Enumeration as is. Its elements are not wrapped into IItem, unlike
		// getItemAt.
		return this.itemList.getEnumeration();
	}
	
	@Override
	public void queryStop() {
		this.itemList.queryStop();
	}
	
	@Override
	public int indexOf(IItem item) {
		// Item lookup unwraps the item first. The two text overloads pass the search string, and
		// optionally the start index, straight to the native indexOf.
		return this.itemList.indexOf(item.getNativeItem());
	}
	
	@Override
	public int indexOf(String text) {

		return this.itemList.indexOf(text);
	}
	
	@Override
	public int indexOf(String text, int index) {
		
		return this.itemList.indexOf(text, index);
	}
	
	/**
	 * The checklist move pairs below take a row index. Each can* check and its move are separate
	 * native calls.
	 */
	@Override
	public boolean canChecklistMoveDown(int index) {
		return this.itemList.canChecklistMoveDown(index);
	}
	
	@Override
	public boolean checklistMoveDown(int index) {
		return this.itemList.checklistMoveDown(index);
	}
	
	@Override
	public boolean canChecklistMoveUp(int index) {
		return this.itemList.canChecklistMoveUp(index);
	}

	@Override
	public boolean checklistMoveUp(int index) {
		return this.itemList.checklistMoveUp(index);
	}

	@Override
	public boolean canChecklistMoveToBottom(int index) {
		return this.itemList.canChecklistMoveToBottom(index);
	}

	@Override
	public boolean checklistMoveToBottom(int index) {
		return this.itemList.checklistMoveToBottom(index);
	}

	@Override
	public boolean canChecklistMoveToTop(int index) {
		return this.itemList.canChecklistMoveToTop(index);
	}

	@Override
	public boolean checklistMoveToTop(int index) {
		return this.itemList.checklistMoveToTop(index);
	}

	@Override
	public boolean checklistMoveTo(int index, int position) {
		return this.itemList.checklistMoveTo(index, position);
	}
	
	@Override
	public boolean checklistMoveTo(int index, int position, boolean force) {
		// Same as the two-argument move, with the extra force flag handed to the native list
		// unchanged.
		return this.itemList.checklistMoveTo(index, position, force);
	}
	
	@Override
	public boolean transferToTasklist(TransferItems items, int taskListId, boolean keepLocation, boolean inChecklist) {
		// Takes the native TransferItems, for example one built by getTransferItems from row
		// indices, together with the target task list id and the two flags, all passed unchanged.
		return this.itemList.transferToTasklist(items, taskListId, keepLocation, inChecklist);
	}
	
	@Override
	public int handleJunkMailSelectedItems(int operation) {
		// The operation code is passed through untranslated. The int-returning overload without an
		// operation forwards to the native no-argument variant.
		return this.itemList.handleJunkMailSelectedItems(operation);
	}

	@Override
	public boolean canHandleJunkMailSelectedItems(int operation) {
		return this.itemList.canHandleJunkMailSelectedItems(operation);
	}
	
	@Override
	public int canHandleJunkMailSelectedItems() {
		return this.itemList.canHandleJunkMailSelectedItems();
	}
	
	@Override
	public IItem[] getCalendarItems(Date date) {
		// Each calendar query wraps the native result array into IItem[] with
		// APIWrapperManager.getItemArray.
		return APIWrapperManager.getItemArray(this.itemList.getCalendarItems(date));
	}
	
	@Override
	public IItem[] getCalendarItems(Date startDate, Date endDate) {
		return APIWrapperManager.getItemArray(this.itemList.getCalendarItems(startDate, endDate));
	}
	
	@Override
	public IItem[] getCalendarItems(Date date, ItemType type) {
		// type.getValue() turns the enum into the native value before the call, so a null type
		// throws NullPointerException here.
		return APIWrapperManager.getItemArray(this.itemList.getCalendarItems(date, type.getValue()));
	}
	
	@Override
	public IItem[] getCalendarItems(Date startDate, Date endDate, ItemType type) {
		return APIWrapperManager.getItemArray(this.itemList.getCalendarItems(startDate, endDate, type.getValue()));
	}
	
	@Override
	public IItem[] getAllDayEvents(Date date) {
		return APIWrapperManager.getItemArray(this.itemList.getAllDayEvents(date));
	}
	
	@Override
	public IItem[] getAllDayEvents(Date startDate, Date endDate) {
		return APIWrapperManager.getItemArray(this.itemList.getAllDayEvents(startDate, endDate));
	}
	
	@Override
	public IItem[] getAppointments(Date date) {
		return APIWrapperManager.getItemArray(this.itemList.getAppointments(date));
	}
	
	@Override
	public IItem[] getAppointments(Date startDate, Date endDate) {
		return APIWrapperManager.getItemArray(this.itemList.getAppointments(startDate, endDate));
	}
	
	@Override
	public IItem[] getNotes(Date date) {
		return APIWrapperManager.getItemArray(this.itemList.getNotes(date));
	}
	
	@Override
	public IItem[] getNotes(Date startDate, Date endDate) {
		return APIWrapperManager.getItemArray(this.itemList.getNotes(startDate, endDate));
	}
	
	@Override
	public IItem[] getTasks(Date date) {
		return APIWrapperManager.getItemArray(this.itemList.getTasks(date));
	}
	
	@Override
	public IItem[] getTasks(Date startDate, Date endDate) {
		return APIWrapperManager.getItemArray(this.itemList.getTasks(startDate, endDate));
	}
	
	@Override
	public int getMonthBusyDays(ItemListFilter filter, int year, int month) {
		// The filter, year and month go to the native list unchanged, and its int result is
		// returned as is.
		return this.itemList.getMonthBusyDays(filter, year, month);
	}
	
	@Override
	public boolean canSetCategoriesOnSelection() {
		
		return this.itemList.canSetCategoriesOnSelection();
	}
	
	@Override
	public void setCategories(ICategoryList bColoredLabels, IItem[] items) {
		// Both arguments are unwrapped first: the category list through getNativeCategoryList, and
		// the items through getNativeItemArray.
		this.itemList.setCategories(bColoredLabels.getNativeCategoryList(), APIWrapperManager.getNativeItemArray(items));
	}
	
	@Override
	public ICategory getCategoryMRUMenuItem(int id) {
		// The native category returned for the id is wrapped into an ICategory by
		// APIWrapperManager.getCategory.
		return APIWrapperManager.getCategory(this.itemList.getCategoryMRUMenuItem(id));
	}
	
	@Override
	public boolean setFilter(ItemListFilter filter) {
		// The engine's own filter type is accepted and forwarded without conversion.
		return this.itemList.setFilter(filter);
	}
	
	@Override
	public boolean canCreateChecklistItem() {
		
		return this.itemList.canCreateChecklistItem();
	}
	
	@Override
	public boolean canCreateChecklistSubItemAt(int index) {
		return this.itemList.canCreateChecklistSubItemAt(index);
	}
	
	@Override
	public boolean canCreateChecklistSubItemAtSelection() {
		
		return this.itemList.canCreateChecklistSubItemAtSelection();
	}
	
	@Override
	public boolean createChecklistItem(String text, int index, int relevanceDiff, ItemListFilter filter) {
		
		// Both createChecklistItem overloads and createChecklistSubItem pass text, index and
		// relevance values straight through.
		return this.itemList.createChecklistItem(text, index, relevanceDiff, filter);
	}
	
	@Override
	public boolean createChecklistItem(String text, int index) {
		
		return this.itemList.createChecklistItem(text, index);
	}
	
	@Override
	public boolean createChecklistSubItem(String text, int index, int relevanceDiff) {
		
		return this.itemList.createChecklistSubItem(text, index, relevanceDiff);
	}
	
	
	@Override
	public boolean canChecklistMoveRight(int index) {
		return this.itemList.canChecklistMoveRight(index);
	}
	
	@Override
	public boolean checklistMoveRight(int index) {
		return this.itemList.checklistMoveRight(index);
	}
	
	@Override
	public boolean canChecklistMoveLeft(int index) {
		return this.itemList.canChecklistMoveLeft(index);
	}
	
	@Override
	public boolean checklistMoveLeft(int index) {
		return this.itemList.checklistMoveLeft(index);
	}
	
	@Override
	public void dispose() {
		// Forwards disposal only. The listener list here is left as it is.
		this.itemList.dispose();
	}
	
	@Override
	public void contentsChanged(ItemListEvent event) {

		// Iterates over a snapshot so a listener that adds or removes listeners from inside its
		// callback cannot disturb this loop. A listener added during dispatch first hears the next
		// event.
		IItemListListener[] listenersCopy = this.listeners.toArray(new IItemListListener[this.listeners.size()]);
		
		for (IItemListListener listener: listenersCopy) {
			// Listeners are called in registration order with the native event object itself.
			// There is no try/catch, so an exception from one listener skips the rest and
			// propagates back to the native list's caller.
			listener.contentsChanged(event);
		}
		
	}
	
	@Override
	public void moreResultsAvailable(ItemListEvent event) {
		
		// Same snapshot-then-dispatch pattern as contentsChanged, for the more-results
		// notification.
		IItemListListener[] listenersCopy = this.listeners.toArray(new IItemListListener[this.listeners.size()]);
		
		for (IItemListListener listener: listenersCopy) {
			listener.moreResultsAvailable(event);
		}
		
	}
	
	@Override
	public void queryResultsDone(ItemListEvent event) {
		

		
		// Same snapshot-then-dispatch pattern, for the query-finished notification.
		IItemListListener[] listenersCopy = this.listeners.toArray(new IItemListListener[this.listeners.size()]);
		
		for (IItemListListener listener: listenersCopy){
			listener.queryResultsDone(event);
		}
	}
		

	@Override
	public void notifyEmptyList(ItemListEvent event) {

		// Same snapshot-then-dispatch pattern, for the empty-list notification. The same exception
		// rule applies as in contentsChanged.
		IItemListListener[] listenersCopy = this.listeners.toArray(new IItemListListener[this.listeners.size()]);
		
		for (IItemListListener listener: listenersCopy){
			listener.notifyEmptyList(event);
		}
	}
	
}
