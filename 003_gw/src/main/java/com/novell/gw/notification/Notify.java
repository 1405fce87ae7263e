/*
 * Wraps one native notification handle, obtained from a DataStore's pointer, and exposes its item
 * list, counters and alert settings to Java. getInstance creates a single shared instance, and its
 * constructor also subscribes to native events. Nearly every public method forwards pGWNotify and
 * its converted arguments to the native method of the same name. Events reach notifyEvent, which
 * wraps the item handle and passes the event to registered NotifyListeners on the Swing event
 * thread. dispose releases both handles and clears the shared instance, so a later getInstance
 * builds a fresh one.
 */
package com.novell.gw.notification;

import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.Item;
import com.novell.gw.folder.Folder;
import com.novell.gw.notification.NotifyItem.NotifyType;
import com.novell.gw.notification.NotifyItem.StatusType;
import com.novell.gw.util.Debug;

import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

public class Notify
{
    /**
     * Called once from the static block, before any instance or static method of this class can
     * run.
     */
    private static native void initIds();
    
    /**
     * Maps a DataStore pointer to a notification handle; the constructor treats a returned 0 as
     * failure.
     */
    private static native int getInstance(int pDataStore);
    
    private native void enableNotifications(int pGWNotify, boolean enable);
    
    /**
     * Releases both the notification handle and the subscription handle from subscribeToEvents;
     * only dispose() calls it.
     */
    private native void dispose(int pGWNotify, int pEvents);
    
    /**
     * Returns the handle kept in pEvents, which dispose later passes back together with pGWNotify.
     */
    private native int subscribeToEvents(int pGWNotify);
    
    private native void clearAllListItems(int pGWNotify);
    
    private native void clearListItem(int pGWNotify, int pGWNotifyItem);
    
    private native boolean deleteItem(int pGWNotify, int pGWNotifyItem);
    
    /**
     * Returns raw item handles, or null, which getList turns into an empty array.
     */
    private native int[] getList(int pGWNotify);
    
    private native int readItem(int pGWNotify, int pGWNotifyItem);
    
    private native void snoozeItem(int pGWNotify, int pGWNotifyItem, int snoozeTime);
    
    private native int getNumMessages(int pGWNotify);
    
    private native int getNumAppointments(int pGWNotify);
    
    private native int getNumAlarms(int pGWNotify);
    
    private native int getNumReturnStatus(int pGWNotify);
    
    /**
     * The admin flag is passed through unchanged here and in the getters below; every public
     * getter overload without it passes false.
     */
    private native int[] getNotifyFolders(int pGWNotify, boolean admin);
    
    private native boolean setNotifyFolders(int pGWNotify, int[] folders);
    
    private native int getPollInterval(int pGWNotify, boolean admin);
    
    private native boolean isPollIntervalLocked(int pGWNotify);
    
    private native boolean setPollInterval(int pGWNotify, int interval);
    
    private native void setDialogTimeout(int pGWNotify, int timeout);
    
    private native int getDialogTimeout(int pGWNotify, boolean admin);
    
    private native boolean isSameSettingsForAllNewItems(int pGWNotify, boolean admin);
    
    private native void setSameSettingsForAllNewItems(int pGWNotify, boolean setting);
    
    private native boolean isShowDialogOnNewItem(int pGWNotify, int notifyType, int statusType, boolean admin);
    
    private native void setShowDialogOnNewItem(int pGWNotify, int notifyType, int statusType, boolean show);
    
    private native boolean isPlaySoundOnNewItem(int pGWNotify, int notifyType, int statusType, boolean admin);
    
    private native void setPlaySoundOnNewItem(int pGWNotify, int notifyType, int statusType, boolean play);
    
    private native boolean isLaunchProgramOnNewItem(int pGWNotify, int notifyType, int statusType, boolean admin);
    
    private native void setLaunchProgramOnNewItem(int pGWNotify, int notifyType, int statusType, boolean launch);
    
