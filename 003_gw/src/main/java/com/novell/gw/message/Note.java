package com.novell.gw.message;

import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.EngineUtils;
import com.novell.gw.engine.Item;
import com.novell.gw.folder.Folder;

import java.util.Date;

/** The Note message class is the base class for Task messages.
 */
public class Note extends Message {

    /**
     * Returns the engine pointer of the newly created Note. A folder pointer of 0 selects the
     * store's default folder.
     */
    private native static int createItem(int pStore, int pFolder) throws EngineException;
    
    /** Native calls to get/set Note data elements. */
    private native long getStartDate(int pItem);
    private native boolean setStartDate(int pItem, long startDate);
    
    /**
     * Autodate dates come back as engine time values. The native side may return null or an empty
     * array.
     */
    private native long[] getAutoDate(int pItem);
    private native int[] getAutoDateItems(int pItem);
    /**
     * The delegated date is a raw engine value, passed as given with no Date conversion.
     */
    private native boolean setAutoDate(int pItem, long[] autoDate, long delegatedDate);
    
    /** Native calls to get/set Notification flags. */
    private native int getNotifyWhenAccepted(int pItem);
    private native boolean setNotifyWhenAccepted(int pItem, int mask);
    
    /** Native calls to perform actions with the message.
     */
    protected native boolean accept(int pItem, String comment, int option, int expiredDays, int pFolder);
    protected native boolean decline(int pItem, String comment, int expiredDays, int option, boolean returnToInbox);
    /**
     * Returns the engine pointer of the new delegated item.
     */
    protected native int delegate(int pItem) throws EngineException;
    
    private native boolean isAccepted(int pItem);
    private native boolean isDelegated(int pItem);
    protected native boolean isAutodate(int pItem);
    
    /** Possible actions for AUTODATE response. */
    
    /** Prompt the user via an ACCEPTDATE Callback. */
    public static final int AUTODATE_CALLBACK_PROMPT = 0;
    /** Accept only this instance of the note. */
    public static final int AUTODATE_ONE_INSTANCE = 1;
    /** Accept all instances of this note. */
    public static final int AUTODATE_ALL_INSTANCES = 2;

    /** Default constructor.
     */
    public Note() {
        super();
    }
    
    /** Package private constructor to be called by Item.createItem
     * to make a Note from an existing engine item.
     * @param pItem C memory pointer for the Note in the engine.
     */
    Note(int pItem) {
        super(pItem);
    }
    
    /** Constructor to create a Note in a DataStore.
     * @param store The DataStore in which the Note will be created.
     * @throws EngineException
     */
    public Note(DataStore store) throws EngineException {
        this(store, null);
    }

    /** Constructor to create a Note in a DataStore.
     * @param store The DataStore in which the Note will be created.
     * @param folder The folder where the Note will be added.  If no folder is specified then
     * the DataStore will store the message in the default folder.
     * @throws EngineException
     */
    public Note(DataStore store, Folder folder) throws EngineException {
        // A null folder is passed as pointer 0, which the engine takes to mean the default folder.
        this(createItem(store.getPointer(), folder == null ? 0 : folder.getPointer()));
    }
    
    /** Get the start date of the Note.
     * @return The start date of the Note.
     */
    public Date getStartDate() {
        // The engine keeps times in its own format, so the value is converted to a java.util.Date
        // on every read.
        return EngineUtils.flaimTimeToDate(getStartDate(pGWItem));
    }
    
    /** Set the start date of the Note.
     * @param date The new start date of the note.
     * @return True if the date was set.
     */
    public boolean setStartDate(Date date) {
        // This is the reverse conversion of getStartDate; a value should round-trip through the
        // pair.
        long startDate = EngineUtils.DateToFlaimTime(date);
        return setStartDate(pGWItem, startDate);
    }

    /** Get the autodate dates.
     * @return The autodate dates, or null if there are none.
     */
    public Date[] getAutoDate() {
        Date[] dateArray = null;
        long[] flaimTimeArray = getAutoDate(pGWItem);
        // A null array and an empty array both give null, never an empty Date array.
        if (flaimTimeArray != null && flaimTimeArray.length > 0) {
            dateArray = new Date[flaimTimeArray.length];
            for (int i = 0; i < flaimTimeArray.length; ++i) {
                dateArray[i] = EngineUtils.flaimTimeToDate(flaimTimeArray[i]);
            }
        }
        return dateArray;
    }
    
    /** Get the autodate items of this Note.
     * @return The autodate items; empty if there are none.
     */
    public Item[] getAutoDateItems() {
        int[] pAutoItems = getAutoDateItems(pGWItem);
        // A null array from the native side is treated as length 0, so this method returns an
        // empty array rather than null, unlike getAutoDate.
        int len = pAutoItems == null ? 0 : pAutoItems.length;
        Item[] autoItems = new Item[len];
        for (int i = 0; i < len; ++i) {
            // Each pointer is wrapped through Message.createMessage rather than Item.createItem.
            autoItems[i] = Message.createMessage(pAutoItems[i]);
        }
        return autoItems;
    }
    
