/*
 * Wraps another IItemList and shows one locally created task row at a chosen displayed position;
 * the remaining calls go to the wrapped list. Index-based methods either answer for that row
 * themselves or translate the displayed row with getCorrectIndex before delegating, and getSize
 * and indexOf apply the matching shift in the other direction, so the wrapped list never sees the
 * synthetic row. Whether the row is added or laid over an existing row depends on whether the
 * wrapped list's last uncompleted checklist item was a checklist dummy item when createEmptyTask
 * ran. Sorting, filtering and creating checklist items only mark the row for removal. The instance
 * listens to the wrapped list and, on the next contentsChanged event, drops the row and selects
 * its old position.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.level07;

import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.ItemListEvent;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.api.interfaces.ICategory;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IItemListListener;
import com.novell.gw.jclient.api.interfaces.message.IMessage;

import java.util.Date;
import java.util.Enumeration;

import javax.swing.ListSelectionModel;

import org.apache.log4j.Logger;

/**
 * Implements both interfaces: as an IItemList it stands in for the wrapped list, and as a listener
 * it receives the wrapped list's events so that a pending removal of the empty task can run once
 * the list has refreshed.
 */
public class TypingTaskItemListImpl implements IItemList, IItemListListener {
    
    private static final Logger logger = Logger.getLogger(TypingTaskItemListImpl.class);
    
    
    /**
     * The wrapped list that holds every real item. It never contains the empty task, so every
     * index passed to it must be a wrapped-list index, not a displayed row.
     */
    private final IItemList itemList;
    /**
     * Selection of the displaying table. Only contentsChanged writes to it, selecting the row the
     * empty task occupied after removing it.
     */
    private final ListSelectionModel selectionModel;
    /**
     * The synthetic task row, or null when none is shown. Each override tests this first, so while
     * it is null the calls behave as plain delegations.
     */
    private IItem emptyTask;
    /**
     * Displayed row of the empty task, counted over the wrapped list plus the extra row; -1
     * whenever emptyTask is null.
     */
    private int emptyTaskPosition = -1;
    /**
     * Thread depth reported for the empty task by getThreadDepth and getThreadDepthAt, stored
     * together with the position; -1 when there is no empty task.
     */
    private int threadDeapth = -1;
    /**
     * Snapshot taken in createEmptyTask. When true, the empty task takes over an existing row, so
     * getSize adds nothing and no index is shifted. When false, it is an extra row.
     */
    private boolean hadTasklistDummyItem = false;
    /**
     * Set by sort, setFilter and the createChecklist methods. contentsChanged reads it to remove
     * the empty task after the wrapped list refreshes, and then clears it.
     */
    private boolean deleteEmptyTaskWithNextRefresh = false;


    /**
     * Registers this instance as a listener through addItemListListener, which delegates to the
     * wrapped list; without this, contentsChanged would never run and a pending removal would
     * never happen.
     */
    public TypingTaskItemListImpl(IItemList itemList, ListSelectionModel selectionModel) {
        this.itemList = itemList;
        this.selectionModel = selectionModel;
        addItemListListener(this);
    }


    public IItem getEmptyTask() {
        return emptyTask;
    }
    
    
    /**
     * True exactly while emptyTask is non-null, the same condition every override checks before
     * answering for the synthetic row.
     */
    public boolean hasEmptyTask() {
        return emptyTask != null;
    }
    
    
    /**
     * Replaces any existing empty task with a fresh one at the given displayed row and depth. The
     * position is stored as given, so it must fit the displayed list.
     */
    public void createEmptyTask(int position, int threadDeapth) {
        logger.debug("createEmptyTask(position: " + position + ", threadDeapth: " + threadDeapth + ")");
        emptyTask = new EmptyTask(); 
        // The wrapped list is queried before the position is stored. The answer stays fixed until
        // the empty task is replaced or deleted, even if the wrapped list changes in the meantime.
        hadTasklistDummyItem = hasTasklistDummyItem();
        emptyTaskPosition = position;
        this.threadDeapth = threadDeapth;
        // Clears any removal requested earlier, so a sort or filter done before this call does not
        // remove the new row at the next refresh.
        deleteEmptyTaskWithNextRefresh = false;
    }
    
    
    /**
     * Resets all empty-task state at once, so getSize and the index mapping return to plain
     * delegation immediately. The pending-removal flag is left as is; contentsChanged clears it.
     */
    public void deleteEmptyTask() {
        emptyTask = null;
        emptyTaskPosition = -1;
        threadDeapth = -1;
        hadTasklistDummyItem = false;
    }
    
    
    /**
     * Defers the removal instead of deleting at once, so the displayed rows stay as they are until
     * the wrapped list reports its refreshed contents.
     */
    public void deleteEmptyTaskWithNextRefresh() {
        deleteEmptyTaskWithNextRefresh = true;
    }


