/*
 * Wraps another IItemList and memoizes many of its read calls, passing every other call straight
 * through to it. Per-row values live in ItemData memos keyed by row index, a reverse map answers
 * item-to-index lookups, and list-wide or per-day results sit in a general map and several
 * date-keyed maps. The constructor subscribes an inner listener to the wrapped list. Each event
 * that listener receives flushes the caches first and then forwards the event to the listeners
 * registered on this wrapper. A flush is either whole or limited to an index range, decided by
 * comparing the last size seen through getSize with the current size.
 */
package com.novell.gw.jclient.api.impl;

import com.syreren.cache.ICached;
import com.syreren.utils.Pair;
import com.syreren.utils.Trio;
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
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Implements ICached so outside code can drop every memoized value at once through
 * clearCachedValues.
 */
public class ItemListImpl_Cached implements IItemList, ICached {

	private static final Logger logger = Logger.getLogger(ItemListImpl_Cached.class);

	/**
	 * The wrapped list: every cache miss and every uncached call goes to it, and it is never null
	 * because the constructor rejects null.
	 */
	private final IItemList itemList;

	/**
	 * Gate checked before a value is cached. The static block adds all sixteen CacheKey constants,
	 * so as the set stands each contains check in this class succeeds, and removing a constant
	 * stops that kind of value from being cached.
	 */
	private final static Set<CacheKey> cacheKeySet;

	/**
	 * One constant per kind of cached value, used both as entries of the gate set and as keys of
	 * generalCache.
	 */
	static enum CacheKey {
		GET_ITEM_AT, GET_SORT_FIELD, GET_SORT_ASCENDING, IS_COLLAPSED, HAS_CHILDREN, GET_THREAD_DEPTH, GET_FIRST_UNREAD_ITEM_INDEX, GET_CALENDAR_ITEMS, GET_NOTES, GET_TASKS, GET_APPOINTMENTS, IS_THREAD_IGNORED, IS_RECURRING_ENTRY, GET_MONTH_BUSY_DAYS, INDEX_OF_ITEM, SELECTION,
	}

	static {
		// Built in a temporary set and then wrapped read-only, so the gate cannot be altered after
		// class initialisation.
		Set<CacheKey> tempSet = new HashSet<CacheKey>();

		tempSet.add(CacheKey.GET_ITEM_AT);
		tempSet.add(CacheKey.GET_SORT_FIELD);
		tempSet.add(CacheKey.GET_SORT_ASCENDING);
		tempSet.add(CacheKey.IS_COLLAPSED);
		tempSet.add(CacheKey.HAS_CHILDREN);
		tempSet.add(CacheKey.GET_THREAD_DEPTH);
		tempSet.add(CacheKey.GET_FIRST_UNREAD_ITEM_INDEX);
		tempSet.add(CacheKey.GET_CALENDAR_ITEMS);
		tempSet.add(CacheKey.GET_NOTES);
		tempSet.add(CacheKey.GET_TASKS);
		tempSet.add(CacheKey.GET_APPOINTMENTS);
		tempSet.add(CacheKey.IS_THREAD_IGNORED);
		tempSet.add(CacheKey.IS_RECURRING_ENTRY);
		tempSet.add(CacheKey.GET_MONTH_BUSY_DAYS);
		tempSet.add(CacheKey.INDEX_OF_ITEM);
		tempSet.add(CacheKey.SELECTION);

		cacheKeySet = Collections.unmodifiableSet(tempSet);
	}

	/**
	 * Reverse lookup filled by indexOf and getItemAt; as a HashMap it matches items by their
	 * equals and hashCode.
	 */
	private Map<IItem, Integer> itemToIndexMapCache = new HashMap<IItem, Integer>();
	/**
	 * Per-row memos keyed by row index: an entry is created on first access through getItemData
	 * and removed by a full or ranged primary flush.
	 */
	private Map<Integer, ItemData> itemDataCache = new HashMap<Integer, ItemData>();

	/**
	 * Last array passed to setSelection, kept so markThreadIgnore can reset the per-row
	 * thread-ignored flags of those items; it is null until a selection is set, and again after a
	 * secondary flush.
	 */
	private IItem[] selectionCache = null;
	/**
	 * Single-slot answers to list-wide queries; a missing key and a key mapped to null both read
	 * as a miss.
	 */
	private Map<CacheKey, Object> generalCache = new HashMap<CacheKey, Object>();
	/**
	 * Per-day results keyed by the Date argument; only the single-day overloads use these maps,
	 * while the start/end overloads always reach the wrapped list.
	 */
	private Map<Date, IItem[]> cacheGetCalendarItems = new HashMap<Date, IItem[]>();
	private Map<Date, IItem[]> cacheGetNotes = new HashMap<Date, IItem[]>();
	private Map<Date, IItem[]> cacheGetAppointments = new HashMap<Date, IItem[]>();
	private Map<Date, IItem[]> cacheGetTasks = new HashMap<Date, IItem[]>();
	/**
	 * Keyed by a Trio of filter, month and year, so each combination gets its own entry.
	 */
	private Map<Trio<ItemListFilter, Integer, Integer>, Integer> cacheGetMonthBusyDays = new HashMap<Trio<ItemListFilter, Integer, Integer>, Integer>();

