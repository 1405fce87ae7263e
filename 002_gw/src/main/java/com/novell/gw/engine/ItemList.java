package com.novell.gw.engine;

import com.novell.gw.ab.AddressBookItemList;
import com.novell.gw.util.Debug;

import java.util.Date;
import java.util.Enumeration;
import java.util.NoSuchElementException;

import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

/**
 * A wrapper for <code>GWItemList</code>. This class is used to work with a set
 * of <code>Item</code> objects, which can be the result of a search 
 * (query) or items returned by a frame.
 */
public class ItemList 
{
   /**
    * Native list pointer passed to every engine call. It is 0 after dispose and in objects built
    * with the no-argument constructor.
    */
   protected int pGWItemList;
   /**
    * Event subscription handle from subscribeToEvents. It is handed back to the engine by dispose
    * and stays 0 when nothing was subscribed.
    */
   private  int pEvents = 0;
   /**
    * Lazily filled cache of item wrappers, one slot per native list position. A null slot means
    * the item was never fetched or was invalidated by an event. Event handlers replace the whole
    * array under the object lock instead of resizing it in place. The field is volatile so that
    * readers outside the lock always see the latest array; these readers are getItemAt, rangeCheck
    * and the enumeration.
    */
   private volatile Item[] items;   
   private EventListenerList listenerList = 
                                           new EventListenerList();
   /**
    * This Class object is the key under which listeners are stored. It is looked up on the first
    * add or remove and shared by all lists. Two concurrent first calls only repeat the lookup,
    * since Class.forName returns the same Class both times.
    */
   static Class itemListListenerClass;

   static {      
      // Runs once when the class loads, before any native method of this class can be called.
      initIds();
   }

   //-------------------------------------------------------------------------------------------------
   //Native methods
   //-------------------------------------------------------------------------------------------------
   private static native void initIds();
   private static native boolean isAddressBookList(int pList);

   /**
    * Chooses the wrapper class from the kind of native list. The cast requires AddressBookItemList
    * to extend ItemList.
    */
   public static ItemList createItemList(int pItemList)
   {
      Object list = null;
      if (!isAddressBookList(pItemList))
         list = new ItemList(pItemList);
      else                  
         list = new AddressBookItemList(pItemList);
      return (ItemList)list;
   }


   
   //-------------------------------------------------------------------------------------------------
   //Native methods
   //-------------------------------------------------------------------------------------------------   
   private native boolean canDeleteItem(int pItemList, int pItem);
   private native boolean canDeleteItems(int pItemList, int[] pItems);
   private native boolean canDeleteItemAt(int pItemList, int index);
   private native boolean canDeleteItemsAt(int pItemList, int[] Indexes);
   private native boolean canDeleteAndEmptyItem(int pItemList, int pItem);
   private native boolean canDeleteAndEmptyItems(int pItemList, int[] pItems);
   private native boolean canDeleteAndEmptyItemAt(int pItemList, int index);
   private native boolean canDeleteAndEmptyItemsAt(int pItemList, int[] Indexes);
   private native boolean canMarkItemPrivate(int pItemList, int pItem);
   private native boolean canMarkItemsPrivate(int pItemList, int[] pItems);
   private native boolean canMarkItemPrivateAt(int pItemList, int index);
   private native boolean canMarkItemsPrivateAt(int pItemList, int[] Indexes);
   private native boolean canMarkItemRead(int pItemList, int pItem);
   private native boolean canMarkItemsRead(int pItemList, int[] pItems);
   private native boolean canMarkItemReadAt(int pItemList, int index);
   private native boolean canMarkItemsReadAt(int pItemList, int[] Indexes);   
   private native boolean canMarkItemReadLater(int pItemList, int pItem);
   private native boolean canMarkItemsReadLater(int pItemList, int[] pItems);
   private native boolean canMarkItemReadLaterAt(int pItemList, int index);
   private native boolean canMarkItemsReadLaterAt(int pItemList, int[] Indexes);
   private native boolean canPurgeItem(int pItemList, int pItem);
   private native boolean canPurgeItems(int pItemList, int[] pItems);
   private native boolean canPurgeItemAt(int pItemList, int index);
   private native boolean canPurgeItemsAt(int pItemList, int[] Indexes);
   private native boolean canRestoreItem(int pItemList, int pItem);
   private native boolean canRestoreItems(int pItemList, int[] pItems);
   private native boolean canRestoreItemAt(int pItemList, int index);
   private native boolean canRestoreItemsAt(int pItemList, int[] Indexes);
   private native boolean canUndeleteItem(int pItemList, int pItem);
   private native boolean canUndeleteItems(int pItemList, int[] pItems);
   private native boolean canUndeleteItemAt(int pItemList, int index);
   private native boolean canUndeleteItemsAt(int pItemList, int[] Indexes);

   private native boolean deleteItem(int pItemList, int pItem);
   private native boolean deleteItems(int pItemList, int[] pItems);
   private native boolean deleteItemAt(int pItemList, int index);
   private native boolean deleteItemsAt(int pItemList, int[] indexes);
   private native boolean deleteAndEmptyItem(int pItemList, int pItem);
   private native boolean deleteAndEmptyItems(int pItemList, int[] pItems);
   private native boolean deleteAndEmptyItemAt(int pItemList, int index);
   private native boolean deleteAndEmptyItemsAt(int pItemList, int[] indexes);
   private native boolean undeleteItem(int pItemList, int pItem);
   private native boolean undeleteItems(int pItemList, int[] pItems);
   private native boolean undeleteItemAt(int pItemList, int index);
   private native boolean undeleteItemsAt(int pItemList, int[] Indexes);

   private native boolean markItemPrivate(int pItemList, int pItem);
   private native boolean markItemsPrivate(int pItemList, int[] pItems);
   private native boolean markItemPrivateAt(int pItemList, int index);
   private native boolean markItemsPrivateAt(int pItemList, int[] Indexes);
   private native boolean markItemRead(int pItemList, int pItem);
   private native boolean markItemsRead(int pItemList, int[] pItems);
   private native boolean markItemReadAt(int pItemList, int index);
   private native boolean markItemsReadAt(int pItemList, int[] Indexes);
   private native boolean markItemReadLater(int pItemList, int pItem);
   private native boolean markItemsReadLater(int pItemList, int[] pItems);
   private native boolean markItemReadLaterAt(int pItemList, int index);
   private native boolean markItemsReadLaterAt(int pItemList, int[] Indexes);
   private native boolean purgeItem(int pItemList, int pItem);
   private native boolean purgeItems(int pItemList, int[] pItems);
   private native boolean purgeItemAt(int pItemList, int index);
   private native boolean purgeItemsAt(int pItemList, int[] Indexes);
   private native boolean restoreItem(int pItemList, int pItem);
   private native boolean restoreItems(int pItemList, int[] pItems);
   private native boolean restoreItemAt(int pItemList, int index);
   private native boolean restoreItemsAt(int pItemList, int[] Indexes);   

   private native boolean canChecklistMoveDown(int pItemList, int index);
   private native boolean canChecklistMoveUp(int pItemList, int index);
   private native boolean canChecklistMoveToBottom(int pItemList, int index);
   private native boolean canChecklistMoveToTop(int pItemList, int index);
   private native boolean checklistMoveDown(int pItemList, int index);
   private native boolean checklistMoveUp(int pItemList, int index);
   private native boolean checklistMoveToBottom(int pItemList, int index);
   private native boolean checklistMoveToTop(int pItemList, int index);
   private native boolean checklistMoveTo(int pItemList, int index1, int index2);
   private native boolean canShowInChecklist(int pItemList, int[] pItems);
   private native boolean isInChecklist(int pItemList, int[] pItems);
   private native boolean showInChecklist(int pItemList, int[] pItems, boolean checked);
   private native int     handleJunkMailItem(int action, int pItemList, int pItem);
   private native int     handleJunkMailItems(int action, int pItemList, int[] pItems);
   private native int     handleJunkMailItemAt(int action, int pItemList, int index);
   private native int     handleJunkMailItemsAt(int action, int pItemList, int[] Indexes);   
   private native int     canHandleJunkMailItem(int action, int pItemList, int pItem);
   private native int     canHandleJunkMailItems(int action, int pItemList, int[] pItems);
   private native int     canHandleJunkMailItemAt(int action, int pItemList, int index);
   private native int     canHandleJunkMailItemsAt(int action, int pItemList, int[] Indexes);

