package com.novell.gw.engine;

import com.novell.gw.account.Account;

import java.awt.Color;
import java.io.File;

/**
 * <p>
 * The DataStoreSettings class allows programmatic access to GroupWise user
 * settings. Work with the settings as an entire collection, or access
 * individually as needed.
 * </p>
 * <h3>General Settings</h3>
 * <p>
 * Use the following methods to access general GroupWise settings.
 * </p>
 * <ul type="disc">
 * <li>{@link #getArchivePath()}</li>
 * <li>{@link #setArchivePath(File)}</li>
 * </ul>
 * <h3>Security Settings</h3>
 * <p>
 * Use the following methods to access GroupWise security settings.
 * </p>
 * <ul type="disc">
 * <li>{@link #getSecurityPasswordOptions()}</li>
 * <li>{@link #setSecurityPasswordOptions(String, String, Boolean, Boolean)}</li>
 * <li>{@link #validatePassword(String)}</li>
 * <li>{@link #clearPassword(String)}</li>
 * </ul>
 * <h3>Signature Settings</h3>
 * <p>
 * Use the following methods to access GroupWise signature settings.
 * </p>
 * <ul type="disc">
 * <li>{@link #getSignature(Account)}</li>
 * <li>{@link #setSignature(Boolean, int, String, Boolean, String, Account)}</li>
 * </ul>
 * <h3>Cleanup Settings</h3>
 * <p>
 * Use the following methods to access GroupWise cleanup settings.
 * </p>
 * <ul type="disc">
 * <li>{@link #getCleanupOption()}</li>
 * <li>{@link #setCleanupOptions(Integer, Integer, Integer, Integer, Integer, Integer)}
 * </li>
 * </ul>
 * <h3>Send Options Settings</h3>
 * <p>
 * Use the following methods to access GroupWise send options settings.
 * </p>
 * <ul type="disc">
 * <li>{@link #getSendOptionConcealSubject()}</li>
 * <li>{@link #setSendOptionConcealSubject(boolean)}</li>
 * <li>{@link #getSendOptionCreateSentItem()}</li>
 * <li>{@link #setSendOptionCreateSentItem(boolean)}</li>
 * <li>{@link #getSendOptionDelayDeliverDays()}</li>
 * <li>{@link #setSendOptionDelayDeliverDays(int)}</li>
 * <li>{@link #getSendOptionExpireDays()}</li>
 * <li>{@link #setSendOptionExpireDays(int)}</li>
 * <li>{@link #getSendOptionInternetStatusTracking()}</li>
 * <li>{@link #setSendOptionInternetStatusTracking(int)}</li>
 * <li>{@link #getSendOptionMailAutoDelete()}</li>
 * <li>{@link #setSendOptionMailAutoDelete(boolean)}</li>
 * <li>{@link #getSendOptionMimeEncoding()}</li>
 * <li>{@link #setSendOptionMimeEncoding(int)}</li>
 * <li>{@link #getSendOptionNotifyRecipients()}</li>
 * <li>{@link #setSendOptionNotifyRecipients(boolean)}</li>
 * <li>{@link #getSendOptionPriority()}</li>
 * <li>{@link #setSendOptionPriority(int)}</li>
 * <li>{@link #getSendOptionReplyRequested()}</li>
 * <li>{@link #setSendOptionReplyRequested(boolean, boolean, int)}</li>
 * <li>{@link #getSendOptionReturnNotification(int, int)}</li>
 * <li>{@link #setSendOptionReturnNotification(int, int, boolean, boolean)}</li>
 * <li>{@link #setSendOptionReturnNotification(int, int[], boolean[], boolean[])}</li>
 * <li>{@link #getSendOptionSecurityClassification()}</li>
 * <li>{@link #setSendOptionSecurityClassification(int, String)}</li>
 * <li>{@link #getSendOptionStatusTracking(int)}</li>
 * <li>{@link #setSendOptionStatusTracking(int, int)}</li>
 * </ul>
 * <h3>Calendar Settings</h3>
 * <p>
 * Use the following methods to access GroupWise calendar settings.
 * </p>
 * <ul type="disc">
 * <li>{@link #getAllDayEventAlarmMinutes()}</li>
 * <li>{@link #setAllDayEventAlarmMinutes(int)}</li>
 * <li>{@link #getAllDayEventAlarmSet()}</li>
 * <li>{@link #setAllDayEventAlarmSet(boolean)}</li>
 * <li>{@link #getAppointmentAlarmMinutes()}</li>
 * <li>{@link #setAppointmentAlarmMinutes(int)}</li>
 * <li>{@link #getAppointmentAlarmSet()}</li>
 * <li>{@link #setAppointmentAlarmSet(boolean)}</li>
 * <li>{@link #getAppointmentDefaultLength()}</li>
 * <li>{@link #setAppointmentDefaultLength(int)}</li>
 * <li>{@link #getAppointmentEventMode()}</li>
 * <li>{@link #setAppointmentEventMode(int)}</li>
 * <li>{@link #getAppointmentIncludeSelf()}</li>
 * <li>{@link #setAppointmentIncludeSelf(boolean)}</li>
 * <li>{@link #getBusySearchDays()}</li>
 * <li>{@link #setBusySearchDays(int)}</li>
 * <li>{@link #getBusySearchEndMinutes()}</li>
 * <li>{@link #setBusySearchEndMinutes(int)}</li>
 * <li>{@link #getBusySearchPublishFreebusy()}</li>
 * <li>{@link #setBusySearchPublishFreebusy(boolean)}</li>
 * <li>{@link #getBusySearchPublishFreebusyURL()}</li>
 * <li>{@link #getBusySearchRange()}</li>
 * <li>{@link #setBusySearchRange(int)}</li>
 * <li>{@link #getBusySearchStartMinutes()}</li>
 * <li>{@link #setBusySearchStartMinutes(int)}</li>
 * <li>{@link #getCalendarWorkDays()}</li>
 * <li>{@link #setCalendarWorkDays(int)}</li>
 * <li>{@link #getCalendarWorkDayEndTime()}</li>
 * <li>{@link #setCalendarWorkDayEndTime(int)}</li>
 * <li>{@link #getCalendarWorkDayStartTime()}</li>
 * <li>{@link #setCalendarWorkDayStartTime(int)}</li>
 * <li>{@link #getCalendarWorkDayTimeZoneID()}</li>
 * <li>{@link #setCalendarWorkDayTimeZoneID(String)}</li>
 * <li>{@link #getLeaveItemInInboxOnAccept()}</li>
 * <li>{@link #setLeaveItemInInboxOnAccept(boolean)}</li>
 * <li>{@link #getMonthCalendarFirstDay()}</li>
 * <li>{@link #setMonthCalendarFirstDay(int)}</li>
 * <li>{@link #getMonthCalendarHighlightDays()}</li>
 * <li>{@link #setMonthCalendarHighlightDays(int)}</li>
 * <li>{@link #getMonthCalendarShowWeekNumber()}</li>
 * <li>{@link #setMonthCalendarShowWeekNumber(boolean)}</li>
 * <li>{@link #getMyAllDayEventAcceptLevel()}</li>
 * <li>{@link #setMyAllDayEventAcceptLevel(int)}</li>
 * </ul>
 * <h3>Window Layout Settings</h3>
 * <p>
 * Use the following methods to access GroupWise window layout settings.
 * </p>
 * <ul type="disc">
 * <li>{@link #getCheckSpellingAsYouType()}</li>
 * <li>{@link #setCheckSpellingAsYouType(boolean)}</li>
 * <li>{@link #getCheckSpellingBeforeSend()}</li>
 * <li>{@link #setCheckSpellingBeforeSend(boolean)}</li>
 * <li>{@link #getQuickViewerPosition()}</li>
 * <li>{@link #setQuickViewerPosition(int)}</li>
 * <li>{@link #getShowFolderTree()}</li>
 * <li>{@link #setShowFolderTree(boolean)}</li>
 * <li>{@link #getShowFolderTreeLong()}</li>
 * <li>{@link #setShowFolderTreeLong(boolean)}</li>
 * <li>{@link #getShowMainMenu()}</li>
 * <li>{@link #setShowMainMenu(boolean)}</li>
 * <li>{@link #getShowMainToolBar()}</li>
 * <li>{@link #setShowMainToolBar(boolean)}</li>
 * <li>{@link #getShowNavBar()}</li>
 * <li>{@link #setShowNavBar(boolean)}</li>
 * <li>{@link #getShowQuickViewer()}</li>
 * <li>{@link #setShowQuickViewer(boolean)}</li>
 * </ul>
 * <h3>General Window Settings</h3>
 * <p>
 * Use the following methods to access general GroupWise window settings.
 * </p>
 * <ul type="disc">
 * <li>{@link #getDateTimeFormatDateDefault()}</li>
 * <li>{@link #setDateTimeFormatDateDefault(String)}</li>
 * <li>{@link #getDateTimeFormatFileInfoDefault()}</li>
 * <li>{@link #getDateTimeFormatMainWindowDefault()}</li>
 * <li>{@link #setDateTimeFormatMainWindowDefault(String)}</li>
 * <li>{@link #getDateTimeFormatPropertiesDefault()}</li>
 * <li>{@link #setDateTimeFormatPropertiesDefault(String)}</li>
 * <li>{@link #getDateTimeFormatTimeDefault()}</li>
 * <li>{@link #setDateTimeFormatTimeDefault(String)}</li>
 * <li>{@link #getDisableAutoSave()}</li>
 * <li>{@link #setDisableAutoSave(boolean)}</li>
 * <li>{@link #getNewTasklistItemType()}</li>
 * <li>{@link #setNewTasklistItemType(int)}</li>
 * <li>{@link #getReadNextOnDelete()}</li>
 * <li>{@link #setReadNextOnDelete(boolean)}</li>
 * <li>{@link #getRefreshPollInterval()}</li>
 * <li>{@link #setRefreshPollInterval(int)}</li>
 * </ul>
 */
public class DataStoreSettings
{
	/**
	 * Runs once at class initialisation, before any instance exists, so initIds always completes
	 * before create or any other native method is called.
	 */
	static
	{
		initIds();
	}
	
        /**
         * No send optional signature.
         */
        public static final int SET_SIG_NO_SIGNATURE = 0;

        /**
         * Always send optional signature.
         */
        public static final int SET_SIG_ALWAYS_ADD = 1;

        /**
         * Always prompt for sending optional signature.
         */
        public static final int SET_SIG_ALWAYS_PROMPT = 201;

        /**
         * Manual item deletion.
         */
        public static final int SET_CLEANUP_MANUAL = 0;

        /**
         * Automatic item deletion.
         */
        public static final int SET_CLEANUP_AUTO_DELETE = 1;

        /**
         * Automatic deleted item purge.
         */
        public static final int SET_CLEANUP_AUTO_PURGE = 1;

        /**
         * Automatic item archving.
         */
        public static final int SET_CLEANUP_AUTO_ARCHIVE = 2;

        /**
         * The <code>GW_BITMASK_SUNDAY</code> constant is used with the {@link #getCalendarWorkDays()}
         * and {@link #setCalendarWorkDays(int)} methods to specify Sunday as a
         * work day.
         * @see #GW_BITMASK_MONDAY
         * @see #GW_BITMASK_TUESDAY
         * @see #GW_BITMASK_WEDNESDAY
         * @see #GW_BITMASK_THURSDAY
         * @see #GW_BITMASK_FRIDAY
         * @see #GW_BITMASK_SATURDAY
         */
        public static final int GW_BITMASK_SUNDAY = 0x0001;

        /**
         * The <code>GW_BITMASK_MONDAY</code> constant is used with the {@link #getCalendarWorkDays()}
         * and {@link #setCalendarWorkDays(int)} methods to specify Monday as a
         * work day.
         * @see #GW_BITMASK_SUNDAY
         * @see #GW_BITMASK_TUESDAY
         * @see #GW_BITMASK_WEDNESDAY
         * @see #GW_BITMASK_THURSDAY
         * @see #GW_BITMASK_FRIDAY
         * @see #GW_BITMASK_SATURDAY
         */
        public static final int GW_BITMASK_MONDAY = 0x0002;

        /**
         * The <code>GW_BITMASK_TUESDAY</code> constant is used with the {@link #getCalendarWorkDays()}
         * and {@link #setCalendarWorkDays(int)} methods to specify Tuesday as a
         * work day.
         * @see #GW_BITMASK_SUNDAY
         * @see #GW_BITMASK_MONDAY
         * @see #GW_BITMASK_WEDNESDAY
         * @see #GW_BITMASK_THURSDAY
         * @see #GW_BITMASK_FRIDAY
         * @see #GW_BITMASK_SATURDAY
         */
        public static final int GW_BITMASK_TUESDAY = 0x0004;

        /**
         * The <code>GW_BITMASK_WEDNESDAY</code> constant is used with the {@link #getCalendarWorkDays()}
         * and {@link #setCalendarWorkDays(int)} methods to specify Wednesday as a
         * work day.
         * @see #GW_BITMASK_SUNDAY
         * @see #GW_BITMASK_MONDAY
         * @see #GW_BITMASK_TUESDAY
         * @see #GW_BITMASK_THURSDAY
         * @see #GW_BITMASK_FRIDAY
         * @see #GW_BITMASK_SATURDAY
         */
        public static final int GW_BITMASK_WEDNESDAY = 0x0008;

        /**
         * The <code>GW_BITMASK_THURSDAY</code> constant is used with the {@link #getCalendarWorkDays()}
         * and {@link #setCalendarWorkDays(int)} methods to specify Thursday as a
         * work day.
         * @see #GW_BITMASK_SUNDAY
         * @see #GW_BITMASK_MONDAY
         * @see #GW_BITMASK_TUESDAY
         * @see #GW_BITMASK_WEDNESDAY
         * @see #GW_BITMASK_FRIDAY
         * @see #GW_BITMASK_SATURDAY
         */
        public static final int GW_BITMASK_THURSDAY = 0x0010;

        /**
         * The <code>GW_BITMASK_FRIDAY</code> constant is used with the {@link #getCalendarWorkDays()}
         * and {@link #setCalendarWorkDays(int)} methods to specify Friday as a
         * work day.
         * @see #GW_BITMASK_SUNDAY
         * @see #GW_BITMASK_MONDAY
         * @see #GW_BITMASK_TUESDAY
         * @see #GW_BITMASK_WEDNESDAY
         * @see #GW_BITMASK_THURSDAY
         * @see #GW_BITMASK_SATURDAY
         */
        public static final int GW_BITMASK_FRIDAY = 0x0020;

