/*
 * Wraps one native notification item handle and reads its fields through native calls keyed by
 * that handle. Integer codes are converted in both directions: the NotifyType and StatusType enums
 * carry codes for calls into native code, and mapNotifyType and mapStatusType turn returned codes
 * back into enums. Time fields are converted to Date by EngineUtils.flaimTimeToDate. Only classes
 * in this package can create an item, and dispose or finalization releases the handle once.
 */
package com.novell.gw.notification;

import com.novell.gw.engine.EngineUtils;

import java.util.Date;

public class NotifyItem
{
    /**
     * Notify-type codes 100 to 115, shared by NotifyType and mapNotifyType, so changing one here
     * changes both directions.
     */
    private static final int NT_GENERAL = 100;
    private static final int NT_NEW_MAIL = 101;
    private static final int NT_NEW_APPT = 102;
    private static final int NT_NEW_TASK = 103;
    private static final int NT_NEW_NOTE = 104;
    private static final int NT_NEW_ALARM = 105;
    private static final int NT_NEW_PHONE = 106;
    private static final int NT_NEW_STATUS = 107;
    private static final int NT_COMMON_NEW_ITEM = 108;
    private static final int NT_MAIL_STATUS = 109;
    private static final int NT_APPT_STATUS = 110;
    private static final int NT_TASK_STATUS = 111;
    private static final int NT_NOTE_STATUS = 112;
    private static final int NT_COMMON_STATUS = 113;
    private static final int NT_NTYPE_UNSET = 114;
    private static final int NT_NTYPE_ERROR = 115;
    /**
     * Status codes 200 to 209, used the same way by StatusType and mapStatusType.
     */
    private static final int ST_OPENED = 200;
    private static final int ST_ACCEPTED = 201;
    private static final int ST_COMPLETED = 202;
    private static final int ST_DELETED = 203;
    private static final int ST_UNDELIVERABLE = 204;
    private static final int ST_LOW_PRIORITY = 205;
    private static final int ST_STANDARD_PRIORITY = 206;
    private static final int ST_HIGH_PRIORITY = 207;
    private static final int ST_STYPE_UNSET = 208;
    private static final int ST_STYPE_ERROR = 209;
    
    /**
     * Releases the native item; only dispose() calls it.
     */
    private native void dispose(int pGWNotifyItem);
    
    private native boolean isAlarmSet(int pGWNotifyItem);
    
    private native String getFrom(int pGWNotifyItem);
    
    private native String getTo(int pGWNotifyItem);
    
    private native String getSubject(int pGWNotifyItem);
    
    private native String getLocation(int pGWNotifyItem);
    
    private native long getAlarmTime(int pGWNotifyItem);
    
    private native long getApptStartTime(int pGWNotifyItem);
    
    private native long getApptEndTime(int pGWNotifyItem);
    
    private native String getLaunchProgram(int pGWNotifyItem);
    
    private native int getPriority(int pGWNotifyItem);
    
    private native boolean isSnoozed(int pGWNotifyItem);
    
    private native boolean isDeleteProtected(int pGWNotifyItem);
    
    private native boolean isProxy(int pGWNotifyItem);
    
    private native String getUserID(int pGWNotifyItem);
    
    private native String getMsgID(int pGWNotifyItem);
    
    private native int getStatusType(int pGWNotifyItem);
    
    private native int getNotifyType(int pGWNotifyItem);
    
    /**
     * Compares the two native items; the Java wrapper objects themselves are not compared.
     */
    private native boolean isEqual(int pGWNotifyItem, int pGWOtherNotifyItem);
    
    private native boolean canDeleteItem(int pGWNotifyItem);
    
    private native boolean canReadItem(int pGWNotifyItem);
    
    /**
     * Native handle: nonzero from construction until dispose sets it to 0.
     */
    private int pGWNotifyItem = 0;
    