   private native int[]   getCalendarItemsAll(int pItemList, int flaimTime);   
   private native int[]   getCalendarItemsTypes(int pItemList, int flaimTime, int filter);
   private native int[]   getAllDayEvents(int pItemList, int flaimTime);
   private native int[]   getAppointments(int pItemList, int flaimTime);
   private native int[]   getNotes(int pItemList, int flaimTime);
   private native int[]   getTasks(int pItemList, int flaimTime);

   private native void    dispose(int pItemList, int pEvents);
   private native int     findItem(int pItemList, int fieldId, String value);
   private native int     getFirstUnreadItem(int pItemList, boolean expandUnreadContainer );
   private native int     getItemAt(int pItemList, int index);
   private native int     getDisplayItemCount(int pItemList);
   private native int     getSize(int pItemList);
   private native int     getSortField(int pItemList);
   private native int     getTransferItems(int pItemList, int[] pItems);
   private native boolean isSortAscending(int pItemList);
   private native boolean queryStop(int pItemList);
   private native boolean setFilter(int pItemList, int pItemListFilter);
   private native boolean sort(int pItemList, int field, boolean sortAscending);
   private native int     subscribeToEvents(int pItemList);
   private native int     indexOf(int pItemList, int pItem);
   private native int     indexOf(int pItemList, String oid, int startIndex);

   private native void    sabPreScrollAction(int pItemList);
   //-------------------------------------------------------------------------------------------------

   protected ItemList(int pList)
   {
      // A zero list pointer is rejected here, because every native call on this object passes it
      // along.
      if (pList == 0)
         throw new NullPointerException();
      pGWItemList = pList;
      // The cache starts at the native list size with every slot empty.
      items = new Item[getSize(pList)];
      // Subscribe only after items exists, because every event handler reads items. The returned
      // handle is kept so that dispose can release it.
      pEvents = subscribeToEvents(pList);
   }
   
   public int getPointer()
   {
      return pGWItemList;
   }
   
   /**
    * No native list is attached. pGWItemList and pEvents stay 0, no events are subscribed, and the
    * cache is empty until a handler replaces it.
    */
   protected ItemList()
   {
      items = new Item[0];
   }

   /**
    * Adds the specified listener to the list.
    * 
    * @param listener An object implementing <Code>ItemListListener</Code>.
    */
   public void addItemListListener(ItemListListener listener)
   {
      // Add and remove must use the same key class, otherwise remove will not find the listener.
      listenerList.add((itemListListenerClass != null ?
                           itemListListenerClass :
                           (itemListListenerClass =
                              classForName("com.novell.gw.engine.ItemListListener"))),
                       listener);
   }

   /**
    * Removes the specified listener from the list.
    * 
    * @param listener An object implementing <Code>ItemListListener</Code>.
    */
   public void removeItemListListener(ItemListListener listener)
   {
      listenerList.remove((itemListListenerClass != null ?
                              itemListListenerClass :
                              (itemListListenerClass =
                                 classForName("com.novell.gw.engine.ItemListListener"))),
                          listener);
   }
   
   /**
    * Applies the specified filter to the list.
    *
    * @param filter An <Code>ItemListFilter</Code>, or <Code>null</Code> to
    * clear the filter.
    */
   public boolean setFilter(ItemListFilter filter)
   {
      // A null filter is passed to the engine as pointer 0.
      return setFilter(pGWItemList, filter != null ? filter.getPointer() : 0);
   }
   
      
   /** 
    * Sort the list in ascending or descending order by the specified field.
    *
    * @param field Field ID to use as the sort key.
    * 
    * @param ascending <Code>true</Code> if the list should be sorted in
    * ascending order; <Code>false</Code> if it should be sorted in descending
    * order.
    */
   public void sort(int field, boolean ascending)
   {
      sort(pGWItemList, field, ascending);
   }
   
   /**
    * Get the field by which the list is currently sorted.
    * 
    * @return Field ID
    */
   public int getSortField()
   {
      return getSortField(pGWItemList);
   }
   
   /**
    * Is the list sorted in ascending order?
    * 
    * @return <Code>true</Code> if the list is sorted in ascending order.
    */
   public boolean isSortAscending()
   {
      return isSortAscending(pGWItemList);
   }

   /**
    * Gets the number of items in the list that match the current filter.
    * 
    * @return Returns the number of items in the list that match the current
    * filter.
    */
   public int getDisplayItemCount()
   {
      return getDisplayItemCount(pGWItemList);
   }
   
   /**
    * Gets the number of item slots currently held by the list.
    * 
    * @return Returns the size of the list.
    */
   public synchronized int getSize()
   {
      // Returns the cache length, which the event handlers keep in step. It can differ from
      // getDisplayItemCount, which asks the native list for the count that matches the filter.
      return items.length;
   }
   
   public int getFirstUnreadItemIndex(boolean expandUnreadContainer)
   {
      return getFirstUnreadItem( pGWItemList, expandUnreadContainer);
   }

   protected void sabPreScrollAction()
   {
      sabPreScrollAction( pGWItemList);
   }
   
   /**
    * Gets the item at the specified index in the list. Indexes outside the
    * list are clamped to the first or last item.
    * 
    * @param index The index in the list at which to get the item.
    * 
    * @return  The item at the specified index in the list, or
    * <Code>null</Code> if the list is empty.
    */
   public Item getItemAt(int index)
   {
      // Work on one snapshot of the cache. An event may swap in a new array at any moment, and
      // reading the field twice could pair the length of one array with a slot of another.
      Item[] items = this.items;
      if (items.length > 0)
      {
         // Clamp the index instead of failing. With 10 slots, index 12 reads slot 9 and index -3
         // reads slot 0. Only an empty cache returns null.
         if (index >= items.length)
            index = items.length - 1;
         else if (index < 0)
            index = 0;

         Item item = items[index];
         if (item == null)
         {
            // The slot was never fetched or was cleared by an event, so ask the native list for
            // the item at this position. The wrapper is stored in the snapshot. If the cache was
            // replaced meanwhile, the wrapper lands in the old array, and the new array fetches
            // again on its next read.
            int pItem = getItemAt(pGWItemList, index);
            if (pItem != 0)
            {
               item = createItem(pItem);
               items[index] = item;
            }
            else
            {
               // A zero pointer for an index inside the cache is reported as an exception rather
               // than cached as a wrapper around zero.
               throw new NoSuchElementException(
                  "List size: " + items.length + ", Index: " + index);
            }
         }
         return item;
      }
      return null;
   }

   protected Item createItem(int pItem)
   {
      return Item.createItem(pItem);
   }
   
   /**
    * Gets the transfer items for the given items in the list.
    * 
    * @param picks An array of integers representing the indices of items in
    * the list.
    * 
    * @return Returns the <Code>TransferItems</Code> object, or
    * <Code>null</Code> if none is available.
    */
   public TransferItems getTransferItems(int[] picks)
   {
      TransferItems items = null;
      // A zero pointer from the engine gives null instead of a wrapper.
      int pTransferItems = getTransferItems(pGWItemList, picks);
      if (pTransferItems != 0)
         items = new TransferItems(pTransferItems);
      return items;
   }
   
   /**
    * Can all of the given items be deleted?
    * 
    * @param items An array of <Code>Item</Code> objects.
    * 
    * @return <Code>true</Code> if all of the given items can be deleted;
    * <Code>false</Code> otherwise.
    */
   public boolean canDeleteItems(Item[] items)
   {
      boolean canDelete = false;
      // When getPointers yields null, the native list is not asked and the answer stays false.
      // Every Item[] method of this class follows this pattern. The junk mail methods that return
      // int give 0 instead of false.
      int[] pItems = getPointers(items);
      if (pItems != null)
         canDelete = canDeleteItems(pGWItemList, pItems);
      return canDelete;
   }
   
   /**
    * Can the given item be deleted?
    * 
    * @param item The item to check.
    * 
    * @return <Code>true</Code> if the item can be deleted;
    * <Code>false</Code> otherwise.
    */
   public boolean canDeleteItem(Item item)
   {
      return canDeleteItem(pGWItemList, item.getPointer());
   }
   