	/**
	 * Size returned by the most recent getSize call. It starts at -1, so a ranged flush before any
	 * getSize call compares unequal to any non-negative size and becomes a full flush.
	 */
	private int previousSize = -1;

	/**
	 * Listeners registered on this wrapper, not on the wrapped list; they hear about an event only
	 * after the caches have been flushed.
	 */
	private final List<IItemListListener> listeners = new ArrayList<IItemListListener>();

	@APIInternal
	protected ItemListImpl_Cached(IItemList itemList) {
		// Rejects null up front because every method dereferences the wrapped list.
		if (itemList == null)
			throw new IllegalArgumentException("item list is null");
		this.itemList = itemList;

		// Every event the wrapped list fires from here on reaches processRefreshEvent; nothing in
		// this class unregisters this listener.
		IItemListListener itemListListener = new PrimaryItemListListener();
		this.itemList.addItemListListener(itemListListener);
	}

	@Override
	public void clearCachedValues() {

		logger.debug("clearCachedValues");

		// Passing null asks for a full primary flush instead of a ranged one.
		clearPrimaryCacheStorages(null);
		clearSecondaryCacheStorages();
	}

	@Override
	public void clearCachedValue(Object key) {
	}

	/**
	 * The range is half-open, [first, second) over row indices, and null means flush everything.
	 */
	private void clearPrimaryCacheStorages(Pair<Integer, Integer> range) {
		boolean completeFlush = (range == null);

		if (!completeFlush) {
			// Captures the size recorded before the getSize call below, because that call
			// overwrites previousSize; comparing the two shows whether rows were added or removed
			// since the last size check.
			final int currentItemListSize = previousSize;

			// A changed size shifts indices, so row-keyed entries outside the range may no longer
			// match their rows and everything is cleared. Example: previousSize 50, now 55, range
			// [10,20) gives a full flush.
			if (currentItemListSize != this.getSize())
				completeFlush = true;

			if (!completeFlush) {
				// A range from 0 up to the full size covers every row, so the whole maps are
				// cleared instead of looping. Example: size 50 with range [0,50) clears all, while
				// [0,49) removes rows 0 to 48 one by one.
				if (range.getFirst() == 0) {
					if (currentItemListSize == range.getSecond())
						completeFlush = true;
				}
			}
		}

		if (completeFlush) {
			if (logger.isDebugEnabled()) {
				logger.debug("clearing all primary caches");
			}

			itemToIndexMapCache.clear();
			itemDataCache.clear();
		} else {
			if (logger.isDebugEnabled()) {
				logger.debug("clearing range [" + range.getFirst() + "; " + range.getSecond() + ") of primary caches data");
			}

			// Removes each row's memo and, when one existed, the reverse mapping for its item.
			// Example: size 50 unchanged with range [10,20) removes keys 10 through 19. getItem
			// fetches from the wrapped list if that memo had not loaded its item yet.
			for (int i = range.getFirst(); i < range.getSecond(); i++) {
				ItemData itemData = itemDataCache.remove(i);

				if (itemData != null) {
					itemToIndexMapCache.remove(itemData.getItem());
				}
			}
		}
	}

	/**
	 * Drops all list-wide and per-day values and the remembered selection. None of these are keyed
	 * by row, so they are cleared on every event whatever its range.
	 */
	private void clearSecondaryCacheStorages() {
		if (logger.isDebugEnabled()) {
			logger.debug("clearSecondaryCacheStorages");
		}

		generalCache.clear();
		cacheGetCalendarItems.clear();
		cacheGetAppointments.clear();
		cacheGetTasks.clear();
		cacheGetNotes.clear();
		cacheGetMonthBusyDays.clear();

		selectionCache = null;
	}

	/**
	 * Shared by all four listener callbacks: the primary flush may be ranged, while the secondary
	 * flush is always complete.
	 */
	private void processRefreshEvent(ItemListEvent event) {
		if (logger.isDebugEnabled()) {
			logger.debug("[" + hashCode() + "] " + event);
		}

		// event type 7 carries an index range; only that range is flushed
		if (event.getType() == 7)
			clearPrimaryCacheStorages(new Pair<Integer, Integer>(event.getIndexStart(), event.getIndexEnd()));
		else
			clearPrimaryCacheStorages(null);

		clearSecondaryCacheStorages();
	}

	/**
	 * Returns the memo for a row, creating and storing an empty one on first use. Its fields load
	 * lazily when first read, so creating it makes no call to the wrapped list.
	 */
	private ItemData getItemData(int itemIndex) {
		ItemData itemData = itemDataCache.get(itemIndex);
		if (itemData == null) {
			itemData = new ItemData(itemIndex);
			itemDataCache.put(itemIndex, itemData);
		}
		return itemData;
	}

	/**
	 * Resolves the item to a row through the cached indexOf and then reads that row's memo, so
	 * both the index and the flag are reused on later calls.
	 */
	@Override
	public boolean isCollapsed(IItem item) {
		if (cacheKeySet.contains(CacheKey.IS_COLLAPSED)) {
			ItemData itemData = getItemData(indexOf(item));
			return itemData.isCollapsed();
		} else
			return itemList.isCollapsed(item);
	}