        /**
         * The <code>GW_BITMASK_SATURDAY</code> constant is used with the {@link #getCalendarWorkDays()}
         * and {@link #setCalendarWorkDays(int)} methods to specify Saturday as a
         * work day.
         * @see #GW_BITMASK_SUNDAY
         * @see #GW_BITMASK_MONDAY
         * @see #GW_BITMASK_TUESDAY
         * @see #GW_BITMASK_WEDNESDAY
         * @see #GW_BITMASK_THURSDAY
         * @see #GW_BITMASK_FRIDAY
         */
        public static final int GW_BITMASK_SATURDAY = 0x0040;

        /**
         * The Sunday value.
         * This value can be used in, for example, the {@link #getMonthCalendarFirstDay()}
         * and {@link #setMonthCalendarFirstDay(int)} methods to specify Sunday as
         * the first day of a calendar week.
         * @see #GW_MONDAY
         * @see #GW_TUESDAY
         * @see #GW_WEDNESDAY
         * @see #GW_THURSDAY
         * @see #GW_FRIDAY
         * @see #GW_SATURDAY
         */
        public static final int GW_SUNDAY = 0;

        /**
         * The Monday value.
         * This value can be used in, for example, the {@link #getMonthCalendarFirstDay()}
         * and {@link #setMonthCalendarFirstDay(int)} methods to specify Monday as
         * the first day of a calendar week.
         * @see #GW_SUNDAY
         * @see #GW_TUESDAY
         * @see #GW_WEDNESDAY
         * @see #GW_THURSDAY
         * @see #GW_FRIDAY
         * @see #GW_SATURDAY
         */
        public static final int GW_MONDAY = 1;

        /**
         * The Tuesday value.
         * This value can be used in, for example, the {@link #getMonthCalendarFirstDay()}
         * and {@link #setMonthCalendarFirstDay(int)} methods to specify Tuesday as
         * the first day of a calendar week.
         * @see #GW_SUNDAY
         * @see #GW_MONDAY
         * @see #GW_WEDNESDAY
         * @see #GW_THURSDAY
         * @see #GW_FRIDAY
         * @see #GW_SATURDAY
         */
        public static final int GW_TUESDAY = 2;

        /**
         * The Wednesday value.
         * This value can be used in, for example, the {@link #getMonthCalendarFirstDay()}
         * and {@link #setMonthCalendarFirstDay(int)} methods to specify Wednesday as
         * the first day of a calendar week.
         * @see #GW_SUNDAY
         * @see #GW_MONDAY
         * @see #GW_TUESDAY
         * @see #GW_THURSDAY
         * @see #GW_FRIDAY
         * @see #GW_SATURDAY
         */
        public static final int GW_WEDNESDAY = 3;

        /**
         * The Thursday value.
         * This value can be used in, for example, the {@link #getMonthCalendarFirstDay()}
         * and {@link #setMonthCalendarFirstDay(int)} methods to specify Thursday as
         * the first day of a calendar week.
         * @see #GW_SUNDAY
         * @see #GW_MONDAY
         * @see #GW_TUESDAY
         * @see #GW_WEDNESDAY
         * @see #GW_FRIDAY
         * @see #GW_SATURDAY
         */
        public static final int GW_THURSDAY = 4;

        /**
         * The Friday value.
         * This value can be used in, for example, the {@link #getMonthCalendarFirstDay()}
         * and {@link #setMonthCalendarFirstDay(int)} methods to specify Friday as
         * the first day of a calendar week.
         * @see #GW_SUNDAY
         * @see #GW_MONDAY
         * @see #GW_TUESDAY
         * @see #GW_WEDNESDAY
         * @see #GW_THURSDAY
         * @see #GW_SATURDAY
         */
        public static final int GW_FRIDAY = 5;

        /**
         * The Saturday value.
         * This value can be used in, for example, the {@link #getMonthCalendarFirstDay()}
         * and {@link #setMonthCalendarFirstDay(int)} methods to specify Saturday as
         * the first day of a calendar week.
         * @see #GW_SUNDAY
         * @see #GW_MONDAY
         * @see #GW_TUESDAY
         * @see #GW_WEDNESDAY
         * @see #GW_THURSDAY
         * @see #GW_FRIDAY
         */
        public static final int GW_SATURDAY = 6;

        /**
         * The <code>GW_APPT_MODE_SHOW_LEN_AS_DURATION</code> constant is used with
         * the {@link #getAppointmentEventMode()} and {@link #setAppointmentEventMode(int)}
         * methods to specify showing the length of an appointment as a duration.
         * @see #GW_APPT_MODE_SHOW_LEN_AS_ENDDATETIME
         */
        public static final int GW_APPT_MODE_SHOW_LEN_AS_DURATION = 0;

        /**
         * The <code>GW_APPT_MODE_SHOW_LEN_AS_ENDDATETIME</code> constant is used with
         * the {@link #getAppointmentEventMode()} and {@link #setAppointmentEventMode(int)}
         * methods to specify showing the length of an appointment as an ending date and
         * time.
         * @see #GW_APPT_MODE_SHOW_LEN_AS_DURATION
         */
        public static final int GW_APPT_MODE_SHOW_LEN_AS_ENDDATETIME = 1;

        /**
         * The <code>GW_QV_POSITION_RIGHT</code> constant is used with the
         * {@link #getQuickViewerPosition()} and {@link #setQuickViewerPosition(int)}
         * methods to specify a position to the right side.
         * @see #GW_QV_POSITION_BOTTOM
         */
        public static final int GW_QV_POSITION_RIGHT = 0;

        /**
         * The <code>GW_QV_POSITION_BOTTOM</code> constant is used with the
         * {@link #getQuickViewerPosition()} and {@link #setQuickViewerPosition(int)}
         * methods to specify a position to the bottom.
         * @see #GW_QV_POSITION_RIGHT
         */
        public static final int GW_QV_POSITION_BOTTOM = 1;

	/**
	 * Native settings handle. 0 means there is none: either the public no-argument constructor was
	 * used or dispose has run. Public methods pass it to native code without checking it.
	 */
	private int pGWSettings;
	
	/**
	 * Scratch fields that getCleanupOption resets and reads back after the native
	 * getCleanupOptions call. They are touched only inside that synchronized method.
	 */
	private int tmpnMailAndPhone;
	private boolean tmpbMailAndPhoneLocked;
	private int tmpnMailAndPhoneDays;
	private boolean tmpbMailAndPhoneDaysLocked;

	private int tmpnCalItem;
	private boolean tmpbCalItemLocked;
	private int tmpnCalItemDays;
	private boolean tmpbCalItemDaysLocked;

	private int tmpnTrash;
	private boolean tmpbTrashLocked;
	private int tmpnTrashDays;
	private boolean tmpbTrashDaysLocked;
	
	/**
	 * Scratch fields for getSendOptionSecurityClassification and getSendOptionPriority, touched
	 * only inside those synchronized methods.
	 */
	private int tmpSecurity;
	private boolean tmpSecurityLocked;
	private String tmpSecurityDisplayText;
	private int tmpPriority;
	private boolean tmpPriorityLocked;

	/**
	 * Scratch fields for getSendOptionReplyRequested, touched only inside that synchronized
	 * method.
	 */
	private boolean tmpReplyRequest;
	private boolean tmpReplyWhenConvenient;
	private boolean tmpReplyRequestLocked;
	private int tmpReplyWithinDays;

	/**
	 * Scratch fields for getSendOptionReturnNotification, touched only inside that synchronized
	 * method.
	 */
	private boolean tmpMailNotification;
	private boolean tmpNotification;
	private boolean tmpNotificationLocked;

	/**
	 * Scratch fields for getSignature, touched only inside that synchronized method.
	 */
	private boolean tmpSignatureOn;
	private int tmpSignatureStatus;
	private String tmpSignatureText;
	private boolean tmpVCardOn;
	private String tmpVCardFileName;
	
	/**
	 * Scratch fields for getSendOptionMimeEncoding, touched only inside that synchronized method.
	 */
	private int tmpMimeEncoding;
	private boolean tmpMimeEncodingLocked;
	
	/**
	 * Scratch fields for getSecurityPasswordOptions, touched only inside that synchronized method.
	 */
	private boolean tmpbIsCASASSOAvailable;
	private boolean tmpbIsCASASSOSet;
	private boolean tmpbIsCASASSOLocked;
	private boolean tmpbIsRememberPasswordSet;
	private boolean tmpbIsRememberPasswordLocked;
	
        /**
         * Lock flag for the single-value getters. It is reset, filled by the native getter and
         * read back, all while jniSyncLock is held, so one getter can never report another
         * getter's flag.
         */
        private boolean tmpbIsLocked;
        /**
         * Guards tmpbIsLocked only. The composite getters such as getCleanupOption lock this
         * instance instead, but they use other scratch fields, so the two locks never guard the
         * same field. Any getter that resets or reads tmpbIsLocked must hold this lock, not the
         * instance monitor.
         */
        private final Object jniSyncLock = new Object();

	private native static void initIds();
        
	/**
	 * Returns a native handle for the data store's settings; the int constructor rejects a 0
	 * result.
	 */
	private native static int create(int pDataStore);

	/**
	 * Reached only through dispose(), which zeroes the handle afterwards so the same handle is
	 * never released twice.
	 */
	private native void dispose(int pGWSettings);

	private native String getArchivePath(int pGWSettings);
	private native boolean setArchivePath(int pGWSettings, String sPath);

	/**
	 * The boolean result reports only whether the read succeeded; the settings are read back from
	 * the scratch fields afterwards.
	 */
	private native boolean getSecurityPasswordOptions(int pGWSettings);
	/**
	 * settingCASASSO and settingRememberPassword are three-valued: 1, 0, or -1 for "leave
	 * unchanged".
	 */
	private native boolean setSecurityPasswordOptions(int pGWSettings, String sOldPassword, String sNewPassword, int settingCASASSO, int settingRememberPassword) throws EngineException;
        private native boolean canClearPassword(int pGWSettings);
        private native boolean clearPassword(int pGWSettings, String sPassword) throws EngineException;
	private native boolean isPasswordSet(int pGWSettings);
	private native boolean validatePassword(int pGWSettings, String sPassword);

	/**
	 * Success flag only; the values are read back from the signature scratch fields. pAccount is 0
	 * when the caller gave no account.
	 */
	private native boolean getSignatureAndvCard(int pGWSettings, int pAccount);
	/**
	 * signatureOn and vCardOn are three-valued: 1, 0, or -1 for "leave unchanged". pAccount may be
	 * 0 when no account is given.
	 */
	private native boolean setSignatureAndvCard(int pGWSettings, int signatureOn, int signatureStatus, String signatureText, int vCardOn, String vCardFileName, int pAccount);

	/**
	 * Success flag only; the twelve cleanup values are read back from the scratch fields.
	 */
	private native boolean getCleanupOptions(int pGWSettings);
	/**
	 * Any of the six values may be -1, which setCleanupOptions(Integer...) uses for a null
	 * argument.
	 */
	private native boolean setCleanupOptions(int pGWSettings, int nMailAndPhone, int nMailAndPhoneDays, int nCalItem, int nCalItemDays, int nTrash, int nTrashDays);

	private native boolean getSendOptionConcealSubject(int pGWSettings);
	private native boolean setSendOptionConcealSubject(int pGWSettings, boolean concealSubject);
        private native boolean getSendOptionCreateSentItem(int pGWSettings);
	private native boolean setSendOptionCreateSentItem(int pGWSettings, boolean createSentItem);
        private native boolean getSendOptionMailAutoDelete(int pGWSettings);
	private native boolean setSendOptionMailAutoDelete(int pGWSettings, boolean mailAutoDelete);
        private native boolean getSendOptionNotifyRecipients(int pGWSettings);
        private native boolean setSendOptionNotifyRecipients(int pGWSettings, boolean notifyRecipients);
        private native int getSendOptionStatusTracking(int pGWSettings, int trackingType);
        private native boolean setSendOptionStatusTracking(int pGWSettings, int trackingType, int status);
        private native int getSendOptionInternetStatusTracking(int pGWSettings);
	private native boolean setSendOptionInternetStatusTracking(int pGWSettings, int internetStatusTracking);
        private native int getSendOptionExpireDays(int pGWSettings);
	private native boolean setSendOptionExpireDays(int pGWSettings, int expireDays);
        private native int getSendOptionDelayDeliverDays(int pGWSettings);
	private native boolean setSendOptionDelayDeliverDays(int pGWSettings, int delayDeliverDays);
        private native boolean getSendOptionReturnNotification(int pGWSettings, int notificationType, int recipientIndex);
	private native boolean setSendOptionReturnNotification(int pGWSettings, int notificationType, int recipientIndex, boolean mailNotification, boolean notification);
	/**
	 * arrayLength is already the smallest of the three array lengths; the arrays themselves may be
	 * longer.
	 */
	private native boolean setSendOptionReturnNotifications(int pGWSettings, int notificationType, int arrayLength, int[] mailNotificationArray, boolean[] mailNotification, boolean[] notification);
        private native boolean getSendOptionReplyRequest(int pGWSettings);
	private native boolean setSendOptionReplyRequest(int pGWSettings, boolean replyRequest, boolean replyWhenConvenient, int replyWithinDays);
        private native boolean getSendOptionSecurityClassification(int pGWSettings);
	private native boolean setSendOptionSecurityClassification(int pGWSettings, int security, String displayText);
        private native boolean getSendOptionPriority(int pGWSettings);
	private native boolean setSendOptionPriority(int pGWSettings, int priority);
	private native boolean getSendOptionMimeEncoding(int pGWSettings);
        private native boolean setSendOptionMimeEncoding(int pGWSettings, int mimeEncoding);
        