   /**
    * Can the item at the given index be deleted?
    * 
    * @param index The index of the item to check.
    * 
    * @return <Code>true</Code> if the item can be deleted;
    * <Code>false</Code> otherwise.
    */
   public boolean canDeleteItemAt(int index)
   {
      return canDeleteItemAt(pGWItemList, index);
   }

   /**
    * Can all of the items specified in the <Code>indexes</Code> array be deleted?
    * 
    * @param indexes An array of indexes to check.
    * 
    * @return <Code>true</Code> if all the items can be deleted;
    * <Code>false</Code> otherwise.
    */
   public boolean canDeleteItemsAt(int[] indexes)
   {
      return canDeleteItemsAt(pGWItemList, indexes);
   }
   
   /**
    * Marks the given item for deletion. 
    * 
    * @param item The item to delete.
    * 
    * @return Returns <Code>true</Code> if the item is deleted;
    * <Code>false</Code> otherwise. 
    */
   public boolean deleteItem(Item item)
   {
      return deleteItem(pGWItemList, item.getPointer());
   }

   /**
    * Collects the native pointers of the given items.
    *
    * @return The pointers, or <Code>null</Code> if the array is empty or
    * an item has no pointer.
    */
   public static int[] getPointers(Item[] items)
   {
      // Returns null for a null or empty array, or as soon as any item reports pointer 0. The loop
      // stops at that item, and pItem is still 0 afterwards, so the partly filled array is
      // discarded. A null element throws NullPointerException. Example: pointers {5, 0, 9} give
      // null, while {5, 7} give {5, 7}.
      int[] pItems = null;
      if (items != null && items.length > 0)
      {
         pItems = new int[items.length];
         int pItem = 0;
         for (int i = 0; i < items.length; i++)
         {
            if ((pItem = items[i].getPointer()) != 0)
               pItems[i] = pItem;
            else
               break;
         }
         if (pItem == 0)
            pItems = null;
      }
      return pItems;
   }
   
   /**
    * Marks the given array of items for deletion. 
    * 
    * @param items The items to delete.
    * 
    * @return Returns <Code>true</Code> if all of the items are deleted in the
    * item list; <Code>false</Code> otherwise. 
    */
   public boolean deleteItems(Item[] items)
   {
      boolean deleted = false;
      int[] pItems = getPointers(items);
      if (pItems != null)
         deleted = deleteItems(pGWItemList, pItems);
      return deleted;
   }
   
   /**
    * Delete the item at the given index in the list. 
    * 
    * @param index The index of the item to delete.
    * 
    * @return Returns <Code>true</Code> if the item is deleted;
    * <Code>false</Code> otherwise. 
    */
   public boolean deleteItemAt(int index)
   {
      // Only delete, delete-and-empty and undelete by index check the index here. The other
      // by-index methods hand it to the native list as given. The valid range is 0 to getSize() -
      // 1. Anything outside it throws IndexOutOfBoundsException before the native call.
      rangeCheck(index);
      return deleteItemAt(pGWItemList, index);
   }
   
   /**
    * Deletes the items at the given indexes in the list. 
    * 
    * @param indexes An array of indices to mark for deletion.
    * 
    * @return Returns <Code>true</Code> if the items are deleted;
    * <Code>false</Code> otherwise. 
    */
   public boolean deleteItemsAt(int[] indexes)
   {
      return deleteItemsAt(pGWItemList, indexes);
   }
   
   /**
    * Can the given item be deleted and emptied?
    * 
    * @param item The item to check.
    * 
    * @return <Code>true</Code> if the item can be deleted and emptied;
    * <Code>false</Code> otherwise.
    */
   public boolean canDeleteAndEmptyItem(Item item)
   {
      return canDeleteAndEmptyItem(pGWItemList, item.getPointer());
   }
   
   /**
    * Can all of the given items be deleted and emptied?
    * 
    * @param items An array of <Code>Item</Code> objects.
    * 
    * @return <Code>true</Code> if all of the given items can be deleted and emptied;
    * <Code>false</Code> otherwise.
    */
   public boolean canDeleteAndEmptyItems(Item[] items)
   {
      boolean canDelete = false;
      int[] pItems = getPointers(items);
      if (pItems != null)
         canDelete = canDeleteAndEmptyItems(pGWItemList, pItems);
      return canDelete;
   }
   
   /**
    * Can the item at the given index be deleted and emptied?
    * 
    * @param index The index of the item to check.
    * 
    * @return <Code>true</Code> if the item can be deleted and emptied;
    * <Code>false</Code> otherwise.
    */
   public boolean canDeleteAndEmptyItemAt(int index)
   {
      return canDeleteAndEmptyItemAt(pGWItemList, index);
   }

   /**
    * Can all of the items specified in the <Code>indexes</Code> array be deleted and emptied?
    * 
    * @param indexes An array of indexes to check.
    * 
    * @return <Code>true</Code> if all the items can be deleted and emptied;
    * <Code>false</Code> otherwise.
    */
   public boolean canDeleteAndEmptyItemsAt(int[] indexes)
   {
      return canDeleteAndEmptyItemsAt(pGWItemList, indexes);
   }
   
   /**
    * Marks the given item for deletion, and emptying from the Trash. 
    * 
    * @param item The item to delete and empty.
    */
   public void deleteAndEmptyItem(Item item)
   {
      deleteAndEmptyItem(pGWItemList, item.getPointer());
   }

   /**
    * Marks the given array of items for deletion and emptying from the Trash. 
    * 
    * @param items The items to delete and empty.
    * 
    * @return Returns <Code>true</Code> if all of the items are deleted and emptied in the
    * item list; <Code>false</Code> otherwise. 
    */
   public boolean deleteAndEmptyItems(Item[] items)
   {
      boolean deleted = false;
      int[] pItems = getPointers(items);
      if (pItems != null)
         deleted = deleteAndEmptyItems(pGWItemList, pItems);
      return deleted;
   }
   
   /**
    * Delete and empty the item at the given index in the list. 
    * 
    * @param index The index of the item to delete and empty.
    * 
    * @return Returns <Code>true</Code> if the item is deleted and emptied;
    * <Code>false</Code> otherwise. 
    */
   public boolean deleteAndEmptyItemAt(int index)
   {
      rangeCheck(index);
      return deleteAndEmptyItemAt(pGWItemList, index);
   }
   
   /**
    * Deletes and empties the items at the given indexes in the list. 
    * 
    * @param indexes An array of indices to delete and empty.
    * 
    * @return Returns <Code>true</Code> if the items are deleted and emptied;
    * <Code>false</Code> otherwise. 
    */
   public boolean deleteAndEmptyItemsAt(int[] indexes)
   {
      return deleteAndEmptyItemsAt(pGWItemList, indexes);
   }
   
   /**
    * Can the given item be undeleted?
    * 
    * @param item The item to check.
    * 
    * @return <Code>true</Code> if the item can be undeleted;
    * <Code>false</Code> otherwise.
    */
   public boolean canUndeleteItem(Item item)
   {
      return canUndeleteItem(pGWItemList, item.getPointer());
   }
   
   /**
    * Can all of the given items be undeleted?
    * 
    * @param items An array of <Code>Item</Code> objects.
    * 
    * @return <Code>true</Code> if all of the given items can be undeleted;
    * <Code>false</Code> otherwise.
    */
   public boolean canUndeleteItems(Item[] items)
   {
      boolean canDelete = false;
      int[] pItems = getPointers(items);
      if (pItems != null)
         canDelete = canUndeleteItems(pGWItemList, pItems);
      return canDelete;
   }
   
   /**
    * Can the item at the given index be undeleted?
    * 
    * @param index The index of the item to check.
    * 
    * @return <Code>true</Code> if the item can be undeleted;
    * <Code>false</Code> otherwise.
    */
   public boolean canUndeleteItemAt(int index)
   {
      return canUndeleteItemAt(pGWItemList, index);
   }