	@Override
	public boolean isCollapsedAt(int itemIndex) {
		// The index overload skips the reverse lookup and goes straight to the row memo.
		if (cacheKeySet.contains(CacheKey.IS_COLLAPSED)) {
			ItemData itemData = getItemData(itemIndex);
			return itemData.isCollapsed();
		} else
			return itemList.isCollapsedAt(itemIndex);
	}

	@Override
	public int getSortField() {
		// On a miss, asks the wrapped list and stores the answer. The value stays until a flush,
		// which comes from an event of the wrapped list or from clearCachedValues; sort below does
		// not touch the caches itself.
		final Integer cached = (Integer) generalCache.get(CacheKey.GET_SORT_FIELD);
		final Integer value = (cached != null) ? cached : itemList.getSortField();
		if (cached == null && cacheKeySet.contains(CacheKey.GET_SORT_FIELD))
			generalCache.put(CacheKey.GET_SORT_FIELD, value);
		return value;
	}

	@Override
	public boolean isSortAscending() {
		// Same read-through pattern as getSortField, cleared on the same occasions.
		final Boolean cached = (Boolean) generalCache.get(CacheKey.GET_SORT_ASCENDING);
		final Boolean value = (cached != null) ? cached : itemList.isSortAscending();
		if (cached == null && cacheKeySet.contains(CacheKey.GET_SORT_ASCENDING))
			generalCache.put(CacheKey.GET_SORT_ASCENDING, value);
		return value;
	}

	@Override
	public IItem getItemAt(int indexOf) {
		IItem item;
		// Loads the item through the row memo, so a second getItemAt for the same index needs no
		// call to the wrapped list.
		if (cacheKeySet.contains(CacheKey.GET_ITEM_AT)) {
			ItemData itemData = getItemData(indexOf);
			item = itemData.getItem();
		} else
			item = itemList.getItemAt(indexOf);

		// Records item-to-index, so a later indexOf on the returned item is answered from the map.
		if (cacheKeySet.contains(CacheKey.INDEX_OF_ITEM)) {
			itemToIndexMapCache.put(item, indexOf);
		}

		return item;
	}

	@Override
	public int getFirstUnreadItemIndex(boolean fromHighest) {
		final CacheKey cacheKey = CacheKey.GET_FIRST_UNREAD_ITEM_INDEX;

		@SuppressWarnings("unchecked")
		final Pair<Boolean, Integer> cached = (Pair<Boolean, Integer>) generalCache.get(cacheKey);
		// Only one answer is kept, tagged with the flag it was computed for. Example: a call with
		// true returning 5 stores (true,5); a call with false then misses, asks the wrapped list
		// and replaces the slot, so the next call with true asks again.
		final boolean hit = cached != null && cached.getFirst() == fromHighest;
		final Integer index = hit ? cached.getSecond() : itemList.getFirstUnreadItemIndex(fromHighest);
		if (!hit && cacheKeySet.contains(cacheKey))
			generalCache.put(cacheKey, new Pair<Boolean, Integer>(fromHighest, index));
		return index;
	}

	@Override
	public int getThreadDepth(IItem item) {
		if (cacheKeySet.contains(CacheKey.GET_THREAD_DEPTH)) {
			ItemData itemData = getItemData(indexOf(item));
			return itemData.getThreadDepth();
		} else
			return itemList.getThreadDepth(item);
	}

	@Override
	public int getThreadDepthAt(int indexOf) {
		if (cacheKeySet.contains(CacheKey.GET_THREAD_DEPTH)) {
			ItemData itemData = getItemData(indexOf);
			return itemData.getThreadDepth();
		} else
			return itemList.getThreadDepthAt(indexOf);
	}

	@Override
	public boolean hasChildren(IItem item) {
		// Same row-memo path as isCollapsed: the item overload pays for an indexOf lookup first,
		// and the index overload below does not.
		if (cacheKeySet.contains(CacheKey.HAS_CHILDREN)) {
			ItemData itemData = getItemData(indexOf(item));
			return itemData.hasChildren();
		} else
			return itemList.hasChildren(item);
	}

	@Override
	public boolean hasChildrenAt(int indexOf) {
		if (cacheKeySet.contains(CacheKey.HAS_CHILDREN)) {
			ItemData itemData = getItemData(indexOf);
			return itemData.hasChildren();
		} else
			return itemList.hasChildrenAt(indexOf);
	}

	@Override
	public boolean isRecurringEntry(IItem item) {
		if (cacheKeySet.contains(CacheKey.IS_RECURRING_ENTRY)) {
			ItemData itemData = getItemData(indexOf(item));
			return itemData.isRecurringEntry();
		} else
			return itemList.isRecurringEntry(item);
	}

	@Override
	public boolean isRecurringEntryAt(int indexOf) {
		if (cacheKeySet.contains(CacheKey.IS_RECURRING_ENTRY)) {
			ItemData itemData = getItemData(indexOf);
			return itemData.isRecurringEntry();
		} else
			return itemList.isRecurringEntryAt(indexOf);
	}

