package com.novell.gw.engine;

import com.novell.gw.ab.AddressBookItemList;
import com.novell.gw.util.Debug;

import java.util.Date;
import java.util.Enumeration;
import java.util.NoSuchElementException;

import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

/**
 * A list of Items, where an Item represents any kind of entity stored in a GroupWise mailbox
 * (e.g. mail messages, calendar items, notes, addresses, etc.).
 *
 */
public class ItemList
{
	/**
	 * Native list handle. It is 0 after dispose or when the no-argument constructor was used.
	 */
	private int  pGWItemList;                  // GWItemList pointer
	/**
	 * Stays 0 until subscribeToEvents returns, and is set back to 0 by dispose.
	 */
	private int  pEvents = 0;                  // Event registry pointer
	/**
	 * Holds the cached Item for each list index, where null means not yet read or invalidated.
	 * Size changes always assign a new array, and the field is volatile so unsynchronized readers
	 * such as getItemAt see the latest reference.
	 */
	private volatile Item items[];
	private EventListenerList listenerList = new EventListenerList();

	static
	{
		// Runs once when the class loads, before any native method of this class is called.
		initIds();
	}

	private static native void initIds();

	/**
	 * Allocate a new ItemList (or AddressBookItemList, for address book lists) instance
	 * and return it as an ItemList instance.<br>
	 * This assumes the caller does not know the type of list.
	 */
	public static ItemList createItemList(int pGWItemList)
	{
		ItemList list;
		// The native handle decides the class: an address book handle gets an AddressBookItemList
		// and any other handle a plain ItemList.
		if (!isAddressBookList(pGWItemList))
			list = new ItemList(pGWItemList);
		else
			list = new AddressBookItemList(pGWItemList);
		return(list);
	}

	/**
	 * Check if an ItemList handle is an AddressBookItemList.
	 * @param pGWItemList	Pointer to ItemList object
	 * @return	true if the handle refers to an address book list
	 */
	private native static boolean isAddressBookList(int pGWItemList);

	protected ItemList(int pGWItemList)
	{
		// A zero handle is rejected before any native call on it.
		if (pGWItemList == 0)
			throw new NullPointerException();

		this.pGWItemList = pGWItemList;
		// The cache starts with one null slot per native item; items are read lazily through
		// getItemAt.
		items = new Item[getSize(pGWItemList)];
		// Subscription comes after the array exists, because the event handlers resize and read
		// items.
		pEvents = subscribeToEvents(pGWItemList);
	}

	// Returns the native list pointer
	public int getPointer()
	{
		return(pGWItemList);
	}

	/**
	 * Leaves pGWItemList at 0 and the cache empty, so getSize returns 0 and getItemAt throws for
	 * every index.
	 */
	protected ItemList()
	{
		items = new Item[0];
	}

	/**
	 * Add a new ItemListListener.
	 */
	public void addItemListListener(ItemListListener l)
	{
		// Listeners are notified on the Swing event thread, not on the thread that reported the
		// change.
		listenerList.add(ItemListListener.class, l);
	}

	/**
	 * Remove an ItemListListener.
	 */
	public void removeItemListListener(ItemListListener l)
	{
		listenerList.remove(ItemListListener.class, l);
	}

	/**
	 * Sorts the ItemList based on a class-specific sort key.
	 *
	 * @param	sortField	the field/column in the ItemList to sort on.
	 * @param	ascending	true=sort in ascending order; false=sort in descending order.
	 */
	public void sort(int sortField, boolean ascending)
	{
		// This form always sorts case-insensitively.
		sort(pGWItemList, sortField, ascending, false);
	}

	/**
	 * Sorts the ItemList based on a class-specific sort key.
	 *
	 * @param	sortField	the field/column in the ItemList to sort on.
	 * @param	ascending	true=sort in ascending order; false=sort in descending order.
	 * @param	caseSensitive	true=sorting is case-sensitive.
	 */
	public void sort(int sortField, boolean ascending, boolean caseSensitive)
	{
		sort(pGWItemList, sortField, ascending, caseSensitive);
	}

	/**
	 * Retrieves the ItemList sort column.
	 *
	 * @return	the field/column in the ItemList to sort on.
	 */
	public int getSortField()
	{
		return(getSortField(pGWItemList));
	}

	/**
	 * Retrieves the ItemList sort order.
	 *
	 * @return	true=ascending sort; false=descending sort
	 */
	public boolean isSortAscending()
	{
		return(isSortAscending(pGWItemList));
	}

	/**
	 * Returns the number of Items matching the current search criteria and/or sort
	 * operations. This may or may not be the total number of items in the list, depending
	 * on the level of filter and/or search criteria may be applied to the list.
	 *
	 * @return	the number of Items in the Displayable list
	 */
	public int getDisplayItemCount()
	{
		// Asks the native list on every call, unlike getSize, which returns the cached length.
		return(getDisplayItemCount(pGWItemList));
	}

	/**
	 * Returns the number of Items in the list.
	 *
	 * @return	the total number of Items in this ItemList
	 */
	public synchronized int getSize()
	{
		// This is the cached length, which changes only through native events, so it can lag
		// behind the native list.
		return(items.length);
	}

	/**
	 * Returns the index of the first unread item in the list.
	 *
	 * @param readLater	TRUE = return first 'Read later' item;<br>
	 * 					FALSE = return first unread item
	 * @return	the zero-based index of the unread item
	 * 			or a -1 if no unread item can be found
	 */
	public int getFirstUnreadItemIndex(boolean readLater)
	{
		return(getFirstUnreadItem(pGWItemList, readLater));
	}

	/**
	 * Performs pre-scrolling actions on the item list.
	 */
	protected void sabPreScrollAction()
	{
		sabPreScrollAction(pGWItemList);
	}

	/**
	 * Returns the ItemList element at the specified position.
	 * A null element is replaced with a value from the underlying database.
	 *
	 * @param	index	index of ItemList element to return
	 * @return	the element at the specified position in this ItemList
	 * @throws	NoSuchElementException if the index is out of range
	 * 			(<tt>index &lt; 0 || index &gt;= size()</tt>) or the item cannot be read.
	 */
	public Item getItemAt(int index)
	{
		// Work on one snapshot of the volatile array so the bounds check and the slot read below
		// see the same array, even if an event handler replaces items in the meantime.
		Item[] items = this.items;
		// An empty list throws for every index, including 0. Both branches give the same message,
		// for example "List size: 0, Index: 0".
		if (items.length > 0)
		{
			if (index >= items.length || index < 0)
				throw new NoSuchElementException("List size: " + items.length + ", Index: "+index);
		}
		else
			throw new NoSuchElementException("List size: " + items.length + ", Index: "+index);

		Item e = items[index];
		// A null slot means the item was never read or was cleared by an event. It is fetched from
		// the native list on demand and then cached.
		if (e == null)
		{
			int itemPtr = getItemAt(pGWItemList, index);
			// A zero pointer from the native list is reported as NoSuchElementException rather
			// than wrapped in an Item.
			if (itemPtr == 0)
				throw new NoSuchElementException("List size: " + items.length + ", Index: "+index);
			// This calls the static Item.createItem directly, so an override of the instance
			// createItem method does not change the type of items returned here.
			e = Item.createItem(itemPtr);
			// The new Item is stored in the snapshot. If an event has already swapped in a new
			// array, that array still holds null at this index, and the item is read again on the
			// next access.
			items[index] = e;
		}
		return (e);
	}

	/**
	 * Returns a new Item instance for the specified item pointer.
	 * <p>Subclasses may override this to allocate a more specific Item type.
	 */
	protected Item createItem(int pGWItem)
	{
		return(Item.createItem(pGWItem));
	}

	/**
	 * Set the list of selected items for this ItemList.
	 *
	 * @param items		the list of items to be in the list selection
	 * @return			true if list selection has succeeded
	 */
	public boolean setSelection(Item[] items)
	{
		boolean result = false;
		int[] p = getPointers(items);
		// Returns false without a native call when getPointers gives null.
		if (p != null)
			result = setSelection(pGWItemList, p);
		return(result);	
	}

	/**
	 * Obtain a Item's thread depth.
	 *
	 * @param	item		desired Item for thread depth calculations.
	 * @return	the thread depth of the specified Item. 0 == item is Displayable.
	 */
	public int getThreadDepth(Item item)
	{
		return(getThreadDepth(pGWItemList, item.getPointer()));
	}

	/**
	 * Obtain a Item's thread depth.
	 *
	 * @param	index		Display index for thread depth calculations.
	 * @return	the thread depth of the specified Item. 0 == item is Displayable.
	 */
	public int getThreadDepthAt(int index)
	{
		return(getThreadDepthAt(pGWItemList, index));
	}

	/**
	 * Determine if a thread root item has children items.
	 *
	 * @param	item		desired Item for expand/collapse operations.
	 * @return	true if the Item has children items.
	 */
	public boolean hasChildren(Item item)
	{
		return(hasChildren(pGWItemList, item.getPointer()));
	}
	/**
	 * Determine if a thread root item has children items.
	 *
	 * @param	index		Display index for expand/collapse operations
	 * @return	true if the Item has children items.
	 */
	public boolean hasChildrenAt(int index)
	{
		return(hasChildrenAt(pGWItemList, index));
	}

	/**
	 * Determine if an item has any children items and if any children items are unread.
	 *
	 * @param	item		desired Item for status to be checked
	 * @return	true if the Item has children items and one of the children items is unread.
	 */
	public boolean hasUnreadItemInThread(Item item)
	{
		return(hasUnreadItemInThread(pGWItemList, item.getPointer()));
	}

	/**
	 * Determine if an item has any children items and if any children items are unread.
	 *
	 * @param	index		Display index for status to be checked
	 * @return	true if the Item has children items and one of the children items is unread.
	 */
	public boolean hasUnreadItemInThreadAt(int index)
	{
		return(hasUnreadItemInThreadAt(pGWItemList, index));
	}