   /**
    * Can all of the items specified in the <Code>indexes</Code> array be undeleted?
    * 
    * @param indexes An array of indexes to check.
    * 
    * @return <Code>true</Code> if all the items can be undeleted;
    * <Code>false</Code> otherwise.
    */
   public boolean canUndeleteItemsAt(int[] indexes)
   {
      return canUndeleteItemsAt(pGWItemList, indexes);
   }
   
   /**
    * Removes the given item from marked for deletion.
    * 
    * @param item The item to undelete.
    * 
    * @return Returns <Code>true</Code> if the item is marked as undeleted.
    * <Code>false</Code> otherwise.
    */
   public boolean undeleteItem(Item item)
   {
      return undeleteItem(pGWItemList, item.getPointer());
   }
   
   /**
    * Removes the given items from marked for deletion.
    * 
    * @param items The items to undelete.
    * 
    * @return Returns <Code>true</Code> if the items are marked as undeleted.
    * <Code>false</Code> otherwise.
    */
   public boolean undeleteItems(Item[] items)
   {
      boolean undeleted = false;
      int[] pItems = getPointers(items);
      if (pItems != null)
         undeleted = undeleteItems(pGWItemList, pItems);
      return undeleted;
   }
   
   /**
    * Removes the item at the given index from marked for deletion.
    * 
    * @param index Index of the item to undelete.
    * 
    * @return Returns <Code>true</Code> if the item is marked as undeleted.
    * <Code>false</Code> otherwise.
    */
   public boolean undeleteItemAt(int index)
   {
      rangeCheck(index);
      return undeleteItemAt(pGWItemList, index);
   }
   
   /**
    * Removes the items at the given indexes in the list from marked for deletion. 
    * 
    * @param indexes An array of indices to undelete.
    * 
    * @return Returns <Code>true</Code> if the items are marked as undeleted.
    * <Code>false</Code> otherwise.
    */
   public boolean undeleteItemsAt(int[] indexes)
   {
      return undeleteItemsAt(pGWItemList, indexes);
   }
   
   /**
    * Can the given item be marked as private?
    * 
    * @param item The item to check.
    * 
    * @return <Code>true</Code> if the item can be marked private;
    * <Code>false</Code> otherwise.
    */
   public boolean canMarkItemPrivate(Item item)
   {
      return canMarkItemPrivate(pGWItemList, item.getPointer());
   }
   
   /**
    * Can all of the given items be marked as private?
    * 
    * @param items An array of <Code>Item</Code> objects.
    * 
    * @return <Code>true</Code> if all of the given items can be marked as private;
    * <Code>false</Code> otherwise.
    */
   public boolean canMarkItemsPrivate(Item[] items)
   {
      boolean canMark = false;
      int[] pItems = getPointers(items);
      if (pItems != null)
         canMark = canMarkItemsPrivate(pGWItemList, pItems);
      return canMark;
   }

   /**
    * Can the item at the given index be marked as private?
    * 
    * @param index The index of the item to check.
    * 
    * @return <Code>true</Code> if the item can be marked as private;
    * <Code>false</Code> otherwise.
    */
   public boolean canMarkItemPrivateAt(int index)
   {
      return canMarkItemPrivateAt(pGWItemList, index);
   }

   /**
    * Can all of the items specified in the <Code>indexes</Code> array be marked as private?
    * 
    * @param indexes An array of indexes to check.
    * 
    * @return <Code>true</Code> if all the items can be marked as private;
    * <Code>false</Code> otherwise.
    */
   public boolean canMarkItemsPrivateAt(int[] indexes)
   {
      return canMarkItemsPrivateAt(pGWItemList, indexes);
   }
   
   /** 
    * Marks the given item as private.
    * 
    * @param item The item to mark.
    * 
    * @return Returns <Code>true</Code> if the item is marked as private.
    * <Code>false</Code> otherwise.
    */
   public boolean markItemPrivate(Item item)
   {
      return markItemPrivate(pGWItemList, item.getPointer());
   }
   
   /** 
    * Marks the given items as private.
    * 
    * @param items The items to mark.
    * 
    * @return Returns <Code>true</Code> if the items are marked as private.
    * <Code>false</Code> otherwise.
    */
   public boolean markItemsPrivate(Item[] items)
   {
      boolean marked = false;
      int[] pItems = getPointers(items);
      if (pItems != null)
         marked = markItemsPrivate(pGWItemList, pItems);
      return marked;
   }
   
   /** 
    * Marks the given item as private.
    * 
    * @param index The index of the item to mark.
    * 
    * @return Returns <Code>true</Code> if the item is marked as private.
    * <Code>false</Code> otherwise.
    */
   public boolean markItemPrivateAt(int index)
   {
      return markItemPrivateAt(pGWItemList, index);
   }
   
   /**
    * Marks the items at the given indexes in the list as private. 
    * 
    * @param indexes An array of indices to mark as private.
    * 
    * @return Returns <Code>true</Code> if the items are marked as private.
    * <Code>false</Code> otherwise.
    */
   public boolean markItemsPrivateAt(int[] indexes)
   {
      return markItemsPrivateAt(pGWItemList, indexes);
   }
 
   /**
    * Can the given item be marked as read?
    * 
    * @param item The item to check.
    * 
    * @return <Code>true</Code> if the item can be marked as read;
    * <Code>false</Code> otherwise.
    */
   public boolean canMarkItemRead(Item item)
   {
      return canMarkItemRead(pGWItemList, item.getPointer());
   }
  
   /**
    * Can all of the given items be marked as read?
    * 
    * @param items An array of <Code>Item</Code> objects.
    * 
    * @return <Code>true</Code> if all of the given items can be marked as read;
    * <Code>false</Code> otherwise.
    */
   public boolean canMarkItemsRead(Item[] items)
   {
      boolean canMark = false;
      int[] pItems = getPointers(items);
      if (pItems != null)
         canMark = canMarkItemsRead(pGWItemList, pItems);
      return canMark;
   }

   /**
    * Can the item at the given index be marked as read?
    * 
    * @param index The index of the item to check.
    * 
    * @return <Code>true</Code> if the item can be marked as read;
    * <Code>false</Code> otherwise.
    */
   public boolean canMarkItemReadAt(int index)
   {
      return canMarkItemReadAt(pGWItemList, index);
   }

   /**
    * Can all of the items specified in the <Code>indexes</Code> array be marked as read?
    * 
    * @param indexes An array of indexes to check.
    * 
    * @return <Code>true</Code> if all the items can be marked as read;
    * <Code>false</Code> otherwise.
    */
   public boolean canMarkItemsReadAt(int[] indexes)
   {
      return canMarkItemsReadAt(pGWItemList, indexes);
   }
   
   /** 
    * Marks the given item as read.
    * 
    * @param item The item to mark.
    * 
    * @return Returns <Code>true</Code> if the item is marked as read.
    * <Code>false</Code> otherwise.
    */
   public boolean markItemRead(Item item)
   {
      return markItemRead(pGWItemList, item.getPointer());
   }
   
   /** 
    * Marks the given items as read.
    * 
    * @param items The items to mark.
    * 
    * @return Returns <Code>true</Code> if the items are marked as read.
    * <Code>false</Code> otherwise.
    */
   public boolean markItemsRead(Item[] items)
   {
      boolean marked = false;
      int[] pItems = getPointers(items);
      if (pItems != null)
         marked = markItemsRead(pGWItemList, pItems);
      return marked;
   }
   
   /** 
    * Marks the given item as read.
    * 
    * @param index The index of the item to mark.
    * 
    * @return Returns <Code>true</Code> if the item is marked as read.
    * <Code>false</Code> otherwise.
    */
   public boolean markItemReadAt(int index)
   {
      return markItemReadAt(pGWItemList, index);
   }
   
   /**
    * Marks the items at the given indexes in the list as read. 
    * 
    * @param indexes An array of indices to mark as read.
    * 
    * @return Returns <Code>true</Code> if the items are marked as read.
    * <Code>false</Code> otherwise.
    */
   public boolean markItemsReadAt(int[] indexes)
   {
      return markItemsReadAt(pGWItemList, indexes);
   }

   /**
    * Can the given item be purged?
    * 
    * @param item The item to check.
    * 
    * @return <Code>true</Code> if the item can be purged;
    * <Code>false</Code> otherwise.
    */
   public boolean canPurgeItem(Item item)
   {
      return canPurgeItem(pGWItemList, item.getPointer());
   }
  