    private native String getSoundForNewItem(int pGWNotify, int notifyType, int statusType, boolean admin);
    
    private native void setSoundForNewItem(int pGWNotify, int notifyType, int statusType, String path);
    
    private native String getLaunchProgramForNewItem(int pGWNotify, int notifyType, int statusType, boolean admin);
    
    private native void setLaunchProgramForNewItem(int pGWNotify, int notifyType, int statusType, String cmdLine);
    
    private native boolean isShowDialogOnAlarm(int pGWNotify, boolean admin);
    
    private native void setShowDialogOnAlarm(int pGWNotify, boolean show);
    
    private native boolean isPlaySoundOnAlarm(int pGWNotify, boolean admin);
    
    private native void setPlaySoundOnAlarm(int pGWNotify, boolean play);
    
    private native boolean isLaunchProgramOnAlarm(int pGWNotify, boolean admin);
    
    private native void setLaunchProgramOnAlarm(int pGWNotify, boolean launch);
    
    private native String getSoundForAlarm(int pGWNotify, boolean admin);
    
    private native void setSoundForAlarm(int pGWNotify, String path);
    
    private native String getLaunchProgramForAlarm(int pGWNotify, boolean admin);
    
    private native void setLaunchProgramForAlarm(int pGWNotify, String cmdLine);
    
    private native boolean isSameSettingsForAllStatus(int pGWNotify, boolean admin);
    
    private native void setSameSettingsForAllStatus(int pGWNotify, boolean setting);
    
    /**
     * Holds registrations made through addNotifyListener, all under NotifyListener.class, which
     * the cast in doNotifyEvent relies on.
     */
    private EventListenerList listenerList = null;
    /**
     * Native notification handle: nonzero from construction until dispose sets it to 0.
     */
    private int pGWNotify = 0;
    /**
     * Subscription handle from subscribeToEvents, released together with pGWNotify.
     */
    private int pEvents = 0;
    /**
     * Shared instance returned by getInstance; dispose on that instance resets it to null.
     */
    private static Notify notify = null;
    
    static
    {
        initIds();
    }
    
    /**
     * Returns the shared instance, creating it on the first call from the DataStore's pointer.
     * Once an instance exists, the dataStore argument is ignored. If the native lookup yields 0,
     * the constructor throws NullPointerException and notify stays null, so the next call tries
     * again.
     */
    public static Notify getInstance(DataStore dataStore)
    {
        if (notify == null)
        {
            notify = new Notify(getInstance(dataStore.getPointer()));
        }
        return notify;
    }
    
    public void enableNotifications(boolean enable)
    {
        enableNotifications(pGWNotify, enable);
    }
    
    public void addNotifyListener(NotifyListener notifyListener)
    {
        listenerList.add(NotifyListener.class, notifyListener);
    }
    
    public void removeNotifyListener(NotifyListener notifyListener)
    {
        listenerList.remove(NotifyListener.class, notifyListener);
    }
    
    /**
     * Rejects a 0 handle with NullPointerException, then subscribes at once, so every constructed
     * instance holds a subscription handle.
     */
    private Notify(int pGWNotify)
    {
        listenerList = new EventListenerList();
        
        if (pGWNotify == 0)
            throw new NullPointerException();
        
        this.pGWNotify = pGWNotify;
        this.pEvents = subscribeToEvents(pGWNotify);
    }
    
    public void clearAllListItems()
    {
        clearAllListItems(pGWNotify);
    }
    
    public void clearListItem(NotifyItem item)
    {
        clearListItem(pGWNotify, item.getPointer());
    }
    
    public boolean deleteItem(NotifyItem item)
    {
        return deleteItem(pGWNotify, item.getPointer());
    }
    