	/**
	 * Retrieve the collapse state for a thread root item.
	 *
	 * @param	item		desired Item for collapse status to be checked.
	 * @return	true if the Item has children items and is collapsed.
	 */
	public boolean isCollapsed(Item item)
	{
		return(isCollapsed(pGWItemList, item.getPointer()));
	}

	/**
	 * Retrieve the collapse state for a thread root item.
	 *
	 * @param	index		Display index for collapse status to be checked.
	 * @return	true if the Item has children items and is collapsed.
	 */
	public boolean isCollapsedAt(int index)
	{
		return(isCollapsedAt(pGWItemList, index));
	}

	/**
	 * Determine if an item is part of a collapsed autodate phantom calendar item.
	 *
	 * @param	item		desired Item for collapse status to be checked.
	 * @return	true if the Item is part of a collapsed autodate phantom calendar item.
	 */
	public boolean isCollapsedAutoDateItem(Item item)
	{
		return(isCollapsedAutoDateItem(pGWItemList, item.getPointer()));
	}

	/**
	 * Determine if an item is part of a collapsed autodate phantom calendar item.
	 *
	 * @param	index		Display index for collapse status to be checked.
	 * @return	true if the Item is part of a collapsed autodate phantom calendar item.
	 */
	public boolean isCollapsedAutoDateItemAt(int index)
	{
		return(isCollapsedAutoDateItemAt(pGWItemList, index));
	}

	/**
	 * Query if this item is part of a recurring item series.
	 *
	 * @param	item		desired Item for series status to be checked.
	 * @return	true if the specified item is part of a recurring series.
	 */
	public boolean isRecurringEntry(Item item)
	{
		return(isRecurringEntry(pGWItemList, item.getPointer()));
	}

	/**
	 * Query if this item is part of a recurring item series.
	 *
	 * @param	index		Display index for series status to be checked.
	 * @return	true if the specified item is part of a recurring series.
	 */
	public boolean isRecurringEntryAt(int index)
	{
		return(isRecurringEntryAt(pGWItemList, index));
	}

	/**
	 * Query if this item is the root entry in a recurring item series.
	 *
	 * @param	item		desired Item for series status to be checked.
	 * @return	true if the specified item is the root entry in a recurring series.
	 */
	public boolean isRecurringEntryRoot(Item item)
	{
		return(isRecurringEntryRoot(pGWItemList, item.getPointer()));
	}

	/**
	 * Query if this item is the root entry in a recurring item series.
	 *
	 * @param	index		Display index for series status to be checked.
	 * @return	true if the specified item is the root entry in a recurring series.
	 */
	public boolean isRecurringEntryRootAt(int index)
	{
		return(isRecurringEntryRootAt(pGWItemList, index));
	}

	/**
	 * Query if this item is the most-based item in a thread.
	 *
	 * @param	item		desired Item for status to be checked.
	 * @return	true if the specified item is the base-most item in the thread.
	 */
	public boolean isRootMost(Item item)
	{
		return(isRootMost(pGWItemList, item.getPointer()));
	}

	/**
	 * Query if this item is the most-based item in a thread.
	 *
	 * @param	index		Display index for status to be checked.
	 * @return	true if the specified item is the base-most item in the thread.
	 */
	public boolean isRootMostAt(int index)
	{
		return(isRootMostAt(pGWItemList, index));
	}

	/**
	 * Expand a collapsed thread, if possible.
	 *
	 * @param	item		the desired thread root item to be expanded.
	 */
	public void expand(Item item)
	{
		expand(pGWItemList, item.getPointer());
	}

	/**
	 * Expand a collapsed thread, if possible.
	 *
	 * @param	index		the desired thread root Display index to be expanded.
	 */
	public void expandAt(int index)
	{
		expandAt(pGWItemList, index);
	}

	/**
	 * Collapse an expanded thread, if possible.
	 *
	 * @param	item		the desired thread root item to be collapsed.
	 */
	public void collapse(Item item)
	{
		collapse(pGWItemList, item.getPointer());
	}

	/**
	 * Collapse an expanded thread, if possible.
	 *
	 * @param	index		the desired thread root Display index to be collapsed.
	 */
	public void collapseAt(int index)
	{
		collapseAt(pGWItemList, index);
	}

	/**
	 * Expand all collapsed threads, if possible.
	 */
	public void expandAll()
	{
		expandAll(pGWItemList);
	}

	/**
	 * Collapse all threads that are able to be collapsed.
	 */
	public void collapseAll()
	{
		collapseAll(pGWItemList);
	}

	/**
	 * Query if all currently selected items are able to be marked as 'Ignore (mute)'.
	 *
	 * @return	true if all currently selected items are able to be marked as
	 * 'Ignore (mute)'; otherwise, false.
	 */
	public boolean canMarkThreadIgnore()
	{
		return(canMarkThreadIgnore(pGWItemList));
	}

	/**
	 * Query if all currently selected items are able to be marked as 'read'.
	 *
	 * @return	true if all currently selected items are able to be marked as
	 * 'read'; otherwise, false.
	 */
	public boolean canMarkThreadRead()
	{
		return(canMarkThreadRead(pGWItemList));
	}

	/**
	 * Query if all currently selected items are able to be marked as 'watch'.
	 *
	 * @return	true if all currently selected items are able to be marked as
	 * 'Watch'; otherwise, false.
	 */
	public boolean canMarkThreadWatch()
	{
		return(canMarkThreadWatch(pGWItemList));
	}

	/**
	 * Query if all of the selected item(s) are 'ignored (muted)'.
	 *
	 * @return	true only if all currently selected item(s) are 'ignored (muted)'.
	 */
	public boolean isThreadIgnored()
	{
		return(isThreadIgnored1(pGWItemList));
	}

	/**
	 * Query if the specified item is 'ignored (muted)'.
	 *
	 * @param	item		desired Item for the Mark 'Ignore (mute)' status
	 * @return	true only if the Item is marked as 'Ignore (mute)'.
	 */
	public boolean isThreadIgnored(Item item)
	{
		return(isThreadIgnored2(pGWItemList, item.getPointer()));
	}

	/**
	 * Query if the item at the specified index is 'ignored (muted)'.
	 *
	 * @param	index			Display index to be queried
	 * @return	true only if the Item is marked as 'Ignore (mute)'.
	 */
	public boolean isThreadIgnored(int index)
	{
		return(isThreadIgnored3(pGWItemList, index));
	}

	/**
	 * Query if all of the selected item(s) are 'watched'.
	 *
	 * @return	true only if all currently selected item(s) are 'watched'.
	 */
	public boolean isThreadWatched()
	{
		return(isThreadWatched1(pGWItemList));
	}

	/**
	 * Query if the specified item is 'watched'.
	 *
	 * @param	item		desired Item for the 'Personal notify: Watch' status
	 * @return	true only if the Item is marked as 'watched'.
	 */
	public boolean isThreadWatched(Item item)
	{
		return(isThreadWatched2(pGWItemList, item.getPointer()));
	}

	/**
	 * Query if the item at the specified index is 'watched'.
	 *
	 * @param	index		Display index to be queried
	 * @return	true only if the Item is marked as 'watched'.
	 */
	public boolean isThreadWatched(int index)
	{
		return(isThreadWatched3(pGWItemList, index));
	}

	/**
	 * Toggle the 'Personal notify: Ignore (mute)' status of all the currently selected items.
	 */
	public void markThreadIgnore()
	{
		markThreadIgnore(pGWItemList);
	}

	/**
	 * Mark the threads of all the currently selected items as read.
	 */
	public void markThreadRead()
	{
		markThreadRead(pGWItemList);
	}

	/**
	 * Toggle the 'Personal notify: Watch' status of all the currently selected items.
	 */
	public void markThreadWatch()
	{
		markThreadWatch(pGWItemList);
	}

	/**
	 * Query if the currently selected items are able to be deleted.
	 *
	 * @return	true if the currently selected items are able to be deleted; otherwise, false.
	 */
	public boolean canDeleteSelectedItems()
	{
		return(canDeleteSelectedItems(pGWItemList));
	}

	/**
	 * Query if this item is able to be deleted.
	 *
	 * @param	item		desired Item for Delete status to be checked.
	 * @return	true if the specified item is able to be deleted; otherwise, false.
	 */
	public boolean canDeleteItem(Item item)
	{
		return(canDeleteItem(pGWItemList, item.getPointer()));
	}

	/**
	 * Query if the specified item index is able to be deleted.
	 *
	 * @param	index			Display index to be checked for Delete status.
	 * @return	true if the specified item index is able to be deleted; otherwise, false.
	 */
	public boolean canDeleteItemAt(int index)
	{
		return(canDeleteItemAt(pGWItemList, index));
	}

	/**
	 * Delete the desired item.
	 *
	 * @param	item		desired Item for Delete operation.
	 * @return	true if the delete operation has been successfully initiated;
	 *			otherwise, false.
	 */
	public boolean deleteItem(Item item)
	{
		return(deleteItem(pGWItemList, item.getPointer()));
	}

	/**
	 * Get pointers array for Item array.
	 * Returns null if the array is null or empty, or if its last item is null.
	 */
	public static int[] getPointers(Item[] items)
	{
		int[] p = null;
		// Null or empty input skips the loop and returns null.
		if (items != null && items.length > 0)
		{
			// pItem is declared outside the loop so that it still holds the last element's pointer
			// when the loop ends.
			int i, pItem = 0;
			p = new int[items.length];
			for (i = 0; i < items.length; i++)
			{
				Item item = items[i];
				// A null element yields a 0 entry and does not stop the loop.
				if (item != null)
					pItem = item.getPointer();
				else
					pItem = 0;
				p[i] = pItem;
			}
			// Only the last element decides the result, because pItem keeps the last pointer after
			// the loop. For [a, null, b] the result is {pa, 0, pb}, but for [a, b, null] it is
			// null. A last Item whose pointer is 0 also gives null.
			if (pItem == 0)
				p = null;
		}
		return(p);
	}