   /**
    * Can all of the given items be purged?
    * 
    * @param items An array of <Code>Item</Code> objects.
    * 
    * @return <Code>true</Code> if all of the given items can be purged;
    * <Code>false</Code> otherwise.
    */
   public boolean canPurgeItems(Item[] items)
   {
      boolean canPurge = false;
      int[] pItems = getPointers(items);
      if (pItems != null)
         canPurge = canPurgeItems(pGWItemList, pItems);
      return canPurge;
   }

   /**
    * Can the item at the given index be purged?
    * 
    * @param index The index of the item to check.
    * 
    * @return <Code>true</Code> if the item can be purged;
    * <Code>false</Code> otherwise.
    */
   public boolean canPurgeItemAt(int index)
   {
      return canPurgeItemAt(pGWItemList, index);
   }

   /**
    * Can all of the items specified in the <Code>indexes</Code> array be purged?
    * 
    * @param indexes An array of indexes to check.
    * 
    * @return <Code>true</Code> if all the items can be purged;
    * <Code>false</Code> otherwise.
    */
   public boolean canPurgeItemsAt(int[] indexes)
   {
      return canPurgeItemsAt(pGWItemList, indexes);
   }
   
   /**
    * Marks the given item for purging.
    * 
    * @param item The item to purge.
    * 
    * @return Returns <Code>true</Code> if the item is purged;
    * <Code>false</Code> otherwise. 
    */
   public boolean purgeItem(Item item)
   {
      return purgeItem(pGWItemList, item.getPointer());
   }
   
   /** 
    * Marks the given items as purged.
    * 
    * @param items The items to mark.
    * 
    * @return Returns <Code>true</Code> if the items are marked as purged.
    * <Code>false</Code> otherwise.
    */
   public boolean purgeItems(Item[] items)
   {
      boolean purged = false;
      int[] pItems = getPointers(items);
      if (pItems != null)
         purged = purgeItems(pGWItemList, pItems);
      return purged;
   }
   
   /** 
    * Purge the given item.
    * 
    * @param index The index of the item to purge.
    * 
    * @return Returns <Code>true</Code> if the item is marked as purged.
    * <Code>false</Code> otherwise.
    */
   public boolean purgeItemAt(int index)
   {
      return purgeItemAt(pGWItemList, index);
   }
   
   /**
    * Purges the items at the given indexes in the list. 
    * 
    * @param indexes An array of indices to purge.
    * 
    * @return Returns <Code>true</Code> if the items are purged;
    * <Code>false</Code> otherwise.
    */
   public boolean purgeItemsAt(int[] indexes)
   {
      return purgeItemsAt(pGWItemList, indexes);
   }
   
   /**
    * Can the given item be restored?
    * 
    * @param item The item to check.
    * 
    * @return <Code>true</Code> if the item can be restored;
    * <Code>false</Code> otherwise.
    */
   public boolean canRestoreItem(Item item)
   {
      return canRestoreItem(pGWItemList, item.getPointer());
   }
   
   /**
    * Can all of the given items be restored?
    * 
    * @param items An array of <Code>Item</Code> objects.
    * 
    * @return <Code>true</Code> if all of the given items can be restored;
    * <Code>false</Code> otherwise.
    */
   public boolean canRestoreItems(Item[] items)
   {
      boolean canRestore = false;
      int[] pItems = getPointers(items);
      if (pItems != null)
         canRestore = canRestoreItems(pGWItemList, pItems);
      return canRestore;
   }

   /**
    * Can the item at the given index be restored?
    * 
    * @param index The index of the item to check.
    * 
    * @return <Code>true</Code> if the item can be restored;
    * <Code>false</Code> otherwise.
    */
   public boolean canRestoreItemAt(int index)
   {
      return canRestoreItemAt(pGWItemList, index);
   }

   /**
    * Can all of the items specified in the <Code>indexes</Code> array be restored?
    * 
    * @param indexes An array of indexes to check.
    * 
    * @return <Code>true</Code> if all the items can be restored;
    * <Code>false</Code> otherwise.
    */
   public boolean canRestoreItemsAt(int[] indexes)
   {
      return canRestoreItemsAt(pGWItemList, indexes);
   }

   /** 
    * Removes the given item from being marked for purging.
    * 
    * @param item The item to mark.
    * 
    * @return Returns <Code>true</Code> if the item is marked as not to be purged.
    * <Code>false</Code> otherwise.
    */
   public boolean restoreItem(Item item)
   {
      return restoreItem(pGWItemList, item.getPointer());
   }
   
   /** 
    * Removes the given items from being marked for purging.
    * 
    * @param items The items to mark.
    * 
    * @return Returns <Code>true</Code> if the items are marked as not to be purged.
    * <Code>false</Code> otherwise.
    */
   public boolean restoreItems(Item[] items)
   {
      boolean restored = false;
      int[] pItems = getPointers(items);
      if (pItems != null)
         restored = restoreItems(pGWItemList, pItems);
      return restored;
   }
   
   /** 
    * Restores the given item.
    * 
    * @param index The index of the item to restore.
    * 
    * @return Returns <Code>true</Code> if the item is marked as not to be purged.
    * <Code>false</Code> otherwise.
    */
   public boolean restoreItemAt(int index)
   {
      return restoreItemAt(pGWItemList, index);
   }
   
   /**
    * Restores the items at the given indexes in the list. 
    * 
    * @param indexes An array of indices to restore.
    * 
    * @return Returns <Code>true</Code> if the items are marked as not to be purged.
    * <Code>false</Code> otherwise.
    */
   public boolean restoreItemsAt(int[] indexes)
   {
      return restoreItemsAt(pGWItemList, indexes);
   }
   
   /**
    * Can the given item be marked as read-later?
    * 
    * @param item The item to check.
    * 
    * @return <Code>true</Code> if the item can be marked as read-later;
    * <Code>false</Code> otherwise.
    */
   public boolean canMarkItemReadLater(Item item)
   {
      return canMarkItemReadLater(pGWItemList, item.getPointer());
   }
   
   /**
    * Can all of the given items be marked as read-later?
    * 
    * @param items An array of <Code>Item</Code> objects.
    * 
    * @return <Code>true</Code> if all of the given items can be marked as read-later;
    * <Code>false</Code> otherwise.
    */
   public boolean canMarkItemsReadLater(Item[] items)
   {
      boolean canMark = false;
      int[] pItems = getPointers(items);
      if (pItems != null)
         canMark = canMarkItemsReadLater(pGWItemList, pItems);
      return canMark;
   }

   /**
    * Can the item at the given index be marked as read-later?
    * 
    * @param index The index of the item to check.
    * 
    * @return <Code>true</Code> if the item can be marked as read-later;
    * <Code>false</Code> otherwise.
    */
   public boolean canMarkItemReadLaterAt(int index)
   {
      return canMarkItemReadLaterAt(pGWItemList, index);
   }

   /**
    * Can all of the items specified in the <Code>indexes</Code> array be marked as read-later?
    * 
    * @param indexes An array of indexes to check.
    * 
    * @return <Code>true</Code> if all the items can be marked as read-later;
    * <Code>false</Code> otherwise.
    */
   public boolean canMarkItemsReadLaterAt(int[] indexes)
   {
      return canMarkItemsReadLaterAt(pGWItemList, indexes);
   }
   
   /** 
    * Marks the given item to read-later.
    * 
    * @param item The item to mark.
    * 
    * @return Returns <Code>true</Code> if the item is marked as read-later.
    * <Code>false</Code> otherwise.
    */
   public boolean markItemReadLater(Item item)
   {
      return markItemReadLater(pGWItemList, item.getPointer());
   }
   
   /** 
    * Marks the given items to read-later.
    * 
    * @param items The items to mark.
    * 
    * @return Returns <Code>true</Code> if the items are marked as read-later.
    * <Code>false</Code> otherwise.
    */
   public boolean markItemsReadLater(Item[] items)
   {
      boolean marked = false;
      int[] pItems = getPointers(items);
      if (pItems != null)
         marked = markItemsReadLater(pGWItemList, pItems);
      return marked;
   }
   