    /**
     * Notify types, each holding the native code that Notify passes in its settings calls.
     */
    public enum NotifyType
    {
        GENERAL(NT_GENERAL), NEW_MAIL(NT_NEW_MAIL), NEW_APPT(NT_NEW_APPT), NEW_TASK(NT_NEW_TASK), NEW_NOTE(NT_NEW_NOTE), NEW_ALARM(NT_NEW_ALARM), NEW_PHONE(NT_NEW_PHONE), NEW_STATUS(NT_NEW_STATUS), COMMON_NEW_ITEM(NT_COMMON_NEW_ITEM), MAIL_STATUS(NT_MAIL_STATUS), APPT_STATUS(NT_APPT_STATUS), TASK_STATUS(NT_TASK_STATUS), NOTE_STATUS(NT_NOTE_STATUS), COMMON_STATUS(NT_COMMON_STATUS), NTYPE_UNSET(NT_NTYPE_UNSET), NTYPE_ERROR(NT_NTYPE_ERROR);
        
        private int value;
        
        private NotifyType(int value)
        {
            this.value = value;
        }
        
        /**
         * Returns the native code; for example, NEW_APPT gives 102.
         */
        public int value()
        {
            return this.value;
        }
    }
    
    /**
     * Status values, which also cover the priority values returned by getPriority.
     */
    public enum StatusType
    {
        OPENED(ST_OPENED), ACCEPTED(ST_ACCEPTED), COMPLETED(ST_COMPLETED), DELETED(ST_DELETED), UNDELIVERABLE(ST_UNDELIVERABLE), LOW_PRIORITY(ST_LOW_PRIORITY), STANDARD_PRIORITY(ST_STANDARD_PRIORITY), HIGH_PRIORITY(ST_HIGH_PRIORITY), STYPE_UNSET(ST_STYPE_UNSET), STYPE_ERROR(ST_STYPE_ERROR);
        
        private int value;
        
        private StatusType(int value)
        {
            this.value = value;
        }
        
        public int value()
        {
            return this.value;
        }
    }
    
    /**
     * Package-private, so only code in this package wraps handles. A 0 handle is rejected with
     * NullPointerException, which is why Notify.notifyEvent turns a 0 handle into null instead.
     */
    NotifyItem(int pGWNotifyItem)
    {
        if (pGWNotifyItem == 0)
            throw new NullPointerException();
        
        this.pGWNotifyItem = pGWNotifyItem;
    }
    
    /**
     * Raw handle for Notify's native calls; 0 after dispose.
     */
    int getPointer()
    {
        return pGWNotifyItem;
    }
    
    public boolean isAlarmSet()
    {
        return isAlarmSet(pGWNotifyItem);
    }
    
    public String getFrom()
    {
        return getFrom(pGWNotifyItem);
    }
    
    public String getTo()
    {
        return getTo(pGWNotifyItem);
    }
    
    public String getSubject()
    {
        return getSubject(pGWNotifyItem);
    }
    
    public String getLocation()
    {
        return getLocation(pGWNotifyItem);
    }
    
    /**
     * Converts the native time value with EngineUtils.flaimTimeToDate; the appointment start and
     * end getters below use the same conversion.
     */
    public Date getAlarmTime()
    {
        return EngineUtils.flaimTimeToDate(getAlarmTime(pGWNotifyItem));
    }
    
    public Date getApptStartTime()
    {
        return EngineUtils.flaimTimeToDate(getApptStartTime(pGWNotifyItem));
    }
    
    public Date getApptEndTime()
    {
        return EngineUtils.flaimTimeToDate(getApptEndTime(pGWNotifyItem));
    }
    
    public String getLaunchProgram()
    {
        return getLaunchProgram(pGWNotifyItem);
    }
    
    /**
     * Priority comes back as a status code, so it maps through mapStatusType; for example, 207
     * becomes HIGH_PRIORITY.
     */
    public StatusType getPriority()
    {
        return mapStatusType(getPriority(pGWNotifyItem));
    }
    
    public boolean isSnoozed()
    {
        return isSnoozed(pGWNotifyItem);
    }
    
    public boolean isDeleteProtected()
    {
        return isDeleteProtected(pGWNotifyItem);
    }
    
    public boolean isProxy()
    {
        return isProxy(pGWNotifyItem);
    }
    
    public String getUserID()
    {
        return getUserID(pGWNotifyItem);
    }
    
    public String getMsgID()
    {
        return getMsgID(pGWNotifyItem);
    }
    
    public StatusType getStatusType()
    {
        return mapStatusType(getStatusType(pGWNotifyItem));
    }
    