	@Override
	public boolean setSelection(IItem[] selection) {
		// Keeps the caller's array reference as given, before delegating, so markThreadIgnore
		// later walks that same array object.
		if (cacheKeySet.contains(CacheKey.SELECTION))
			this.selectionCache = selection;
		boolean r = itemList.setSelection(selection);
		final CacheKey cacheKey = CacheKey.IS_THREAD_IGNORED;
		// The selection changed, so the list-wide thread-ignored answer is reset; storing null
		// makes the next isThreadIgnored call fetch it again.
		if (cacheKeySet.contains(cacheKey))
			generalCache.put(cacheKey, null);

		return r;
	}

	@Override
	public boolean isThreadIgnored() {
		final CacheKey cacheKey = CacheKey.IS_THREAD_IGNORED;
		final Boolean cached = (Boolean) generalCache.get(cacheKey);
		// Uses Boolean rather than boolean so that null can signal that nothing is stored.
		final Boolean ignored = (cached != null) ? cached : itemList.isThreadIgnored();
		if (cached == null && cacheKeySet.contains(cacheKey))
			generalCache.put(cacheKey, ignored);
		return ignored;
	}

	@Override
	public void markThreadIgnore() {
		// Delegates first and invalidates afterwards, so later reads fetch the state after the
		// change.
		itemList.markThreadIgnore();
		final CacheKey cacheKey = CacheKey.IS_THREAD_IGNORED;
		if (cacheKeySet.contains(cacheKey)) {
			generalCache.put(cacheKey, null);
			// clear the cached isThreadIgnored of the selected items
			if (selectionCache != null) {
				for (IItem item : selectionCache) {
					// Uses itemDataCache.get rather than getItemData so rows never loaded do not
					// gain empty memos; indexOf may still call the wrapped list and add a reverse
					// mapping.
					final ItemData itemData = itemDataCache.get(indexOf(item));
					if (itemData != null) {
						itemData.clearThreadIgnored();
					}
				}
			}
		}
	}

	@Override
	public boolean isThreadIgnored(int indexOf) {
		// Per-row flag held in the row memo, separate from the list-wide answer kept in
		// generalCache.
		if (cacheKeySet.contains(CacheKey.IS_THREAD_IGNORED)) {
			ItemData itemData = getItemData(indexOf);
			return itemData.isThreadIgnored();
		} else
			return itemList.isThreadIgnored(indexOf);
	}

	@Override
	public boolean isThreadIgnored(IItem item) {
		if (cacheKeySet.contains(CacheKey.IS_THREAD_IGNORED)) {
			ItemData itemData = getItemData(indexOf(item));
			return itemData.isThreadIgnored();
		} else
			return itemList.isThreadIgnored(item);
	}

	@Override
	public IItem[] getCalendarItems(Date day) {
		final CacheKey cacheKey = CacheKey.GET_CALENDAR_ITEMS;
		final IItem[] cached = cacheGetCalendarItems.get(day);
		// A null result from the wrapped list is stored but reads back as a miss, so such days are
		// asked for again on every call.
		final IItem[] items = (cached != null) ? cached : itemList.getCalendarItems(day);
		if (cached == null && cacheKeySet.contains(cacheKey))
			cacheGetCalendarItems.put(day, items);
		return items;
	}

	@Override
	public IItem[] getAppointments(Date day) {
		final CacheKey cacheKey = CacheKey.GET_APPOINTMENTS;
		final IItem[] cached = cacheGetAppointments.get(day);
		final IItem[] items = (cached != null) ? cached : itemList.getAppointments(day);
		if (cached == null && cacheKeySet.contains(cacheKey))
			cacheGetAppointments.put(day, items);
		return items;
	}

	@Override
	public IItem[] getNotes(Date day) {
		final CacheKey cacheKey = CacheKey.GET_NOTES;
		final IItem[] cached = cacheGetNotes.get(day);
		final IItem[] items = (cached != null) ? cached : itemList.getNotes(day);
		if (cached == null && cacheKeySet.contains(cacheKey))
			cacheGetNotes.put(day, items);
		return items;
	}

	@Override
	public IItem[] getTasks(Date day) {
		final CacheKey cacheKey = CacheKey.GET_TASKS;
		final IItem[] cached = cacheGetTasks.get(day);
		final IItem[] items = (cached != null) ? cached : itemList.getTasks(day);
		if (cached == null && cacheKeySet.contains(cacheKey))
			cacheGetTasks.put(day, items);
		return items;
	}

	@Override
	public int getMonthBusyDays(ItemListFilter filter, int month, int year) {
		final CacheKey cacheKey = CacheKey.GET_MONTH_BUSY_DAYS;
		// A fresh Trio is built on each call purely as the lookup key.
		final Trio<ItemListFilter, Integer, Integer> cacheKeyTmp = new Trio<ItemListFilter, Integer, Integer>(filter, month, year);
		final Integer cached = cacheGetMonthBusyDays.get(cacheKeyTmp);
		final Integer days = (cached != null) ? cached : itemList.getMonthBusyDays(filter, month, year);
		if (cached == null && cacheKeySet.contains(cacheKey))
			cacheGetMonthBusyDays.put(cacheKeyTmp, days);
		return days;
	}

	@Override
	public int indexOf(IItem item) {
		// On a miss, the wrapped list's answer is stored whatever it is, so repeated lookups for
		// the same item are served from the map until the next flush.
		if (cacheKeySet.contains(CacheKey.INDEX_OF_ITEM)) {
			Integer indexFromCache = itemToIndexMapCache.get(item);
			if (indexFromCache != null) {
				return indexFromCache;
			}

			int indexOf = itemList.indexOf(item);
			itemToIndexMapCache.put(item, indexOf);
			return indexOf;
		} else
			return itemList.indexOf(item);
	}