    // Maps a displayed index to the index in the wrapped list. Unless the empty task
    // replaces a checklist dummy item, it is an extra row, so later rows shift by one.
    private int getCorrectIndex(int index) {
        // Example with position 2 and no dummy item: rows 0 and 1 map to 0 and 1, row 2 is
        // answered by the caller, and row 3 maps to wrapped index 2. Only index > position is
        // shifted, because callers handle the position itself before calling this.
        if (emptyTask != null && index > emptyTaskPosition && hadTasklistDummyItem == false) {
            index--;
        }
        return index;
    }
    
    
    /**
     * Checks whether the wrapped list's last uncompleted checklist item is a checklist dummy item.
     * A negative index from the wrapped list means there is no such item, and the answer is false.
     */
    private boolean hasTasklistDummyItem() {
        int index = itemList.findLastUncompletedChecklistItemIndex();
        if (index >= 0) {
            IItem item = itemList.getItemAt(index);
            // The instanceof check keeps items that are not messages from being cast; such items
            // count as no dummy item.
            return item instanceof IMessage && ((IMessage) item).isChecklistDummyItem();
        }
        return false;
    }
    



    //----------------------------------------------------------------------------------------------
    // implementation of IItemList interface:
    
    @Override
    public ItemList getNativeItemList() {
        // Calls with no index or item argument, like this one, pass straight to the wrapped list
        // without looking at the empty task.
        return itemList.getNativeItemList();
    }


    @Override
    public void addItemListListener(IItemListListener listener) {
        // Listeners register on the wrapped list itself and receive its events directly; the
        // constructor uses this to register the instance as well.
        itemList.addItemListListener(listener);
    }


    @Override
    public void removeItemListListener(IItemListListener listener) {
        itemList.removeItemListListener(listener);
    }


    @Override
    public void sort(int f, boolean ascending) {
        // Sorting reorders rows, so the stored position of the empty task would no longer match
        // its place. Removal is deferred to the next contentsChanged rather than done now.
        deleteEmptyTaskWithNextRefresh();
        itemList.sort(f, ascending);
    }


    @Override
    public void sort(int f, boolean ascending, boolean loadAll) {
        deleteEmptyTaskWithNextRefresh();
        itemList.sort(f, ascending, loadAll);
    }
    

    @Override
    public int getSortField() {
        return itemList.getSortField();
    }
    

    @Override
    public boolean isSortAscending() {
        return itemList.isSortAscending();
    }
    

    @Override
    public int getDisplayItemCount() {
        return itemList.getDisplayItemCount();
    }
    

    @Override 
    public int getSize(){
        int size = itemList.getSize();
        // Example: a wrapped list of 5 items with an empty task and no dummy item gives 6 rows.
        // With a dummy item the count stays 5, because the empty task covers an existing row.
        if (emptyTask != null && hadTasklistDummyItem == false) {
            size++;
        }
        return size;
    }
    

    @Override
    public int getFirstUnreadItemIndex(boolean unread) {
        return itemList.getFirstUnreadItemIndex(unread);
    }
    

    @Override
    public IItem getItemAt(int index) {
        // The empty task's own row is answered before any mapping; otherwise getCorrectIndex would
        // hand that row to the wrapped list. When a dummy item was present, this hides the wrapped
        // item at that index.
        if (emptyTask != null && index == emptyTaskPosition) {
            return emptyTask;
        }
        index = getCorrectIndex(index);
        return itemList.getItemAt(index);
    }
    

