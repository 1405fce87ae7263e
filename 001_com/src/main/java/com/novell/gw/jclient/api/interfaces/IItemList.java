package com.novell.gw.jclient.api.interfaces;

import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.api.APIInternal;
import com.novell.gw.jclient.api.enums.ItemType;

import java.util.Date;
import java.util.Enumeration;

public interface IItemList {

	/**
	 * Gets the item list internal representation
	 * 
	 * @return The native item list.
	 */
	@APIInternal
	ItemList getNativeItemList();

	/**
	 * Adds a item list listener
	 * 
	 * @param listener Listener to add.
	 */
	void addItemListListener(IItemListListener listener);

	/**
	 * Removes a item list listener
	 * 
	 * @param listener Listener to remove.
	 */
	void removeItemListListener(IItemListListener listener);

    /**
	 * Instantiates a sort.
	 * 
	 * @param field Item field to sort on
	 * @param ascending Order to sort in
	 */
	void sort(int field, boolean ascending);

	/**
	 * Instantiates a sort.
	 * 
	 * @param field Item field to sort on
	 * @param ascending Order to sort in
	 * @param resetToLevelTwo True of resetting to Level 2, false if not.
	 */
	void sort(int field, boolean ascending, boolean resetToLevelTwo);

	/**
	 * Retrieves the sort field used to sort the list.
	 * 
	 * @return Field used to sort the list.
	 */
	int getSortField();

    /**
	 * Identifies the states of the sort.
	 * 
	 * @return True if list is sorted ascending
	 */
	boolean isSortAscending();

	/**
	 * Gets the number of items that are displayed in the list.
	 * 
	 * @return Total number of items displayed.
	 */
	int getDisplayItemCount();

    /**
     * Gets the total number of items in this list. This depends on the filter that is currently associated
     * with this item list.  If only_visible_items is set, the total count will only include items that are shown
     * in the current filter.
     * @return The total number of items in the item list.
     */
    int getSize();
     /**
	 * Gets the index of the first unread item.
	 * @param param1 Flag controlling the search.
	 * @return Index of the first unread item.
	 */
    int getFirstUnreadItemIndex(boolean param1);
    
	/**
	 * Gets the item at a specified index in the list.
	 * 
	 * @param index Index to query.
	 */
	IItem getItemAt(int index);

    /**
     * Gets a list of selected items within the item list.
     * @param indices Indices to retrieve.
     * @return List of selected items.
     */
    TransferItems getTransferItems(int[] indices);

    /**
     * Sets a group of items to be selected.
     * @param indices Items to select within the list.
     */
    boolean setSelection(IItem[] indices);

    /**
     * Gets the indentation level of a item in the list.
     * @param item Item to check.
     * @return Zero based indentation level of the item.
     */
	int getThreadDepth(IItem item);
	
    /**
     * Gets the indentation level of a item in the list.
     * @param index Index of the item to check.
     * @return Zero based indentation level of the item.
     */
	int getThreadDepthAt(int index);
	
    /**
     * Checks if a item has children.
     * @param item Item to check.
     * @return True if the item has children.
     */
	boolean hasChildren(IItem item);
	
    /**
     * Checks if a item has children.
     * @param index Index of the item to check.
     * @return True if the item has children.
     */
	boolean hasChildrenAt(int index);
	
    /**
     * Checks if a item has any children being unread parent items.
     * @param item Item to check.
     * @return True if the item has any children being unread parent items.
     */
	boolean hasUnreadItemInThread(IItem item);
	
    /**
     * Checks if a item has any children being unread parent items.
     * @param index Index of the item to check.
     * @return True if the item has any children being unread parent items.
     */
	boolean hasUnreadItemInThreadAt(int index);
	
    /**
	 * Checks if the items are a task list.
	 * @return True if the list holds only task list items.
	 */
	boolean hasTaskListItemsOnly();
	
    /**
     * Checks if a item is collapsed
     * @param item Item to check.
     * @return True if the item is collapsed.
     */
	boolean isCollapsed(IItem item);
	
    /**
     * Checks if a item is collapsed
     * @param index Index of the item to check.
     * @return True if the item is collapsed.
     */
	boolean isCollapsedAt(int index);
	
    /**
	 * Checks if this item is collapsed by date.
	 * 
	 * @param item Item to check.
	 * @return True if the item is collapsed by date.
	 */
	boolean isCollapsedAutoDateItem(IItem item);
	