	/**
	 * Delete all currently selected items.
	 *
	 * @return	true if the delete operation has been successfully initiated;
	 *			otherwise, false.
	 */
	public boolean deleteSelectedItems()
	{
		return(deleteSelectedItems(pGWItemList));
	}

	/**
	 * Delete the item at the specified Display index.
	 *
	 * @param	index			desired item for the delete operation.
	 * @return	true if the delete operation has been successfully initiated;
	 *			otherwise, false.
	 * @exception java.lang.IndexOutOfBoundsException	Index is &lt 0 or
	 *			&gt=list.size().
	 */
	public boolean deleteItemAt(int index)
	{
		// The index is checked against the cached size first, and a bad index throws
		// IndexOutOfBoundsException, unlike the NoSuchElementException from getItemAt.
		rangeCheck(index);
		return(deleteItemAt(pGWItemList, index));
	}

	/**
	 * Query if this item is able to be deleted and emptied.
	 *
	 * @param	item		desired Item for Delete and Empty status to be checked.
	 * @return	true if the specified item is able to be deleted and emptied; otherwise, false.
	 */
	public boolean canDeleteAndEmptyItem(Item item)
	{
		return(canDeleteAndEmptyItem(pGWItemList, item.getPointer()));
	}

	/**
	 * Query if the currently selected items are able to be deleted and emptied.
	 *
	 * @return	true if the currently selected items are able to be deleted and emptied; otherwise, false.
	 */
	public boolean canDeleteAndEmptySelectedItems()
	{
		return(canDeleteAndEmptySelectedItems(pGWItemList));
	}

	/**
	 * Query if this item is able to be deleted and emptied.
	 *
	 * @param	index			desired Item index for Delete and Empty status to be checked.
	 * @return	true if the specified item is able to be deleted and emptied; otherwise, false.
	 */
	public boolean canDeleteAndEmptyItemAt(int index)
	{
		return(canDeleteAndEmptyItemAt(pGWItemList, index));
	}

	/**
	 * Delete and empty the desired item.
	 *
	 * @param	item		desired Item for Delete and Empty operation.
	 * @return	true if the delete and empty operation has been successfully initiated;
	 *			otherwise, false.
	 */
	public boolean deleteAndEmptyItem(Item item)
	{
		return(deleteAndEmptyItem(pGWItemList, item.getPointer()));
	}

	/**
	 * Delete and empty all currently selected items.
	 *
	 * @return	true if the delete and empty operation has been successfully initiated;
	 *			otherwise, false.
	 */
	public boolean deleteAndEmptySelectedItems()
	{
		return(deleteAndEmptySelectedItems(pGWItemList));
	}

	/**
	 * Delete and empty the item at the specified Display index.
	 *
	 * @param	index			desired item for the delete and empty operation.
	 * @return	true if the delete and empty operation has been successfully initiated;
	 *			otherwise, false.
	 * @exception java.lang.IndexOutOfBoundsException	Index is &lt 0 or
	 *			&gt=list.size().
	 */
	public boolean deleteAndEmptyItemAt(int index)
	{
		rangeCheck(index);
		return(deleteAndEmptyItemAt(pGWItemList, index));
	}

	/**
	 * Query if this item can have Undelete performed on it.
	 *
	 * @param	item			desired Item for Undelete status to be checked.
	 * @return	true if the specified item can be Undeleted; otherwise, false.
	 */
	public boolean canUndeleteItem(Item item)
	{
		return(canUndeleteItem(pGWItemList, item.getPointer()));
	}

	/**
	 * Query if any of the currently selected items can have Undelete performed on them.
	 *
	 * @return	true if any of the currently selected items can be Undeleted; otherwise, false.
	 */
	public boolean canUndeleteSelectedItems()
	{
		return(canUndeleteSelectedItems(pGWItemList));
	}

	/**
	 * Query if the specified item index can have Undelete performed on them.
	 *
	 * @param	index			desired Display index to be checked for Undelete status.
	 * @return	true if the specified item index can be Undeleted; otherwise, false.
	 */
	public boolean canUndeleteItemAt(int index)
	{
		return(canUndeleteItemAt(pGWItemList, index));
	}

	/**
	 * Undelete the specified item.
	 *
	 * @param	item			desired Item for the Undelete operation.
	 * @return	true if the undelete operation has been successfully initiated.
	 *			otherwise, false.
	 */
	public boolean undeleteItem(Item item)
	{
		return(undeleteItem(pGWItemList, item.getPointer()));
	}

	/**
	 * Undelete all currently selected items.
	 *
	 * @return	true if the undelete operation has been successfully initiated.
	 *			otherwise, false.
	 */
	public boolean undeleteSelectedItems()
	{
		return(undeleteSelectedItems(pGWItemList));
	}

	/**
	 * Undelete the item at the specified Display index.
	 *
	 * @param	index			the index of the item to be undeleted.
	 * @return	true if the undelete operation has been successfully initiated.
	 * @exception java.lang.IndexOutOfBoundsException	Index is &lt 0 or
	 *			&gt=list.size().
	 */
	public boolean undeleteItemAt(int index)
	{
		rangeCheck(index);
		return(undeleteItemAt(pGWItemList, index));
	}

	/**
	 * Query if this item is able to be marked as 'private'.
	 *
	 * @param	item			desired Item to check Mark 'private' status.
	 * @return	true if the specified item is able to be marked as 'private'; otherwise, false.
	 */
	public boolean canMarkItemPrivate(Item item)
	{
		return(canMarkItemPrivate(pGWItemList, item.getPointer()));
	}

	/**
	 * Query if any of the currently selected items are able to be marked as 'private'.
	 *
	 * @return	true if any of the currently selected items are able to be marked as
	 * 'private'; otherwise, false.
	 */
	public boolean canMarkSelectedItemsPrivate()
	{
		return(canMarkSelectedItemsPrivate(pGWItemList));
	}

	/**
	 * Query if the specified item index is able to be marked as 'private'.
	 *
	 * @param	index			desired Display index to be checked for Mark 'private' status.
	 * @return	true if the specified item index is able to be marked as 'private';
	 * 			otherwise, false.
	 */
	public boolean canMarkItemPrivateAt(int index)
	{
		return(canMarkItemPrivateAt(pGWItemList, index));
	}

	/**
	 * Mark all the items in this ItemList as 'read'.
	 */
	public void markAllItemsRead()
	{
		markAllItemsRead(pGWItemList);
	}

	/**
	 * Mark as private 'private' the desired item.
	 *
	 * @param	item			desired Item for Mark 'private' operation.
	 * @return	true if the Mark 'private' operation has been successfully initiated.
	 *			otherwise, false.
	 */
	public boolean markItemPrivate(Item item)
	{
		return(markItemPrivate(pGWItemList, item.getPointer()));
	}

	/**
	 * Mark all currently selected items as 'private'.
	 *
	 * @return	true if the Mark 'private' operation has been successfully initiated.
	 *			otherwise, false.
	 */
	public boolean markSelectedItemsPrivate()
	{
		return(markSelectedItemsPrivate(pGWItemList));
	}

	/**
	 * Mark as 'private' the item at the specified Display index.
	 *
	 * @param	index			desired Display index for the Mark 'private' operation.
	 * @return	true if the Mark 'private' operation has been successfully initiated.
	 *			otherwise, false.
	 */
	public boolean markItemPrivateAt(int index)
	{
		// Unlike the delete, delete-and-empty and undelete variants, no local range check is made
		// here; the index goes straight to the native list.
		return(markItemPrivateAt(pGWItemList, index));
	}

	/**
	 * Query if this item is able to be marked as 'read'.
	 *
	 * @param	item			desired Item to check Mark 'read' status.
	 * @return	true if the specified item is able to be marked as 'read'; otherwise, false.
	 */
	public boolean canMarkItemRead(Item item)
	{
		return(canMarkItemRead(pGWItemList, item.getPointer()));
	}

	/**
	 * Query if any of the currently selected items are able to be marked as 'read'.
	 *
	 * @return	true if any of the currently selected items are able to be marked as
	 * 'read'; otherwise, false.
	 */
	public boolean canMarkSelectedItemsRead()
	{
		return(canMarkSelectedItemsRead(pGWItemList));
	}

	/**
	 * Query if the specified item index is able to be marked as 'read'.
	 *
	 * @param	index			desired Display index to be checked for Mark 'read' status.
	 * @return	true if the specified item index is able to be marked as 'read';
	 * 			otherwise, false.
	 */
	public boolean canMarkItemReadAt(int index)
	{
		return(canMarkItemReadAt(pGWItemList, index));
	}

	/**
	 * Mark as read the desired item.
	 *
	 * @param	item			desired Item for Mark 'read' operation.
	 * @return	true if the Mark 'read' operation has been successfully initiated.
	 *			otherwise, false.
	 */
	public boolean markItemRead(Item item)
	{
		return(markItemRead(pGWItemList, item.getPointer()));
	}

	/**
	 * Mark all currently selected items as 'read'.
	 *
	 * @return	true if the Mark 'read' operation has been successfully initiated.
	 *			otherwise, false.
	 */
	public boolean markSelectedItemsRead()
	{
		return(markSelectedItemsRead(pGWItemList));
	}

	/**
	 * Mark as 'read' the item at the specified Display index.
	 *
	 * @param	index			desired Display index for the Mark 'read' operation.
	 * @return	true if the Mark 'read' operation has been successfully initiated.
	 *			otherwise, false.
	 */
	public boolean markItemReadAt(int index)
	{
		return(markItemReadAt(pGWItemList, index));
	}

	/**
	 * Query if this item is able to be purged.
	 *
	 * @param	item			desired Item to check Purge status.
	 * @return	true if the specified item is able to be purged; otherwise, false.
	 */
	public boolean canPurgeItem(Item item)
	{
		return(canPurgeItem(pGWItemList, item.getPointer()));
	}