	@Override
	public int getSize() {
		// Not cached: each call asks the wrapped list and updates previousSize, which the ranged
		// flush uses to detect a size change.
		previousSize = itemList.getSize();
		return previousSize;
	}

	@Override
	@APIInternal
	public ItemList getNativeItemList() {
		return itemList.getNativeItemList();
	}

	@Override
	public boolean isRootMost(IItem item) {
		return itemList.isRootMost(item);
	}

	@Override
	public void addItemListListener(IItemListListener l) {
		// Backed by an ArrayList, so a listener added twice is notified twice.
		listeners.add(l);
	}

	@Override
	public void removeItemListListener(IItemListListener l) {
		// ArrayList.remove drops only the first occurrence of a listener that was added more than
		// once.
		listeners.remove(l);
	}

	@Override
	public void sort(int sortField, boolean ascending) {

		if (logger.isDebugEnabled()) {
			logger.debug("SORTING" + "   sortField: " + sortField + ";  ascending: " + ascending);
		}

		itemList.sort(sortField, ascending);

		if (logger.isDebugEnabled()) {
			logger.debug("SORTED" + "   sortField: " + itemList.getSortField() + ";  ascending: " + itemList.isSortAscending());
		}
	}

	@Override
	public void sort(int sortField, boolean ascending, boolean sortTasklist) {

		if (logger.isDebugEnabled()) {
			logger.debug("SORTING" + "   sortField: " + sortField + ";  ascending: " + ascending + "; sortTasklist: " + sortTasklist);
		}

		itemList.sort(sortField, ascending, sortTasklist);

		if (logger.isDebugEnabled()) {
			logger.debug("SORTED" + "   sortField: " + itemList.getSortField() + ";  ascending: " + itemList.isSortAscending());
		}
	}

	/**
	 * Bridges the wrapped list's events to this wrapper: each callback flushes the caches, then
	 * forwards the same event object to every registered listener in registration order.
	 */
	private class PrimaryItemListListener implements IItemListListener {

		@Override
		public void contentsChanged(ItemListEvent itemlistevent) {
			// The flush runs first, so a listener that queries this wrapper during the callback
			// gets values fetched after the change.
			processRefreshEvent(itemlistevent);

			IItemListListener[] listeners = getListeners();
			for (IItemListListener l : listeners) {
				l.contentsChanged(itemlistevent);
			}
		}

		@Override
		public void moreResultsAvailable(ItemListEvent itemlistevent) {
			processRefreshEvent(itemlistevent);

			IItemListListener[] listeners = getListeners();
			for (IItemListListener l : listeners) {
				l.moreResultsAvailable(itemlistevent);
			}
		}

		@Override
		public void queryResultsDone(ItemListEvent itemlistevent) {
			processRefreshEvent(itemlistevent);

			IItemListListener[] listeners = getListeners();
			for (IItemListListener l : listeners) {
				l.queryResultsDone(itemlistevent);
			}
		}

		@Override
		public void notifyEmptyList(ItemListEvent itemlistevent) {
			processRefreshEvent(itemlistevent);

			IItemListListener[] listeners = getListeners();
			for (IItemListListener l : listeners) {
				l.notifyEmptyList(itemlistevent);
			}
		}

		private IItemListListener[] getListeners() {
			// Snapshot copy, so a listener that adds or removes listeners during dispatch does not
			// disturb the loop over the live list.
			return listeners.toArray(new IItemListListener[listeners.size()]);
		}
	}

	/**
	 * Memo for one row index. Each field starts null, meaning not fetched, and the first getter
	 * call asks the wrapped list at that index and keeps the answer.
	 */
	private class ItemData {

		/**
		 * Values are fetched by this index, so they describe whatever row sits at that index when
		 * each one is first read.
		 */
		private int index;

		private IItem item = null;
		private Boolean collapsed = null;
		private Integer threadDepth = null;
		private Boolean hasChildren = null;
		private Boolean recurringEntry = null;
		private Boolean threadIgnored = null;

		private ItemData(int index) {
			this.index = index;
		}

		private IItem getItem() {
			if (item == null)
				item = itemList.getItemAt(index);
			return item;
		}

		private boolean isCollapsed() {
			if (collapsed == null)
				collapsed = itemList.isCollapsedAt(index);
			return collapsed;
		}

		private int getThreadDepth() {
			if (threadDepth == null)
				threadDepth = itemList.getThreadDepthAt(index);
			return threadDepth;
		}

		private boolean hasChildren() {
			if (hasChildren == null)
				hasChildren = itemList.hasChildrenAt(index);
			return hasChildren;
		}

		private boolean isRecurringEntry() {
			if (recurringEntry == null)
				recurringEntry = itemList.isRecurringEntryAt(index);
			return recurringEntry;
		}

		private boolean isThreadIgnored() {
			if (threadIgnored == null)
				threadIgnored = itemList.isThreadIgnored(index);
			return threadIgnored;
		}