    /**
	 * Checks if this item is collapsed by date.
	 * 
	 * @param index Index of the item to check.
	 * @return True if the item is collapsed by date.
	 */
	boolean isCollapsedAutoDateItemAt(int index);
	
    /**
     * Checks if this item refers to a recurring entry.
     * @param item Item to check.
     * @return True if this item is a recurring item.
     */
	boolean isRecurringEntry(IItem item);
	
    /**
     * Checks if this item refers to a recurring entry.
     * @param index Index of the item to check.
     * @return True if this item is a recurring item.
     */
	boolean isRecurringEntryAt(int index);
	
    /**
	 * Checks if this item is the root recurring item.
	 * 
	 * @param item Item to check.
	 * @return True if this item is the root recurring item.
	 */
	boolean isRecurringEntryRoot(IItem item);
	
    /**
     * Checks if this item is the root recurring item.
     * @param index Index of the item to check.
     * @return True if this item is the root recurring item.
     */
	boolean isRecurringEntryRootAt(int index);
	
    /**
     * Checks if this item is the main item in the selection.
     * @param item Item to check.
     * @return True if this item is the main item in the selection.
     */
	boolean isRootMost(IItem item);
	
    /**
     * Checks if this item is the main item in the selection.
     * @param index Index of the item to check.
     * @return True if this item is the main item in the selection.
     */
	boolean isRootMostAt(int index);
	
    /**
     * Expands a item.
     * @param item Item to expand.
     */
	void expand(IItem item);
	
    /**
     * Expands a item.
     * @param index Index of the item to expand.
     */
	void expandAt(int index);
	
    /**
     * Collapses a item.
     * @param item Item to collapse.
     */
	void collapse(IItem item);
	
    /**
     * Collapses a item.
     * @param index Index of the item to collapse.
     */
	void collapseAt(int index);
	
    /**
     * Expands all items.
     */
	void expandAll();
	
    /**
     * Collapses all items.
     */
	void collapseAll();
	
    /**
	 * Checks if the thread is ignored.
	 * 
	 * @return True if the thread is ignored.
	 */
	boolean isThreadIgnored();
	
    /**
	 * Checks if this item is ignore.
	 * 
	 * @param item Item to check.
	 * @return True if this item is ignore.
	 */
	boolean isThreadIgnored(IItem item);
	
    /**
	 * Checks if this item is ignore.
	 * 
	 * @param index Index of the item to check.
	 * @return True if this item is ignore.
	 */
	boolean isThreadIgnored(int index);
	
    /**
	 * Checks if the thread is watched.
	 * 
	 * @return True if the thread is watched.
	 */
	boolean isThreadWatched();
	
    /**
	 * Checks if this item is watched.
	 * 
	 * @param item Item to check.
	 * @return True if this item is watched.
	 */
	boolean isThreadWatched(IItem item);
	
    /**
	 * Checks if this item is watched.
	 * 
	 * @param index Index of the item to check.
	 * @return True if this item is watched.
	 */
	boolean isThreadWatched(int index);
	
    /**
	 * Checks if the thread can be marked as ignored.
	 * 
	 * @return True if the thread can be marked as ignored.
	 */
	boolean canMarkThreadIgnore();
	
    /**
	 * Checks if the thread can be marked as read.
	 * 
	 * @return True if the thread can be marked as read.
	 */
	boolean canMarkThreadRead();
	
    /**
	 * Checks if the thread can be marked as watched.
	 * 
	 * @return True if the thread can be marked as watched.
	 */
	boolean canMarkThreadWatch();
    
    /**
     * Marks this item as ignore.
     */
	void markThreadIgnore();
	
    /**
     * Marks this item as read.
     */
	void markThreadRead();
	
    /**
     * Marks this item as watched.
     */
	void markThreadWatch();
	
    /**
     * Checks if the selected items can be deleted to the trash.
     * @return True if the selected items can be deleted to the trash.
     */
	boolean canDeleteSelectedItems();
	
    /**
     * Checks if this item can be deleted to the trash.
     * @return True if this item can be deleted to the trash.
     */
	boolean canDeleteItem(IItem item);
	
    /**
     * Checks if this item can be deleted to the trash.
     * @return True if this item can be deleted to the trash.
     */
	boolean canDeleteItemAt(int index);
	
    /**
     * Deletes the item.
     * @param item Item to delete.
     * @return True if the item was deleted.
     */
	boolean deleteItem(IItem item);
	