    /**
     * Wraps each native handle in a new NotifyItem, in the same order: two handles yield two
     * items. A null list gives an empty array, and a 0 entry would make the NotifyItem constructor
     * throw. Each call builds new wrappers, so compare items with NotifyItem.isEqual rather than
     * ==.
     */
    public NotifyItem[] getList()
    {
        int[] pGWNotifyItems = getList(pGWNotify);
        
        int len = pGWNotifyItems != null ? pGWNotifyItems.length : 0;
        NotifyItem[] notifyItems = new NotifyItem[len];
        
        for (int i = 0; i < len; i++)
        {
            notifyItems[i] = new NotifyItem(pGWNotifyItems[i]);
        }
        return notifyItems;
    }
    
    /**
     * Turns the item handle returned by native code into an Item through Item.createItem.
     */
    public Item readItem(NotifyItem item)
    {
        return Item.createItem(readItem(pGWNotify, item.getPointer()));
    }
    
    /**
     * minutes is passed unchanged as the native snoozeTime argument.
     */
    public void snoozeItem(NotifyItem item, int minutes)
    {
        snoozeItem(pGWNotify, item.getPointer(), minutes);
    }
    
    public int getNumMessages()
    {
        return getNumMessages(pGWNotify);
    }
    
    public int getNumAppointments()
    {
        return getNumAppointments(pGWNotify);
    }
    
    public int getNumAlarms()
    {
        return getNumAlarms(pGWNotify);
    }
    
    public int getNumReturnStatus()
    {
        return getNumReturnStatus(pGWNotify);
    }
    
    public Folder[] getNotifyFolders()
    {
        return getNotifyFolders(false);
    }
    
    /**
     * Resolves each native folder handle through DataStore.getFolder; a null result from native
     * code gives an empty array.
     */
    public Folder[] getNotifyFolders(boolean admin)
    {
        int[] pGWFolders = getNotifyFolders(pGWNotify, admin);
        int len = pGWFolders != null ? pGWFolders.length : 0;
        Folder[] folders = new Folder[len];
        
        if (len > 0)
        {
            for (int i = 0; i < len; i++)
            {
                folders[i] = DataStore.getFolder(pGWFolders[i]);
            }
        }
        return folders;
    }
    
    /**
     * Converts the folders to raw handles with Folder.getPointers and returns the native result as
     * is.
     */
    public boolean setNotifyFolders(Folder[] folders)
    {
        return setNotifyFolders(pGWNotify, Folder.getPointers(folders));
    }
    
    public int getPollInterval()
    {
        return getPollInterval(pGWNotify, false);
    }
    
    public int getPollInterval(boolean admin)
    {
        return getPollInterval(pGWNotify, admin);
    }
    
    public boolean isPollIntervalLocked()
    {
        return isPollIntervalLocked(pGWNotify);
    }
    
    /**
     * seconds goes to native code unchanged, and the boolean result comes straight from it.
     */
    public boolean setPollInterval(int seconds)
    {
        return setPollInterval(pGWNotify, seconds);
    }
    
    public void setDialogTimeout(int seconds)
    {
        setDialogTimeout(pGWNotify, seconds);
    }
    
    public int getDialogTimeout()
    {
        return getDialogTimeout(pGWNotify, false);
    }
    
    public int getDialogTimeout(boolean admin)
    {
        return getDialogTimeout(pGWNotify, admin);
    }
    
    public boolean isSameSettingsForAllNewItems()
    {
        return isSameSettingsForAllNewItems(pGWNotify, false);
    }
    
    public boolean isSameSettingsForAllNewItems(boolean admin)
    {
        return isSameSettingsForAllNewItems(pGWNotify, admin);
    }
    
    public void setSameSettingsForAllNewItems(boolean same)
    {
        setSameSettingsForAllNewItems(pGWNotify, same);
    }
    
    /**
     * Enum arguments are sent as their value() codes, for example NEW_MAIL as 101 and OPENED as
     * 200. Every per-type setting below uses the same conversion, and a null enum throws
     * NullPointerException before the native call.
     */
    public boolean isShowDialogOnNewItem(NotifyType notifyType, StatusType statusType)
    {
        return isShowDialogOnNewItem(pGWNotify, notifyType.value(), statusType.value(), false);
    }
    