	/**
	 * Query if any of the currently selected items are able to be purged.
	 *
	 * @return	true if any of the currently selected items are able to be purged; 
	 *			otherwise, false.
	 */
	public boolean canPurgeSelectedItems()
	{
		return(canPurgeSelectedItems(pGWItemList));
	}

	/**
	 * Query if the specified item index is able to be purged.
	 *
	 * @param	index			desired Display index to be checked for Purge status.
	 * @return	true if the specified item index is able to be purged; otherwise, false.
	 */
	public boolean canPurgeItemAt(int index)
	{
		return(canPurgeItemAt(pGWItemList, index));
	}

	/**
	 * Purge the desired item.
	 *
	 * @param	item			desired Item for the Purge operation.
	 * @return	true if the Purge operation has been successfully initiated.
	 *			otherwise, false.
	 */
	public boolean purgeItem(Item item)
	{
		return(purgeItem(pGWItemList, item.getPointer()));
	}

	/**
	 * Purge all currently selected items.
	 *
	 * @return	true if the Purge operation has been successfully initiated.
	 *			otherwise, false.
	 */
	public boolean purgeSelectedItems()
	{
		return(purgeSelectedItems(pGWItemList));
	}

	/**
	 * Purge the item at the specified Display index.
	 *
	 * @param	index			desired Display index for the Purge operation.
	 * @return	true if the Purge operation has been successfully initiated.
	 *			otherwise, false.
	 */
	public boolean purgeItemAt(int index)
	{
		return(purgeItemAt(pGWItemList, index));
	}

	/**
	 * Query if this item is able to be restored.
	 *
	 * @param	item			desired Item to check Restore status.
	 * @return	true if the specified item is able to be restored; otherwise, false.
	 */
	public boolean canRestoreItem(Item item)
	{
		return(canRestoreItem(pGWItemList, item.getPointer()));
	}

	/**
	 * Query if any of the currently selected items are able to be restored.
	 *
	 * @return	true if any of the currently selected items are able to be restored.
	 *			otherwise, false.
	 */
	public boolean canRestoreSelectedItems()
	{
		return(canRestoreSelectedItems(pGWItemList));
	}

	/**
	 * Query if the specified item index is able to be restored.
	 *
	 * @param	index			desired Display index to be checked for Restore status.
	 * @return	true if the specified item index is able to be restored; otherwise, false.
	 */
	public boolean canRestoreItemAt(int index)
	{
		return(canRestoreItemAt(pGWItemList, index));
	}

	/**
	 * Restore the desired item.
	 *
	 * @param	item			desired Item for the Restore operation.
	 * @return	true if the Restore operation has been successfully initiated.
	 *			otherwise, false.
	 */
	public boolean restoreItem(Item item)
	{
		return(restoreItem(pGWItemList, item.getPointer()));
	}

	/**
	 * Restore all currently selected items.
	 *
	 * @return	true if the Restore operation has been successfully initiated.
	 *			otherwise, false.
	 */
	public boolean restoreSelectedItems()
	{
		return(restoreSelectedItems(pGWItemList));
	}
	/**
	 * Restore the item at the specified Display index.
	 *
	 * @param	index			desired Display index for the Restore operation.
	 * @return	true if the Restore operation has been successfully initiated.
	 *			otherwise, false.
	 */
	public boolean restoreItemAt(int index)
	{
		return(restoreItemAt(pGWItemList, index));
	}

	/**
	 * Query if this item is able to be marked as 'read later'.
	 *
	 * @param	item			desired Item to check Read Later status.
	 * @return	true if the specified item is able to be marked as 'read later'; otherwise, false.
	 */
	public boolean canMarkItemReadLater(Item item)
	{
		return(canMarkItemReadLater(pGWItemList, item.getPointer()));
	}

	/**
	 * Query if any of the currently selected items are able to be marked as 'read later'.
	 *
	 * @return	true if any of the currently selected items are able to be marked as
	 * 'read later'; otherwise, false.
	 */
	public boolean canMarkSelectedItemsReadLater()
	{
		return(canMarkSelectedItemsReadLater(pGWItemList));
	}

	/**
	 * Query if the specified item index is able to be marked as 'read later'.
	 *
	 * @param	index			desired Display index to be checked for Mark 'read later' status.
	 * @return	true if the specified item index is able to be marked as 'read later';
	 * 			otherwise, false.
	 */
	public boolean canMarkItemReadLaterAt(int index)
	{
		return(canMarkItemReadLaterAt(pGWItemList, index));
	}

	/**
	 * Mark as read later the desired item.
	 *
	 * @param	item			desired Item for Mark 'read later' operation.
	 * @return	true if the Mark 'read later' operation has been successfully initiated.
	 *			otherwise, false.
	 */
	public boolean markItemReadLater(Item item)
	{
		return(markItemReadLater(pGWItemList, item.getPointer()));
	}

	/**
	 * Mark all currently selected items as 'read later'.
	 *
	 * @return	true if the Mark 'read later' operation has been successfully initiated.
	 *			otherwise, false.
	 */
	public boolean markSelectedItemsReadLater()
	{
		return(markSelectedItemsReadLater(pGWItemList));
	}

	/**
	 * Mark as 'read later' the item at the specified Display index.
	 *
	 * @param	index			desired Display index for the Mark 'read later' operation.
	 * @return	true if the Mark 'read later' operation has been successfully initiated.
	 *			otherwise, false.
	 */
	public boolean markItemReadLaterAt(int index)
	{
		return(markItemReadLaterAt(pGWItemList, index));
	}
	
	/* ****************************** GWTask ****************************** */

	/**
	 * Query if the currently selected item(s) can be moved to the Checklist.
	 *
	 * @return	TRUE if the selected item(s) can be moved to the Checklist; FALSE otherwise
	 */
	public boolean canMoveSelectionToChecklist()
	{
		return(canMoveSelectionToChecklist(pGWItemList));
	}

	/**
	 * Query if the currently selected item(s) can be shown in the Checklist.
	 *
	 * @return	TRUE if the selected item(s) can be shown in the Checklist; FALSE otherwise
	 */
	public boolean canShowSelectionInChecklist()
	{
		return(canShowSelectionInChecklist(pGWItemList));
	}

	/**
	 * Query if the currently selected item(s) are shown in the Checklist.
	 *
	 * @return	TRUE if the selected item(s) are shown in the Checklist; FALSE otherwise
	 */
	public boolean isSelectionInChecklist()
	{
		return(isSelectionInChecklist(pGWItemList));
	}

	/**
	 * Move the currently selected item to the checklist.
	 *
	 * @return	TRUE if operation was successfully started; FALSE otherwise
	 */
	public boolean moveSelectionToChecklist()
	{
		return(moveSelectionToChecklist(pGWItemList));
	}

	/**
	 * Show/Hide the currently selected item in the checklist.
	 *
	 * @param	show TRUE = show item in checklist; FALSE=hide it
	 * @return	TRUE if operation was successfull; FALSE otherwise
	 */
	public boolean showSelectionInChecklist(boolean show)
	{
		return(showSelectionInChecklist(pGWItemList, show));
	}

	/**
	 * Returns the index for the last uncompleted item in the Checklist View.
	 *
	 * @return	>=0 if the Checklist view is active and an uncompleted task is found;
	 *          -1 if the Checklist view is not active, or uncompleted tasks were not found.
	 */
	public int findLastUncompletedChecklistItemIndex()
	{
		return(findLastUncompletedChecklistItemIndex(pGWItemList));
	}

	/**
	 * Returns TRUE if this item list contains task-list items only.
	 *
	 * @return	TRUE if this item list contains task-list items only.
	 */
	public boolean hasTaskListItemsOnly()
	{
		return(hasTaskListItemsOnly(pGWItemList));
	}

	/**
	 * Returns an enumeration of the items in this ItemList.
	 */
	public Enumeration getEnumeration()
	{
		return(new ItemEnumeration());
	}

	/**
	 * Stop the query that fills this list.
	 */
	public void queryStop()
	{
		queryStop(pGWItemList);
	}

	/**
	 * Returns the Display index of the specified item.
	 */
	public int indexOf(Item item)
	{
		return(indexOf(pGWItemList, item.getPointer()));
	}

	/**
	 * Returns the Display index of the item with the specified id, searching from the start of the list.
	 */
	public int indexOf(String guid)
	{
		// Searches from Display index 0.
		return(indexOf(guid, 0));
	}

	/**
	 * Returns the Display index of the item with the specified id, searching from startIndex.
	 */
	public int indexOf(String guid, int startIndex)
	{
		return(indexOf(pGWItemList, guid, startIndex));
	}

	/**
	 * Query if the specified item index is able to be moved down ('down' arrow button)
	 * in the check list view.
	 *
	 * @param	index			desired Display index to be checked.
	 * @return	true if the Checklist can be moved down;
	 * 			otherwise, false.
	 */
	public boolean canChecklistMoveDown(int index)
	{
		return(canChecklistMoveDown(pGWItemList, index));
	}
	/**
	 * Move the specified item down ('down' arrow button) in the task check list.
	 *
	 * @param	index			the index of the item to be moved down
	 * @return	true if the item has been moved down;
	 * 			otherwise, false.
	 */
	public boolean checklistMoveDown(int index)
	{
		return(checklistMoveDown(pGWItemList, index));
	}

	/**
	 * Query if the specified item index is able to be moved up ('up' arrow button)
	 * in the check list view.
	 *
	 * @param	index			desired Display index to be checked.
	 * @return	true if the Checklist can be moved up;
	 * 			otherwise, false.
	 */
	public boolean canChecklistMoveUp(int index)
	{
		return(canChecklistMoveUp(pGWItemList, index));
	}
	/**
	 * Move the specified item up ('up' arrow button) in the task check list.
	 *
	 * @param	index			the index of the item to be moved up
	 * @return	true if the item has been moved up;
	 * 			otherwise, false.
	 */
	public boolean checklistMoveUp(int index)
	{
		return(checklistMoveUp(pGWItemList, index));
	}