    /** Set the autodate dates.
     * @param autoDate The autodate dates.
     * @param autoDataDate The date to be used for an autodate delegation.
     * @return True if the autodate dates were set.
     */
    public boolean setAutoDate(Date[] autoDate, long autoDataDate) {
        // autoDate must not be null, or this line throws NullPointerException. An empty array is
        // passed on as an empty engine array.
        long[] autoDateArray = new long[autoDate.length];
        for (int i = 0; i < autoDate.length; ++i) {
            autoDateArray[i] = EngineUtils.DateToFlaimTime(autoDate[i]);
        }
        // autoDataDate is forwarded unconverted, unlike the dates in the array.
        return setAutoDate(pGWItem, autoDateArray, autoDataDate);
    }
    
    /** Accept this Note with the specified action and no comment.
     * @param action The action to be taken with the Note and duplicates.
     * @return True if the note was accepted successfully.
     */
    public boolean accept(int action) {
        // This uses an empty comment, the same 160-day expiry used by the other overloads, and no
        // folder.
        return accept("", action, 160, null);
    }
    
    /** Accept this Note with the specified comment and actions.
     * @param comment The response comment.
     * @param action The action to be taken with the Note and duplicates.
     * @param folder The folder where the Note will be moved.
     * @return True if the note was accepted successfully.
     */
    public boolean accept(String comment, int action, Folder folder) {
        return accept(comment, action, 160, folder);
    }

    /** Accept this Note with the specified comment and actions.
     * @param comment The response comment.
     * @param action The action to be taken with this Note and duplicates.
     * @param expiredDays The number of days before accepted duplicates
     * are deleted.
     * @param folder The folder where the Note will be moved.
     * @return True if the note was accepted successfully.
     */
    protected boolean accept(String comment, int action, int expiredDays, Folder folder) {
        // A null folder is passed to the engine as pointer 0.
        return accept(pGWItem, comment, action, expiredDays, folder == null ? 0 : folder.getPointer());
    }

    /** Decline this Note with the specified action and no comment.
     * @param action The action to be taken with the Note and duplicates.
     * @return True if the note was declined successfully.
     */
    public boolean decline(int action) {
        // This uses an empty comment, the shared 160-day expiry, and leaves duplicates out of the
        // Inbox.
        return decline("", action, 160, false);
    }

    /** Decline this Note with the specified comment and actions.
     * @param comment The response comment.
     * @param action The action to be taken with the Note and duplicates.
     * @return True if the note was declined successfully.
     */
    public boolean decline(String comment, int action) {
        return decline(comment, action, 160, false);
    }

    /** Decline this Note with the specified comment and actions.
     * @param comment The response comment.
     * @param action The action to be taken with the Note and duplicates.
     * @param expiredDays The number of days before declined duplicates
     * are deleted.
     * @param returnToInbox Set to <i>true</i> if duplicate Notes are moved to the Inbox.
     * @return True if the note was declined.
     */
    protected boolean decline(String comment, int action, int expiredDays, boolean returnToInbox) {
        return this.decline(pGWItem, comment, action, expiredDays, returnToInbox);
    }

    /** Delegate this Note.
     * @return The delegated Note.
     */
    public Note delegate() throws EngineException {
        // The cast requires the engine to return a Note-type item; any other type throws
        // ClassCastException.
        return (Note)Item.createItem(delegate(pGWItem));
    }
    
    /** Determine if this Note has been accepted.
     * @return True if this Note has been accepted.
     */
    public boolean isAccepted() {
        return isAccepted(pGWItem);
    }
    
    /** Determine if this Note has any autodate dates.
     * @return True if this Note has any autodate dates.
     */
    public boolean isAutodate() {
        return isAutodate(pGWItem);
    }
    
    /** Determine if this Note has been delegated.
     * @return True if this Note has been delegated.
     */
    public boolean isDelegated() {
        return isDelegated(pGWItem);
    }
    
    /** Get notification of acceptance.
     * @return One of the <code>NOTIFY</code> flags.
     */
    public int getNotifyWhenAccepted() {
        return getNotifyWhenAccepted(pGWItem);
    }
    
    /** Set notification of acceptance.
     * @param mask A bitmask of the <code>NOTIFY</code> flags.
     * @return True if the notifications were set successfully.
     */
    public boolean setNotifyWhenAccepted(int mask) {
        return setNotifyWhenAccepted(pGWItem, mask);
    }

    /** Get notification of declination.
     * @return One of the <code>NOTIFY</code> flags.
     */
    public int getNotifyWhenDeclined() {
        // Declination has no field of its own and reuses the deletion notification flags inherited
        // from Message.
        return getNotifyWhenDeleted();
    }
    
    /** Set notification of declination.
     * @param mask A bitmask of the <code>NOTIFY</code> flags.
     * @return True if the notifications were set successfully.
     */
    public boolean setNotifyWhenDeclined(int mask) {
        // Writing this also changes what getNotifyWhenDeleted returns, since both share one
        // setting.
        return setNotifyWhenDeleted(mask);
    }
}