		/**
		 * Resets only this field, so the next isThreadIgnored fetches again while the other
		 * memoized values stay.
		 */
		private void clearThreadIgnored() {
			threadIgnored = null;
		}
	}

	@Override
	public int getDisplayItemCount() {
		// Pass-through and not cached; unlike getSize, it does not update previousSize.
		return itemList.getDisplayItemCount();
	}

	@Override
	public TransferItems getTransferItems(int[] itemIndex) {
		return itemList.getTransferItems(itemIndex);
	}

	@Override
	public boolean hasUnreadItemInThread(IItem item) {
		return itemList.hasUnreadItemInThread(item);
	}

	@Override
	public boolean hasUnreadItemInThreadAt(int itemIndex) {
		return itemList.hasUnreadItemInThreadAt(itemIndex);
	}

	@Override
	public boolean hasTaskListItemsOnly() {
		return itemList.hasTaskListItemsOnly();
	}

	@Override
	public boolean isCollapsedAutoDateItem(IItem item) {
		return itemList.isCollapsedAutoDateItem(item);
	}

	@Override
	public boolean isCollapsedAutoDateItemAt(int index) {
		return itemList.isCollapsedAutoDateItemAt(index);
	}

	@Override
	public boolean isRecurringEntryRoot(IItem item) {
		return itemList.isRecurringEntryRoot(item);
	}

	@Override
	public boolean isRecurringEntryRootAt(int itemIndex) {
		return itemList.isRecurringEntryRootAt(itemIndex);
	}

	@Override
	public boolean isRootMostAt(int itemIndex) {
		return itemList.isRootMostAt(itemIndex);
	}

	@Override
	public void expand(IItem item) {
		itemList.expand(item);
	}

	@Override
	public void expandAt(int itemIndex) {
		itemList.expandAt(itemIndex);
	}

	@Override
	public void collapse(IItem item) {
		itemList.collapse(item);
	}

	@Override
	public void collapseAt(int itemIndex) {
		itemList.collapseAt(itemIndex);
	}

	@Override
	public void expandAll() {
		itemList.expandAll();
	}

	@Override
	public void collapseAll() {
		itemList.collapseAll();
	}

	@Override
	public boolean isThreadWatched() {
		return itemList.isThreadWatched();
	}

	@Override
	public boolean isThreadWatched(int itemIndex) {
		return itemList.isThreadWatched(itemIndex);
	}

	@Override
	public boolean isThreadWatched(IItem item) {
		return itemList.isThreadWatched(item);
	}

	@Override
	public boolean canMarkThreadIgnore() {
		return itemList.canMarkThreadIgnore();
	}

	@Override
	public boolean canMarkThreadRead() {
		return itemList.canMarkThreadRead();
	}

	@Override
	public boolean canMarkThreadWatch() {
		return itemList.canMarkThreadWatch();
	}

	@Override
	public void markThreadRead() {
		itemList.markThreadRead();
	}

	@Override
	public void markThreadWatch() {
		itemList.markThreadWatch();
	}

	@Override
	public boolean canDeleteSelectedItems() {
		return itemList.canDeleteSelectedItems();
	}

	@Override
	public boolean canDeleteItem(IItem item) {
		return itemList.canDeleteItem(item);
	}

	@Override
	public boolean canDeleteItemAt(int itemIndex) {
		return itemList.canDeleteItemAt(itemIndex);
	}

	/**
	 * Mutating pass-throughs like this one leave the caches untouched; the caches are refreshed
	 * only when the wrapped list fires an event.
	 */
	@Override
	public boolean deleteItem(IItem item) {
		return itemList.deleteItem(item);
	}

	@Override
	public boolean deleteSelectedItems() {
		return itemList.deleteSelectedItems();
	}

	@Override
	public boolean deleteItemAt(int itemIndex) {
		return itemList.deleteItemAt(itemIndex);
	}

	@Override
	public boolean canDeleteAndEmptyItem(IItem item) {
		return itemList.canDeleteAndEmptyItem(item);
	}

	@Override
	public boolean canDeleteAndEmptySelectedItems() {
		return itemList.canDeleteAndEmptySelectedItems();
	}

	@Override
	public boolean canDeleteAndEmptyItemAt(int itemIndex) {
		return itemList.canDeleteAndEmptyItemAt(itemIndex);
	}

	@Override
	public boolean deleteAndEmptyItem(IItem item) {
		return itemList.deleteAndEmptyItem(item);
	}

	@Override
	public boolean deleteAndEmptySelectedItems() {
		return itemList.deleteAndEmptySelectedItems();
	}

	@Override
	public boolean deleteAndEmptyItemAt(int itemIndex) {
		return itemList.deleteAndEmptyItemAt(itemIndex);
	}

	@Override
	public boolean canUndeleteItem(IItem item) {
		return itemList.canUndeleteItem(item);
	}

	@Override
	public boolean canUndeleteSelectedItems() {
		return itemList.canUndeleteSelectedItems();
	}

	@Override
	public boolean canUndeleteItemAt(int itemIndex) {
		return itemList.canUndeleteItemAt(itemIndex);
	}

	@Override
	public boolean undeleteItem(IItem item) {
		return itemList.undeleteItem(item);
	}

	@Override
	public boolean undeleteSelectedItems() {
		return itemList.undeleteSelectedItems();
	}