   /** 
    * Marks the given item as read-later.
    * 
    * @param index The index of the item to mark.
    * 
    * @return Returns <Code>true</Code> if the item is marked as read-later.
    * <Code>false</Code> otherwise.
    */
   public boolean markItemReadLaterAt(int index)
   {
      return markItemReadLaterAt(pGWItemList, index);
   }
   
   /**
    * Marks the items at the given indexes in the list as read-later. 
    * 
    * @param indexes An array of indices to mark.
    * 
    * @return Returns <Code>true</Code> if the items are marked as read-later.
    * <Code>false</Code> otherwise.
    */
   public boolean markItemsReadLaterAt(int[] indexes)
   {
      return markItemsReadLaterAt(pGWItemList, indexes);
   }

   /**
    * Can the given items be shown in the Item Checklist?
    * 
    * @param items The items to check.
    * 
    * @return <Code>true</Code> if the items can be shown in the Item
    * Checklist; <Code>false</Code> otherwise.
    */
   public boolean canShowInChecklist(Item[] items)
   {
      boolean canShow = false;
      int[] pItems = getPointers(items);
      if (pItems != null)
         canShow = canShowInChecklist(pGWItemList, pItems);
      return canShow;
   }

   /**
    * Are the given items shown in the Item Checklist?
    * 
    * @param items The items to check.
    * 
    * @return <Code>true</Code> if the items are shown in the Item
    * Checklist; <Code>false</Code> otherwise.
    */
   public boolean isInChecklist(Item[] items)
   {
      boolean isChecked = false;
      int[] pItems = getPointers(items);
      if (pItems != null)
         isChecked = isInChecklist(pGWItemList, pItems);
      return isChecked;
   }

   /**
    * Adds the given items to, or removes them from, the Item Checklist.
    * 
    * @param items The items to mark.
    * 
    * @param show <Code>true</Code> to have the items added to the Item
    * Checklist; <Code>false</Code> to have them removed from the Item
    * Checklist.
    * 
    * @return <Code>true</Code> if the items are added to or removed from
    * the Item Checklist; <Code>false</Code> otherwise.
    */
   public boolean showInChecklist(Item[] items, boolean show)
   {
      boolean marked = false;
      int[] pItems = getPointers(items);
      if (pItems != null)
         marked = showInChecklist(pGWItemList, pItems, show);
      return marked;
   }

   /**
    * Applies the given junk mail action to an item.
    * 
    * @param action The junk mail action.
    * @param item The item to handle.
    * 
    * @return The result code from the engine.
    */
   public int handleJunkMailItem(int action, Item item)
   {
      return handleJunkMailItem(action, pGWItemList, item.getPointer());
   }
   
   /**
    * Applies the given junk mail action to an array of items.
    * 
    * @param action The junk mail action.
    * @param items The items to handle.
    * 
    * @return The result code from the engine, or <Code>0</Code> if the
    * items have no pointers.
    */
   public int handleJunkMailItems(int action, Item[] items)
   {
      // Without usable pointers the engine is not called and 0 is returned.
      int result = 0;
      int[] pItems = getPointers(items);
      if (pItems != null)
         result = handleJunkMailItems(action, pGWItemList, pItems);
      return result;
   }

   /**
    * Applies the given junk mail action to the item at the given index.
    * 
    * @param action The junk mail action.
    * @param index The index of the item to handle.
    * 
    * @return The result code from the engine.
    */
   public int handleJunkMailItemAt(int action, int index)
   {
      return handleJunkMailItemAt(action, pGWItemList, index);
   }
   
   /**
    * Applies the given junk mail action to the items at the given indexes.
    * 
    * @param action The junk mail action.
    * @param indexes The indexes of the items to handle.
    * 
    * @return The result code from the engine.
    */
   public int handleJunkMailItemsAt(int action, int[] indexes)
   {
      return handleJunkMailItemsAt(action, pGWItemList, indexes);
   }
   
   /**
    * Can the given junk mail action be applied to the item?
    * 
    * @param item The item to check.
    * 
    * @return <Code>true</Code> if the action can be applied;
    * <Code>false</Code> otherwise.
    */
   public boolean canHandleJunkMailItem(int action, Item item)
   {
      // Any nonzero engine result counts as true. The same holds for the other overloads that take
      // an action.
      return canHandleJunkMailItem(action, pGWItemList, item.getPointer()) != 0;
   }
   
   /**
    * Can the given junk mail action be applied to all of the items?
    * 
    * @param items The array of items to check.
    * 
    * @return <Code>true</Code> if the action can be applied;
    * <Code>false</Code> otherwise.
    */
   public boolean canHandleJunkMailItems(int action, Item[] items)
   {
      boolean result = false;
      int[] pItems = getPointers(items);
      if (pItems != null)
         result = (canHandleJunkMailItems(action, pGWItemList, pItems)) != 0;
      return result;
   }

   /**
    * Can the given junk mail action be applied to the item at the given index?
    * 
    * @param index The index of the item to check.
    * 
    * @return <Code>true</Code> if the action can be applied;
    * <Code>false</Code> otherwise.
    */
   public boolean canHandleJunkMailItemAt(int action, int index)
   {
      return canHandleJunkMailItemAt(action, pGWItemList, index) != 0;
   }

   /**
    * Can the given junk mail action be applied to all of the items specified
    * in the <Code>indexes</Code> array?
    * 
    * @param indexes An array of indexes to check.
    * 
    * @return <Code>true</Code> if the action can be applied;
    * <Code>false</Code> otherwise.
    */
   public boolean canHandleJunkMailItemsAt(int action, int[] indexes)
   {
      return canHandleJunkMailItemsAt(action, pGWItemList, indexes) != 0;
   }

   /**
    * Can the given item be marked as junk?
    * 
    * @param item The item to check.
    * 
    * @return The result code from the engine.
    */
   public int canHandleJunkMailItem(Item item)
   { // queried with action 0
      // Unlike the overloads that take an action, the overloads without one return the raw engine
      // code instead of a boolean.
      return canHandleJunkMailItem(0, pGWItemList, item.getPointer());
   }
   
   /**
    * Can all of the given items be marked as junk?
    * 
    * @return The result code from the engine, or <Code>0</Code> if the
    * items have no pointers.
    */
   public int canHandleJunkMailItems(Item[] items)
   { // queried with action 0
      int result = 0;
      int[] pItems = getPointers(items);
      if (pItems != null)
         result = canHandleJunkMailItems(0, pGWItemList, pItems);
      return result;
   }

   /**
    * Can the item at the given index be marked as junk?
    * 
    * @return The result code from the engine.
    */
   public int canHandleJunkMailItemAt(int index)
   { // queried with action 0
      return canHandleJunkMailItemAt(0, pGWItemList, index);
   }

   /**
    * Can all of the items specified in the <Code>indexes</Code> array  be marked as junk?
    * 
    * @return The result code from the engine.
    */
   public int canHandleJunkMailItemsAt(int[] indexes)
   { // queried with action 0
      return canHandleJunkMailItemsAt(0, pGWItemList, indexes);
   }

   private Item[] createItemArray(int[] pItems)
   {
      // A null pointer array from the engine gives null, not an empty array. Each pointer gets a
      // fresh wrapper through createItem, so subclasses choose the wrapper type. These items are
      // not stored in the cache.
      Item[] items = null;
      if (pItems != null)
      {
         items = new Item[pItems.length];
         for (int i = 0; i < pItems.length; i++)
         {
            items[i] = createItem(pItems[i]);
         }
      }
      return items;
   }

   public Item[] getCalendarItems(Date date)
   {
      // The date is converted with EngineUtils.DateToFlaimTime before the engine sees it. The
      // other calendar queries do the same.
      return createItemArray(getCalendarItemsAll(pGWItemList, EngineUtils.DateToFlaimTime(date)));
   }

   public Item[] getCalendarItems(Date date, int filter)
   {
      return createItemArray(
         getCalendarItemsTypes(pGWItemList, EngineUtils.DateToFlaimTime(date), filter));
   }
   
   public Item[] getAllDayEvents(Date date)
   {
      return createItemArray(getAllDayEvents(pGWItemList, EngineUtils.DateToFlaimTime(date)));
   }
  