	/**
	 * Query if the specified item index is able to be moved to the bottom
	 * in the check list view.
	 *
	 * @param	index			desired Display index to be checked.
	 * @return	true if the Checklist can be moved to the bottom;
	 * 			otherwise, false.
	 */
	public boolean canChecklistMoveToBottom(int index)
	{
		return(canChecklistMoveToBottom(pGWItemList, index));
	}
	/**
	 * Move the specified item to the bottom of the task check list.
	 *
	 * @param	index			the index of the item to be moved to the bottom of the checklist
	 * @return	true if the item has been moved to the bottom;
	 * 			otherwise, false.
	 */
	public boolean checklistMoveToBottom(int index)
	{
		return(checklistMoveToBottom(pGWItemList, index));
	}

	/**
	 * Query if the specified item index is able to be moved to the top
	 * in the check list view.
	 *
	 * @param	index			desired Display index to be checked.
	 * @return	true if the Checklist can be moved to the top;
	 * 			otherwise, false.
	 */
	public boolean canChecklistMoveToTop(int index)
	{
		return(canChecklistMoveToTop(pGWItemList, index));
	}
	/**
	 * Move the specified item to the top of the task check list.
	 *
	 * @param	index			the index of the item to be moved to the top of the checklist
	 * @return	true if the item has been moved to the top;
	 * 			otherwise, false.
	 */
	public boolean checklistMoveToTop(int index)
	{
		return(checklistMoveToTop(pGWItemList, index));
	}

	/**
	 * Query if the specified item index is able to have its indenting level moved left ('<' arrow button)
	 * in the check list view.
	 *
	 * @param	index			desired Display index to be checked.
	 * @return	true if the the Checklist can move the item's indenting level left;
	 * 			otherwise, false.
	 */
	public boolean canChecklistMoveLeft(int index)
	{
		return(canChecklistMoveLeft(pGWItemList, index));
	}
	/**
	 * Move the indenting level of the selected item to the left in the task check list.
	 *
	 * @param	index			desired Display index to be checked.
	 * @return	true if the item's indenting level has been moved left;
	 * 			otherwise, false.
	 */
	public boolean checklistMoveLeft(int index)
	{
		return(checklistMoveLeft(pGWItemList, index));
	}

	/**
	 * Query if the specified item index is able to have its indenting level moved right ('>' arrow button)
	 * in the check list view.
	 *
	 * @param	index			desired Display index to be checked.
	 * @return	true if the the Checklist can move the item's indenting level right;
	 * 			otherwise, false.
	 */
	public boolean canChecklistMoveRight(int index)
	{
		return(canChecklistMoveRight(pGWItemList, index));
	}
	/**
	 * Move the indenting level of the selected item to the right in the task check list.
	 *
	 * @param	index			desired Display index to be checked.
	 * @return	true if the item's indenting level has been moved right;
	 * 			otherwise, false.
	 */
	public boolean checklistMoveRight(int index)
	{
		return(checklistMoveRight(pGWItemList, index));
	}

	/**
	 * Move the specified item to a new position in the task check list.
	 *
	 * @param	from	the index of the item to be moved
	 * @param	to		the new index position for the item
	 * @return	true if the item has been moved;
	 * 			otherwise, false.
	 */
	public boolean checklistMoveTo(int from, int to)
	{
		// completeChildren defaults to false, so child items are left as they are.
		return(checklistMoveTo(from, to, false));
	}
	/**
	 * Move the specified item to a new position in the task check list.
	 *
	 * @param	from				the index of the item to be moved
	 * @param	to					the new index position for the item
	 * @param	completeChildren	if TRUE, complete all non-completed child items of the item moved
	 * @return	true if the item has been moved; otherwise, false.
	 */
	public boolean checklistMoveTo(int from, int to, boolean completeChildren)
	{
		return(checklistMoveTo(pGWItemList, from, to, completeChildren));
	}

	/**
	 * Returns TRUE if a new checklist item can be created.
	 *
	 * @return						TRUE if a checklist item can be created; FALSE otherwise
	 */
	public boolean canCreateChecklistItem()
	{
		return(canCreateChecklistItem(pGWItemList));
	}
	/**
	 * Returns TRUE if a sub item can be created in the checklist.
	 *
	 * @param	index				the zero-based Display index of the item in the checklist to be parent of the sub item
	 * @return						TRUE if the item at the specified index can be the parent in item for a sub item; FALSE otherwise
	 */
	public boolean canCreateChecklistSubItemAt(int index)
	{
		return(canCreateChecklistSubItemAt(pGWItemList, index));
	}
	/**
	 * Returns TRUE if a sub item can be created in the checklist.
	 *
	 * @return						TRUE if the selected items can be the parent in item for a sub item; FALSE otherwise
	 */
	public boolean canCreateChecklistSubItemAtSelection()
	{
		return(canCreateChecklistSubItemAtSelection(pGWItemList));
	}
	/**
	 * Creates a new Checklist item and returns TRUE if successful.
	 *
	 * @param	title				the title of the new task; this can also be NULL and a title can also be set later
	 * @param	index				the desired Display index of the new item; use -1 to pass the last index in the list
	 * @param	parentIndex			the Display index of the parent of the new sub item; use -1 to use the currently selected index
	 * @param	template			the item list filter to be used as a template for the new item; this can be NULL to use
	 *								the current item list as a template
	 * @see		com.novell.gw.engine.ItemListFilter
	 * @return	TRUE if item was created; FALSE otherwise
	 */
	public boolean createChecklistItem(String title, int index, int parentIndex, ItemListFilter template)
	{
			// For a NULL template just pass 0 as the handle
		return(createChecklistItem(pGWItemList, title, index, parentIndex,
			((template != null) ? template.getPointer() : 0)));
	}
	/**
	 * Creates a new Checklist item and returns TRUE if successful.
	 *
	 * @param	title				the title of the new task; this can also be NULL and a title can also be set later
	 * @param	index				the desired Display index of the new item; use -1 to pass the last index in the list
	 * @return	TRUE if item was created; FALSE otherwise
	 */
	public boolean createChecklistItem(String title, int index)
	{
		// Passes a parent index of -1 and a null template, so the new item follows the currently
		// selected index and uses the current list as template.
		return(createChecklistItem(title, index, -1, (ItemListFilter)null));
	}
	/**
	 * Creates a new Checklist item and returns TRUE if successful.
	 *
	 * @param	title				the title of the new task; this can also be NULL and a title can also be set later
	 * @param	index				the desired Display index of the new item; use -1 to pass the last index in the list
	 * @param	parentIndex			the Display index of the parent of the new sub item; use -1 to use the currently selected index
	 * @return	TRUE if item was created; FALSE otherwise
	 */
	public boolean createChecklistSubItem(String title, int index, int parentIndex)
	{
		// Passes a null template, so the current list serves as the template for the sub item.
		return(createChecklistItem(title, index, parentIndex, (ItemListFilter)null));
	}

	/**
	 * Get the transfer items from an item list.
	 *
	 * @param	items - items in search result list that should be transferred
	 * @return	handle to transfer items, or null if none
	 */
	public TransferItems getTransferItems(int[] items)
	{
		TransferItems ti = null;
		// A zero handle from the native call means nothing to transfer and yields null.
		int h = getTransferItems(pGWItemList, items);
		if (h != 0)
			ti = new TransferItems(h);
		return(ti);
	}

	/**
	 * Transfer items to the check list
	 *
	 * @param	ti - handle for items queued to be transferred
	 * @param	folderID - folder ID where the item should be transferred to
	 * @param	transfer_and_delete - when TRUE transferred items are mantained as such and track DELETE/DO-NOT DELETE setting
	 * @param	checklist - when TRUE for each tasklist item passed in creates a new checklist item, otherwise the tasklist items are transferred to the check list
	 * @return	true if the transfer succeeded; false if ti is null or the transfer failed
	 */
	public boolean transferToTasklist(TransferItems ti, int folderID, boolean transfer_and_delete, boolean checklist)
	{
		// A null handle returns false without any native call.
		if (ti == null)
			return(false);
		return(transferToTasklist(pGWItemList, ti.getHandle(), folderID, transfer_and_delete, checklist));
	}

	/* ****************************** JunkMail ****************************** */

	/**
	 * Perform a Junk Mail operation on the currently selected items.
	 *
	 * @param	junkMailOperation	the Junk Mail operation code
	 * @return 0 = Operation completed successfully<br>
	 * 			!= 0 = GW Error code
	 */
	public int handleJunkMailSelectedItems(int junkMailOperation)
	{
		// Unlike the other natives, this one takes the operation code before the list handle.
		return(handleJunkMailSelectedItems(junkMailOperation, pGWItemList));
	}

	/**
	 * Query if the Junk Mail operation can be performed on the currently selected items.
	 *
	 * @param	junkMailOperation	the Junk Mail operation code
	 * @return	true if the native query returns a non-zero value
	 */
	public boolean canHandleJunkMailSelectedItems(int junkMailOperation)
	{
		// Any non-zero native result counts as true.
		return(canHandleJunkMailSelectedItems(junkMailOperation, pGWItemList) != 0);
	}

	/**
	 * Query what type of Junk Mail operations can be done on the currently selected items.
	 *
	 * @return	the native status value for operation code 0
	 */
	public int canHandleJunkMailSelectedItems()
	{
		// Passes operation code 0 and returns the raw native value instead of a boolean.
		return(canHandleJunkMailSelectedItems(0, pGWItemList));
	}

	/* ****************************** GWAppointment ****************************** */

	private Item[] createItemArray(int[] pItems)
	{
		// A null result from the native call gives null, not an empty array. Each pointer is
		// wrapped by the overridable createItem, so a subclass can return its own Item type here.
		Item[] items = null;
		if (pItems != null)
		{
			items = new Item[pItems.length];
			for (int i = 0; i < pItems.length; i++)
			{
				items[i] = createItem(pItems[i]);
			}
		}
		return(items);
	}