	@Override
	public boolean undeleteItemAt(int itemIndex) {
		return itemList.undeleteItemAt(itemIndex);
	}

	@Override
	public boolean canMarkItemPrivate(IItem item) {
		return itemList.canMarkItemPrivate(item);
	}

	@Override
	public boolean canMarkSelectedItemsPrivate() {
		return itemList.canMarkSelectedItemsPrivate();
	}

	@Override
	public boolean canMarkItemPrivateAt(int itemIndex) {
		return itemList.canMarkItemPrivateAt(itemIndex);
	}

	@Override
	public void markAllItemsRead() {
		itemList.markAllItemsRead();
	}

	@Override
	public boolean markItemPrivate(IItem item) {
		return itemList.markItemPrivate(item);
	}

	@Override
	public boolean markSelectedItemsPrivate() {
		return itemList.markSelectedItemsPrivate();
	}

	@Override
	public boolean markItemPrivateAt(int itemIndex) {
		return itemList.markItemPrivateAt(itemIndex);
	}

	@Override
	public boolean canMarkItemRead(IItem item) {
		return itemList.canMarkItemRead(item);
	}

	@Override
	public boolean canMarkSelectedItemsRead() {
		return itemList.canMarkSelectedItemsRead();
	}

	@Override
	public boolean canMarkItemReadAt(int itemIndex) {
		return itemList.canMarkItemReadAt(itemIndex);
	}

	@Override
	public boolean markItemRead(IItem item) {
		return itemList.markItemRead(item);
	}

	@Override
	public boolean markSelectedItemsRead() {
		return itemList.markSelectedItemsRead();
	}

	@Override
	public boolean markItemReadAt(int itemIndex) {
		return itemList.markItemReadAt(itemIndex);
	}

	@Override
	public boolean canPurgeItem(IItem item) {
		return itemList.canPurgeItem(item);
	}

	@Override
	public boolean canPurgeSelectedItems() {
		return itemList.canPurgeSelectedItems();
	}

	@Override
	public boolean canPurgeItemAt(int itemIndex) {
		return itemList.canPurgeItemAt(itemIndex);
	}

	@Override
	public boolean purgeItem(IItem item) {
		return itemList.purgeItem(item);
	}

	@Override
	public boolean purgeSelectedItems() {
		return itemList.purgeSelectedItems();
	}

	@Override
	public boolean purgeItemAt(int itemIndex) {
		return itemList.purgeItemAt(itemIndex);
	}

	@Override
	public boolean canRestoreItem(IItem item) {
		return itemList.canRestoreItem(item);
	}

	@Override
	public boolean canRestoreSelectedItems() {
		return itemList.canRestoreSelectedItems();
	}

	@Override
	public boolean canRestoreItemAt(int itemIndex) {
		return itemList.canRestoreItemAt(itemIndex);
	}

	@Override
	public boolean restoreItem(IItem item) {
		return itemList.restoreItem(item);
	}

	@Override
	public boolean restoreSelectedItems() {
		return itemList.restoreSelectedItems();
	}

	@Override
	public boolean restoreItemAt(int itemIndex) {
		return itemList.restoreItemAt(itemIndex);
	}

	@Override
	public boolean canMarkItemReadLater(IItem item) {
		return itemList.canMarkItemReadLater(item);
	}

	@Override
	public boolean canMarkSelectedItemsReadLater() {
		return itemList.canMarkSelectedItemsReadLater();
	}

	@Override
	public boolean canMarkItemReadLaterAt(int itemIndex) {
		return itemList.canMarkItemReadLaterAt(itemIndex);
	}

	@Override
	public boolean markItemReadLater(IItem item) {
		return itemList.markItemReadLater(item);
	}

	@Override
	public boolean markSelectedItemsReadLater() {
		return itemList.markSelectedItemsReadLater();
	}

	@Override
	public boolean markItemReadLaterAt(int itemIndex) {
		return itemList.markItemReadLaterAt(itemIndex);
	}

	@Override
	public boolean canShowSelectionInChecklist() {
		return itemList.canShowSelectionInChecklist();
	}

	@Override
	public boolean isSelectionInChecklist() {
		return itemList.isSelectionInChecklist();
	}

	@Override
	public boolean showSelectionInChecklist(boolean inChecklist) {
		return itemList.showSelectionInChecklist(inChecklist);
	}

	@Override
	public boolean moveSelectionToChecklist() {
		return itemList.moveSelectionToChecklist();
	}

	@Override
	public boolean canMoveSelectionToChecklist() {
		return itemList.canMoveSelectionToChecklist();
	}

	@Override
	public int findLastUncompletedChecklistItemIndex() {
		return itemList.findLastUncompletedChecklistItemIndex();
	}

	@Override
	public Enumeration getEnumeration() {
		return itemList.getEnumeration();
	}

	@Override
	public void queryStop() {
		itemList.queryStop();
	}

	@Override
	public int indexOf(String itemId) {
		return itemList.indexOf(itemId);
	}

	@Override
	public int indexOf(String itemText, int labelMaxLen) {
		return itemList.indexOf(itemText, labelMaxLen);
	}

	@Override
	public boolean canChecklistMoveDown(int itemIndex) {
		return itemList.canChecklistMoveDown(itemIndex);
	}