    @Override
    public TransferItems getTransferItems(int[] indices) {
        return itemList.getTransferItems(indices);
    }

    
    @Override
    public boolean setSelection(IItem[] items) {
        return itemList.setSelection(items);
    }


    @Override
    public int getThreadDepth(IItem item) {
        // The empty task is recognised with equals rather than by position, because the caller
        // passes an item. It reports the depth given to createEmptyTask.
        if (emptyTask != null && item.equals(emptyTask)) {
            return threadDeapth;
        }
        return itemList.getThreadDepth(item);
    }

    
    @Override
    public int getThreadDepthAt(int index) {
        // Gives the same depth answer as getThreadDepth, looked up by displayed row instead of by
        // item.
        if (emptyTask != null && index == emptyTaskPosition) {
            return threadDeapth;
        }
        index = getCorrectIndex(index);
        return itemList.getThreadDepthAt(index);
    }

    
    @Override
    public boolean hasChildren(IItem item) {
        // Item-based queries answer false for the empty task without asking the wrapped list,
        // which does not hold it. Any other item is passed on unchanged, since items need no index
        // mapping.
        if (emptyTask != null && item.equals(emptyTask)) {
            return false;
        }
        return itemList.hasChildren(item);
    }

    
    @Override
    public boolean hasChildrenAt(int index) {
        // Index-based queries follow one pattern: the empty task's row gets a fixed answer, and
        // any other row is mapped by getCorrectIndex before the wrapped list is asked.
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.hasChildrenAt(index);
    }

    
    @Override
    public boolean hasUnreadItemInThread(IItem item) {
        if (emptyTask != null && item.equals(emptyTask)) {
            return false;
        }
        return itemList.hasUnreadItemInThread(item);
    }

    
    @Override
    public boolean hasUnreadItemInThreadAt(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.hasUnreadItemInThreadAt(index);
    }

    
    @Override
    public boolean hasTaskListItemsOnly() {
        return itemList.hasTaskListItemsOnly();
    }

    
    @Override
    public boolean isCollapsed(IItem item) {
        // The empty task is never reported as collapsed; hasChildren already says it has no
        // children to hide.
        if (emptyTask != null && item.equals(emptyTask)) {
            return false;
        }
        return itemList.isCollapsed(item);
    }

    
    @Override
    public boolean isCollapsedAt(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.isCollapsedAt(index);
    }

    
    @Override
    public boolean isCollapsedAutoDateItem(IItem item) {
        if (emptyTask != null && item.equals(emptyTask)) {
            return false;
        }
        return itemList.isCollapsedAutoDateItem(item);
    }

    
    @Override
    public boolean isCollapsedAutoDateItemAt(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.isCollapsedAutoDateItemAt(index);
    }

    
    @Override
    public boolean isRecurringEntry(IItem item) {
        if (emptyTask != null && item.equals(emptyTask)) {
            return false;
        }
        return itemList.isRecurringEntry(item);
    }

    
    @Override
    public boolean isRecurringEntryAt(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.isRecurringEntryAt(index);
    }

    
    @Override
    public boolean isRecurringEntryRoot(IItem item) {
        if (emptyTask != null && item.equals(emptyTask)) {
            return false;
        }
        return itemList.isRecurringEntryRoot(item);
    }

    
    @Override
    public boolean isRecurringEntryRootAt(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.isRecurringEntryRootAt(index);
    }

    
    @Override
    public boolean isRootMost(IItem item) {
        if (emptyTask != null && item.equals(emptyTask)) {
            return false;
        }
        return itemList.isRootMost(item);
    }

    
    @Override
    public boolean isRootMostAt(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.isRootMostAt(index);
    }

    
    @Override
    public void expand(IItem item) {
        itemList.expand(item);
    }

    
    @Override
    public void expandAt(int index) {
        // Expanding the empty task's row does nothing. Other rows are mapped before the wrapped
        // list expands them.
        if (emptyTask != null && index == emptyTaskPosition) {
            return;
        }
        index = getCorrectIndex(index);
        itemList.expandAt(index);
    }

    
    @Override
    public void collapse(IItem item) {
        itemList.collapse(item);
    }
    
    
    @Override
    public void collapseAt(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return;
        }
        index = getCorrectIndex(index);
        itemList.collapseAt(index);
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
    public boolean isThreadIgnored() {
        return itemList.isThreadIgnored();
    }
    
    
    @Override
    public boolean isThreadIgnored(IItem item) {
        if (emptyTask != null && item.equals(emptyTask)) {
            return false;
        }
        return itemList.isThreadIgnored(item);
    }
    
    
    @Override
    public boolean isThreadIgnored(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.isThreadIgnored(index);
    }
    
    
    @Override
    public boolean isThreadWatched() {
        return itemList.isThreadWatched();
    }
    
    
    @Override
    public boolean isThreadWatched(IItem item) {
        if (emptyTask != null && item.equals(emptyTask)) {
            return false;
        }
        return itemList.isThreadWatched(item);
    }
    
    
    @Override
    public boolean isThreadWatched(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.isThreadWatched(index);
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
    public void markThreadIgnore() {
        itemList.markThreadIgnore();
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
        // The empty task cannot be deleted through the wrapped list. Only deleteEmptyTask or a
        // pending removal in contentsChanged takes it away.
        if (emptyTask != null && item.equals(emptyTask)) {
            return false;
        }
        return itemList.canDeleteItem(item);
    }
    
    
    @Override
    public boolean canDeleteItemAt(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.canDeleteItemAt(index);
    }
    
    
    @Override
    public boolean deleteItem(IItem item) {
        // Returns false instead of delegating, because the wrapped list has no such item to
        // delete.
        if (emptyTask != null && item.equals(emptyTask)) {
            return false;
        }
        return itemList.deleteItem(item);
    }
    
    
    @Override
    public boolean deleteSelectedItems() {
        // Selection-based actions take no index or item, so nothing is mapped and the wrapped list
        // handles them alone.
        return itemList.deleteSelectedItems();
    }
    
    
    @Override
    public boolean deleteItemAt(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.deleteItemAt(index);
    }
    
    
    @Override
    public boolean canDeleteAndEmptyItem(IItem item) {
        if (emptyTask != null && item.equals(emptyTask)) {
            return false;
        }
        return itemList.canDeleteAndEmptyItem(item);
    }
    
    
    @Override
    public boolean canDeleteAndEmptySelectedItems() {
        return itemList.canDeleteAndEmptySelectedItems();
    }
    
    
    @Override
    public boolean canDeleteAndEmptyItemAt(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.canDeleteAndEmptyItemAt(index);
    }
    
    
    @Override
    public boolean deleteAndEmptyItem(IItem item) {
        if (emptyTask != null && item.equals(emptyTask)) {
            return false;
        }
        return itemList.deleteAndEmptyItem(item);
    }
    
    
    @Override
    public boolean deleteAndEmptySelectedItems() {
        return itemList.deleteAndEmptySelectedItems();
    }
    
    
    @Override
    public boolean deleteAndEmptyItemAt(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.deleteAndEmptyItemAt(index);
    }
    
    
    @Override
    public boolean canUndeleteItem(IItem item) {
        if (emptyTask != null && item.equals(emptyTask)) {
            return false;
        }
        return itemList.canUndeleteItem(item);
    }
    
    
    @Override
    public boolean canUndeleteSelectedItems() {
        return itemList.canUndeleteSelectedItems();
    }
    
    
    @Override
    public boolean canUndeleteItemAt(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.canUndeleteItemAt(index);
    }
    
    
    @Override
    public boolean undeleteItem(IItem item) {
        if (emptyTask != null && item.equals(emptyTask)) {
            return false;
        }
        return itemList.undeleteItem(item);
    }
    
    
    @Override
    public boolean undeleteSelectedItems() {
        return itemList.undeleteSelectedItems();
    }
    
    
    @Override
    public boolean undeleteItemAt(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.undeleteItemAt(index);
    }
    
    
    @Override
    public boolean canMarkItemPrivate(IItem item) {
        if (emptyTask != null && item.equals(emptyTask)) {
            return false;
        }
        return itemList.canMarkItemPrivate(item);
    }
    
    
    @Override
    public boolean canMarkSelectedItemsPrivate() {
        return itemList.canMarkSelectedItemsPrivate();
    }
    
    
    @Override
    public boolean canMarkItemPrivateAt(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.canMarkItemPrivateAt(index);
    }
    
    
    @Override
    public void markAllItemsRead() {
        itemList.markAllItemsRead();
    }
    
    
    @Override
    public boolean markItemPrivate(IItem item) {
        // Marking the empty task reports failure, which matches the can-check above that already
        // returns false for it.
        if (emptyTask != null && item.equals(emptyTask)) {
            return false;
        }
        return itemList.markItemPrivate(item);
    }
    
    
    @Override
    public boolean markSelectedItemsPrivate() {
        return itemList.markSelectedItemsPrivate();
    }
    
    
    @Override
    public boolean markItemPrivateAt(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.markItemPrivateAt(index);
    }
    
    
    @Override
    public boolean canMarkItemRead(IItem item) {
        if (emptyTask != null && item.equals(emptyTask)) {
            return false;
        }
        return itemList.canMarkItemRead(item);
    }
    
    
    @Override
    public boolean canMarkSelectedItemsRead() {
        return itemList.canMarkSelectedItemsRead();
    }
    
    
    @Override
    public boolean canMarkItemReadAt(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.canMarkItemReadAt(index);
    }
    
    
    @Override
    public boolean markItemRead(IItem item) {
        if (emptyTask != null && item.equals(emptyTask)) {
            return false;
        }
        return itemList.markItemRead(item);
    }
    
    
    @Override
    public boolean markSelectedItemsRead() {
        return itemList.markSelectedItemsRead();
    }
    
    
    @Override
    public boolean markItemReadAt(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.markItemReadAt(index);
    }
    
    
    @Override
    public boolean canPurgeItem(IItem item) {
        if (emptyTask != null && item.equals(emptyTask)) {
            return false;
        }
        return itemList.canPurgeItem(item);
    }
    
    
    @Override
    public boolean canPurgeSelectedItems() {
        return itemList.canPurgeSelectedItems();
    }
    
    
    @Override
    public boolean canPurgeItemAt(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.canPurgeItemAt(index);
    }
    
    
    @Override
    public boolean purgeItem(IItem item) {
        if (emptyTask != null && item.equals(emptyTask)) {
            return false;
        }
        return itemList.purgeItem(item);
    }
    
    
    @Override
    public boolean purgeSelectedItems() {
        return itemList.purgeSelectedItems();
    }
    
    
    @Override
    public boolean purgeItemAt(int index) {
        // Purging the empty task's row reports false; the wrapped list never sees that row.
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.purgeItemAt(index);
    }
    
    
    @Override
    public boolean canRestoreItem(IItem item) {
        if (emptyTask != null && item.equals(emptyTask)) {
            return false;
        }
        return itemList.canRestoreItem(item);
    }
    
    
    @Override
    public boolean canRestoreSelectedItems() {
        return itemList.canRestoreSelectedItems();
    }
    
    
    @Override
    public boolean canRestoreItemAt(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.canRestoreItemAt(index);
    }
    
    
    @Override
    public boolean restoreItem(IItem item) {
        if (emptyTask != null && item.equals(emptyTask)) {
            return false;
        }
        return itemList.restoreItem(item);
    }
    
    
    @Override
    public boolean restoreSelectedItems() {
        return itemList.restoreSelectedItems();
    }
    
    
    @Override
    public boolean restoreItemAt(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.restoreItemAt(index);
    }
    
    
    @Override
    public boolean canMarkItemReadLater(IItem item) {
        if (emptyTask != null && item.equals(emptyTask)) {
            return false;
        }
        return itemList.canMarkItemReadLater(item);
    }
    
    
    @Override
    public boolean canMarkSelectedItemsReadLater() {
        return itemList.canMarkSelectedItemsReadLater();
    }
    
    
    @Override
    public boolean canMarkItemReadLaterAt(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.canMarkItemReadLaterAt(index);
    }
    
    
    @Override
    public boolean markItemReadLater(IItem item) {
        if (emptyTask != null && item.equals(emptyTask)) {
            return false;
        }
        return itemList.markItemReadLater(item);
    }
    
    
    @Override
    public boolean markSelectedItemsReadLater() {
        return itemList.markSelectedItemsReadLater();
    }
    
    
    @Override
    public boolean markItemReadLaterAt(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.markItemReadLaterAt(index);
    }
    
    
    @Override
    public boolean canShowSelectionInChecklist() {
        // Checklist view calls take no row, so they pass through without mapping.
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
    public int indexOf(IItem item) {
        // The empty task reports its own displayed position. Other items get the index the wrapped
        // list returns, shifted to their displayed row.
        if (emptyTask != null && item.equals(emptyTask)) {
            return emptyTaskPosition;
        }
        // An EmptyTask that is not the current one is not in the wrapped list, so -1 is returned
        // without asking it.
        if (item instanceof EmptyTask) {
            return -1;
        }
        int index = itemList.indexOf(item);
        // Example with position 2 and no dummy item: wrapped index 2 becomes row 3, and index 1
        // stays 1. The test uses >=, the inverse of the > in getCorrectIndex, because the wrapped
        // item at the position is shown one row below the empty task.
        if (emptyTask != null && index >= emptyTaskPosition && hadTasklistDummyItem == false) {
            index++;
        }
        return index;
    }
    
    
    @Override
    public int indexOf(String string) {
        return itemList.indexOf(string);
    }
    
    
    @Override
    public int indexOf(String string, int start) {
        return itemList.indexOf(string, start);
    }
    
    
    @Override
    public boolean canChecklistMoveDown(int index) {
        // Checklist moves are refused for the empty task's row. For other rows the row index is
        // mapped before the wrapped list moves the item.
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.canChecklistMoveDown(index);
    }
    
    
    @Override
    public boolean checklistMoveDown(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.checklistMoveDown(index);
    }
    
    
    @Override
    public boolean canChecklistMoveUp(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.canChecklistMoveUp(index);
    }
    
    
    @Override
    public boolean checklistMoveUp(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.checklistMoveUp(index);
    }
    
    
    @Override
    public boolean canChecklistMoveToBottom(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.canChecklistMoveToBottom(index);
    }
    
    
    @Override
    public boolean checklistMoveToBottom(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.checklistMoveToBottom(index);
    }
    
    
    @Override
    public boolean canChecklistMoveToTop(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.canChecklistMoveToTop(index);
    }
    
    
    @Override
    public boolean checklistMoveToTop(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.checklistMoveToTop(index);
    }
    
    
    @Override
    public boolean checklistMoveTo(int index, int position) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.checklistMoveTo(index, position);
    }
    
    
    @Override
    public boolean checklistMoveTo(int index, int position, boolean setFocus) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.checklistMoveTo(index, position, setFocus);
    }
    
    
    @Override
    public boolean transferToTasklist(TransferItems transferItems, int index, boolean copy,
            boolean setFocus) {
        return itemList.transferToTasklist(transferItems, index, copy, setFocus);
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
    public IItem[] getCalendarItems(Date date) {
        // Calendar queries take dates rather than rows, so they go straight to the wrapped list.
        return itemList.getCalendarItems(date);
    }
    
    
    @Override
    public IItem[] getCalendarItems(Date startDate, Date endDate) {
        return itemList.getCalendarItems(startDate, endDate);
    }
    
    
    @Override
    public IItem[] getCalendarItems(Date startDate, ItemType itemType) {
        return itemList.getCalendarItems(startDate, itemType);
    }
    
    
    @Override
    public IItem[] getCalendarItems(Date startDate, Date endDate, ItemType itemType) {
        return itemList.getCalendarItems(startDate, endDate, itemType);
    }
    
    
    @Override
    public IItem[] getAllDayEvents(Date date) {
        return itemList.getAllDayEvents(date);
    }
    
    
    @Override
    public IItem[] getAllDayEvents(Date startDate, Date endDate) {
        return itemList.getAllDayEvents(startDate, endDate);
    }
    
    
    @Override
    public IItem[] getAppointments(Date date) {
        return itemList.getAppointments(date);
    }
    
    
    @Override
    public IItem[] getAppointments(Date startDate, Date endDate) {
        return itemList.getAppointments(startDate, endDate);
    }
    
    
    @Override
    public IItem[] getNotes(Date date) {
        return itemList.getNotes(date);
    }
    
    
    @Override
    public IItem[] getNotes(Date startDate, Date endDate) {
        return itemList.getNotes(startDate, endDate);
    }
    
    
    @Override
    public IItem[] getTasks(Date date) {
        return itemList.getTasks(date);
    }
    
    
    @Override
    public IItem[] getTasks(Date startDate, Date dueDate) {
        return itemList.getTasks(startDate, dueDate);
    }
    
    
    @Override
    public int getMonthBusyDays(ItemListFilter filter, int year, int month) {
        return itemList.getMonthBusyDays(filter, year, month);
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
    public ICategory getCategoryMRUMenuItem(int index) {
        return itemList.getCategoryMRUMenuItem(index);
    }


    @Override
    public boolean setFilter(ItemListFilter filter) {
        // A new filter changes which items are shown, so the empty task is marked for removal
        // before the wrapped list applies the filter.
        deleteEmptyTaskWithNextRefresh();
        return itemList.setFilter(filter);
    }
    

    @Override
    public void dispose() {
        itemList.dispose();
    }


    @Override
    public boolean canCreateChecklistItem() {
        return itemList.canCreateChecklistItem();
    }


    @Override
    public boolean canCreateChecklistSubItemAt(int index) {
        return itemList.canCreateChecklistSubItemAt(index);
    }


    @Override
    public boolean canCreateChecklistSubItemAtSelection() {
        return itemList.canCreateChecklistSubItemAtSelection();
    }


    @Override
    public boolean createChecklistItem(String displayPattern, int index, int type, ItemListFilter filter) {
        // Creating a checklist item adds a real row, so the empty task is marked for removal at
        // the next refresh.
        deleteEmptyTaskWithNextRefresh();
        return itemList.createChecklistItem(displayPattern, index, type, filter);
    }


    @Override
    public boolean createChecklistItem(String displayPattern, int index) {
        deleteEmptyTaskWithNextRefresh();
        return itemList.createChecklistItem(displayPattern, index);
    }


    @Override
    public boolean createChecklistSubItem(String displayPattern, int index, int type) {
        deleteEmptyTaskWithNextRefresh();
        return itemList.createChecklistSubItem(displayPattern, index, type);
    }


    @Override
    public boolean checklistMoveRight(int index) {
        // Indent and outdent moves follow the same rule as the other checklist moves: refused for
        // the empty task's row, mapped otherwise.
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.checklistMoveRight(index);
    }


    @Override
    public boolean canChecklistMoveRight(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.canChecklistMoveRight(index);
    }


    @Override
    public boolean checklistMoveLeft(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.checklistMoveLeft(index);
    }


    @Override
    public boolean canChecklistMoveLeft(int index) {
        if (emptyTask != null && index == emptyTaskPosition) {
            return false;
        }
        index = getCorrectIndex(index);
        return itemList.canChecklistMoveLeft(index);
    }
    

    
    
    //----------------------------------------------------------------------------------------------
    // implementation of IItemListListener interface:
    
    @Override
    public void queryResultsDone(ItemListEvent evt) {
    }


    /**
     * Runs after the wrapped list's contents change. A removal requested by sort, setFilter or a
     * createChecklist method is carried out here, once the wrapped list has refreshed.
     */
    @Override
    public void contentsChanged(ItemListEvent evt) {
        if (deleteEmptyTaskWithNextRefresh) {
            // The position is read before deleteEmptyTask resets it to -1.
            int position = emptyTaskPosition;
            deleteEmptyTask();
            // Selects the row the empty task occupied, for example row 2, which now shows the
            // wrapped list's item at that index.
            selectionModel.setSelectionInterval(position, position);
        }
        // Cleared on every refresh, so a request only applies to the first contentsChanged after
        // it.
        deleteEmptyTaskWithNextRefresh = false;
    }


    /**
     * Only contentsChanged reacts to the wrapped list's events; this handler and the other empty
     * ones do nothing.
     */
    @Override
    public void notifyEmptyList(ItemListEvent evt) {
    }


    @Override
    public void moreResultsAvailable(ItemListEvent evt) {
    }
}