   public Item[] getAppointments(Date date)
   {
      return createItemArray(getAppointments(pGWItemList, EngineUtils.DateToFlaimTime(date)));
   }

   public Item[] getNotes(Date date)
   {
      return createItemArray(getNotes(pGWItemList, EngineUtils.DateToFlaimTime(date)));
   }
  
   public Item[] getTasks(Date date)
   {
      return createItemArray(getTasks(pGWItemList, EngineUtils.DateToFlaimTime(date)));
   }

   /**
    * Returns an enumeration over the items in the list.
    */
   public Enumeration getEnumeration()
   {
      // Each call starts a new enumeration at index 0 that shares the live cache.
      return new ItemEnumeration();
   }

   /**
    * Stops a query that is in progress.
    */
   public void queryStop()
   {
      queryStop(pGWItemList);
   }

   /**
    * Searches the item list for an item whose given field begins with or
    * matches the given string.
    * 
    * @param fieldId The ID of the field to search.
    * @param value The string to search for in the specified field.
    * @return The index of the first matching item.
    */
   public int findItem(int fieldId, String value)
   {
      return findItem(pGWItemList, fieldId, value);
   }
   
   /**
    * Get the index of the specified <Code>Item</Code> in the list.
    * 
    * @param item The <Code>Item</Code> to find.
    * 
    * @return The index in the list of the specified item.
    */
   public int indexOf(Item item)
   {
      return indexOf(pGWItemList, item.getPointer());
   }
   
   /**
    * Get the index of the first <Code>Item</Code> in the list whose OID 
    * matches the given OID.
    * 
    * @param oid The OID that identifies an item to find.
    * 
    * @return The index of the item matching the given OID.
    */
   public int indexOf(String oid)
   {
      // The search starts at the first position.
      return indexOf(oid, 0);
   }
   
   /**
    * Get the index of the first <Code>Item</Code> in the list whose OID 
    * matches the given OID, starting the search at the given index.
    * 
    * @param oid The OID that identifies an item to find.
    * 
    * @param startIndex The index at which to start the search.
    * 
    * @return The index of the item matching the given OID.
    */
   public int indexOf(String oid, int startIndex)
   {
      return indexOf(pGWItemList, oid, startIndex);
   }
   
   /**
    * Can the item be moved up in the Item Checklist?
    * 
    * @return <Code>true</Code> if the item can be moved up;
    * <Code>false</Code> otherwise.
    */
   public boolean canChecklistMoveUp(int index)
   {
      return canChecklistMoveUp(pGWItemList, index);
   }
   
   /**
    * Move the specified item up in the Item Checklist.
    * 
    * @return Returns <Code>true</Code> if the item is successfully 
    * moved; <Code>false</Code> otherwise.
    */
   public boolean checklistMoveUp(int index)
   {
      return checklistMoveUp(pGWItemList, index);
   }
   
   /**
    * Can the item be moved down in the Item Checklist?
    * 
    * @return <Code>true</Code> if the item can be moved down;
    * <Code>false</Code> otherwise.
    */
   public boolean canChecklistMoveDown(int index)
   {
      return canChecklistMoveDown(pGWItemList, index);
   }

   /**
    * Move the given item down in the Item Checklist.
    * 
    * @return Returns <Code>true</Code> if the item is successfully 
    * moved; <Code>false</Code> otherwise.
    */
   public boolean checklistMoveDown(int index)
   {
      return checklistMoveDown(pGWItemList, index);
   }
   
   /**
    * Can the item be moved to the top of the Item Checklist?
    * 
    * @return <Code>true</Code> if the item can be moved to the top;
    * <Code>false</Code> otherwise.
    */
   public boolean canChecklistMoveToTop(int index)
   {
      return canChecklistMoveToTop(pGWItemList, index);
   }
   
   /**
    * Move the given item to the top of the Item Checklist.
    * 
    * @return Returns <Code>true</Code> if the item is successfully 
    * moved; <Code>false</Code> otherwise.
    */
   public boolean checklistMoveToTop(int index)
   {
      return checklistMoveToTop(pGWItemList, index);
   }
   
   /**
    * Can the item be moved to the bottom of the Item Checklist?
    * 
    * @return <Code>true</Code> if the item can be moved to the bottom;
    * <Code>false</Code> otherwise.
    */
   public boolean canChecklistMoveToBottom(int index)
   {
      return canChecklistMoveToBottom(pGWItemList, index);
   }
   
   /**
    * Move the given item to the bottom of the Item Checklist.
    * 
    * @return Returns <Code>true</Code> if the item is successfully 
    * moved; <Code>false</Code> otherwise.
    */
   public boolean checklistMoveToBottom(int index)
   {
      return checklistMoveToBottom(pGWItemList, index);
   }
   
   /**
    * Move the item to the specified index in the Item Checklist.
    * 
    * @param fromIndex Index of the item to be moved.
    * 
    * @param toIndex Index in the list to move the item to.
    * 
    * @return <Code>true</Code> if the item is successfully moved;
    * <Code>false</Code> otherwise.
    */
   public boolean checklistMoveTo(int fromIndex, int toIndex)
   {
      return checklistMoveTo(pGWItemList, fromIndex, toIndex);
   }

   /**
    * Releases the native item list and its event subscription.
    */
   public void dispose()
   {
      // Acts only while a pointer remains. Zeroing both pointers afterwards turns a second call,
      // including the one from finalize, into a no-op. Later calls on this object pass list
      // pointer 0 to the engine.
      if (pGWItemList != 0 || pEvents != 0)
      {
         dispose(pGWItemList, pEvents);
         pGWItemList = 0;
         pEvents = 0;
      }
   }

   protected void finalize() throws Throwable
   {
      // Releases the native list for objects that were never disposed explicitly. For this reason
      // dispose has to tolerate being called twice.
      dispose();
      super.finalize();
   }

   //-----------------------------------------------------------------------
   // Privates
   //-----------------------------------------------------------------------
   private class ItemEnumeration implements Enumeration
   {
      int index = 0;

      public boolean hasMoreElements()
      {
         // Reads the live cache length on each call, so insertions or removals during enumeration
         // change where it ends.
         return (index < items.length);
      }

      public Object nextElement()
      {
         // getItemAt clamps the index, so an index past a cache that has shrunk yields the last
         // item instead of an exception.
         Item item = getItemAt(index);
         ++index;
         return item;
      }
   }

   private void rangeCheck(int index)
   {
      // The check is against the cached length, not the native size.
      if (index >= items.length || index < 0)
         throw new IndexOutOfBoundsException(
            "Index: " + index + ", Size: " + items.length);
   }
   
   // Callback for list content events
   private void contentsChanged(
      int type, int i1, int i2, int startTime, int endTime)
   {
      synchronized(this)
      {
         // These event codes are also the ItemListEvent types that are fired to listeners and
         // switched on in doFireItemListEvent, so they must change together. Codes not listed here
         // are ignored. The lock is reentrant, so the handlers' own synchronized blocks nest
         // inside this one without blocking.
         switch (type)
         {
            case 0: // contents changed
               Debug.trace(
                  "ItemListEvent[" + pGWItemList + "].CONTENTS_CHANGED " +
                     "(start/endTime): " + EngineUtils.flaimTimeToDate(startTime) +
                           ", " + EngineUtils.flaimTimeToDate(endTime));
               refreshItemList(startTime, endTime);
               break;
   
            case 7: // range invalidated
               Debug.trace(
                  "ItemListEvent[" + pGWItemList + "].RANGE_INVALIDATED " +
                     "(start/endIndex): " + i1 + ", " + i2);
               redrawItems(i1, i2);
               break;

            case 3: // item inserted
               Debug.trace(
                  "ItemListEvent[" + pGWItemList + "].ITEM_INSERTED (index): " + i1);
               itemInserted(i1);
               break;
   
            case 4: // item modified
               Debug.trace(
                  "ItemListEvent[" + pGWItemList + "].ITEM_MODIFIED (index): " + i1);
               itemModified(i1);
               break;
   
            case 5: // item removed
               Debug.trace(
                  "ItemListEvent[" + pGWItemList + "].ITEM_REMOVED (index): " + i1);
               itemRemoved(i1);
               break;
   
            case 9: // delete all items
               Debug.trace(
                  "ItemListEvent[" + pGWItemList + "].NOTIFY_DELETE_ALL_ITEMS");
               deleteAllItems();
               break;
         }
      }
   }