	/**
	 * Returns an array of Calendar Items for the specified day.
	 *
	 * @param	date	desired date for calendar items
	 * @return	Calendar Item array for the specified date
	 */
	public Item[] getCalendarItems(Date date)
	{
		// Dates are converted to native time values with EngineUtils before the call, and the same
		// conversion is used for every calendar query below.
		return(createItemArray(getCalendarItemsAll(pGWItemList, EngineUtils.DateToFlaimTime(date))));
	}

	/**
	 * Returns an array of Calendar Items for the specified range of dates.
	 *
	 * @param	rangeStart	 the starting date of the desired date range
	 * @param	rangeEnd	 the ending date of the desired date range
	 * @return	Calendar Item array for the specified date range
	 */
	public Item[] getCalendarItems(Date rangeStart, Date rangeEnd)
	{
		return(createItemArray(getCalendarItemsAll2(pGWItemList,
			EngineUtils.DateToFlaimTime(rangeStart), EngineUtils.DateToFlaimTime(rangeEnd))));
	}

	/**
	 * Returns an array of Calendar Items for the specified day.
	 *
	 * @param	date	desired date for calendar items
	 * @param	filter	the type of items desired
	 * @return	Calendar Item array for the specified date
	 */
	public Item[] getCalendarItems(Date date, int filter)
	{
		return(createItemArray(getCalendarItemsTypes(pGWItemList, EngineUtils.DateToFlaimTime(date), filter)));
	}

	/**
	 * Returns an array of Calendar Items for the specified range of dates.
	 *
	 * @param	rangeStart	 the starting date of the desired date range
	 * @param	rangeEnd	 the ending date of the desired date range
	 * @param	filter		the type of items desired
	 * @return	Calendar Item array for the specified date range
	 */
	public Item[] getCalendarItems(Date rangeStart, Date rangeEnd, int filter)
	{
		return(createItemArray(getCalendarItemsTypes2(pGWItemList,
			EngineUtils.DateToFlaimTime(rangeStart), EngineUtils.DateToFlaimTime(rangeEnd), filter)));
	}

	/**
	 * Returns an array of All Day events for the specified day.
	 *
	 * @param	date	desired date for calendar items
	 * @return	All Day event item array for the specified date
	 */
	public Item[] getAllDayEvents(Date date)
	{
		return(createItemArray(getAllDayEvents(pGWItemList, EngineUtils.DateToFlaimTime(date))));
	}

	/**
	 * Returns an array of All Day events for the specified range of dates.
	 *
	 * @param	rangeStart	 the starting date of the desired date range
	 * @param	rangeEnd	 the ending date of the desired date range
	 * @return	All Day event item array for the specified date range
	 */
	public Item[] getAllDayEvents(Date rangeStart, Date rangeEnd)
	{
		return(createItemArray(getAllDayEvents2(pGWItemList,
			EngineUtils.DateToFlaimTime(rangeStart), EngineUtils.DateToFlaimTime(rangeEnd))));
	}

	/**
	 * Returns an array of Appointments for the specified day.
	 *
	 * @param	date	desired date for calendar items
	 * @return	Appointment item array for the specified date
	 */
	public Item[] getAppointments(Date date)
	{
		return(createItemArray(getAppointments(pGWItemList, EngineUtils.DateToFlaimTime(date))));
	}

	/**
	 * Returns an array of Appointments for the specified range of dates.
	 *
	 * @param	rangeStart	 the starting date of the desired date range
	 * @param	rangeEnd	 the ending date of the desired date range
	 * @return	Appointment item array for the specified date range
	 */
	public Item[] getAppointments(Date rangeStart, Date rangeEnd)
	{
		return(createItemArray(getAppointments2(pGWItemList,
			EngineUtils.DateToFlaimTime(rangeStart), EngineUtils.DateToFlaimTime(rangeEnd))));
	}

	/**
	 * Returns an array of Notes/Reminders for the specified day.
	 *
	 * @param	startDate	desired date for calendar items
	 * @return	Notes item array for the specified date
	 */
	public Item[] getNotes(Date startDate)
	{
		return(createItemArray(getNotes(pGWItemList, EngineUtils.DateToFlaimTime(startDate))));
	}

	/**
	 * Returns an array of Notes/Reminders for the specified range of dates.
	 *
	 * @param	rangeStart	 the starting date of the desired date range
	 * @param	rangeEnd	 the ending date of the desired date range
	 * @return	Notes item array for the specified date range
	 */
	public Item[] getNotes(Date rangeStart, Date rangeEnd)
	{
		return(createItemArray(getNotes2(pGWItemList,
			EngineUtils.DateToFlaimTime(rangeStart), EngineUtils.DateToFlaimTime(rangeEnd))));
	}

	/**
	 * Returns an array of Tasks for the specified day.
	 *
	 * @param	startDate	desired date for calendar items
	 * @return	Tasks item array for the specified date
	 */
	public Item[] getTasks(Date startDate)
	{
		return(createItemArray(getTasks(pGWItemList, EngineUtils.DateToFlaimTime(startDate))));
	}

	/**
	 * Returns an array of Tasks for the specified range of dates.
	 *
	 * @param	rangeStart	 the starting date of the desired date range
	 * @param	rangeEnd	 the ending date of the desired date range
	 * @return	Tasks item array for the specified date range
	 */
	public Item[] getTasks(Date rangeStart, Date rangeEnd)
	{
		return(createItemArray(getTasks2(pGWItemList,
			EngineUtils.DateToFlaimTime(rangeStart), EngineUtils.DateToFlaimTime(rangeEnd))));
	}

	/**
	 * Get busy status information about a month.
	 *
	 * @param	template	filter defining criteria for items to be considered to determine the busy day status
	 * @param	year		the year
	 * @param	month		the month to get busy day status about
	 * @return	the busy day status returned by the native layer
	 */
	public int getMonthBusyDays(ItemListFilter template, int year, int month)
	{
		int pFilter = 0;
		// A null filter is passed to the native call as handle 0.
		if (template != null)
			pFilter = template.getPointer();
		return(getMonthBusyDays(pGWItemList, pFilter, year, month));
	}

	/**
	 * Determines whether the currently selected items support the Categories property.
	 * 
	 * @return	true if the Categories property can be set; otherwise, false.
	 * @see		#setCategories
	 */
	public boolean canSetCategoriesOnSelection()
	{
		return(canSetCategoriesOnSelection(pGWItemList));
	}

	/**
	 * Returns a category list that can be used to set categories on the specified items.
	 * <p>Once the categories are chosen, the
	 * {@link #setCategories(CategoryList, Item[])} method should be called to set the categories
	 * on those items.
	 * 
	 * @param	items			the item for which categories can be set
	 * @return	a new <code>CategoryList</code> object
	 * @see		#setCategories
	 */
	public static CategoryList getCategories(Item[] items)
	{
		return (new CategoryList(null, items));
	}
	
	/**
	 * Sets the categories on the specified items.  The <code>CategoryList</code> is returned by
	 * calling the {@link #getCategories} method when the items are selected.  Set the categories
	 * on the items in that list and call this method to set the categories on those items.
	 *
	 * @param catList		the category list for the items
	 * @param items			the items to be categorized
	 * @see com.novell.gw.engine.ItemList#getCategories
	 */
	public void setCategories(CategoryList catList, Item[] items)
	{
		int[] pointers = getPointers(items);
		// Nothing is sent when getPointers returns null, for example for an empty array or one
		// whose last element is null.
		if (pointers != null)
			setCategories(pGWItemList, catList.getPointer(), pointers);
	}

	/**
	 * Obtain a Category instance from the Category MRU menu.
	 *
	 * @param	index 0-based index of category to return from the menu
	 * @return	desired category
	 */
	public Category getCategoryMRUMenuItem(int index)
	{
		return(Category.create(getCategoryMRUMenuItem(pGWItemList, index)));
	}

	/**
	 * Set the filtering criteria for results in this item list.
	 *
	 * @param  filter  the filter to be used in this list, or null to set the current filter to nothing
	 */
	public boolean setFilter(ItemListFilter filter)
	{
		// A null filter is passed as handle 0, which removes the current filter.
		return (setFilter(pGWItemList, filter != null ? filter.getPointer() : 0));
	}

	public void dispose()
	{
		// Both handles are zeroed after the native release, so a second call does nothing. This
		// includes the call from finalize after an explicit dispose.
		if (pGWItemList != 0 || pEvents != 0)
		{
			dispose(pGWItemList, pEvents);
			pGWItemList = 0;
			pEvents = 0;
		}
	}

	/**
	 * Releases the native list and event registration if dispose was never called. After dispose,
	 * every method passes handle 0 to the native layer, while getSize still reports the cached
	 * length.
	 */
	protected void finalize() throws Throwable {
		dispose();
		super.finalize();
	}

	/**
	 * Check if index is valid for list access
	 */
	private void rangeCheck(int index)
	{
		// The bounds come from the cached array, so an index valid in the native list but beyond a
		// cache not yet updated by an event is rejected.
		if (index >= items.length || index < 0)
			throw new IndexOutOfBoundsException("Index: " + index +
												", Size: " + items.length);
	}