    public boolean isShowDialogOnNewItem(NotifyType notifyType, StatusType statusType, boolean admin)
    {
        return isShowDialogOnNewItem(pGWNotify, notifyType.value(), statusType.value(), admin);
    }
    
    public void setShowDialogOnNewItem(NotifyType notifyType, StatusType statusType, boolean show)
    {
        setShowDialogOnNewItem(pGWNotify, notifyType.value(), statusType.value(), show);
    }
    
    public boolean isPlaySoundOnNewItem(NotifyType notifyType, StatusType statusType)
    {
        return isPlaySoundOnNewItem(pGWNotify, notifyType.value(), statusType.value(), false);
    }
    
    public boolean isPlaySoundOnNewItem(NotifyType notifyType, StatusType statusType, boolean admin)
    {
        return isPlaySoundOnNewItem(pGWNotify, notifyType.value(), statusType.value(), admin);
    }
    
    public void setPlaySoundOnNewItem(NotifyType notifyType, StatusType statusType, boolean play)
    {
        setPlaySoundOnNewItem(pGWNotify, notifyType.value(), statusType.value(), play);
    }
    
    public boolean isLaunchProgramOnNewItem(NotifyType notifyType, StatusType statusType)
    {
        return isLaunchProgramOnNewItem(pGWNotify, notifyType.value(), statusType.value(), false);
    }
    
    public boolean isLaunchProgramOnNewItem(NotifyType notifyType, StatusType statusType, boolean admin)
    {
        return isLaunchProgramOnNewItem(pGWNotify, notifyType.value(), statusType.value(), admin);
    }
    
    public void setLaunchProgramOnNewItem(NotifyType notifyType, StatusType statusType, boolean launch)
    {
        setLaunchProgramOnNewItem(pGWNotify, notifyType.value(), statusType.value(), launch);
    }
    
    public String getSoundForNewItem(NotifyType notifyType, StatusType statusType)
    {
        return getSoundForNewItem(pGWNotify, notifyType.value(), statusType.value(), false);
    }
    
    public String getSoundForNewItem(NotifyType notifyType, StatusType statusType, boolean admin)
    {
        return getSoundForNewItem(pGWNotify, notifyType.value(), statusType.value(), admin);
    }
    
    public void setSoundForNewItem(NotifyType notifyType, StatusType statusType, String path)
    {
        setSoundForNewItem(pGWNotify, notifyType.value(), statusType.value(), path);
    }
    
    public String getLaunchProgramForNewItem(NotifyType notifyType, StatusType statusType)
    {
        return getLaunchProgramForNewItem(pGWNotify, notifyType.value(), statusType.value(), false);
    }
    
    public String getLaunchProgramForNewItem(NotifyType notifyType, StatusType statusType, boolean admin)
    {
        return getLaunchProgramForNewItem(pGWNotify, notifyType.value(), statusType.value(), admin);
    }
    
    public void setLaunchProgramForNewItem(NotifyType notifyType, StatusType statusType, String cmdLine)
    {
        setLaunchProgramForNewItem(pGWNotify, notifyType.value(), statusType.value(), cmdLine);
    }
    
    /**
     * Alarm settings take no notify-type and status pair, unlike the new-item settings above.
     */
    public boolean isShowDialogOnAlarm()
    {
        return isShowDialogOnAlarm(pGWNotify, false);
    }
    
    public boolean isShowDialogOnAlarm(boolean admin)
    {
        return isShowDialogOnAlarm(pGWNotify, admin);
    }
    
    public void setShowDialogOnAlarm(boolean show)
    {
        setShowDialogOnAlarm(pGWNotify, show);
    }
    
    public boolean isPlaySoundOnAlarm()
    {
        return isPlaySoundOnAlarm(pGWNotify, false);
    }
    
    public boolean isPlaySoundOnAlarm(boolean admin)
    {
        return isPlaySoundOnAlarm(pGWNotify, admin);
    }
    