        private native int getMonthCalendarFirstDay(int pGWSettings);
        private native boolean setMonthCalendarFirstDay(int pGWSettings, int monthCalendarFirstDay);
        private native int getMonthCalendarHighlightDays(int pGWSettings);
        private native boolean setMonthCalendarHighlightDays(int pGWSettings, int numberOfDaysToHighlight);
        private native boolean getMonthCalendarShowWeekNumber(int pGWSettings);
	private native boolean setMonthCalendarShowWeekNumber(int pGWSettings, boolean showWeekNumber);
        private native boolean getAppointmentIncludeSelf(int pGWSettings);
        private native boolean setAppointmentIncludeSelf(int pGWSettings, boolean appointmentIncludeSelf);
        private native boolean getLeaveItemInInboxOnAccept(int pGWSettings);
        private native boolean setLeaveItemInInboxOnAccept(int pGWSettings, boolean leaveItemInInboxOnAccept);
        private native int getMyAllDayEventAcceptLevel(int pGWSettings);
	private native boolean setMyAllDayEventAcceptLevel(int pGWSettings, int myAllDayEventAcceptLevel);
	private native int getAppointmentEventMode(int pGWSettings);
	private native boolean setAppointmentEventMode(int pGWSettings, int appointmentEventMode);
	private native int getAppointmentDefaultLength(int pGWSettings);
	private native boolean setAppointmentDefaultLength(int pGWSettings, int appointmentDefaultLength);
        private native boolean getAppointmentAlarmSet(int pGWSettings);
	private native boolean setAppointmentAlarmSet(int pGWSettings, boolean appointmentAlarmSet);
        private native int getAppointmentAlarmMinutes(int pGWSettings);
	private native boolean setAppointmentAlarmMinutes(int pGWSettings, int appointmentAlarmMinutes);
        private native boolean getAllDayEventAlarmSet(int pGWSettings);
	private native boolean setAllDayEventAlarmSet(int pGWSettings, boolean allDayEventAlarmSet);
        private native int getAllDayEventAlarmMinutes(int pGWSettings);
	private native boolean setAllDayEventAlarmMinutes(int pGWSettings, int allDayEventAlarmMinutes);
        private native int getCalendarWorkDayStartTime(int pGWSettings);
	private native boolean setCalendarWorkDayStartTime(int pGWSettings, int startTimeMinutes);
        private native int getCalendarWorkDayEndTime(int pGWSettings);
	private native boolean setCalendarWorkDayEndTime(int pGWSettings, int endTimeMinutes);
        private native String getCalendarWorkDayTimeZoneID(int pGWSettings);
	private native boolean setCalendarWorkDayTimeZoneID(int pGWSettings, String timeZoneID);
        private native int getCalendarWorkDays(int pGWSettings);
	private native boolean setCalendarWorkDays(int pGWSettings, int workDays);
        private native int getBusySearchRange(int pGWSettings);
	private native boolean setBusySearchRange(int pGWSettings, int busySearchRange);
        private native int getBusySearchStartMinutes(int pGWSettings);
	private native boolean setBusySearchStartMinutes(int pGWSettings, int startMinutes);
        private native int getBusySearchEndMinutes(int pGWSettings);
	private native boolean setBusySearchEndMinutes(int pGWSettings, int endMinutes);
        private native int getBusySearchDays(int pGWSettings);
	private native boolean setBusySearchDays(int pGWSettings, int days);
        private native boolean getBusySearchPublishFreebusy(int pGWSettings);
	private native boolean setBusySearchPublishFreebusy(int pGWSettings, boolean publish);
        private native String getBusySearchPublishFreebusyURL(int pGWSettings);
	private native String getDateTimeFormatTimeDefault(int pGWSettings);
        private native boolean setDateTimeFormatTimeDefault(int pGWSettings, String format);
	private native String getDateTimeFormatDateDefault(int pGWSettings);
        private native boolean setDateTimeFormatDateDefault(int pGWSettings, String format);
	private native String getDateTimeFormatMainWindowDefault(int pGWSettings);
        private native boolean setDateTimeFormatMainWindowDefault(int pGWSettings, String format);
	private native String getDateTimeFormatPropertiesDefault(int pGWSettings);
        private native boolean setDateTimeFormatPropertiesDefault(int pGWSettings, String format);
	private native String getDateTimeFormatFileInfoDefault(int pGWSettings);
        /**
         * This is the setter that pairs with getDateTimeFormatFileInfoDefault; its name lacks
         * "File".
         */
        private native boolean setDateTimeFormatInfoDefault(int pGWSettings, String format);

        private native void syncWithDatabase(int pGWSettings);
        private native int getBackupInterval(int pGWSettings);
        /**
         * Returns nothing, so the public setBackupInterval cannot report failure.
         */
        private native void setBackupInterval(int pGWSettings, int interval);
        private native String getBackupLocation(int pGWSettings);
        private native boolean setBackupLocation(int pGWSettings, String location);
        /**
         * The result is a native color int; getGWColor(int) converts it with EngineUtils.toColor.
         */
        private native int getGWColor(int pGWSettings, int index);
        private native boolean getUseGWColorSchemes(int pGWSettings);
        private native boolean setUseGWColorSchemes(int pGWSettings, boolean useGWColorSchemes);
        private native int getGWColorScheme(int pGWSettings);
        private native void setGWColorScheme(int pGWSettings, int colorSchemeIndex);
        
        private native void getHeaderSettings(int pGWSettings);
        private native void setHeaderSettings(int pGWSettings);
        //flag - set the background color of the header to specified color
        private native boolean getHeaderBackColorSet(int pGWSettings);
        private native void setHeaderBackColorSet(int pGWSettings, boolean headerBackColorSet);
        //the specified background color
        private native int getHeaderBackColor(int pGWSettings);
        /**
         * Takes the int produced by EngineUtils.toGWRGBColor, and the matching getter's result
         * goes through EngineUtils.toColor; every header, pane and navigation bar color accessor
         * below follows the same convention.
         */
        private native void setHeaderBackColor(int pGWSettings, int headerBackColor);
        //flag - set the text color of the header to specified color
        private native boolean getHeaderTextColorSet(int pGWSettings);
        private native void setHeaderTextColorSet(int pGWSettings, boolean headerTextColorSet);
        //the specified text color
        private native int getHeaderTextColor(int pGWSettings);
        private native void setHeaderTextColor(int pGWSettings, int headerTextColor);
        //flag - set the background color of navigational pane to specified color
        private native boolean getPanelBackColorSet(int pGWSettings);
        private native void setPanelBackColorSet(int pGWSettings, boolean panelBackColorSet);
        //the specified background color
        private native int getPanelBackColor(int pGWSettings);
        private native void setPanelBackColor(int pGWSettings, int panelBackColor);
        //flag - set the text color of navigational pane to specified color
        private native boolean getPanelTextColorSet(int pGWSettings);
        private native void setPanelTextColorSet(int pGWSettings, boolean panelTextColorSet);
        //the specified text color
        private native int getPanelTextColor(int pGWSettings);
        private native void setPanelTextColor(int pGWSettings, int panelTextColor);
        //flag - set the text color of the Navigation Bar to specified color
        private native boolean getNavBarTextColorSet(int pGWSettings);
        private native void setNavBarTextColorSet(int pGWSettings, boolean navBarTextColorSet);
        //the specified text color
        private native int getNavBarTextColor(int pGWSettings);
        private native void setNavBarTextColor(int pGWSettings, int navBarTextColor);
        //font sizes
        private native int getHeaderFontSize(int pGWSettings);
        private native void setHeaderFontSize(int pGWSettings, int headerFontSize);
        private native int getPanelFontSize(int pGWSettings);
        private native void setPanelFontSize(int pGWSettings, int panelFontSize);
        private native int getNavBarFontSize(int pGWSettings);
        private native void setNavBarFontSize(int pGWSettings, int navBarFontSize);
        //font size
        private native int getHeaderParentFontSize(int pGWSettings);
        private native void setHeaderParentFontSize(int pGWSettings, int headerParentFontSize);
        //flag - set the background color of the parent header to specified color
        private native boolean getHeaderParentBackColorSet(int pGWSettings);
        private native void setHeaderParentBackColorSet(int pGWSettings, boolean headerParentBackColorSet);
        //the specified background color
        private native int getHeaderParentBackColor(int pGWSettings);
        private native void setHeaderParentBackColor(int pGWSettings, int headerParentBackColor);
        //flag - set the text color of the parent header to specified color
        private native boolean getHeaderParentTextColorSet(int pGWSettings);
        private native void setHeaderParentTextColorSet(int pGWSettings, boolean headerParentTextColorSet);
        //the specified text color
        private native int getHeaderParentTextColor(int pGWSettings);
        private native void setHeaderParentTextColor(int pGWSettings, int headerParentTextColor);

        private native boolean getDisableAutoSave(int pGWSettings);
        private native boolean setDisableAutoSave(int pGWSettings, boolean disableAutoSave);
        private native boolean getReadNextOnDelete(int pGWSettings);
        private native boolean setReadNextOnDelete(int pGWSettings, boolean readNextOnDelete);
        private native int getRefreshPollInterval(int pGWSettings);
        /**
         * Returns nothing, so the public setRefreshPollInterval cannot report failure.
         */
        private native void setRefreshPollInterval(int pGWSettings, int refreshPollInterval);
        private native int getNewTasklistItemType(int pGWSettings);
        private native boolean setNewTasklistItemType(int pGWSettings, int firstLevelIndex);

        private native boolean getShowMainMenu(int pGWSettings);
        private native boolean setShowMainMenu(int pGWSettings, boolean showMainMenu);
        private native boolean getShowNavBar(int pGWSettings);
        private native boolean setShowNavBar(int pGWSettings, boolean showNavBar);
        private native boolean getShowMainToolBar(int pGWSettings);
        private native boolean setShowMainToolBar(int pGWSettings, boolean showMainToolBar);
        private native boolean getShowFolderTree(int pGWSettings);
        private native boolean setShowFolderTree(int pGWSettings, boolean showFolderTree);
        private native boolean getShowFolderTreeLong(int pGWSettings);
        private native boolean setShowFolderTreeLong(int pGWSettings, boolean showFolderTreeLong);
        private native boolean getShowQuickViewer(int pGWSettings);
        private native boolean setShowQuickViewer(int pGWSettings, boolean showQuickViewer);
        private native int getQuickViewerPosition(int pGWSettings);
        private native boolean setQuickViewerPosition(int pGWSettings, int quickViewerPosition);

        private native boolean getCheckSpellingBeforeSend(int pGWSettings);
        private native boolean setCheckSpellingBeforeSend(int pGWSettings, boolean checkSpellingBeforeSend);
        private native boolean getCheckSpellingAsYouType(int pGWSettings);
        private native boolean setCheckSpellingAsYouType(int pGWSettings, boolean checkSpellingAsYouType);

	/**
	 * Creates an empty "not connected" <code>DataStoreSettings</code> instance.
	 */
	public DataStoreSettings()
	{
	}

        /**
         * The handle from create goes through the int constructor, so a 0 result from create
         * throws NullPointerException there instead of yielding an instance with no handle.
         */
        DataStoreSettings(DataStore dataStore)
        {
            this(create(dataStore.getPointer()));
        }

        DataStoreSettings(int pGWSettings)
	{
		// A 0 handle is refused, so every instance built from a handle starts with a live one;
		// only the public no-argument constructor yields an instance holding 0.
		if (pGWSettings == 0)
			throw new NullPointerException();
		
		// The handle must be stored before getHeaderSettings runs, because that call passes
		// pGWSettings to native code.
		this.pGWSettings = pGWSettings;
             // Header settings are fetched once here, after the handle is set; getHeaderSettings
             // can be called again later to fetch them anew.
             getHeaderSettings();
	}
        
	/* Signature */
	public class SignatureOptions
	{
		/**
		 * Read-only snapshot built by getSignature; it has no setters, so changes go through
		 * setSignature. As a non-static inner class, each instance keeps its DataStoreSettings
		 * reachable.
		 */
		private boolean signatureOn;
		private int signatureStatus;
		private String signatureText;
		private boolean vCardOn;
		private String vCardFileName;

		/**
		 * Constructor. Builds the object SignatureOptions according to input parameters
		 * 
		 * @param signatureOn indicates whether a signature is optional;
		 * @param signatureStatus indicates the status of the signature;
		 * @param signatureText indicates the text of the signature;
		 * @param vCardOn indicates whether a vCard is optional;
		 * @param vCardFileName indicates the file name of the vCard;
		 * */
		SignatureOptions(boolean signatureOn, int signatureStatus, String signatureText,
				boolean vCardOn, String vCardFileName)
		{
			super();
			this.signatureOn = signatureOn;
			this.signatureStatus = signatureStatus;
			this.signatureText = signatureText;
			this.vCardOn = vCardOn;
			this.vCardFileName = vCardFileName;
		}
		/**
		 * Returns a boolean value that indicates whether a signature is optional.
		 * @return true,if the signature is optional;false , otherwise.
		 */
		public boolean isSignatureOn()
		{
			return signatureOn;
		}
		/**
		 * Returns an integer value that indicates the status of a signature.
		 * @return status of the signature.
		 */
		public int getSignatureStatus()
		{
			return signatureStatus;
		}
		/**
		 * Returns a string value that indicates the text of a signature.
		 * @return the signature text
		 */
		public String getSignatureText()
		{
			return signatureText;
		}
		/**
		 * Returns a boolean value that indicates whether a vCard is optional.
		 * @return true,if the vCard is optional;false , otherwise.
		 */
		public boolean isVCardOn()
		{
			return vCardOn;
		}
		/**
		 * Returns a string value that indicates the file name of a vCard.
		 * @return the vCard's file name
		 */
		public String getVCardFileName()
		{
			return vCardFileName;
		}
	}

        /**
         * <p>
         * This class encapsulates security classification options.
         * </p>
         */
	public class SendOptionSecurity
	{
		/**
		 * Read-only snapshot built by getSendOptionSecurityClassification; changes go through
		 * setSendOptionSecurityClassification.
		 */
		private int security;
		private boolean securityLocked;
		private String securityDisplayText;
		
		SendOptionSecurity(int security, boolean securityLocked,
						String securityDisplayText)
		{
			super();
			
			this.security = security;
			this.securityLocked = securityLocked;
			this.securityDisplayText = securityDisplayText;
		}
		public int getSecurityLevel()
		{
			return security;
		}
		public boolean getSecurityLocked()
		{
			return securityLocked;
		}
		public String getSecurityDisplayText()
		{
			return securityDisplayText;
		}
	}

        /**
         * <p>
         * This class encapsulates priority level options.
         * </p>
         */
	public class SendOptionPriority
	{
		/**
		 * Read-only snapshot built by getSendOptionPriority; changes go through
		 * setSendOptionPriority.
		 */
		private int priority;
		private boolean priorityLocked;

		SendOptionPriority(int priority, boolean priorityLocked)
		{
			super(); 
			
			this.priority = priority;
			this.priorityLocked = priorityLocked;
		}
		public int getPriority()
		{
			return priority;
		}
		public boolean getPriorityLocked()
		{
			return priorityLocked;
		}
	}

        /**
         * <p>
         * This class encapsulates the following send options.
         * </p>
         * <ul type="disc">
         * <li>{@link #isReplyRequested()}</li>
         * <li>{@link #isReplyRequestedLocked()}</li>
         * <li>{@link #isReplyWhenConvenient()}</li>
         * <li>{@link #getReplyWithinDays()}</li>
         * </ul>
         */
        public class SendOptionReplyRequested
	{
		/**
		 * Read-only snapshot built by getSendOptionReplyRequested; changes go through
		 * setSendOptionReplyRequested.
		 */
		private boolean replyRequest;
		private boolean replyRequestLocked;
		private boolean replyWhenConvenient;
		private int replyWithinDays;

		SendOptionReplyRequested(boolean replyRequest,
	               boolean replyRequestLocked,
	               boolean replyWhenConvenient,
				int replyWithinDays)
		{
			super(); 

			this.replyRequest = replyRequest;
			this.replyRequestLocked = replyRequestLocked;
			this.replyWhenConvenient = replyWhenConvenient;
			this.replyWithinDays = replyWithinDays;
		}
		