    /**
     * Deletes the selected item(s) to trash.
     * @return True if the item(s) were deleted to trash.
     */
	boolean deleteSelectedItems();
	
    /**
     * Deletes the item.
     * @param index Index of the item to delete.
     * @return True if the item was deleted.
     */
	boolean deleteItemAt(int index);
	
    /**
     * Checks if this item can be deleted and emptied.
     */
	boolean canDeleteAndEmptyItem(IItem item);
	
    /**
     * Checks if the selected items can be deleted and emptied.
     */
	boolean canDeleteAndEmptySelectedItems();
	
    /**
     * Checks if the item at the index can be deleted and emptied.
     */
	boolean canDeleteAndEmptyItemAt(int index);
	
    /**
     * Deletes an item and empties it.
     * @param item Item to delete and empty.
     * @return True if the item was deleted and emptied.
     */
	boolean deleteAndEmptyItem(IItem item);
	
    /**
     * Deletes selected items and empties them.
     * @return True if the items were deleted and emptied.
     */
	boolean deleteAndEmptySelectedItems();
	
    /**
     * Deletes an item and empties it.
     * @param index Index of the item to delete and empty.
     * @return True if the item was deleted and emptied.
     */
	boolean deleteAndEmptyItemAt(int index);
	
    /**
     * Checks if this item can be undeleted.
     * @return True if this item can be undeleted.
     */
	boolean canUndeleteItem(IItem item);
	
    /**
     * Checks if the selected items can be undeleted.
     * @return True if the selected items can be undeleted.
     */
	boolean canUndeleteSelectedItems();
	
    /**
     * Checks if this item can be undeleted.
     * @return True if this item can be undeleted.
     */
	boolean canUndeleteItemAt(int index);
	
    /**
     * Marks the item as undeleted or undrops it.
     * @param item Item to undelete or undrop.
     * @return True if the items were undeleted or undropped.
     */
	boolean undeleteItem(IItem item);
	
    /**
     * Marks the selected items as undeleted or undrops them.
     * @return True if the items were undeleted or undropped.
     */
	boolean undeleteSelectedItems();
	
    /**
     * Marks the item as undeleted or undrops it.
     * @param index Index of the item to undelete or undrop.
     * @return True if the items were undeleted or undropped.
     */
	boolean undeleteItemAt(int index);
	
    /**
     * Checks if this item can be marked as private.
     * @param item Item to check.
     * @return True if this item can be marked as private.
     */
	boolean canMarkItemPrivate(IItem item);
	
    /**
     * Checks if the selected items can be marked as private.
     * @return True if the selected items can be marked as private.
     */
	boolean canMarkSelectedItemsPrivate();
	
    /**
     * Checks if this item can be marked as private.
     * @param index Index of the item to check.
     * @return True if this item can be marked as private.
     */
	boolean canMarkItemPrivateAt(int index);
	
    /**
     * Marks all items in the item list as read.
     */
	void markAllItemsRead();
	
    /**
     * Marks the item as private.
     */
	boolean markItemPrivate(IItem item);
	
    /**
     * Marks the selected items as private.
     */
	boolean markSelectedItemsPrivate();
	
    /**
     * Marks the item at the index as private.
     */
	boolean markItemPrivateAt(int index);
	
    /**
     * Checks if this item can be marked as read.
     * @return True if this item can be marked as read.
     */
	boolean canMarkItemRead(IItem item);
	
    /**
     * Checks if the selected items can be marked as read.
     * @return True if the selected items can be marked as read.
     */
	boolean canMarkSelectedItemsRead();
	
    /**
     * Checks if this item can be marked as read.
     * @return True if this item can be marked as read.
     */
	boolean canMarkItemReadAt(int index);
	
    /**
     * Marks a item as read.
     * @param item Item to mark read.
     * @return True if this item was marked as read.
     */
	boolean markItemRead(IItem item);
	
    /**
     * Marks the selected items as read.
     * @return True if the items were marked as read.
     */
	boolean markSelectedItemsRead();
	
    /**
     * Marks a item as read.
     * @param index Index of the item to mark read.
     * @return True if this item was marked as read.
     */
	boolean markItemReadAt(int index);
	
    /**
     * Checks if this item can be purged.
     * @return True if this item can be purged.
     */
	boolean canPurgeItem(IItem item);
	
    /**
     * Checks if the selected items can be purged.
     * @return True if the selected items can be purged.
     */
	boolean canPurgeSelectedItems();
	