    public void setPlaySoundOnAlarm(boolean play)
    {
        setPlaySoundOnAlarm(pGWNotify, play);
    }
    
    public boolean isLaunchProgramOnAlarm()
    {
        return isLaunchProgramOnAlarm(pGWNotify, false);
    }
    
    public boolean isLaunchProgramOnAlarm(boolean admin)
    {
        return isLaunchProgramOnAlarm(pGWNotify, admin);
    }
    
    public void setLaunchProgramOnAlarm(boolean launch)
    {
        setLaunchProgramOnAlarm(pGWNotify, launch);
    }
    
    public String getSoundForAlarm()
    {
        return getSoundForAlarm(pGWNotify, false);
    }
    
    public String getSoundForAlarm(boolean admin)
    {
        return getSoundForAlarm(pGWNotify, admin);
    }
    
    public void setSoundForAlarm(String path)
    {
        setSoundForAlarm(pGWNotify, path);
    }
    
    public String getLaunchProgramForAlarm()
    {
        return getLaunchProgramForAlarm(pGWNotify, false);
    }
    
    public String getLaunchProgramForAlarm(boolean admin)
    {
        return getLaunchProgramForAlarm(pGWNotify, admin);
    }
    
    public void setLaunchProgramForAlarm(String cmdLine)
    {
        setLaunchProgramForAlarm(pGWNotify, cmdLine);
    }
    
    public boolean isSameSettingsForAllStatus()
    {
        return isSameSettingsForAllStatus(pGWNotify, false);
    }
    
    public boolean isSameSettingsForAllStatus(boolean admin)
    {
        return isSameSettingsForAllStatus(pGWNotify, admin);
    }
    
    public void setSameSettingsForAllStatus(boolean same)
    {
        setSameSettingsForAllStatus(pGWNotify, same);
    }
    
    /**
     * Being private, this method can be reached only from this class, which never calls it, or
     * from native code. type is copied into the NotifyEvent unchanged. A 0 item handle yields a
     * null NotifyItem, so the NotifyItem constructor is never given 0.
     */
    private void notifyEvent(int type, int pGWItem)
    {
        Debug.trace("NotifyEvent[" + pGWNotify + "].NOTIFY_EVENT: " + type + ", pGWNotifyItem: " + pGWItem);
        
        // EventListenerList replaces its array on add or remove rather than changing it, so this
        // snapshot stays fixed while it waits on the other thread. A listener added after this
        // point misses this event, and one removed after it may still receive it.
        final Object[] listeners = listenerList.getListenerList();
        
        // With no listeners, nothing is wrapped or queued.
        if (listeners.length > 0)
        {
            final NotifyEvent ev = new NotifyEvent(this, type, pGWItem != 0 ? new NotifyItem(pGWItem) : null);
            
            // Delivery is queued on the Swing event dispatch thread, so listeners run there after
            // this method has returned.
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    doNotifyEvent(listeners, ev);
                }
            });
        }
    }
    
    /**
     * The array alternates class and listener entries, so listeners sit at odd indexes. With two
     * listeners the length is 4, and indexes 1 and 3 are called in registration order.
     */
    private void doNotifyEvent(Object[] listeners, NotifyEvent ev)
    {
        for (int i = 1; i < listeners.length; i += 2)
        {
            ((NotifyListener) listeners[i]).notification(ev);
        }
    }
    
    /**
     * Releases the native handles only once: zeroing them makes a second call, such as the one
     * from finalize after an explicit dispose, skip the native release. Clearing the shared
     * instance lets getInstance build a new one; after dispose, this object's other methods pass 0
     * handles.
     */
    public void dispose()
    {
        if (pGWNotify != 0 || pEvents != 0)
        {
            dispose(pGWNotify, pEvents);
            pGWNotify = 0;
            pEvents = 0;
        }
        if (notify == this)
            notify = null;
    }
    
    /**
     * Releases the native resources on collection if dispose was never called.
     */
    @Override
    protected void finalize() throws Throwable
    {
        dispose();
        super.finalize();
    }
}