                /**
                 * Returns a value that indicates whether replies are requested.
                 * @return A value that indicates whether replies are requested.
                 */
                public boolean isReplyRequested()
		{
			return replyRequest; 
		}

                /**
                 * Returns a value that indicates whether the reply option is locked.
                 * @return A value that indicates whether the reply option is locked.
                 */
		public boolean isReplyRequestedLocked()
		{
			return replyRequestLocked;
		}

                /**
                 * Returns a value that indicates whether the <code>Reply When Convenient</code>
                 * GroupWise option is enabled.
                 * @return A value that indicates whether the <code>Reply When Convenient</code>
                 * GroupWise option is enabled.
                 */
		public boolean isReplyWhenConvenient()
		{
			return replyWhenConvenient;
		}

                /**
                 * Returns a value that indicates the number of days within which a reply
                 * is requested.
                 * @return A value that indicates the number of days within which a reply
                 * is requested.
                 */
		public int getReplyWithinDays()
		{
			return replyWithinDays;
		}
	}

        /**
         * <p>
         * This class encapsulates the following send options.
         * </p>
         * <ul type="disc">
         * <li>{@link #isMailNotificationSet()}</li>
         * <li>{@link #isNotificationSet()}</li>
         * <li>{@link #isNotificationLocked()}</li>
         * </ul>
         */
        public class SendOptionNotification
	{
		/**
		 * Read-only snapshot for one notification type and recipient index, built by
		 * getSendOptionReturnNotification.
		 */
		private boolean mailNotification;
		private boolean notification; 
		private boolean notificationLocked;

		SendOptionNotification(boolean mailNotification,
	                boolean notification,
	                boolean notificationLocked)
		{
			super(); 

			this.mailNotification = mailNotification;
			this.notification = notification;
			this.notificationLocked = notificationLocked;
		}
		public boolean isMailNotificationSet()
		{
			return mailNotification;
		}
		public boolean isNotificationSet()
		{
			return notification;
		}
		public boolean isNotificationLocked()
		{
			return notificationLocked;
		}
	}

        /**
         * <p>
         * This class encapsulates cleanup options, and consists of the following settings
         * <code>get</code> methods.              
         * </p>
         * <ul type="disc">
         * <li>{@link #getMailAndPhone()}</li>
         * <li>{@link #isMailAndPhoneLocked()}</li>
         * <li>{@link #getMailAndPhoneDays()}</li>
         * <li>{@link #isMailAndPhoneDaysLocked()}</li>
         * <li>{@link #getCalItem()}</li>
         * <li>{@link #isCalItemLocked()}</li>
         * <li>{@link #getCalItemDays()}</li>
         * <li>{@link #isCalItemDaysLocked()}</li>
         * <li>{@link #getTrash()}</li>
         * <li>{@link #isTrashLocked()}</li>
         * <li>{@link #getTrashDays()}</li>
         * <li>{@link #isTrashDaysLocked()}</li>
         * </ul>
         */
	public class CleanupOptions
	{
		/**
		 * Each cleanup value is paired with a locked flag. This object is read-only; changes go
		 * through setCleanupOptions.
		 */
		private int nMailAndPhone;
		private boolean bMailAndPhoneLocked;
		private int nMailAndPhoneDays;
		private boolean bMailAndPhoneDaysLocked;

		private int nCalItem;
		private boolean bCalItemLocked;
		private int nCalItemDays;
		private boolean bCalItemDaysLocked;

		private int nTrash;
		private boolean bTrashLocked;
		private int nTrashDays;
		private boolean bTrashDaysLocked;
		
		CleanupOptions(int nMailAndPhone, boolean bMailAndPhoneLocked,
					int nMailAndPhoneDays, boolean bMailAndPhoneDaysLocked,
					int nCalItem, boolean bCalItemLocked,
					int nCalItemDays, boolean bCalItemDaysLocked,
					int nTrash, boolean bTrashLocked,
					int nTrashDays, boolean bTrashDaysLocked)
		{
			super();
			
			this.nMailAndPhone = nMailAndPhone;
			this.bMailAndPhoneLocked = bMailAndPhoneLocked;
			this.nMailAndPhoneDays = nMailAndPhoneDays;
			this.bMailAndPhoneDaysLocked = bMailAndPhoneDaysLocked;

			this.nCalItem = nCalItem;
			this.bCalItemLocked = bCalItemLocked;
			this.nCalItemDays = nCalItemDays;
			this.bCalItemDaysLocked = bCalItemDaysLocked;

			this.nTrash = nTrash;
			this.bTrashLocked = bTrashLocked;
			this.nTrashDays = nTrashDays;
			this.bTrashDaysLocked = bTrashDaysLocked;
		}
		public int getMailAndPhone()
		{
			return nMailAndPhone;
		}
		public boolean isMailAndPhoneLocked()
		{
			return bMailAndPhoneLocked;
		}
		public int getMailAndPhoneDays()
		{
			return nMailAndPhoneDays;
		}
		public boolean isMailAndPhoneDaysLocked()
		{
			return bMailAndPhoneDaysLocked;
		}
		public int getCalItem()
		{
			return nCalItem;
		}
		public boolean isCalItemLocked()
		{
			return bCalItemLocked;
		}
		public int getCalItemDays()
		{
			return nCalItemDays;
		}
		public boolean isCalItemDaysLocked()
		{
			return bCalItemDaysLocked;
		}
		public int getTrash()
		{
			return nTrash;
		}
		public boolean isTrashLocked()
		{
			return bTrashLocked;
		}
		public int getTrashDays()
		{
			return nTrashDays;
		}
		public boolean isTrashDaysLocked()
		{
			return bTrashDaysLocked;
		}
	}
	
	/**
	 * Read-only snapshot of the MIME encoding and whether it is locked, built by
	 * getSendOptionMimeEncoding.
	 */
	public class SendOptionMimeEncoding
	{
		private int mimeEncoding;
		private boolean mimeEncodingLocked;
		SendOptionMimeEncoding(int mimeEncoding, boolean mimeEncodingLocked)
		{
			this.mimeEncoding = mimeEncoding;
			this.mimeEncodingLocked = mimeEncodingLocked;
		}
		public boolean isMimeEncodingLocked()
		{
			return mimeEncodingLocked;
		}
		public int getMimeEncoding()
		{
			return mimeEncoding;
		}		
	}
        
        /**
         * Returns the {@link SendOptionSecurity} that defines the current
         * <code>Security classification</code> settings.
         * @return {@link SendOptionSecurity} that defines the current
         * <code>Security classification</code> settings.
         */
        public synchronized SendOptionSecurity getSendOptionSecurityClassification()
	{
		// Set defaults
		tmpSecurity = 100;
		tmpSecurityLocked = false;
		tmpSecurityDisplayText = null;
		
		// Returns null when the native read fails. On success, any value the call leaves unset
		// keeps the default assigned just above, never a value left from an earlier call. The
		// method is synchronized because the scratch fields are shared instance state; without it,
		// two callers could overwrite each other's results between the native call and the
		// constructor.
		if (getSendOptionSecurityClassification(pGWSettings))
			return new SendOptionSecurity(tmpSecurity, tmpSecurityLocked, tmpSecurityDisplayText);
		
		return null;
	}

        /**
         * Sets the GroupWise send options with the <code>Security classification</code>
         * settings.
         * @param security An integer value that indicates a security level.
         * @param securityDisplayText Text that describes the security level.
         * @return A boolean value that indicates whether this call to add the setting
         * was successful.
         */
        public boolean setSendOptionSecurityClassification(int security,
							String securityDisplayText)
	{
		// Setters do not touch the scratch fields, so they need neither the instance monitor nor
		// jniSyncLock.
		return setSendOptionSecurityClassification(pGWSettings, security, securityDisplayText);
	}

        /**
         * Returns the {@link SendOptionPriority} that indicates the current settings
         * of the <code>Priority Level</code> option. 
         * @return {@link SendOptionPriority} that contains the current settings of the
         * <code>Priority Level</code> option.
         */
        public synchronized SendOptionPriority getSendOptionPriority()
	{
		// Set defaults
		tmpPriority = 2;
		tmpPriorityLocked = false;
		
		// Same scheme as the security getter: defaults first, null on failure, and synchronized so
		// the scratch fields are not overwritten between the native call and the read-back.
		if (getSendOptionPriority(pGWSettings))
			return new SendOptionPriority(tmpPriority, tmpPriorityLocked);
		
		return null;
	}

        /**
         * Sets the <code>Priority Level</code> option with the specified value in the
         * GroupWise send options.
         * @param priority An integer value that indicates the priority level.
         * @return A boolean value that indicates whether this call to set the
         * <code>Priority Level</code> option was successful.
         */
        public boolean setSendOptionPriority(int priority)
	{
		return setSendOptionPriority(pGWSettings, priority);
	}

        /**
         * Returns the {@link SendOptionReplyRequested} that indicates whether a reply
         * has been requested.
         * @return {@link SendOptionReplyRequested} that contains the
         * <code>Requested Reply</code> option settings.
         */
        public synchronized SendOptionReplyRequested getSendOptionReplyRequested()
	{
		// Set defaults
		tmpReplyRequest = false;
		tmpReplyRequestLocked = false;
		tmpReplyWhenConvenient = false;
		tmpReplyWithinDays = 0;
		
		// Null on a failed read; otherwise the four reply fields, with any field not set by the
		// native call left at false or 0.
		if (getSendOptionReplyRequest(pGWSettings))
			return new SendOptionReplyRequested(tmpReplyRequest, tmpReplyRequestLocked, tmpReplyWhenConvenient, tmpReplyWithinDays);
		
		return null;
	}

        /**
         * Sets the GroupWise send options with the specified <code>Requested Reply</code>
         * option settings.
         * @param replyRequest A boolean value that indicates whether a reply has been
         * requested.
         * @param replyWhenConvenient A boolean value that indicates whether the
         * <code>Reply When Convenient</code> option is set.
         * @param replyWithinDays An integer value that indicates the number of days
         * within which a reply is requested.
         * @return A boolean value that indicates whether this call to set the
         * <code>Requested Reply</code> option was successful.
         */
        public boolean setSendOptionReplyRequested(
				boolean replyRequest,
				boolean replyWhenConvenient,
				int replyWithinDays)
	{
		return setSendOptionReplyRequest(pGWSettings, replyRequest, replyWhenConvenient, replyWithinDays);
	}

        /**
         * Sets the GroupWise send options with the specified MIME encoding settings.
         * @param mimeEncoding An integer value that indicates the MIME encoding setting.
         * @return A boolean value that indicates whether this call to set the MIME
         * encoding option was successful.
         */
        public boolean setSendOptionMimeEncoding(int mimeEncoding)
	{
		return setSendOptionMimeEncoding(pGWSettings, mimeEncoding);
	}

        /**
         * Returns the {@link SendOptionMimeEncoding} that indicates the current setting
         * of the MIME encoding option.
         * @return {@link SendOptionMimeEncoding} that indicates the current setting of
         * the MIME encoding option.
         */
        public synchronized SendOptionMimeEncoding getSendOptionMimeEncoding()
	{
		// Set defaults
		tmpMimeEncoding = 2;
		tmpMimeEncodingLocked = false;
		// Null on a failed read; otherwise the encoding and lock flag, with the defaults above
		// kept for anything not set by the native call.
		if(getSendOptionMimeEncoding(pGWSettings))
			return new SendOptionMimeEncoding(tmpMimeEncoding, tmpMimeEncodingLocked);
		return null;
	}

        /**
         * Returns the {@link SendOptionNotification} that indicates the current
         * settings of the <code>Umailed Item</code> option.
         * @return {@link SendOptionNotification} that contains the current settings of
         * the <code>Umailed Item</code> option.
         */
        public synchronized SendOptionNotification getSendOptionReturnNotification(
                int notificationType, int recipientIndex)
	{
		// Set defaults
		tmpMailNotification = false;
		tmpNotification = false;
		tmpNotificationLocked = false;
		
		// notificationType and recipientIndex are passed through unchecked; null means the native
		// read failed for that pair.
		if (getSendOptionReturnNotification(pGWSettings, notificationType, recipientIndex))
			return new SendOptionNotification(tmpMailNotification, tmpNotification, tmpNotificationLocked);
			
		return null;
	}

        /**
         * Sets the GroupWise send options with the specified <code>Umailed Item</code>
         * option.
         * @param notificationType An integer value that indicates either <code>Delivered</code>
         * or <code>Opened</code>.
         * @param recipientIndex An integer value that indicates the recipient.
         * @param mailNotification A boolean value that indicates the status of an
         * email notification occurrence corresponding to the <code>Mail</code> check
         * box in the <code>Umailed Item</code> dialog box of the GroupWise Windows
         * client.
         * @param notification A boolean value that indicates the status of an
         * in-application notification occurrence corresponding to the
         * <code>Notify</code> check box in the <code>Umailed Item</code> dialog box
         * of the GroupWise Windows client.
         * @return A boolean value that indicates whether this call to set the
         * <code>Umailed Item</code> option was successful.
         */
        public boolean setSendOptionReturnNotification(
                                int notificationType,
				int recipientIndex,
				boolean mailNotification,
				boolean notification)
	{
		return setSendOptionReturnNotification(pGWSettings,
				notificationType, recipientIndex, mailNotification, notification);
	}

        /**
         * <p>
         * Sets the GroupWise send options with the specified <code>Umailed Item</code>
         * option. Only as many entries as the shortest of the given arrays holds are used.
         * </p>
         * @param notificationType An integer value that indicates either <code>Delivered</code> or <code>Opened</code>.
         * @param recipientIds An integer array that holds recipients' IDs.
         * @param mailNotifications The array of boolean values that indicate the status of e-mail notification occurrences
         *  corresponding to the Mail check box in the Umailed Item dialog box of the GroupWise Windows client. 
         * @param notifications The array of boolean values that indicate the status of in-application notification occurrences
         *  corresponding to the Notify check box in the Umailed Item dialog box of the GroupWise Windows client.
         * @return A boolean value that indicates whether this call to set the <code>Umailed Item</code> option was
         * successful.
         */
        public boolean setSendOptionReturnNotification(
                                int notificationType,
                                int[] recipientIds,
                                boolean[] mailNotifications,
                                boolean[] notifications)
	{
                // Only as many entries as the shortest array holds are sent. For example, 3 ids, 2
                // mail flags and 4 notify flags send 2 entries. A null array throws
                // NullPointerException here, before the native call.
                int arrayLength = recipientIds.length;
                if ( mailNotifications.length < arrayLength ) arrayLength = mailNotifications.length;
                if ( notifications.length < arrayLength) arrayLength = notifications.length;
		// The full arrays are handed over together with the trimmed count, so the native side must
		// read no more than arrayLength entries of each.
		return setSendOptionReturnNotifications(pGWSettings, notificationType, arrayLength,
                                recipientIds, mailNotifications, notifications);
	}