    /**
     * Checks if this item can be purged.
     * @return True if this item can be purged.
     */
	boolean canPurgeItemAt(int index);
	
    /**
     * Purges a item
     * @return True if the item was purged.
     */
	boolean purgeItem(IItem item);
	
    /**
     * Purges the selected items
     * @return True if the items were purged.
     */
	boolean purgeSelectedItems();
	
    /**
     * Purges a item
     * @return True if the item was purged.
     */
	boolean purgeItemAt(int index);
	
    /**
     * Checks if this item can be restored.
     * @return True if this item can be restored.
     */
	boolean canRestoreItem(IItem item);
	
    /**
     * Checks if the selected items can be restored.
     * @return True if the selected items can be restored.
     */
	boolean canRestoreSelectedItems();
	
    /**
     * Checks if this item can be restored.
     * @return True if this item can be restored.
     */
	boolean canRestoreItemAt(int index);
	
    /**
     * Restore a previously deleted item to its parent folder.
     * @param item Item to restore.
     * @return True if the item was restored.
     */
	boolean restoreItem(IItem item);
	
    /**
     * Restore the previously deleted selected items to their parent folders.
     * @return True if the items were restored.
     */
	boolean restoreSelectedItems();
	
    /**
     * Restore a previously deleted item to its parent folder.
     * @param index Index of the item to restore.
     * @return True if the item was restored.
     */
	boolean restoreItemAt(int index);
	
    /**
     * Checks if this item can be marked to read later.
     */
	boolean canMarkItemReadLater(IItem item);
	
    /**
     * Checks if the selected items can be marked to read later.
     */
	boolean canMarkSelectedItemsReadLater();
	
    /**
     * Checks if the item at the index can be marked to read later.
     */
	boolean canMarkItemReadLaterAt(int index);
	
    /**
     * Marks the item to read later.
     */
	boolean markItemReadLater(IItem item);
	
    /**
     * Marks the selected items to read later.
     */
	boolean markSelectedItemsReadLater();
	
    /**
	 * Marks the item at the index to read later.
	 */
	boolean markItemReadLaterAt(int index);
    
	/**
	 * Checks if this item can be shown in the checklist box.
	 */
	boolean canShowSelectionInChecklist();
	
    /**
     * Checks if the selection is in the checklist box.
     */
	boolean isSelectionInChecklist();
	
    /**
	 * Shows or hides the selection in the checklist box.
	 * @return True if successful.
	 */
	boolean showSelectionInChecklist(boolean show);
	
    /**
     * Moves the selected item into the checklist box.
     */
	boolean moveSelectionToChecklist();
	
    /**
	 * Checks if the selection can be moved into the checklist box.
	 * @return True if the selection can be moved.
	 */
	boolean canMoveSelectionToChecklist();
	
    
    /**
     * Finds the last uncompleted item in the checklist.
     * @return Index of the last uncompleted item in the checklist.
     */
	int findLastUncompletedChecklistItemIndex();
	
	/**
	 * Get any items
	 * @return an enumeration of item objects
	 */
	Enumeration getEnumeration();
	
	/**
	 * Stops receiving additional items for the attached filter.
	 */
	void queryStop();
    
    /**
     * Finds the index of a specific item in the item list.
     * @param item The item you are searching for. 
     * @return Index of the item in the item list.
     */
    int indexOf(IItem item);
    
    /**
	 * Finds the index of a specific item in the item list.
	 * @param id Id of the item you are searching for. 
	 * @return Index of the item in the item list.
	 */
	int indexOf(String id);
	 
	/**
	 * Finds the index of a specific item in the item list, starting at an index.
	 * @param id Id of the item you are searching for.
	 * @param startIndex Index to start searching at.
	 * @return Index of the item in the item list.
	 */
	int indexOf(String id, int startIndex);
	
    /**
     * Checks if this item is allowed to be moved down in the checklist.
     * @param index Index of item to check.
     * @return True if this item is allowed to be moved down.
     */
	boolean canChecklistMoveDown(int index);
	
    /**
     * Moves the item down in the checklist.
     * @param index Index of the item to move.
     * @return True if successful
     */
	boolean checklistMoveDown(int index);
	
    /**
     * Checks if this indexed item can be moved up.
     * @param index Index of item to check.
     * @return True if this item can be moved up.
     */
	boolean canChecklistMoveUp(int index);
	
    /**
     * Moves the indexed item up.
     * @param index Index of item to move up.
     * @return True if successful, else failure.
     */
	boolean checklistMoveUp(int index);
	