	/**
	 * Notification of an event in the GroupWise 'items' table for this list.
	 */
	protected void contentsChanged(int type, int first, int last,
                                   long timeStart, long timeEnd)
	{
		// The lock is held while the handler runs, so synchronized readers such as getSize see
		// either the old array or the new one. Listeners are only scheduled from here, never
		// called on this thread.
		synchronized (this) {
			// The type values are the event codes named in the case comments, and any other code
			// is ignored.
			switch (type)
			{
				case 0 : // CONTENTS_CHANGED
					Debug.trace("ItemListEvent["+pGWItemList+"].CONTENTS_CHANGED (start/endTime): "+ EngineUtils.flaimTimeToDate(timeStart ) + ", " + EngineUtils.flaimTimeToDate(timeEnd));
					refreshItemList(timeStart, timeEnd);
					break;

				case 9 : // NOTIFY_DELETE_ALL_ITEMS
					Debug.trace("ItemListEvent["+pGWItemList+"].NOTIFY_DELETE_ALL_ITEMS");
					deleteAllItems();
					break;
				case 7 : // RANGE_INVALIDATED
					Debug.trace("ItemListEvent["+pGWItemList+"].RANGE_INVALIDATED (start/endIndex): "+first+", "+last);
					redrawItems(first, last);
					break;

				case 5 : // ITEM_REMOVED
					Debug.trace("ItemListEvent["+pGWItemList+"].ITEM_REMOVED (index): "+first);
					itemRemoved(first);
					break;
				case 4 : // ITEM_MODIFIED
					Debug.trace("ItemListEvent["+pGWItemList+"].ITEM_MODIFIED (index): "+first);
					itemModified(first);
					break;
				case 3 : // ITEM_INSERTED
					Debug.trace("ItemListEvent["+pGWItemList+"].ITEM_INSERTED (index): "+first);
					itemInserted(first);
					break;
			}
		}
	}

	/**
	 * Query Results1: Notification that more items are available for display but have not all been added yet,
	 * or that the item count has been updated.
	 */
	protected void moreResultsAvailable(int type, int numItems)
	{
		synchronized (this) {
			// Only codes 1 and 6 are handled, and numItems is used only for the count update.
			switch (type)
			{
				case 1 : // MORE_RESULTS_AVAILABLE
					Debug.trace("ItemListEvent["+pGWItemList+"].MORE_RESULTS_AVAILABLE");
					updateQueryResults();
					break;

				case 6 : // UPDATE_ITEM_COUNT
					Debug.trace("ItemListEvent["+pGWItemList+"].UPDATE_ITEM_COUNT (start): "+numItems);
					updateItemCount(numItems);
					break;
			}
		}
	}

    /**
     * There are no results to this query
     */
    protected void notifyEmptyList(int type, int promptCode)
    {
        synchronized (this) {
            switch(type)
            {
                // Only code 8 is handled here; any other type is ignored.
                case 8 : // NOTIFY_EMPTY_LIST
					Debug.trace("ItemListEvent["+pGWItemList+"].NOTIFY_EMPTY_LIST (promptCode): "+promptCode);
                    notifyEmptyList(promptCode);
                    break;
            }
        }
    }

    private void notifyEmptyList(int promptCode)
    {
        // The prompt code reaches listeners in the event's time field through the (int, long)
        // overload.
        fireItemListEvent(8, promptCode);
    }

	/**
	 * Query Results2: Notification that query has gathered all the results available.
	 */
	protected void queryResultsDone(int type)
	{
		synchronized (this) {
			switch (type)
			{
				// Only code 2 is handled here; any other type is ignored.
				case 2 : // QUERY_RESULTS_DONE
					Debug.trace("ItemListEvent["+pGWItemList+"].QUERY_RESULTS_DONE");
					updateQueryDone();
					break;
			}
		}
	}

	/*
	 * Internal GroupWise event handlers
	 */

	private void updateItemCount(int numItems)
	{
		synchronized (this) {
			// Cached items keep their indexes in the new array of numItems slots. The added slots
			// are null and are fetched on demand.
			Item[] tmp = new Item[numItems];
			System.arraycopy(items, 0, tmp, 0, Math.min(items.length, numItems));
			items = tmp;
		}
		// Fired outside the lock with code 0 and no time, so listeners receive it through
		// contentsChanged.
		fireItemListEvent(0);
	}

	private void itemInserted(int index)
	{
		// Negative indexes are ignored: there is no resize and no event.
		if (index >= 0) {
			synchronized (this) {
				// An insert past the end of the list pads the list with empty slots
				// so that the processing below doesn't throw an index out of range exception
				int extra=0;
				// Example: with 3 cached items and index 5, extra is 2 and the new array has 6
				// slots. The three items are copied to 0..2 and slots 3..5 stay null. Index 3,
				// equal to the length, is the normal append case with extra 0.
				if(index > items.length)
					extra = index - items.length;
				Item[] tmp = new Item[items.length+1+extra];
				// Normal case, example with 3 items and index 1: items[0] goes to tmp[0], tmp[1]
				// stays null for the new item, and items[1..2] shift to tmp[2..3].
				if(extra == 0)
				{
					if (index > 0)
						System.arraycopy(items, 0, tmp, 0, index);

					tmp[index] = null;
					int len = items.length-index;
					if (len > 0)
						System.arraycopy(items, index, tmp, index+1, len);
				}
				else
				{
					if(items.length > 0)
						System.arraycopy(items, 0, tmp, 0, items.length);

					for(int i=items.length; i<tmp.length; i++)
					{
						tmp[i]=null;
					}
				}
				items = tmp;
			}
			// The event is fired after the lock is released. The index reaches listeners in the
			// event's time field through the (int, long) overload.
			fireItemListEvent(3, index);
		}
	}

	// a single Item has changed
	private void itemModified(int index)
	{
		boolean tf = false;

		synchronized (this) {
			if (index >= 0 && index < items.length)
			{
				// Clearing the slot makes getItemAt re-read the item from the native list; the
				// size stays the same.
				items[index] = null;
				tf = true;
			}
		}

		// No event is fired for an index outside the cached range.
		if (tf)
			fireItemListEvent(4, index);
	}

	// a single Item needs to be deleted from our local list
	private void itemRemoved(int index)
	{
		boolean tf = false;

		synchronized (this) {
			// A removal on an empty list or at an out-of-range index changes nothing and fires no
			// event.
			if (items.length > 0 && index >= 0 && index < items.length)
			{
				// Example: 4 items and index 1 give a 3-slot array. items[0] stays at 0 and
				// items[2..3] move to 1..2, since len = 3 - 1 = 2. Removing from a one-item list
				// leaves an empty array.
				Item[] tmp = new Item[items.length - 1];
				if (tmp.length > 0) {
					if (index > 0)
						System.arraycopy(items, 0, tmp, 0, index);
					int len = tmp.length - index;
					if (len > 0)
						System.arraycopy(items, index + 1, tmp, index, len);
				}
				items = tmp;
				tf = true;
			}
		}

		if (tf)
			fireItemListEvent(5, index);
	}

    // Invalidates the cached items in the given index range (end inclusive) so they
    // will be re-read from the database; a (-1, -1) range or a size change reallocates the list.
	private void redrawItems(int start, int end)
	{
		// from and to come from the cached length before the native size is read, and to is
		// exclusive. Example: start 2 and end 4 with 10 cached items gives from 2 and to 5. An end
		// of -1, or one past the cache, gives to = 10.
		int from = start < 0 ? 0 : start;
		int to = (end >= 0 && end < items.length) ? end + 1 : items.length; // exclusive

		int size = getSize(pGWItemList);
		synchronized (this) {

			// Only a same-size update with a real range clears a slice. A (-1, -1) range or any
			// size change drops every cached item and resizes the cache to the native count.
			if ( (size == items.length) && ((start != -1) || (end != -1)) )
			{
				// Old size == new size, mark the items in the range as invalid, and fetch
				// them the next time they are drawn
				for (int i = from; i < to; i++)
					items[i] = null;
			}
			else
			{
				// If the old and new sizes do not match, update the item count
				items = new Item[size];
			}
		}

		// The from index and the exclusive to index go through the (int, long, long) overload, so
		// listeners receive them in the event's start and end time fields.
		fireItemListEvent(7, from, to);
	}

	private void refreshItemList(long timeStart, long timeEnd)
	{
		int size = getSize(pGWItemList);
		synchronized (this) {
			// Every cached item is dropped even when the size is unchanged, so all rows are
			// re-read after a contents change.
			items = new Item[size];
		}
		// The time range from the native event is passed on to listeners unchanged.
		fireItemListEvent(0, timeStart, timeEnd);
	}

    // Flush all the items out of this list
	private void deleteAllItems()
	{
		int size = getSize(pGWItemList);
		synchronized (this) {
			// The new array is sized from the current native count, not set to zero, and all of
			// its slots start empty.
			items = new Item[size];
		}
		fireItemListEvent(9);
	}

	private void updateQueryResults()
	{
		int size = getSize(pGWItemList);
		synchronized (this) {
			// A same-size update keeps the cached items; only a size change discards them.
			if (size != items.length) {
				items = new Item[size];
			}
		}
		// Listeners receive code 1 whether or not the size changed.
		fireItemListEvent(1);
	}

	private void updateQueryDone()
	{
		// Reaching the end of the query changes no cached item; it only informs listeners.
		fireItemListEvent(2);
	}

	private void fireItemListEvent(int typecode)
	{
		fireItemListEvent(new ItemListEvent(this, typecode, 0L));
	}

	private void fireItemListEvent(int typecode, long eventTime)
	{
		fireItemListEvent(new ItemListEvent(this, typecode, eventTime));
	}

	private void fireItemListEvent(int typecode, long timeStart, long timeEnd)
	{
		fireItemListEvent(new ItemListEvent(this, typecode, timeStart, timeEnd));
	}