        /**
         * Returns the {@link CleanupOptions} that indicate the current user cleanup
         * settings.
         * @return {@link CleanupOptions} that indicate the current user cleanup settings.
         */
        public synchronized CleanupOptions getCleanupOption()
	{
		// Set defaults
		tmpnMailAndPhone = 0;
		tmpbMailAndPhoneLocked = false;
		tmpnMailAndPhoneDays = 0;
		tmpbMailAndPhoneDaysLocked = false;

		tmpnCalItem = 0;
		tmpbCalItemLocked = false;
		tmpnCalItemDays = 0;
		tmpbCalItemDaysLocked = false;

		tmpnTrash = 0;
		tmpbTrashLocked = false;
		tmpnTrashDays = 0;
		tmpbTrashDaysLocked = false;

		// All twelve scratch fields are reset above, so a successful read that sets only some of
		// them reports 0 or false for the rest. Null means the read failed.
		if (getCleanupOptions(pGWSettings))
			return new CleanupOptions(tmpnMailAndPhone, tmpbMailAndPhoneLocked, tmpnMailAndPhoneDays, tmpbMailAndPhoneDaysLocked,
								tmpnCalItem, tmpbCalItemLocked, tmpnCalItemDays, tmpbCalItemDaysLocked,
								tmpnTrash, tmpbTrashLocked, tmpnTrashDays, tmpbTrashDaysLocked);
		
		return null;
	}

	/**
	 * Sets the cleanup settings of a user in his or her GroupWise account.
	 * A <code>null</code> argument is passed on as <code>-1</code>.
         */
        public boolean setCleanupOptions(Integer nMailAndPhone,
				Integer nMailAndPhoneDays,
				Integer nCalItem,
				Integer nCalItemDays,
				Integer nTrash,
				Integer nTrashDays)
	{
		// -1 stands for "not supplied"; each null argument keeps it. For example, (null, 30, null,
		// null, 1, null) is sent as (-1, 30, -1, -1, 1, -1). An explicit -1 from the caller cannot
		// be told apart from null.
		int mail = -1;
		int mailDays = -1;
		int calendar = -1;
		int calendarDays = -1;
		int trash = -1;
		int trashDays = -1;

		if(nMailAndPhone != null)
			mail = nMailAndPhone.intValue();
		
		if(nMailAndPhoneDays != null)
			mailDays = nMailAndPhoneDays.intValue();

		if(nCalItem != null)
			calendar = nCalItem.intValue();
		
		if(nCalItemDays != null)
			calendarDays = nCalItemDays.intValue();
		
		if(nTrash != null)
			trash = nTrash.intValue();

		if(nTrashDays != null)
			trashDays = nTrashDays.intValue();
		
		return setCleanupOptions(pGWSettings, mail, mailDays, calendar, calendarDays, trash, trashDays);
	}
        
        /**
         * Returns the path to a user's archive directory.
         * @return A string value that contains the path to a user's archive directory.
         */
        public String getArchivePath()
	{
		return getArchivePath(pGWSettings);
	}

	/**
	 * Set the user's 'archive' directory.
	 * 
	 * @param dir the directory the user has or wishes to use.
	 * @return true, if the call was successful.
	 */
        public boolean setArchivePath(File dir)
	{
		// A null File is stored as an empty path, the same as a null String in the other overload;
		// any other File goes through its path string.
		if (dir == null)
			return setArchivePath(pGWSettings, "");
		else
			return setArchivePath(dir.getPath());
	}
        
        /**
         * Sets the path to a user's archive directory.
         * @param sPath A string value that holds the path to the archive directory.
         * @return A boolean value that indicates whether this call to set the path to
         * an archive directory was successful.
         */
        public boolean setArchivePath(String sPath)
	{
		// Null is turned into an empty string, so the native setter is never given a null path.
		if (sPath == null)
			return setArchivePath(pGWSettings, "");
		else
			return setArchivePath(pGWSettings, sPath);
	}

        /**
         * This class encapsulates different possible security Password options.
         */
        public class SecurityPasswordOptions
	{
		private boolean bIsCASASSOAvailable;
		private boolean bIsCASASSOSet;
		private boolean bIsCASASSOLocked;
		private boolean bIsRememberPasswordSet;
		private boolean bIsRememberPasswordLocked;
		
		/**
		 * Public, but as a non-static inner class it can be built only through an instance, as
		 * settings.new SecurityPasswordOptions(...).
		 */
		public SecurityPasswordOptions(
					boolean bIsCASASSOAvailable,
					boolean bIsCASASSOSet,
					boolean bIsCASASSOLocked,
					boolean bIsRememberPasswordSet,
					boolean bIsRememberPasswordLocked)
		{
			super();
			this.bIsCASASSOAvailable = bIsCASASSOAvailable;
			this.bIsCASASSOSet = bIsCASASSOSet;
			this.bIsCASASSOLocked = bIsCASASSOLocked;
			this.bIsRememberPasswordSet = bIsRememberPasswordSet;
			this.bIsRememberPasswordLocked = bIsRememberPasswordLocked;
		}
		
                /**
                 * Returns a boolean value that indicates whether CASAgent
                 * Single Sign-on is available.
                 * @return true if the CASAgent Single Sign-on
                 * is available; false, otherwise.
                 */
                public boolean isCASASSOAvailable()
		{
			return bIsCASASSOAvailable;
		}
		
                /**
                 * Returns a value that indicates whether CASAgent
                 * Single Sign-on is set.
                 * @return true if the CASAgent Single Sign
                 * -on is set; false, otherwise.
                 */
                public boolean isCASASSOSet()
		{
			return bIsCASASSOSet;
		}

                /**
                 * Returns a value that indicates whether the status of this
                 * CASAgent Single Sign-on is locked.
                 * @return true if the status of this CASAgent Single
                 * Sign-on is locked; false, otherwise.
                 */
                public boolean isCASASSOLocked()
		{
			return bIsCASASSOLocked;
		}
		
                /**
                 * Returns a Boolean value that indicates whether the user's
                 * Remember Password setting is set.
                 * @return true if the Remember Password setting is set;
                 * otherwise, false.
                 */
                public boolean isRememberPasswordSet()
		{
			return bIsRememberPasswordSet;
		}
		
                /**
                 * Returns a Boolean value that indicates whether the user's Remember
                 * Password option is locked.
                 * @return true if the Remember Password setting is locked; otherwise, false.
                 */
                public boolean isRememberPasswordLocked()
		{
			return bIsRememberPasswordLocked;
		}
	}

        /**
         * Returns the current password settings from a user's GroupWise account.
         * @return The current password settings from a user's GroupWise account.
         */
        public synchronized SecurityPasswordOptions getSecurityPasswordOptions()
	{
		// Set defaults
		tmpbIsCASASSOAvailable = false;
		tmpbIsCASASSOSet = false;
		tmpbIsCASASSOLocked = false;
		tmpbIsRememberPasswordSet = false;
		tmpbIsRememberPasswordLocked = false;

		// All five flags default to false before the call; null means the native read failed.
		if (getSecurityPasswordOptions(pGWSettings))
			return new SecurityPasswordOptions(tmpbIsCASASSOAvailable, tmpbIsCASASSOSet, tmpbIsCASASSOLocked, tmpbIsRememberPasswordSet, tmpbIsRememberPasswordLocked);
		
		return null;
	}

        /**
         * Sets a user's GroupWise client password settings.
         * @param sOldPassword A string value that contains the user's old password.
         * @param sNewPassword A string value that contains the new password.
         * @param casSsoSet A boolean object that indicates whether users can use
         * CASAgent for single sign-on for Login and Account Passwords.
         * Specify <code>null</code> to leave the value unchanged.
         * @param rememberPasswordSet A boolean object that indicates whether users
         * can save their passwords with their user names for Login and Account
         * Passwords.<br>Specify <code>null</code> to leave the value unchanged.
         * @return A boolean value that indicates whether the settings were applied to
         * the user's GroupWise account.
         */
        public boolean setSecurityPasswordOptions(
							String sOldPassword,
							String sNewPassword,
							Boolean casSsoSet,
							Boolean rememberPasswordSet) throws EngineException
	{
		// Each Boolean becomes three-valued: true is sent as 1, false as 0 and null as -1 ("leave
		// unchanged"). The passwords are passed on exactly as given.
		int mod_casSso = -1;
		int mod_rememberPassword = -1;
		
		if (casSsoSet != null)
			mod_casSso = casSsoSet.booleanValue() ? 1 : 0;
		
		if (rememberPasswordSet != null)
			mod_rememberPassword = rememberPasswordSet.booleanValue() ? 1 : 0;
		
		return setSecurityPasswordOptions(pGWSettings, sOldPassword, sNewPassword,
					mod_casSso, mod_rememberPassword);
	}

        /**
         * <p>
         * Determines whether a password can be cleared in a user's GroupWise account.
         * </p>
         * @return A Boolean value that indicates whether a password can be cleared in
         * a user's GroupWise account.
         */
        public boolean canClearPassword()
	{
		return canClearPassword(pGWSettings);
	}

        /**
         * Clears the specified old password in a user's GroupWise account.
         * @param sOldPassword The old password.
         * @return true, if the call was successful.
         * @throws EngineException If the password cannot be cleared.
         */
	public boolean clearPassword(String sOldPassword) throws EngineException
	{
                // Unlike most setters here, a failure may surface as EngineException rather than
                // only as a false result.
                return clearPassword(pGWSettings, sOldPassword);
	}

        /**
         * <p>
         * Determines whether a password is set in a GroupWise account.
         * </p>
         * @return A boolean value that indicates whether a password is set in a
         * GroupWise account.
         */
        public boolean isPasswordSet()
	{
		return isPasswordSet(pGWSettings);
	}

        /**
         * Determines whether the specified password is valid against the password
         * associated with the user's GroupWise account.
         * @param sPassword A string value that contains the password of the GroupWise
         * account.
         * @return true, if the call was successful.
         */
        public boolean validatePassword(String sPassword)
	{
		return validatePassword(pGWSettings, sPassword);
	}

        /**
         * <p>
         * Returns a value that indicates the interval at which GroupWise automatically
         * performs a backup of a user's GroupWise mailbox.
         * </p>
         * @return An integer value that indicates the interval at which GroupWise
         * automatically performs a backup of a user's GroupWise mailbox.
         */
        public int getBackupInterval()
	{
		return getBackupInterval(pGWSettings);
	}

        /**
         * Sets the interval at which GroupWise automatically performs a backup of a
         * user's GroupWise mailbox.
         * @param interval An integer value that represents the interval at which
         * GroupWise automatically performs a backup of a user's GroupWise mailbox.
         */
        public void setBackupInterval(int interval)
	{
                // No result is returned; whether the interval was stored cannot be seen from here.
                setBackupInterval(pGWSettings, interval);
	}

        /**
         * Returns a value that indicates the directory where the GroupWise automatic
         * backup is created.
         * @return A string value that indicates the directory where the GroupWise
         * automatic backup is created.
         */
        public String getBackupLocation()
	{
		return getBackupLocation(pGWSettings);
	}

        /**
         * Sets the directory where the GroupWise automatic backup is created.
         * @param location The backup directory.
         * @return A value that indicates whether this call to set the backup location
         * was successful.
         */
        public boolean setBackupLocation(String location)
	{
		return setBackupLocation(pGWSettings, location);
	}

        /**
         * Returns an AWT color representation of the color specified by the given
         * index.
         * @param index An index specifying the GroupWise color.
         * @return The color as an AWT color.
         */
	public Color getGWColor(int index)
	{
                // index is passed through unchecked, and the native int is converted with
                // EngineUtils.toColor.
                return EngineUtils.toColor(getGWColor(pGWSettings, index));
	}
        
