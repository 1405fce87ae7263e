package com.novell.gw.message;

import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.EngineUtils;
import com.novell.gw.folder.Folder;

import java.util.Date;

/** Task class encapsulates an assignable GroupWise <i>Task</i>.
 */
public class Task extends Note {
    
    /** Native method used to create a new Task. */
    private native static int createItem(int pStore, int pFolder) throws EngineException;

    /** Native calls to get/set Task data elements. */
    private native long getAssignedDate(int pItem);
    private native boolean setDueDate(int pItem, long flaimTime);
    
    private native int getTaskCategory(int pItem);
    /**
     * The category crosses to the engine as a char, but the getter reads it back as an int.
     */
    private native boolean setTaskCategory(int pItem, char category);
    
    private native int getTaskPriority(int pItem);
    private native boolean setTaskPriority(int pItem, int priority);
    
    /** Native calls to get/set Notification flags. */
    private native int getNotifyWhenCompleted(int pItem);
    private native boolean setNotifyWhenCompleted(int pItem, int mask);
    
    /** Possible values for a Task category. */
    public static final char MIN_CATEGORY = 'A';
    /**
     * The range A to Z is not enforced here; setTaskCategory forwards any char as given.
     */
    public static final char MAX_CATEGORY = 'Z';    
    /** Possible values for a Task priority. */
    public static final int MIN_PRIORITY = 1;
    /**
     * The range 1 to 999 is not enforced here; setTaskPriority forwards any int as given.
     */
    public static final int MAX_PRIORITY = 999;

    /** Default constructor.
     */
    public Task() {
        super();
    }
    
    /** Package private constructor to be called by Item.createItem
     * to make a Task from an existing engine item.
     * @param pItem C memory pointer for the Task in the engine.
     */
    Task(int pItem) {
        super(pItem);
    }
    
    /** Constructor to create a Task in a DataStore.
     * @param store The DataStore in which the Task will be created.
     * @throws EngineException
     */
    public Task(DataStore store) throws EngineException {
        this(store, null);
    }

    /** Constructor to create a Task in a DataStore.
     * @param store The DataStore in which the Task will be created.
     * @param folder The folder where the Task will be added.  If no folder is specified then
     * the DataStore will store the message in the default folder.
     * @throws EngineException
     */
    public Task(DataStore store, Folder folder) throws EngineException {
        // A null folder is passed as pointer 0, which selects the store's default folder.
        this(createItem(store.getPointer(), folder == null ? 0 : folder.getPointer()));
    }

    /** Get the assigned date of the Task.
     * @return The assigned date of the Task.
     */
    public Date getAssignedDate() {
        // This converts the engine time value to a java.util.Date on each read.
        return EngineUtils.flaimTimeToDate(getAssignedDate(pGWItem));
    }
    
    /** Set the due date of the Task.
     * @param dueDate The new due date of the task.
     * @return True if the date was set.
     */
    public boolean setDueDate(Date dueDate) {
        // Only the due date can be set here; the assigned date is read-only in this class.
        long flaimDate = EngineUtils.DateToFlaimTime(dueDate);
        return setDueDate(pGWItem, flaimDate);
    }
    
    /** Get the task's category.
     * @return The task's category.
     */
    public char getTaskCategory() {
        // The cast narrows the int to a char, so any value outside 0 to 65535 would wrap.
        return (char)getTaskCategory(pGWItem);
    }
    
    /** Set the task's category.
     * @param category The new task category.
     * @return True if the category was set.
     * @see Task#MIN_CATEGORY
     * @see Task#MAX_CATEGORY
     */
    public boolean setTaskCategory(char category) {
        return setTaskCategory(pGWItem, category);
    }

    /** Get the task's priority.
     * @return The task's priority.
     */
    public int getTaskPriority() {
        return getTaskPriority(pGWItem);
    }
    
    /** Set the task's priority.
     * @param priority The new task priority.
     * @return True if the priority was set.
     */
    public boolean setTaskPriority(int priority) {
        // The result comes straight from the engine, so an out-of-range priority shows up only as
        // a false return.
        return setTaskPriority(pGWItem, priority);
    }
    
    /** Get notification of completion.
     * @return One of the <code>NOTIFY</code> flags.
     */
    public int getNotifyWhenCompleted() {
        return getNotifyWhenCompleted(pGWItem);
    }
    
    /** Set notification of completion.
     * @param mask A bitmask of the <code>NOTIFY</code> flags.
     * @return True if the notifications were set successfully.
     */
    public boolean setNotifyWhenCompleted(int mask) {
        return setNotifyWhenCompleted(pGWItem, mask);
    }
}