    /**
     * Checks if this indexed item can be moved to the bottom.
     * @param index Index of item to check.
     * @return True if this item can be moved to the bottom.
     */
	boolean canChecklistMoveToBottom(int index);
	
    /**
     * Moves the indexed item to the very bottom of the list.
     * @param index Index of item to move to the bottom.
     * @return True if successful.
     */
	boolean checklistMoveToBottom(int index);
	
    /**
     * Checks if this indexed item can be moved to the top.
     * @param index Index of item to check.
     * @return True if this item can be moved to the top.
     */
	boolean canChecklistMoveToTop(int index);
	
    /**
     * Moves the indexed item to the very top of the list.
     * @param index Index of item to move to the top.
     * @return True if successful.
     */
	boolean checklistMoveToTop(int index);
	
    /**
     * Moves the indexed item to a different index in the list.
     * @param fromIndex Index of item to move.
     * @param toIndex New position in the list to move the item.
     * @return True if successful, else failure.
     */
	boolean checklistMoveTo(int fromIndex, int toIndex);
	
	    /**
     * Moves the indexed item to a different index in the list.
     * @param fromIndex Index of item to move.
     * @param newIndex New position in the list to move the item.
     * @param makeNewItemChild True if a child should be created from the new
     * 	item.
     * @return True if successful, else failure.
     */
	boolean checklistMoveTo(int fromIndex, int newIndex, boolean makeNewItemChild);
	    
	/**
	 * Moves items to the task list folder.
	 * @param items Object containing the items to move or copy.
	 * @param targetFolder The target task list folder.
	 * @param asCopy True if it should copy the items instead of moving them.
	 * @param atEnd True if it should be appended to the end of the task list.
	 */
	boolean transferToTasklist(TransferItems items, int targetFolder, boolean asCopy, boolean atEnd);
	
   
    /**
	 * Handles the selected items as junk mail.
	 * @param handleJunkMailFlag Junk mail handling to apply.
	 * @return Result of the handling.
	 */
	int handleJunkMailSelectedItems(int handleJunkMailFlag);	

	/**
	 * Checks if the selected items can be handled as junk mail.
	 * @param handleJunkMailFlag Junk mail handling to check.
	 * @return True if the handling is possible.
	 */
	boolean canHandleJunkMailSelectedItems(int handleJunkMailFlag);	
	    
 	/**
	 * Checks which junk mail handling is possible for the selected items.
	 * @return Flags of the possible handling.
	 */
	int canHandleJunkMailSelectedItems();
 
	
   
    /**
	 * Returns a list of calendar items for the specified date.
	 * @param date Date to return items for
	 * @return List containing the calendar items.
	 */
	IItem[] getCalendarItems(Date date);
	
    /**
	 * Returns a list of calendar items for the specified date range.
	 * @param startDate The start date for the range to return items for
	 * @param endDate The end date for the range to return items for
	 * @return List containing the calendar items.
	 */
	IItem[] getCalendarItems(Date startDate, Date endDate);
	
    /**
	 * Returns a list of calendar items for the specified date and type.
	 * @param date Date to return items for
	 * @param itemType The item type to return
	 * @return List containing the calendar items.
	 */
	IItem[] getCalendarItems(Date date, ItemType itemType);
	
    /**
	 * Returns a list of calendar items for the specified date range and type.
	 * @param startDate The start date for the range to return items for
	 * @param endDate The end date for the range to return items for
	 * @param itemType The item type to return
	 * @return List containing the calendar items.
	 */
	IItem[] getCalendarItems(Date startDate, Date endDate, ItemType itemType);
    
    /**
	 * Provides a list of all day events
	 * @param date The date to return all day events for.
	 * @return List containing all day events.
	 */
	IItem[] getAllDayEvents(Date date);
	
    /**
	 * Gets a list of all day events
	 * @param startDate The start date for the range to return all day events for.
	 * @param endDate The end date for the range to return all day events for.
	 * @return List containing all day events.
	 */
	IItem[] getAllDayEvents(Date startDate, Date endDate);
    
    /**
	 * Returns a list of appointments associated with a given calendar folder on a particular date.
	 * @param date Date to return appointments for.
	 * @return List containing the appointments.
	 */
	IItem[] getAppointments(Date date);
	
    /**
	 * Returns a list of appointments associated with a given calendar folder on a particular date range
	 * @param startDate The start date for the range to return appointments for.
	 * @param endDate The end date for the range to return appointments for.
	 * @return List containing the appointments.
	 */
	IItem[] getAppointments(Date startDate, Date endDate);
    