   /**
    * Type 1 resizes the cache only when the native size changed. Type 6 resizes it to the given
    * count.
    */
   private void moreResultsAvailable(int type, int numItems)
   {
      synchronized (this)
      {
         switch (type)
         {
            case 1: // more results available
               Debug.trace("ItemListEvent[" + pGWItemList +
                           "].MORE_RESULTS_AVAILABLE");
               updateQueryResults();
               break;

            // The new count goes to updateItemCount, which fires type 0, so listeners see it as a
            // contents change.
            case 6: // update item count
               Debug.trace("ItemListEvent[" + pGWItemList +
                           "].UPDATE_ITEM_COUNT (start): " + numItems);
               updateItemCount(numItems);
               break;
         }
      }
   }

   private void notifyEmptyList(int type, int promptCode)
   {
      synchronized (this)
      {
         switch (type)
         {
            case 8: // empty list
               Debug.trace("ItemListEvent[" + pGWItemList +
                           "].NOTIFY_EMPTY_LIST (promptCode): " + promptCode);
               notifyEmptyList(promptCode);
               break;
         }
      }
   }

   private void notifyEmptyList(int promptCode)
   {
      // The prompt code travels as the event's first value.
      fireItemListEvent(8, promptCode);
   }

   private void queryResultsDone(int type)
   {
      synchronized (this)
      {
         switch (type)
         {
            case 2: // query results done
               Debug.trace("ItemListEvent[" + pGWItemList +
                           "].QUERY_RESULTS_DONE");
               updateQueryDone();
               break;
         }
      }
   }
   
   private void updateItemCount(int numItems)
   {
      synchronized(this)
      {
         // Keeps the cached wrappers at their indexes and leaves new slots empty. Growing from 3
         // slots to 5 keeps slots 0 to 2 and leaves slots 3 and 4 null.
         Item[] newItems = new Item[numItems];
         System.arraycopy(items, 0, newItems, 0, Math.min(items.length, numItems));
         items = newItems;
      }
      // Fired after the lock is released, and listeners run later on the Swing event thread.
      fireItemListEvent(0);
   }

   private void itemInserted(int index)
   {
      // A negative index changes nothing and fires no event.
      if (index >= 0)
      {
         synchronized(this)
         {
            // Shift right by one. With 4 slots and index 1, slot 0 is copied, slot 1 is left
            // empty, and part2 = 3 old slots (1 to 3) move to positions 2 to 4.
            Item[] tmpItems = new Item[items.length + 1];
            System.arraycopy(items, 0, tmpItems, 0, index);
            tmpItems[index] = null; // reset the new one
            int part2 = items.length - index;
            System.arraycopy(items, index, tmpItems, index+1, part2);
            items = tmpItems;
         }
     
         // Listeners receive the insert position as the event's first value.
         fireItemListEvent(3, index);
      }
   }
   
   private void itemModified(int index)
   {
      boolean renew = false;
      synchronized(this)
      {
         if (index >= 0 && index < items.length)
         {
            // Dropping the wrapper makes the next getItemAt fetch fresh data for this position. An
            // index out of range changes nothing and fires no event.
            items[index] = null;
            renew = true;
         }
      }
      if (renew)
         fireItemListEvent(4, index);
   }

   private void itemRemoved(int index)
   {
      boolean removed = false;
      synchronized(this)
      {
         if (items.length > 0 && index >= 0 && index < items.length)
         {
            // Shift left over the removed slot. With 5 slots and index 2, slots 0 and 1 are
            // copied, part2 = 4 - 2 = 2, and old slots 3 and 4 move to positions 2 and 3. An empty
            // cache or an index out of range fires no event.
            Item[] tmpItems = new Item[items.length-1];
            System.arraycopy(items, 0, tmpItems, 0, index);
            int part2 = tmpItems.length - index;
            System.arraycopy(items, index+1, tmpItems, index, part2);
            items = tmpItems;
            removed = true;
         }
      }
      if (removed)
         fireItemListEvent(5, index);
   }
   
   private void redrawItems(int i1, int i2)
   {
      int index, len, i;
      // A negative start means 0, and a negative or past-the-end i2 means up to the end. len is an
      // exclusive end: with 10 slots, i1 = 2 and i2 = 5 clear slots 2 to 5 and fire (7, 2, 6).
      index = (i1 < 0) ? 0 : i1;
      len = ((i2 < 0) || (i2 >= items.length)) ? items.length : i2+1;
      // The native size is read before taking the lock, so the native call does not run under it.
      i = getSize(pGWItemList);
      synchronized(this)
      {
         // A changed native size, or the pair (-1, -1), rebuilds the whole cache empty instead of
         // clearing a range.
         if (i != items.length || (i1 == -1 && i2 == -1))
         {
            items = new Item[i];
         }
         else
         {
            for (int j = index; j < len; j++)
               items[j] = null;
         }
      }
      fireItemListEvent(7, index, len);
   }

   private void refreshItemList(int startTime, int endTime)
   {
      // The whole cache is discarded regardless of the times. startTime and endTime are only
      // traced and passed on to listeners.
      int i = getSize(pGWItemList);
      synchronized(this)
      {
         items = new Item[i];
      }
      fireItemListEvent(0, startTime, endTime);
   }

   private void deleteAllItems()
   {
      // Every slot is discarded and the cache is sized to what the native list now reports.
      int i = getSize(pGWItemList);
      synchronized(this)
      {
         items = new Item[i];
      }
      fireItemListEvent(9);
   }

   private void updateQueryResults()
   {
      int i = getSize(pGWItemList);
      synchronized(this)
      {
         // An unchanged size keeps the wrappers already fetched; only a size change rebuilds the
         // cache empty.
         if (i != items.length)
            items = new Item[i];
      }
      fireItemListEvent(1);
   }

   /**
    * Nothing in the cache changes; listeners are only told that the query finished.
    */
   private void updateQueryDone()
   {
      fireItemListEvent(2);
   }

   private void fireItemListEvent(int type)
   {
      fireItemListEvent(new ItemListEvent(this, type, 0));
   }

   private void fireItemListEvent(int type, int i1)
   {
      fireItemListEvent(new ItemListEvent(this, type, i1));
   }

   private void fireItemListEvent(int type, int i1, int i2)
   {
      fireItemListEvent(new ItemListEvent(this, type, i1, i2));
   }
   
   // Listeners are notified later on the Swing event thread
   private void fireItemListEvent(final ItemListEvent event)
   {
      // Captures the listeners registered at fire time, so a listener added afterwards misses this
      // event. With no listeners, nothing is queued.
      final Object[] listeners = listenerList.getListenerList();
      if (listeners.length > 0)
      {
         // invokeLater runs the listeners on the Swing event thread after this handler returns. By
         // then the cache may already have changed again.
         SwingUtilities.invokeLater(new Runnable()
         {
            public void run()
            {
               doFireItemListEvent(listeners, event);
            }
         });
      }
   }

   private void doFireItemListEvent(Object[] listeners, ItemListEvent event)
   {
      // The listener array holds (class, listener) pairs
      for (int i = 1; i < listeners.length; i+=2)
      {
         // Odd positions hold the listener of each pair. The cast holds because
         // addItemListListener is the only place that adds to this list.
         ItemListListener itemListListener = (ItemListListener)listeners[i];
         // Type 8 from notifyEmptyList matches no case here, so no listener method is called for
         // it.
         switch (event.getType())
         {
            case 0: // contents changed
            case 3: // item inserted
            case 4: // item modified
            case 5: // item removed
            case 7: // range invalidated
            case 9: // delete all items
               itemListListener.contentsChanged(event);
               break;
      
            case 1: // more results available
               itemListListener.moreResultsAvailable(event);
               break;
               
            case 2: // query results done
               itemListListener.queryResultsDone(event);
               break;
         }
      }
   }
   
   static Class classForName(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
          // Turns the checked exception into an error so the listener methods need not declare it.
          // The class named is in this package, so a failure means it is absent at run time.
          throw new NoClassDefFoundError(e.getMessage());
      }
   }
}