	private SettingsValue getUseGWColorSchemes()
	{
                // Same lock-flag pattern as the public SettingsValue getters; tmpbIsLocked must be
                // reset and read inside jniSyncLock.
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    boolean colorSchemes = getUseGWColorSchemes(pGWSettings);

                    return new SettingsValue(colorSchemes, tmpbIsLocked);
		}
	}

	private boolean setUseGWColorSchemes(boolean useGWColorSchemes)
	{
		return setUseGWColorSchemes(pGWSettings, useGWColorSchemes);
	}

        /**
         * <p>
         * Returns an integer value that indicates the user's selected color scheme.
         * </p>
         * @return An integer value indicating the user's selected color scheme.
         */
        public int getGWColorScheme()
	{
		return getGWColorScheme(pGWSettings);
	}

        /**
         * Sets the user's selected GroupWise color scheme to be the specified scheme.
         * <p>
         * Color schemes are switched on before the specified scheme is set.
         * </p>
         * @param colorScheme An integer value that indicates the GroupWise color
         * scheme.
         */
        public void setGWColorScheme(int colorScheme)
	{
		// Schemes are switched on before the index is written. The result of switching them on is
		// ignored, so the index is still written if that step failed.
		setUseGWColorSchemes(true);
                setGWColorScheme(pGWSettings, colorScheme);
	}

        /**
         * Retrieves settings for the header and navigational pane
         */
        public void getHeaderSettings()
	{
		// Also called by the int constructor right after the handle is stored.
		getHeaderSettings(pGWSettings);
	}

        /**
         * Sets header settings.
         */
        public void setHeaderSettings()
	{
                setHeaderSettings(pGWSettings);
	}
        
        /**
         * Returns a value that indicates whether the user has set the background
         * color of the header text.
         * @return A value that indicates whether the user has set the background
         * color of the header text.
         */
        public boolean getHeaderBackColorSet()
	{
                return getHeaderBackColorSet(pGWSettings);
	}

        /**
         * Sets whether the header text should be drawn with a specified background color.
         * @param headerBackColorSet A boolean value that indicates whether the header
         * text should be drawn with a specified background color.
         */
        public void setHeaderBackColorSet(boolean headerBackColorSet)
	{
		setHeaderBackColorSet(pGWSettings, headerBackColorSet);
	}

        /**
         * Returns an AWT {@link Color} representation of the color used by the main
         * area of the GroupWise window header.
         * @return An AWT {@link Color} representation of the color used by the main
         * area of the GroupWise window header.
         */
        public Color getHeaderBackColor()
	{
		// Header, pane and navigation bar colors are all converted with EngineUtils.toColor on
		// read and EngineUtils.toGWRGBColor on write.
		return EngineUtils.toColor(getHeaderBackColor(pGWSettings));
	}

        /**
         * Sets the GroupWise background color of the center area of the header panel.
         * @param headerBackColor AWT {@link Color} that indicates the new color.
         */
        public void setHeaderBackColor(Color headerBackColor)
	{
		// The AWT color is converted with EngineUtils.toGWRGBColor before it reaches native code.
		setHeaderBackColor(pGWSettings, EngineUtils.toGWRGBColor(headerBackColor));
	}

        /**
         * Returns a value that indicates whether the user has set the text color of
         * the header.
         * @return A value that indicates whether the user has set the text color of
         * the header.
         */
        public boolean getHeaderTextColorSet()
	{
                return getHeaderTextColorSet(pGWSettings);
	}

        /**
         * Sets whether the header text should be drawn with a specified text color.
         * @param headerTextColorSet A boolean value that indicates whether the header
         * text should be drawn with a specified text color.
         */
        public void setHeaderTextColorSet(boolean headerTextColorSet)
	{
		setHeaderTextColorSet(pGWSettings, headerTextColorSet);
	}

        /**
         * Returns an AWT {@link Color} representation of the color used by the header
         * text.
         * @return An AWT {@link Color} representation of the color used by the header
         * text.
         */
        public Color getHeaderTextColor()
	{
		return EngineUtils.toColor(getHeaderTextColor(pGWSettings));
	}

        /**
         * Sets the GroupWise text color of the center area of the header panel.
         * @param headerTextColor AWT {@link Color} that indicates the new color.
         */
        public void setHeaderTextColor(Color headerTextColor)
	{
		setHeaderTextColor(pGWSettings, EngineUtils.toGWRGBColor(headerTextColor));
	}

        /**
         * Returns a value that indicates whether the user has set the background
         * color of the text in the navigational pane.
         * @return A value that indicates whether the user has set the background
         * color of the text in the navigational pane.
         */
        public boolean getPanelBackColorSet()
	{
                return getPanelBackColorSet(pGWSettings);
	}

        /**
         * Sets whether the navigational pane will be drawn with a specified
         * background color.
         * @param panelBackColorSet A boolean value that indicates whether the
         * navigational pane will be drawn with a specified background color.
         */
        public void setPanelBackColorSet(boolean panelBackColorSet)
	{
		setPanelBackColorSet(pGWSettings, panelBackColorSet);
	}

        /**
         * Returns an AWT {@link Color} representation of the color of the background
         * of the navigational pane.
         * @return An AWT {@link Color} representation of the color of the background
         * of the navigational pane.
         */
        public Color getPanelBackColor()
	{
		return EngineUtils.toColor(getPanelBackColor(pGWSettings));
	}

        /**
         * Sets the GroupWise background of the navigational pane.
         * @param panelBackColor AWT {@link Color} that indicates the new color.
         */
        public void setPanelBackColor(Color panelBackColor)
	{
		setPanelBackColor(pGWSettings, EngineUtils.toGWRGBColor(panelBackColor));
	}

        /**
         * Returns a value that indicates whether the user has set a color for the
         * text in the navigational pane.
         * @return A Boolean value that indicates whether the user has set a color for
         * the text in the navigational pane.
         */
        public boolean getPanelTextColorSet()
	{
                return getPanelTextColorSet(pGWSettings);
	}

        /**
         * Sets whether the text in the navigational pane will be drawn with a
         * specified color.
         * @param panelTextColorSet A boolean value that indicates whether the text in
         * the navigational pane will be drawn with a specified color.
         */
        public void setPanelTextColorSet(boolean panelTextColorSet)
	{
		setPanelTextColorSet(pGWSettings, panelTextColorSet);
	}

        /**
         * Returns an AWT {@link Color} representation of the text color in the
         * navigational panel.
         * @return An AWT {@link Color} representation of the text color in the
         * navigational panel.
         */
        public Color getPanelTextColor()
	{
		return EngineUtils.toColor(getPanelTextColor(pGWSettings));
	}

        /**
         * Sets the GroupWise text color of the navigational pane.
         * @param panelTextColor AWT {@link Color} that indicates the new color.
         */
        public void setPanelTextColor(Color panelTextColor)
	{
		setPanelTextColor(pGWSettings, EngineUtils.toGWRGBColor(panelTextColor));
	}

        /**
         * Returns a value that indicates whether the user has set a color for the
         * text in the Navigation Bar.
         * @return true if the user has set a color for the text in the
         * Navigation Bar; false, otherwise.
         */
        public boolean getNavBarTextColorSet()
	{
                return getNavBarTextColorSet(pGWSettings);
	}

        /**
         * Sets whether the text in the Navigation Bar will be drawn with a specified
         * color.
         * @param navBarTextColorSet A boolean value that indicates whether the text
         * in the Navigation Bar will be drawn with a specified color.
         */
        public void setNavBarTextColorSet(boolean navBarTextColorSet)
	{
		setNavBarTextColorSet(pGWSettings, navBarTextColorSet);
	}

        /**
         * Returns an AWT {@link Color} representation of the text color in the Navigation
         * Bar.
         * @return An AWT {@link Color} representation of the text color in the Navigation
         * Bar.
         */
        public Color getNavBarTextColor()
	{
		return EngineUtils.toColor(getNavBarTextColor(pGWSettings));
	}

        /**
         * Sets the GroupWise text color of the Navigation Bar.
         * @param navBarTextColor AWT {@link Color} that indicates the new color.
         */
        public void setNavBarTextColor(Color navBarTextColor)
	{
		setNavBarTextColor(pGWSettings, EngineUtils.toGWRGBColor(navBarTextColor));
	}

        /**
         * Returns an integer value that indicates the font point size of the text in
         * the header.
         * @return The font point size of the text in the header.
         */
        public int getHeaderFontSize()
	{
                return getHeaderFontSize(pGWSettings);
	}

        /**
         * Sets the font point size for the header text.
         * @param headerFontSize The integer value for the new font size.
         */
        public void setHeaderFontSize(int headerFontSize)
	{
		setHeaderFontSize(pGWSettings, headerFontSize);
	}

        /**
         * Returns an integer value that indicates the font point size of the text in
         * the navigational pane.
         * @return An integer value that indicates the font point size in the
         * navigational pane.
         */
        public int getPanelFontSize()
	{
                return getPanelFontSize(pGWSettings);
	}

        /**
         * Sets the font point size for the text in the navigational pane.
         * @param panelFontSize The integer value for the new font size.
         */
        public void setPanelFontSize(int panelFontSize)
	{
		setPanelFontSize(pGWSettings, panelFontSize);
	}

        /**
         * Returns an integer value that indicates the font point size of the text in
         * the Navigation Bar.
         * @return The font point size of the Navigation Bar text.
         */
        public int getNavBarFontSize()
	{
                return getNavBarFontSize(pGWSettings);
	}

        /**
         * Sets the font point size for the Navigation Bar text.
         * @param navBarFontSize The integer value for the new font size.
         */
        public void setNavBarFontSize(int navBarFontSize)
	{
		setNavBarFontSize(pGWSettings, navBarFontSize);
	}

        /**
         * Returns an integer value that indicates the font point size of the text in
         * the header of the parent GroupWise views.
         * @return An integer value that indicates the font point size of the text in
         * the header of the parent GroupWise views.
         */
        public int getHeaderParentFontSize()
	{
                return getHeaderParentFontSize(pGWSettings);
	}

        /**
         * Sets the font point size for the text in the header of the parent GroupWise
         * window.
         * @param headerParentFontSize The integer value for the new font size.
         */
        public void setHeaderParentFontSize(int headerParentFontSize)
	{
		setHeaderParentFontSize(pGWSettings, headerParentFontSize);
	}

        /**
         * Returns a value that indicates whether the user has set the background
         * color of the text in the header of a parent GroupWise view.
         * @return true if the user has set the background color of the text in the
         * header of a parent GroupWise view; otherwise, false.
         */
        public boolean getHeaderParentBackColorSet()
	{
                return getHeaderParentBackColorSet(pGWSettings);
	}

        /**
         * Sets whether the header of a parent GroupWise view will be drawn with a
         * specified background color.
         * @param headerParentBackColorSet A boolean value that indicates whether the
         * header of a parent GroupWise view will be drawn with a specified background color.
         */
        public void setHeaderParentBackColorSet(boolean headerParentBackColorSet)
	{
		setHeaderParentBackColorSet(pGWSettings, headerParentBackColorSet);
	}

        /**
         * Returns an AWT {@link Color} representation of the color of the background of the
         * parent GroupWise view header.
         * @return An AWT {@link Color} representation of the color of the background of the
         * parent GroupWise view header.
         */
        public Color getHeaderParentBackColor()
	{
		return EngineUtils.toColor(getHeaderParentBackColor(pGWSettings));
	}

        /**
         * Sets the background color of parent GroupWise view headers.
         * @param headerParentBackColor AWT {@link Color} that indicates the new color.
         */
        public void setHeaderParentBackColor(Color headerParentBackColor)
	{
		setHeaderParentBackColor(pGWSettings, EngineUtils.toGWRGBColor(headerParentBackColor));
	}

        /**
         * Returns a value that indicates whether the user has set a color for the text
         * in the header of a parent GroupWise view header.
         * @return A value that indicates whether the user has set a color for the
         * text in the header of a parent GroupWise view header.
         */
        public boolean getHeaderParentTextColorSet()
	{
                return getHeaderParentTextColorSet(pGWSettings);
	}

        /**
         * Sets whether the text in the header of a parent GroupWise view will be
         * drawn with a specified color.
         * @param headerParentTextColorSet A boolean value that indicates whether the
         * text in the header of a parent GroupWise view will be drawn with a
         * specified color.
         */
        public void setHeaderParentTextColorSet(boolean headerParentTextColorSet)
	{
		setHeaderParentTextColorSet(pGWSettings, headerParentTextColorSet);
	}

        /**
         * Returns an AWT {@link Color} representation of the text color in the
         * header of the parent GroupWise view.
         * @return An AWT  {@link Color} representation of the text color in the header
         * of the parent GroupWise view.
         */
        public Color getHeaderParentTextColor()
	{
		return EngineUtils.toColor(getHeaderParentTextColor(pGWSettings));
	}

        /**
         * Sets the GroupWise text color of the header in parent views.
         * @param headerParentTextColor AWT {@link Color} that indicates the new color.
         */
        public void setHeaderParentTextColor(Color headerParentTextColor)
	{
		setHeaderParentTextColor(pGWSettings, EngineUtils.toGWRGBColor(headerParentTextColor));
	}

        /**
         * Returns the value together with its locked flag as a SettingsValue, as every
         * single-value getter below does; the matching setter takes only the value.
         */
        public SettingsValue getDisableAutoSave()
	{
                // Every SettingsValue getter follows this pattern: hold jniSyncLock, clear
                // tmpbIsLocked, call the native getter, then pair its result with the flag.
                // Clearing the flag first means a getter that leaves it unset reports "not locked"
                // rather than the previous getter's state.
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    boolean resultValue = getDisableAutoSave(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}

	public boolean setDisableAutoSave(boolean disableAutoSave)
	{
		return setDisableAutoSave(pGWSettings, disableAutoSave);
	}

        public SettingsValue getReadNextOnDelete()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    boolean resultValue = getReadNextOnDelete(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}

	public boolean setReadNextOnDelete(boolean readNextOnDelete)
	{
		return setReadNextOnDelete(pGWSettings, readNextOnDelete);
	}

        public SettingsValue getRefreshPollInterval()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    int resultValue = getRefreshPollInterval(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}

        /**
         * No result is returned; whether the interval was stored cannot be seen from here.
         */
        public void setRefreshPollInterval(int pollInterval)
	{
		 setRefreshPollInterval(pGWSettings, pollInterval);
	}

        public SettingsValue getNewTasklistItemType()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    int resultValue = getNewTasklistItemType(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}

	public boolean setNewTasklistItemType(int firstLevelIndex)
	{
		return setNewTasklistItemType(pGWSettings, firstLevelIndex);
	}

	// Properties for client window layout
        public SettingsValue getShowMainMenu()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    boolean resultValue = getShowMainMenu(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}

	public boolean setShowMainMenu(boolean showMainMenu)
	{
		return setShowMainMenu(pGWSettings, showMainMenu);
	}

        public SettingsValue getShowNavBar()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    boolean resultValue = getShowNavBar(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}

	public boolean setShowNavBar(boolean showNavBar)
	{
		return setShowNavBar(pGWSettings, showNavBar);
	}

        public SettingsValue getShowMainToolBar()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    boolean resultValue = getShowMainToolBar(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}

	public boolean setShowMainToolBar(boolean showMainToolBar)
	{
		return setShowMainToolBar(pGWSettings, showMainToolBar);
	}

        public SettingsValue getShowFolderTree()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    boolean resultValue = getShowFolderTree(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}

	public boolean setShowFolderTree(boolean showFolderTree)
	{
		return setShowFolderTree(pGWSettings, showFolderTree);
	}

        public SettingsValue getShowFolderTreeLong()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    boolean resultValue = getShowFolderTreeLong(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}

	public boolean setShowFolderTreeLong(boolean showFolderTreeLong)
	{
		return setShowFolderTreeLong(pGWSettings, showFolderTreeLong);
	}

        public SettingsValue getShowQuickViewer()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    boolean resultValue = getShowQuickViewer(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}

	public boolean setShowQuickViewer(boolean showQuickViewer)
	{
		return setShowQuickViewer(pGWSettings, showQuickViewer);
	}

        public SettingsValue getQuickViewerPosition()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    int resultValue = getQuickViewerPosition(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}

	public boolean setQuickViewerPosition(int quickViewerPosition)
	{
		return setQuickViewerPosition(pGWSettings, quickViewerPosition);
	}

        public SettingsValue getCheckSpellingBeforeSend()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    boolean resultValue = getCheckSpellingBeforeSend(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}

	public boolean setCheckSpellingBeforeSend(boolean checkSpellingBeforeSend)
	{
		return setCheckSpellingBeforeSend(pGWSettings, checkSpellingBeforeSend);
	}

        public SettingsValue getCheckSpellingAsYouType()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    boolean resultValue = getCheckSpellingAsYouType(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}

	public boolean setCheckSpellingAsYouType(boolean checkSpellingAsYouType)
	{
		return setCheckSpellingAsYouType(pGWSettings, checkSpellingAsYouType);
	}
             

	/**
	 * Determines if the specified signature settings are optional or how they can be configured.
	 * 
	 * @param account the account to query.
	 * @return the current signature settings
	 */
	public synchronized SignatureOptions getSignature(Account account)
	{
		// Set defaults
		tmpSignatureOn = false;
		tmpSignatureStatus = 0;
		tmpSignatureText = null;
		tmpVCardOn = false;
		tmpVCardFileName = null;
		
		// A null account is sent as pointer 0. Null is returned when the native read fails;
		// otherwise unset fields keep the defaults above (false, 0, null).
		if (getSignatureAndvCard(pGWSettings, account != null ? account.getPointer() : 0))
			return new SignatureOptions(tmpSignatureOn, tmpSignatureStatus, tmpSignatureText, tmpVCardOn, tmpVCardFileName);
		
		return null;
	}

	/**
	 * <p>Sets signature and vCard settings for the specified account.  Passing a value of <code>null</code> for
	 * <code>signatureOn</code> or <code>vCardOn</code> will cause it to do nothing with the current value.</p>
	 * 
	 * @param account the account
	 */
	public boolean setSignature(
					Boolean signatureOn,
					int signatureStatus,
					String signatureText,
					Boolean vCardOn,
					String vCardFileName,
					Account account)
	{
		// Same three-valued mapping as the password options: true is 1, false is 0, null is -1. In
		// this method only the two Boolean flags have such a null mapping; the status, text and
		// file name are passed on as given.
		int mod_signatureOn = -1;
		int mod_vCardOn = -1 ;
		
		if (signatureOn != null)
			mod_signatureOn = signatureOn.booleanValue() ? 1 : 0;
		
		if (vCardOn != null)
			mod_vCardOn = vCardOn.booleanValue() ? 1 : 0;
		
		// A null account is sent as pointer 0, the same as in getSignature.
		return setSignatureAndvCard(pGWSettings, mod_signatureOn, signatureStatus, signatureText,
					mod_vCardOn, vCardFileName, account != null ? account.getPointer() : 0);
	}

        /**
         * Returns a value that indicates whether the user has requested the Conceal
         * Subject option for the current runbox.
         * @return A value that indicates whether the user has requested the Conceal
         * Subject option for the current runbox.
         */
        public SettingsValue getSendOptionConcealSubject()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    boolean resultValue = getSendOptionConcealSubject(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}

        /**
         * Sets whether the user has requested the Conceal Subject option for the
         * current runbox.
         * @param concealSubject A boolean value that indicates whether the user has
         * requested the Conceal Subject option for the current runbox.
         * @return A boolean value that indicates whether this call to set the
         * Conceal Subject option was successful.
         */
        public boolean setSendOptionConcealSubject(boolean concealSubject)
	{
		return setSendOptionConcealSubject(pGWSettings, concealSubject);
	}

        /**
         * Returns a value that indicates whether the user has requested the Create
         * Sent Items option for the current runbox.
         * @return A value that indicates whether the user has requested the Create
         * Sent Items option for the current runbox.
         */
        public SettingsValue getSendOptionCreateSentItem()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    boolean resultValue = getSendOptionCreateSentItem(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}

        /**
         * Sets whether the user has requested the Create Sent Items option for the
         * current runbox.
         * @param createSentItem A boolean value that indicates whether the user has
         * requested the Create Sent Items option for the current runbox.
         * @return A boolean value that indicates whether this call to set the Create
         * Sent Items option was successful.
         */
        public boolean setSendOptionCreateSentItem(boolean createSentItem)
	{
		return setSendOptionCreateSentItem(pGWSettings, createSentItem);
	}

        /**
         * Returns a value that indicates whether the user has requested the Mail
         * AutoDelete option.
         * @return A value that indicates whether the user has requested the Mail
         * AutoDelete option.
         */
        public SettingsValue getSendOptionMailAutoDelete()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    boolean resultValue = getSendOptionMailAutoDelete(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}
	
        /**
         * Sets whether the user has requested the Mail AutoDelete option.
         * @param mailAutoDelete A boolean value that indicates whether the user has
         * requested the Mail AutoDelete option.
         * @return A boolean value that indicates whether this call to set the Mail
         * AutoDelete option was successful.
         */
        public boolean setSendOptionMailAutoDelete(boolean mailAutoDelete)
	{
		return setSendOptionMailAutoDelete(pGWSettings, mailAutoDelete);
	}
	
        /**
         * Returns a value that indicates whether the user has requested the Notify
         * Recipients option.
         * @return A value that indicates whether the user has requested the Notify
         * Recipients option.
         */
        public SettingsValue getSendOptionNotifyRecipients()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    boolean resultValue = getSendOptionNotifyRecipients(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}
	
        /**
         * Sets whether the user has requested the Notify Recipients option.
         * @param notifyRecipients A boolean value that indicates whether the user has
         * requested the Notify Recipients option.
         * @return A boolean value that indicates whether this call to set the Notify
         * Recipients option was successful.
         */
        public boolean setSendOptionNotifyRecipients(boolean notifyRecipients)
	{
		return setSendOptionNotifyRecipients(pGWSettings, notifyRecipients);
	}
	
        /**
         * Returns the current settings of a specified status tracking option.
         * @param trackingType An integer value that indicates the status tracking type.
         * @return An integer value that indicates the current tracking setting.
         */
        public SettingsValue getSendOptionStatusTracking(int trackingType)
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    // trackingType is passed through unchecked; the locked flag comes back through
                    // tmpbIsLocked.
                    int resultValue = getSendOptionStatusTracking(pGWSettings, trackingType);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}	}
	
        /**
         * Sets the status tracking option with the specified value.
         * @param trackingType An integer value that indicates the status tracking type.
         * @param status An integer value that indicates the current tracking setting.
         * @return A boolean value that indicates whether this call to set the status
         * tracking was successful.
         */
        public boolean setSendOptionStatusTracking(int trackingType, int status)
	{
		return setSendOptionStatusTracking(pGWSettings, trackingType, status);
	}
	
        /**
         * Returns the current settings of the status tracking option for Internet recipients.
         * @return An integer value that indicates the status tracking option for Internet recipients.
         */
        public SettingsValue getSendOptionInternetStatusTracking()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    int resultValue = getSendOptionInternetStatusTracking(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}	}
	
        /**
         * Sets the status tracking option for Internet recipients.
         * @param internetStatusTracking The status tracking setting.
         * @return A boolean value that indicates whether this call to set the status
         * tracking option was successful.
         */
        public boolean setSendOptionInternetStatusTracking(int internetStatusTracking)
	{
		return setSendOptionInternetStatusTracking(pGWSettings, internetStatusTracking);
	}
	
        /**
         * Returns the value of the item expiration option.
         * @return An integer value that indicates the number of days before expiration.
         */
        public SettingsValue getSendOptionExpireDays()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    int resultValue = getSendOptionExpireDays(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}	}
	
        /**
         * Sets the expiration date of an item.
         * @param expireDays The number of days for which the item is available.
         * @return A boolean value that indicates whether this call to set the
         * expiration date of the item was successful.
         */
        public boolean setSendOptionExpireDays(int expireDays)
	{
		return setSendOptionExpireDays(pGWSettings, expireDays);
	}
	
        /**
         * Returns the value of the Delay Delivery option.
         * @return An integer value that indicates the number of days before delivery.
         */
        public SettingsValue getSendOptionDelayDeliverDays()
		{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    int resultValue = getSendOptionDelayDeliverDays(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
		}
	
        /**
         * Sets the time interval for delivering the item.
         * @param delayDeliverDays The number of days before delivery.
         * @return A boolean value that indicates whether this call to set the time
         * interval was successful.
         */
        public boolean setSendOptionDelayDeliverDays(int delayDeliverDays)
	{
		return setSendOptionDelayDeliverDays(pGWSettings, delayDeliverDays);
	}

        /**
         * Returns an integer value that indicates the day of the week that will be
         * displayed as the first day of the week in the Month Calendar.
         * @return An integer value that indicates which day of the week will be
         * displayed as the first day of the week in the Month Calendar.
         */
        public SettingsValue getMonthCalendarFirstDay()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    int resultValue = getMonthCalendarFirstDay(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}
	
        /**
         * Changes the day of the week that will be displayed as the first day of the
         * week in the Month Calendar.
         * @param firstDay An integer value that indicates which day of the week
         * GroupWise will display as the first day of the week.
         * @return A boolean value that indicates whether this call to change the
         * first day of the week was successful.
         */
        public boolean setMonthCalendarFirstDay(int firstDay)
	{
		// firstDay is a single day value from GW_SUNDAY (0) to GW_SATURDAY (6), not a GW_BITMASK_*
		// bit.
		return setMonthCalendarFirstDay(pGWSettings, firstDay);
	}

        /**
         * Returns an integer value that indicates the number of days in the Month
         * Calendar that will be highlighted before the user's Home Date.
         * @return An integer value that indicates the number of days in the Month
         * Calendar that will be highlighted before the user's Home Date.
         */
        public SettingsValue getMonthCalendarHighlightDays()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    int resultValue = getMonthCalendarHighlightDays(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}
	
        /**
         * Changes the number of days in the Month Calendar that will be highlighted
         * before the user's Home Date.
         * @param highlightDays An integer value that indicates the number of days in
         * the Month Calendar that will be highlighted before the user's Home Date.
         * @return A boolean value that indicates whether this call to change the
         * Month Calendar highlighting was successful.
         */
        public boolean setMonthCalendarHighlightDays(int highlightDays)
	{
		return setMonthCalendarHighlightDays(pGWSettings, highlightDays);
	}

        /**
         * Returns a value that indicates whether the Month Calendar will display the
         * week number for each row of days.
         * @return A boolean value that indicates whether the Month Calendar will
         * display the week number for each row of days.
         */
        public SettingsValue getMonthCalendarShowWeekNumber()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    boolean resultValue = getMonthCalendarShowWeekNumber(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}
	
        /**
         * Sets whether the Month Calendar will display the week number for each row
         * of days.
         * @param showWeekNumber A boolean value that indicates whether the Month
         * Calendar will display the week number for each row of days.
         * @return A boolean value that indicates whether
         * <code>setMonthCalendarShowWeekNumber()</code> executed successfully.
         */
        public boolean setMonthCalendarShowWeekNumber(boolean showWeekNumber)
	{
		return setMonthCalendarShowWeekNumber(pGWSettings, showWeekNumber);
	}

        /**
         * Returns a value that indicates whether appointments include the organizer
         * as one of the members.
         * @return true if the appointments include the organizer as one of the
         * members; otherwise, false.
         */
        public SettingsValue getAppointmentIncludeSelf()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    boolean resultValue = getAppointmentIncludeSelf(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}
	
        /**
         * Sets whether appointments include the organizer as one of the members.
         * @param includeSelf A boolean value that indicates whether appointments
         * include the organizer as one of the members.
         * @return A boolean value that indicates whether this call to add the member
         * to the appointment was successful.
         */
        public boolean setAppointmentIncludeSelf(boolean includeSelf)
	{
		return setAppointmentIncludeSelf(pGWSettings, includeSelf);
	}
	
        /**
         * Returns a value that indicates whether <code>Leave Item In Inbox</code> on
         * <code>Accept</code> option is set for the appointment.
         * @return A value that indicates whether <code>Leave Item In Inbox</code> on
         * <code>Accept</code> option is set for the appointment.
         */
        public SettingsValue getLeaveItemInInboxOnAccept()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    boolean resultValue = getLeaveItemInInboxOnAccept(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}
	
        /**
         * Sets whether <code>Leave Item In Inbox</code> on <code>Accept</code>
         * option.
         * @param leaveItemInInboxOnAccept A boolean value that indicates whether
         * <code>Leave Item In Inbox</code> on <code>Accept</code> is set for the
         * appointment.
         * @return A boolean value that indicates whether this call to set
         * <code>Leave Item In Inbox</code> on <code>Accept</code> was successful.
         */
        public boolean setLeaveItemInInboxOnAccept(boolean leaveItemInInboxOnAccept)
	{
		return setLeaveItemInInboxOnAccept(pGWSettings, leaveItemInInboxOnAccept);
	}
	
        /**
         * Returns the current accept setting for his or her All Day Events and All
         * Day Notes option.
         * @return An integer value that indicates the current accept setting for the
         * All Day Events and All Day Notes option.
         */
        public SettingsValue getMyAllDayEventAcceptLevel()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    int resultValue = getMyAllDayEventAcceptLevel(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}
	
        /**
         * Sets the accept setting for the All Day Events and All Day Notes option.
         * @param acceptLevel An integer value that indicates the accept setting for
         * the All Day Events and All Day Notes option.
         * @return A boolean value that indicates whether this call to set the All
         * Day Events and All Day Notes option was successful.
         */
        public boolean setMyAllDayEventAcceptLevel(int acceptLevel)
	{
		return setMyAllDayEventAcceptLevel(pGWSettings, acceptLevel);
	}
	
        /**
         * Returns the current setting for Show Length option.
         * @return An integer value that indicates the current setting for the Show
         * Length option.
         */
        public SettingsValue getAppointmentEventMode()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    int resultValue = getAppointmentEventMode(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
		}
	
        /**
         * Sets the setting for the Show Length option.
         * @param eventMode An integer value that specifies the type of setting for the
         * Show Length option.
         * @return A boolean value that indicates whether this call to set the Show
         * Length option was successful.
         */
        public boolean setAppointmentEventMode(int eventMode)
	{
		return setAppointmentEventMode(pGWSettings, eventMode);
	}
	
        /**
         * Returns the specified default length of an appointment.
         * @return An integer value that indicates the default length (in minutes) of
         * an appointment.
         */
        public SettingsValue getAppointmentDefaultLength()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    int resultValue = getAppointmentDefaultLength(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
		}
	
        /**
         * Sets the specified default length of an appointment.
         * @param defaultLength An integer value that indicates the default length (in
         * minutes) of an appointment.
         * @return A boolean value that indicates whether this call to set the
         * default length of the appointment was successful.
         */
        public boolean setAppointmentDefaultLength(int defaultLength)
	{
		return setAppointmentDefaultLength(pGWSettings, defaultLength);
	}
	
        /**
         * Returns a value that indicates whether appointments will be set with an
         * alarm.
         * @return A boolean value that indicates whether appointments will be set
         * with an alarm.
         */
        public SettingsValue getAppointmentAlarmSet()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    boolean resultValue = getAppointmentAlarmSet(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}
	
        /**
         * Sets a value that indicates whether appointments will be set with an alarm.
         * @param alarmSet A boolean value that indicates whether appointments will be
         * set with an alarm.
         * @return A boolean value that indicates whether this call to set an alarm
         * was successful.
         */
        public boolean setAppointmentAlarmSet(boolean alarmSet)
	{
		return setAppointmentAlarmSet(pGWSettings, alarmSet);
	}
	
        /**
         * Returns the number of minutes prior to an appointment that a reminder
         * window will appear on the user's computer screen.
         * @return An integer value that indicates the number of minutes prior to an
         * appointment that a reminder window will appear on the user's computer screen.
         */
        public SettingsValue getAppointmentAlarmMinutes()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    int resultValue = getAppointmentAlarmMinutes(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}
	
        /**
         * Sets the specified number of minutes prior to an appointment that a
         * reminder window will appear on the user's computer screen.
         * @param alarmMinutes An integer value that indicates the number of minutes
         * prior to an appointment that a reminder window will appear on the user's
         * computer screen.
         * @return A boolean value that indicates whether this call to set the
         * reminder window was successful.
         */
        public boolean setAppointmentAlarmMinutes(int alarmMinutes)
	{
		return setAppointmentAlarmMinutes(pGWSettings, alarmMinutes);
	}
	
        /**
         * Returns a value that indicates whether all day events will be set with an alarm.
         * @return A boolean value that indicates whether all day events will
         * be set with an alarm.
         */
        public SettingsValue getAllDayEventAlarmSet()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    boolean resultValue = getAllDayEventAlarmSet(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}
	
        /**
         * Sets a value that indicates whether all day events will be set with an alarm.
         * @param alarmSet A boolean value that indicates whether all day
         * events will be set with an alarm.
         * @return A boolean value that indicates whether this call to set an
         * alarm for all day events was successful.
         */
        public boolean setAllDayEventAlarmSet(boolean alarmSet)
	{
		return setAllDayEventAlarmSet(pGWSettings, alarmSet);
	}
	
        /**
         * Returns the number of minutes before an all day event that a reminder
         * window will appear on the user's computer screen.
         * @return An integer value that indicates the number of minutes before an all
         * day event that a reminder window will appear on the user's computer screen.
         */
        public SettingsValue getAllDayEventAlarmMinutes()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    int resultValue = getAllDayEventAlarmMinutes(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}
	
        /**
         * Sets the specified number of minutes prior to an all day event that a
         * reminder window will appear on the user's computer screen.
         * @param alarmMinutes An integer value that indicates the number of minutes
         * prior to an all day event that a reminder window will appear on the user's
         * computer screen.
         * @return A boolean value that indicates whether this call to set the
         * reminder window for all day events was successful.
         */
        public boolean setAllDayEventAlarmMinutes(int alarmMinutes)
	{
		return setAllDayEventAlarmMinutes(pGWSettings, alarmMinutes);
	}

        /**
         * Returns an integer value that indicates the starting time of the work day.
         * @return An integer value that indicates the starting time of the work day;
         * 0 for 12:00 A.M., 180 for 3:00 A.M., 360 for 6:00 A.M., and so on.
         */
        public SettingsValue getCalendarWorkDayStartTime()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    // Minutes after midnight; 8:30 A.M., for example, is 8 * 60 + 30 = 510.
                    int resultValue = getCalendarWorkDayStartTime(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
		}
	
        /**
         * Changes the starting time of the Work Day Calendar.
         * @param startTimeMinutes An integer value that indicates the new starting time.
         * @return A boolean value that indicates whether this call to set
         * the starting time of the Work Day Calendar was successful.
         */
        public boolean setCalendarWorkDayStartTime(int startTimeMinutes)
	{
		// startTimeMinutes counts minutes after midnight; 9:00 A.M. is 540.
		return setCalendarWorkDayStartTime(pGWSettings, startTimeMinutes);
	}

        /**
         * Returns an integer value that indicates the ending time of the Work Day
         * Calendar.
         * @return An integer value that indicates the ending time of the Work Day
         * Calendar.
         */
        public SettingsValue getCalendarWorkDayEndTime()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    int resultValue = getCalendarWorkDayEndTime(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}
	
        /**
         * Changes the ending time of the Work Day Calendar to the specified time.
         * @param endTimeMinutes An integer value that indicates the new ending time.
         * @return A boolean value that indicates whether this call to set
         * the ending time of the Work Day Calendar was successful.
         */
        public boolean setCalendarWorkDayEndTime(int endTimeMinutes)
	{
		// endTimeMinutes counts minutes after midnight; 5:30 P.M. is 17 * 60 + 30 = 1050.
		return setCalendarWorkDayEndTime(pGWSettings, endTimeMinutes);
	}

        /**
         * Returns a string value that indicates the time zone where you are located.
         * @return A string value that indicates the time zone where you are located.
         */
        public SettingsValue getCalendarWorkDayTimeZoneID()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    String resultValue = getCalendarWorkDayTimeZoneID(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}
	
        /**
         * Sets the time zone where you are located.
         * @param timeZoneID The ID of the time zone.
         * @return A boolean value that indicates whether
         * <code>setCalendarWorkDayTimeZoneID()</code> succeeded.
         */
        public boolean setCalendarWorkDayTimeZoneID(String timeZoneID)
	{
		return setCalendarWorkDayTimeZoneID(pGWSettings, timeZoneID);
	}

        /**
         * <p>
         * Returns an integer bit mask in which each bit indicates whether the corresponding
         * day of the week is a work day.
         * </p>
         * <p>
         * The mapping between bit masks and days of the week can be derived by using the
         * following constants:
         * </p>
         * <p>
         * Bits can be set by ORing together the following fields:
         * </p>
         * <ul type="disc">
         * <li><code>{@link #GW_BITMASK_SUNDAY}</code>.</li>
         * <li><code>{@link #GW_BITMASK_MONDAY}</code>.</li>
         * <li><code>{@link #GW_BITMASK_TUESDAY}</code>.</li>
         * <li><code>{@link #GW_BITMASK_WEDNESDAY}</code>.</li>
         * <li><code>{@link #GW_BITMASK_THURSDAY}</code>.</li>
         * <li><code>{@link #GW_BITMASK_FRIDAY}</code>.</li>
         * <li><code>{@link #GW_BITMASK_SATURDAY}</code>.</li>
         * </ul>
         * @return An integer bit mask that represents days of the week whose bits are set.
         */
        public SettingsValue getCalendarWorkDays()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    // The day bits are GW_BITMASK_SUNDAY (0x01) up to GW_BITMASK_SATURDAY (0x40).
                    // Monday to Friday, for example, is 0x02|0x04|0x08|0x10|0x20 = 0x3E = 62.
                    int resultValue = getCalendarWorkDays(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}
	
        /**
         * Sets the work days to be the days represented by an integer bit mask.
         * @param workDays An integer work day bit mask that represents those days
         * that are to be set as work days.
         * @return A boolean value that indicates whether
         * <code>setCalendarWorkDays()</code> executed successfully.
         */
        public boolean setCalendarWorkDays(int workDays)
	{
		// workDays is a bit mask, not a day value. Each day value d from GW_SUNDAY to GW_SATURDAY
		// has the bit 1 << d; Monday to Friday is 62.
		return setCalendarWorkDays(pGWSettings, workDays);
	}

        /**
         * Returns the range setting for busy search.
         * @return An integer value that indicates the range for busy searches.
         */
        public SettingsValue getBusySearchRange()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    int resultValue = getBusySearchRange(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}
	
        /**
         * Sets the range for a busy search.
         * @param busySearchRange An integer value that indicates the range for a busy
         * search.
         * @return A boolean value that indicates whether this call to set
         * the range for a busy search was successful.
         */
        public boolean setBusySearchRange(int busySearchRange)
	{
		return setBusySearchRange(pGWSettings, busySearchRange);
	}
	
        /**
         * Returns the earliest time setting for busy search.
         * @return An integer value that indicates the earliest time for busy
         * searches; 360 for 6:00 A.M., 1005 for 4:45 P.M.
         */
        public SettingsValue getBusySearchStartMinutes()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    int resultValue = getBusySearchStartMinutes(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}
	
        /**
         * Sets the earliest time for a busy search.
         * @param startMinutes An integer value that indicates the earliest time for
         * busy searches; 360 for 6:00 A.M., 1005 for 4:45 P.M.
         * @return A boolean value that indicates whether this call to set
         * the earliest time for a busy search was successful.
         */
        public boolean setBusySearchStartMinutes(int startMinutes)
	{
		// Minutes after midnight, as in the examples above; 8:15 A.M. is 495.
		return setBusySearchStartMinutes(pGWSettings, startMinutes);
	}

        /**
         * Returns the latest time setting for busy search.
         * @return An integer value that indicates the latest time for busy searches;
         * 360 for 6:00 A.M., 1020 for 5:00 P.M.
         */
        public SettingsValue getBusySearchEndMinutes()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    int resultValue = getBusySearchEndMinutes(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}
	
        /**
         * Sets the latest time for a busy search.
         * @param endMinutes An integer value that indicates the latest time for busy
         * searches; 360 for 6:00 A.M., 1020 for 5:00 P.M.
         * @return A boolean value that indicates whether this call to set
         * the latest time for a busy search was successful.
         */
        public boolean setBusySearchEndMinutes(int endMinutes)
	{
		return setBusySearchEndMinutes(pGWSettings, endMinutes);
	}
	
        /**
         * Returns the current setting of the number of days in the future to search for appointments.
         * @return An integer value that indicates the number of days in the future search for free
         * time.
         */
        public SettingsValue getBusySearchDays()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    int resultValue = getBusySearchDays(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}
	
        /**
         * Sets the number of days in the future to search for appointments.
         * @param days An integer value that indicates the number of days in the future to
         * search for free time.
         * @return A boolean value that indicates whether this call to set
         * the number of days was successful.
         */
        public boolean setBusySearchDays(int days)
	{
		return setBusySearchDays(pGWSettings, days);
	}
	
        /**
         * Returns a value that indicates whether the user's busy search information will be published as a freebusy document.
         * @return A Boolean value that indicates whether the user's busy search information will be published
         * as a freebusy document.
         */
        public SettingsValue getBusySearchPublishFreebusy()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    boolean resultValue = getBusySearchPublishFreebusy(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}
	
        /**
         * Sets a value that indicates whether the user's busy search information will be published as
         * a freebusy document.
         * @param publish Specify true to publish the user's busy search information as a freebusy
         * document.
         * @return A boolean value that indicates whether this call to publish the user's busy search
         * information as a freebusy document was successful.
         */
        public boolean setBusySearchPublishFreebusy(boolean publish)
	{
		return setBusySearchPublishFreebusy(pGWSettings, publish);
	}
	
        /**
         * Returns the current Free Busy publishing information as a URL.
         * @return A string value that contains the URL of the free busy information.
         */
        public SettingsValue getBusySearchPublishFreebusyURL()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    String resultValue = getBusySearchPublishFreebusyURL(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}

        /**
         * Returns the current user's default time format for displaying date and time items.
         * @return A string value that indicates the current user's default display format for time-related
         * items.
         */
        public SettingsValue getDateTimeFormatTimeDefault()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    String resultValue = getDateTimeFormatTimeDefault(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}
	
        /**
         * Sets the current user's default time format for displaying date and time items.
         * @param format A string value that specifies the default display format.
         * @return A boolean value that indicates whether this call to set the default
         * display format was successful.
         */
        public boolean setDateTimeFormatTimeDefault(String format)
	{
		return setDateTimeFormatTimeDefault(pGWSettings, format);
	}
	
        /**
         * Returns the
         * default display format for date-related items.
         * @return A string value that indicates the current user's default display format for date-related items.
         */
        public SettingsValue getDateTimeFormatDateDefault()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    String resultValue = getDateTimeFormatDateDefault(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}
	
        /**
         * Sets the current user's default display format for date-related items.
         * @param format A string value that specifies the default display format for date-related items.
         * @return A boolean value that indicates whether this call to set the default
         * display format for date-related items was successful.
         */
        public boolean setDateTimeFormatDateDefault(String format)
	{
		return setDateTimeFormatDateDefault(pGWSettings, format);
	}
	
        /**
         * Returns the
         * default format of a date and time display for the GroupWise Windows main
         * application window.
         * @return A string value that indicates the current GroupWise Windows main
         * window display format for date-time items.
         */
        public SettingsValue getDateTimeFormatMainWindowDefault()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    String resultValue = getDateTimeFormatMainWindowDefault(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}
	
        /**
         * Sets the current GroupWise Windows main window default display format for date-time items.
         * @param format A string value that specifies the default display format for date-time items.
         * @return A boolean value that indicates whether this call to set the default
         * GroupWise Windows main window display format for date-time items was successful.
         */
        public boolean setDateTimeFormatMainWindowDefault(String format)
	{
		return setDateTimeFormatMainWindowDefault(pGWSettings, format);
	}
	
        /**
         * Returns the
         * default format of a date and time display for the GroupWise Windows Properties dialog
         * boxes for various items.
         * @return A string value that indicates the current GroupWise Windows Properties dialog
         * box default display format for date-time items.
         */
        public SettingsValue getDateTimeFormatPropertiesDefault()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    String resultValue = getDateTimeFormatPropertiesDefault(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
		}
	
        /**
         * Sets the current default GroupWise Windows Properties dialog boxes display format for date-time items.
         * @param format A string value that specifies the default display format of the Propeties
         * dialog boxes for date-time items.
         * @return A boolean value that indicates whether this call to set the default
         * GroupWise Windows Properties dialog box display format for date-time items was successful.
         */
        public boolean setDateTimeFormatPropertiesDefault(String format)
	{
		return setDateTimeFormatPropertiesDefault(pGWSettings, format);
	}
	
        /**
         * Returns the
         * default format of a date and time display for the GroupWise
         * Windows Item Information dialog box for attachment items.
         * @return A string value that indicates the current GroupWise Windows Item
         * Information dialog box default display format for date-time items.
         */
        public SettingsValue getDateTimeFormatFileInfoDefault()
	{
                synchronized (jniSyncLock)
                {
                    tmpbIsLocked = false;
                    String resultValue = getDateTimeFormatFileInfoDefault(pGWSettings);
                    return new SettingsValue(resultValue, tmpbIsLocked);
		}
	}
	
        /**
         * Sets the current GroupWise Windows Item Information dialog box default display format of date-time items for attachments.
         * @param format A string value that specifies the default display format for date-time items
         * of the Item Information dialog box for attachment items.
         * @return A boolean value that indicates whether this call to set the default
         * GroupWise Windows Item Information dialog box display format for date-time items was successful.
         */
        public boolean setDateTimeFormatInfoDefault(String format)
	{
		return setDateTimeFormatInfoDefault(pGWSettings, format);
	}

	/**
	 * Syncs the internal DataStoreSettings cache with the database.
	 */
	public void syncWithDatabase()
	{
		// Passes the handle straight through; it is 0 after dispose.
		syncWithDatabase(pGWSettings);
	}
	
	protected void finalize() throws Throwable
	{
		// Releases the native handle if the owner never called dispose; after an explicit dispose
		// this does nothing.
		dispose();
		super.finalize();
	}

	/*
	 * Releases the native settings handle; later calls are no-ops.
	 */
        public void dispose()
        {
            // Only a non-zero handle is released. This also covers instances from the no-argument
            // constructor, which never had one.
            if ( pGWSettings != 0 ){
                dispose( pGWSettings );

                // Zeroing after the native release makes a second dispose, including the one from
                // finalize, a no-op, so the handle is released once. Methods called afterwards
                // pass 0 to native code.
                pGWSettings  = 0;
            }
        }
}