	@Override
	public boolean checklistMoveDown(int itemIndex) {
		return itemList.checklistMoveDown(itemIndex);
	}

	@Override
	public boolean canChecklistMoveUp(int itemIndex) {
		return itemList.canChecklistMoveUp(itemIndex);
	}

	@Override
	public boolean checklistMoveUp(int itemIndex) {
		return itemList.checklistMoveUp(itemIndex);
	}

	@Override
	public boolean canChecklistMoveToBottom(int itemIndex) {
		return itemList.canChecklistMoveToBottom(itemIndex);
	}

	@Override
	public boolean checklistMoveToBottom(int itemIndex) {
		return itemList.checklistMoveToBottom(itemIndex);
	}

	@Override
	public boolean canChecklistMoveToTop(int itemIndex) {
		return itemList.canChecklistMoveToTop(itemIndex);
	}

	@Override
	public boolean checklistMoveToTop(int itemIndex) {
		return itemList.checklistMoveToTop(itemIndex);
	}

	@Override
	public boolean checklistMoveTo(int idxFrom, int idxTo) {
		return itemList.checklistMoveTo(idxFrom, idxTo);
	}

	@Override
	public boolean checklistMoveTo(int fromIdx, int toIdx, boolean option) {
		return itemList.checklistMoveTo(fromIdx, toIdx, option);
	}

	@Override
	public boolean transferToTasklist(TransferItems tmk, int indent, boolean newIndentOnly, boolean doubleIndent) {
		return itemList.transferToTasklist(tmk, indent, newIndentOnly, doubleIndent);
	}

	@Override
	public int handleJunkMailSelectedItems(int action) {
		return itemList.handleJunkMailSelectedItems(action);
	}

	@Override
	public boolean canHandleJunkMailSelectedItems(int action) {
		return itemList.canHandleJunkMailSelectedItems(action);
	}

	@Override
	public int canHandleJunkMailSelectedItems() {
		return itemList.canHandleJunkMailSelectedItems();
	}

	@Override
	public IItem[] getCalendarItems(Date start, Date end) {
		return itemList.getCalendarItems(start, end);
	}

	@Override
	public IItem[] getCalendarItems(Date day, ItemType filterAppliedForType) {
		return itemList.getCalendarItems(day, filterAppliedForType);
	}

	@Override
	public IItem[] getCalendarItems(Date start, Date end, ItemType filterAppliedForType) {
		return itemList.getCalendarItems(start, end, filterAppliedForType);
	}

	@Override
	public IItem[] getAllDayEvents(Date day) {
		return itemList.getAllDayEvents(day);
	}

	@Override
	public IItem[] getAllDayEvents(Date start, Date end) {
		return itemList.getAllDayEvents(start, end);
	}

	@Override
	public IItem[] getAppointments(Date start, Date end) {
		return itemList.getAppointments(start, end);
	}

	@Override
	public IItem[] getNotes(Date start, Date end) {
		return itemList.getNotes(start, end);
	}

	@Override
	public IItem[] getTasks(Date start, Date end) {
		return itemList.getTasks(start, end);
	}

	@Override
	public boolean canSetCategoriesOnSelection() {
		return itemList.canSetCategoriesOnSelection();
	}

	@Override
	public void setCategories(ICategoryList categories, IItem[] items) {
		itemList.setCategories(categories, items);
	}

	@Override
	public ICategory getCategoryMRUMenuItem(int item) {
		return itemList.getCategoryMRUMenuItem(item);
	}

	@Override
	public boolean setFilter(ItemListFilter filter) {
		return itemList.setFilter(filter);
	}

	@Override
	public boolean canCreateChecklistItem() {
		return itemList.canCreateChecklistItem();
	}

	@Override
	public boolean canCreateChecklistSubItemAt(int itemIndex) {
		return itemList.canCreateChecklistSubItemAt(itemIndex);
	}

	@Override
	public boolean canCreateChecklistSubItemAtSelection() {
		return itemList.canCreateChecklistSubItemAtSelection();
	}

	@Override
	public boolean createChecklistItem(String checklistName, int atIdx, int type, ItemListFilter filter) {
		return itemList.createChecklistItem(checklistName, atIdx, type, filter);
	}

	@Override
	public boolean createChecklistItem(String checklistName, int newIndex) {
		return itemList.createChecklistItem(checklistName, newIndex);
	}

	@Override
	public boolean createChecklistSubItem(String checklistName, int index, int newIndex) {
		return itemList.createChecklistSubItem(checklistName, index, newIndex);
	}

	@Override
	public boolean canChecklistMoveRight(int itemIndex) {
		return itemList.canChecklistMoveRight(itemIndex);
	}

	@Override
	public boolean checklistMoveRight(int itemIndex) {
		return itemList.checklistMoveRight(itemIndex);
	}

	@Override
	public boolean canChecklistMoveLeft(int itemIndex) {
		return itemList.canChecklistMoveLeft(itemIndex);
	}

	@Override
	public boolean checklistMoveLeft(int itemIndex) {
		return itemList.checklistMoveLeft(itemIndex);
	}

	@Override
	public void dispose() {
		// Delegates disposal to the wrapped list; this wrapper's own maps and listener list are
		// left as they are.
		itemList.dispose();
	}
}