    /**
     * Reverse of StatusType.value(): a known code maps to its constant, for example 202 to
     * COMPLETED, and any other code, such as 150, gives null. Callers of getStatusType and
     * getPriority must therefore handle null.
     */
    private StatusType mapStatusType(int statusType)
    {
        StatusType ret;
        
        switch (statusType)
        {
            case ST_OPENED:
                ret = StatusType.OPENED;
                break;
            case ST_ACCEPTED:
                ret = StatusType.ACCEPTED;
                break;
            case ST_COMPLETED:
                ret = StatusType.COMPLETED;
                break;
            case ST_DELETED:
                ret = StatusType.DELETED;
                break;
            case ST_UNDELIVERABLE:
                ret = StatusType.UNDELIVERABLE;
                break;
            case ST_LOW_PRIORITY:
                ret = StatusType.LOW_PRIORITY;
                break;
            case ST_STANDARD_PRIORITY:
                ret = StatusType.STANDARD_PRIORITY;
                break;
            case ST_HIGH_PRIORITY:
                ret = StatusType.HIGH_PRIORITY;
                break;
            case ST_STYPE_UNSET:
                ret = StatusType.STYPE_UNSET;
                break;
            case ST_STYPE_ERROR:
                ret = StatusType.STYPE_ERROR;
                break;
            default:
                ret = null;
                break;
        }
        return ret;
    }
    
    public NotifyType getNotifyType()
    {
        return mapNotifyType(getNotifyType(pGWNotifyItem));
    }
    
    /**
     * Reverse of NotifyType.value(), with the same rule: 101 gives NEW_MAIL, and an unknown code
     * gives null.
     */
    private NotifyType mapNotifyType(int notifyType)
    {
        NotifyType ret;
        
        switch (notifyType)
        {
            case NT_GENERAL:
                ret = NotifyType.GENERAL;
                break;
            case NT_NEW_MAIL:
                ret = NotifyType.NEW_MAIL;
                break;
            case NT_NEW_APPT:
                ret = NotifyType.NEW_APPT;
                break;
            case NT_NEW_TASK:
                ret = NotifyType.NEW_TASK;
                break;
            case NT_NEW_NOTE:
                ret = NotifyType.NEW_NOTE;
                break;
            case NT_NEW_ALARM:
                ret = NotifyType.NEW_ALARM;
                break;
            case NT_NEW_PHONE:
                ret = NotifyType.NEW_PHONE;
                break;
            case NT_NEW_STATUS:
                ret = NotifyType.NEW_STATUS;
                break;
            case NT_COMMON_NEW_ITEM:
                ret = NotifyType.COMMON_NEW_ITEM;
                break;
            case NT_MAIL_STATUS:
                ret = NotifyType.MAIL_STATUS;
                break;
            case NT_APPT_STATUS:
                ret = NotifyType.APPT_STATUS;
                break;
            case NT_TASK_STATUS:
                ret = NotifyType.TASK_STATUS;
                break;
            case NT_NOTE_STATUS:
                ret = NotifyType.NOTE_STATUS;
                break;
            case NT_COMMON_STATUS:
                ret = NotifyType.COMMON_STATUS;
                break;
            case NT_NTYPE_UNSET:
                ret = NotifyType.NTYPE_UNSET;
                break;
            case NT_NTYPE_ERROR:
                ret = NotifyType.NTYPE_ERROR;
                break;
            default:
                ret = null;
                break;
        }
        return ret;
    }
    
    /**
     * Compares the native items rather than the wrappers, which matters because Notify.getList
     * creates new wrappers on each call. A null argument throws NullPointerException.
     */
    public boolean isEqual(NotifyItem otherNotifyItem)
    {
        return isEqual(getPointer(), otherNotifyItem.getPointer());
    }
    
    public boolean canDeleteItem()
    {
        return canDeleteItem(pGWNotifyItem);
    }
    
    public boolean canReadItem()
    {
        return canReadItem(pGWNotifyItem);
    }
    
    /**
     * Releases the handle once and zeroes it, so the later call from finalize does nothing.
     */
    public void dispose()
    {
        if (pGWNotifyItem != 0)
        {
            dispose(pGWNotifyItem);
            pGWNotifyItem = 0;
        }
    }
    
    /**
     * Releases the native item on collection if dispose was never called.
     */
    @Override
    protected void finalize() throws Throwable
    {
        dispose();
        super.finalize();
    }
}