    /**
	 * Returns a list of notes associated with a given calendar folder on a particular date.
	 * @param date Date to return notes for.
	 * @return List containing the notes.
	 */
	IItem[] getNotes(Date date);
	
    /**
	 * Returns a list of notes associated with a given calendar folder on a particular date range
	 * @param startDate The start date for the range to return notes for.
	 * @param endDate The end date for the range to return notes for.
	 * @return List containing the notes.
	 */
	IItem[] getNotes(Date startDate, Date endDate);
     
    /**
     * Returns a list of tasks on a particular date.
     * @param date Date to return tasks for.
     * @return List containing the tasks.
     */
	IItem[] getTasks(Date date);
	
    /**
	 * Returns a list of tasks of a given calendar folder on a particular date range.
	 * @param startDate The start date for the range to return tasks for.
	 * @param endDate The end date for the range to return tasks for.
	 * @return List containing the tasks.
	 */
	IItem[] getTasks(Date startDate, Date endDate);
	
    /**
	 * Gets the amount of busy days within a give month.
	 * @param pFilter Filter to apply.
	 * @param year Year of the month.
	 * @param month Month to check.
	 * @return Busy days within the given month.
	 */
	int getMonthBusyDays(ItemListFilter pFilter, int year, int month);
    
    /**
	 * Indicates if categories can be set on the current selection.
	 * @return True if categories can be set on the current items.
	 */
	boolean canSetCategoriesOnSelection();
	
    /**
     * Sets the categories on the given items.
     * @param list List of categories.
     * @param pItems Items to set the categories on.
     */
	void setCategories(ICategoryList list, IItem[] pItems);
    
    /**
     * Retrieves a category from the MRU menu item list.
     * @param index Index within the MRU menu item list.
     * @return if NULL category is not available.
     */
    ICategory getCategoryMRUMenuItem(int index);


    /**
     * Sets the associated item list filter.
     * @param filter Item list filter to associate.
     * @return True if successfully attached.
     */
    boolean setFilter(ItemListFilter filter);
    
    
    /**
	 * Adds a new checklist item to the item list.
	 * @param subject Full text of the item.
	 * @param dueDate The date the item is due.
	 * @param priority The priority of the item.
	 * @param filter Item list filter to use.
	 * @return True if successful.
	 */
	boolean createChecklistItem(String subject, int dueDate, int priority, ItemListFilter filter);
	
    /**
     * Adds a new checklist item to the item list.
     * @param subject Full text of the item.
     * @param fBefore Index within the list to place this item.
     * @return True if successful.
     */
    boolean createChecklistItem(String subject, int fBefore);
    
    /**
     * Adds a new checklist sub item to the item list.
     * @param subject Full text of the item.
     * @param fBefore Index within the list to place this item.
     * @param fLevel Level of the item you are creating.
     * @return True if successful.
     */
    boolean createChecklistSubItem(String subject, int fBefore, int fLevel);


    /**
	 * Determines if this group can create a checklist item.
	 * @return True if a checklist item can be created.
	 */
	boolean canCreateChecklistItem();
	
    /**
     * Determines if this group can create a checklist item, above the
     * item index.
     * @param index Item index that this check is based on.
     * @return True if a checklist subitem can be created above the item index.
     */
	boolean canCreateChecklistSubItemAt(int index);
	
    /**
     * Determines if this group can create a checklist item.
     * @return True if a checklist subitem can be created above the item
     * index.
     */
	boolean canCreateChecklistSubItemAtSelection();
	
    /**
     * Checks if this item is allowed to be moved to the left in the checklist.
     * @param index Index of item to check.
     * @return True if this item is allowed to be moved to the left.
     */
	boolean canChecklistMoveLeft(int index);
	
    /**
     * Moves an existing item to a different parent index in the list.
     * @param index Index of the item to move.
     */
	boolean checklistMoveLeft(int index);
	
    /**
     * Checks if this item is allowed to be moved to the right in the checklist.
     * @param index Index of item to check.
     * @return True if this item is allowed to be moved to the right.
     */
	boolean canChecklistMoveRight(int index);
	
    /**
     * Moves an existing item to a different sub parent in the list.
     * @param index Index of the item to move.
     */
	boolean checklistMoveRight(int index);
	
    /**
	 * Disposes this item list.
	 */
	void dispose();

}