	private void fireItemListEvent(final ItemListEvent ev)
	{
		// Guaranteed to return a non-null array
		final Object[] listeners = listenerList.getListenerList();

		// Deliver the events on the Swing Event dispatch queue
		if (listeners.length > 0) {
			// Events are scheduled only when at least one listener exists. The listener array is
			// captured now, so a listener added or removed before the Swing thread runs does not
			// change who receives this event. EventListenerList replaces its array on change
			// instead of editing it.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					doFireItemListEvent(listeners, ev);
				}
			});
		}
	}

	private static void doFireItemListEvent(Object[] listeners, ItemListEvent ev)
	{
		// Notify each listener, first to first-registered order
		int curtype = ev.getType();
		// The array holds class and listener pairs, so the odd indexes are the listeners. Every
		// entry is added under ItemListListener.class, which makes the cast hold.
		for (int i = 1; i < listeners.length; i += 2)
		{
			ItemListListener l = (ItemListListener)listeners[i];

			// All six list-content codes map to contentsChanged. An unknown code notifies no
			// listener.
			switch (curtype)
			{
				case 0: // CONTENTS_CHANGED
				case 3: // ITEM_INSERTED
				case 4: // ITEM_MODIFIED
				case 5: // ITEM_REMOVED
				case 7: // RANGE_INVALIDATED
				case 9: // NOTIFY_DELETE_ALL_ITEMS
						l.contentsChanged(ev);
					break;
				case 2: // QUERY_RESULTS_DONE
					l.queryResultsDone(ev);
					break;
				case 1: // MORE_RESULTS_AVAILABLE
					l.moreResultsAvailable(ev);
					break;
                case 8: // NOTIFY_EMPTY_LIST
                    l.notifyEmptyList(ev);
                    break;
			}
		}
	}

	/**
	 * Handles cross into the native layer as int values, and this class treats 0 as no object.
	 */
	private native void dispose(int pGWItemList, int pEvents);

	private native int getFirstUnreadItem(int pList, boolean readLater);
	private native int getItemAt(int pList, int index);
	private native int getDisplayItemCount(int pList);
	private native int getSize(int pList);
	private native int subscribeToEvents(int pList);
	private native boolean queryStop(int pList);
	private native boolean setFilter(int pList, int pFilter);
	private native void sabPreScrollAction(int pList);
	private native int getSortField(int pList);
	private native boolean isSortAscending(int pList);
	private native boolean sort(int pList, int sortField, boolean ascending, boolean caseSensitive);
	private native int indexOf(int pList, int pItem);
	private native int indexOf(int pList, String guid, int startIndex);

	private native boolean canSetCategoriesOnSelection(int pList);
	private native void setCategories(int pList, int pCategoryList, int pItems[]);
	private native int getCategoryMRUMenuItem(int pList, int index);

	private native int getThreadDepth(int pList, int pItem);
	private native int getThreadDepthAt(int pList, int index);
	private native boolean hasChildren(int pList, int pItem);
	private native boolean hasChildrenAt(int pList, int index);
	private native boolean hasUnreadItemInThread(int pList, int pItem);
	private native boolean hasUnreadItemInThreadAt(int pList, int index);
	private native boolean isCollapsed(int pList, int pItem);
	private native boolean isCollapsedAt(int pList, int index);
	private native boolean isCollapsedAutoDateItem(int pList, int pItem);
	private native boolean isCollapsedAutoDateItemAt(int pList, int index);
	private native boolean isRecurringEntry(int pList, int pItem);
	private native boolean isRecurringEntryAt(int pList, int index);
	private native boolean isRecurringEntryRoot(int pList, int pItem);
	private native boolean isRecurringEntryRootAt(int pList, int index);
	private native boolean isRootMost(int pList, int pItem);
	private native boolean isRootMostAt(int pList, int index);
	private native void expand(int pList, int pItem);
	private native void expandAt(int pList, int index);
	private native void collapse(int pList, int pItem);
	private native void collapseAt(int pList, int index);
	private native void expandAll(int pList);
	private native void collapseAll(int pList);

	private native boolean setSelection(int pList, int[] pItem);

	private native boolean canMarkThreadIgnore(int pList);
	private native boolean canMarkThreadRead(int pList);
	private native boolean canMarkThreadWatch(int pList);
	private native boolean isThreadIgnored1(int pList);
	private native boolean isThreadIgnored2(int pList, int pItem);
	private native boolean isThreadIgnored3(int pList, int index);
	private native boolean isThreadWatched1(int pList);
	private native boolean isThreadWatched2(int pList, int pItem);
	private native boolean isThreadWatched3(int pList, int index);
	private native void markThreadIgnore(int pList);
	private native void markThreadRead(int pList);
	private native void markThreadWatch(int pList);

	private native boolean canDeleteItem(int pList, int pItem);
	private native boolean canDeleteSelectedItems(int pList);
	private native boolean canDeleteItemAt(int pList, int index);
	private native boolean canDeleteAndEmptyItem(int pList, int pItem);
	private native boolean canDeleteAndEmptySelectedItems(int pList);
	private native boolean canDeleteAndEmptyItemAt(int pList, int index);
	private native boolean canMarkItemPrivate(int pList, int pItem);
	private native boolean canMarkSelectedItemsPrivate(int pList);
	private native boolean canMarkItemPrivateAt(int pList, int index);
	private native boolean canMarkItemRead(int pList, int pItem);
	private native boolean canMarkSelectedItemsRead(int pList);
	private native boolean canMarkItemReadAt(int pList, int index);
	private native boolean canMarkItemReadLater(int pList, int pItem);
	private native boolean canMarkSelectedItemsReadLater(int pList);
	private native boolean canMarkItemReadLaterAt(int pList, int index);
	private native boolean canPurgeItem(int pList, int pItem);
	private native boolean canPurgeSelectedItems(int pList);
	private native boolean canPurgeItemAt(int pList, int index);
	private native boolean canRestoreItem(int pList, int pItem);
	private native boolean canRestoreSelectedItems(int pList);
	private native boolean canRestoreItemAt(int pList, int index);
	private native boolean canUndeleteItem(int pList, int pItem);
	private native boolean canUndeleteSelectedItems(int pList);
	private native boolean canUndeleteItemAt(int pList, int index);
	private native boolean deleteItem(int pList, int pItem);
	private native boolean deleteSelectedItems(int pList);
	private native boolean deleteItemAt(int pList, int index);
	private native boolean deleteAndEmptyItem(int pList, int pItem);
	private native boolean deleteAndEmptySelectedItems(int pList);
	private native boolean deleteAndEmptyItemAt(int pList, int index);
	private native boolean undeleteItem(int pList, int pItem);
	private native boolean undeleteSelectedItems(int pList);
	private native boolean undeleteItemAt(int pList, int index);
	private native void markAllItemsRead(int pList);
	private native boolean markItemPrivate(int pList, int pItem);
	private native boolean markSelectedItemsPrivate(int pList);
	private native boolean markItemPrivateAt(int pList, int index);
	private native boolean markItemRead(int pList, int pItem);
	private native boolean markSelectedItemsRead(int pList);
	private native boolean markItemReadAt(int pList, int index);
	private native boolean markItemReadLater(int pList, int pItem);
	private native boolean markSelectedItemsReadLater(int pList);
	private native boolean markItemReadLaterAt(int pList, int index);
	private native boolean purgeItem(int pList, int pItem);
	private native boolean purgeSelectedItems(int pList);
	private native boolean purgeItemAt(int pList, int index);
	private native boolean restoreItem(int pList, int pItem);
	private native boolean restoreSelectedItems(int pList);
	private native boolean restoreItemAt(int pList, int index);

	private native boolean canChecklistMoveDown(int pList, int index);
	private native boolean canChecklistMoveUp(int pList, int index);
	private native boolean canChecklistMoveToBottom(int pList, int index);
	private native boolean canChecklistMoveToTop(int pList, int index);
	private native boolean canChecklistMoveLeft(int pList, int index);
	private native boolean canChecklistMoveRight(int pList, int index);
	private native boolean canCreateChecklistItem(int pList);
	private native boolean canCreateChecklistSubItemAt(int pList, int index);
	private native boolean canCreateChecklistSubItemAtSelection(int pList);
	private native boolean checklistMoveDown(int pList, int index);
	private native boolean checklistMoveUp(int pList, int index);
	private native boolean checklistMoveToBottom(int pList, int index);
	private native boolean checklistMoveToTop(int pList, int index);
	private native boolean checklistMoveLeft(int pList, int index);
	private native boolean checklistMoveRight(int pList, int index);
	private native boolean checklistMoveTo(int pList, int from, int to, boolean childProcessing);
	private native boolean createChecklistItem(int pList, String title, int insertIndex, int parentIndex, int pTemplate);

	private native int getTransferItems(int pList, int[] items);
	private native boolean transferToTasklist(int pList, int items, int folderID, boolean transfer_and_delete, boolean checklist);

	private native boolean canMoveSelectionToChecklist(int pList);
	private native boolean canShowSelectionInChecklist(int pList);
	private native boolean isSelectionInChecklist(int pList);
	private native boolean moveSelectionToChecklist(int pList);
	private native boolean showSelectionInChecklist(int pList, boolean show);
	private native int findLastUncompletedChecklistItemIndex(int pList);
	private native boolean hasTaskListItemsOnly(int pList);

	private native int handleJunkMailSelectedItems(int junkMailOperation, int pList);
	private native int canHandleJunkMailSelectedItems(int junkMailOperation, int pList);

	private native int[] getCalendarItemsAll(int pList, long date);
	private native int[] getCalendarItemsAll2(int pList, long rangeStart, long rangeEnd);
	private native int[] getCalendarItemsTypes(int pList, long date, int filter);
	private native int[] getCalendarItemsTypes2(int pList, long rangeStart, long rangeEnd, int filter);
	private native int[] getAllDayEvents(int pList, long date);
	private native int[] getAllDayEvents2(int pList, long rangeStart, long rangeEnd);
	private native int[] getAppointments(int pList, long date);
	private native int[] getAppointments2(int pList, long rangeStart, long rangeEnd);
	private native int[] getNotes(int pList, long date);
	private native int[] getNotes2(int pList, long rangeStart, long rangeEnd);
	private native int[] getTasks(int pList, long date);
	private native int[] getTasks2(int pList, long rangeStart, long rangeEnd);
	private native int getMonthBusyDays(int pList, int pTemplate, int year, int month);

	/** Inner class that returns an enumeration of the items in this ItemList handle */
	private class ItemEnumeration implements Enumeration {
		int index = 0;
		public boolean hasMoreElements() {
			// The live array length is read on each call, so inserts or removals during the
			// enumeration move where it ends.
			return index < items.length;
		}
		public Object nextElement() {
			// Goes through getItemAt, so items are fetched and cached lazily, and a call past the
			// end throws NoSuchElementException.
			Item mf = getItemAt(index);
			index++;
			return mf;
		}
	}
}
