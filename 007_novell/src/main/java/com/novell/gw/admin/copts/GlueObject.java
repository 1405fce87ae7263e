/*
 * Holds one directory object's client option settings in memory and writes back only what changed.
 * The constructor wraps the given context in a preference view and loads the GROUPS attributes
 * into values. Getters read values through i and s, and setters go through put, which records each
 * edit in both values and changes. commit sends changes as a replace modification and then clears
 * them, while load, also run by setGroup, rereads everything and drops pending edits, so callers
 * must commit before switching groups. Lock accessors map each option name to its lock attribute
 * through lockName and compare its level with the object's own level.
 */
package com.novell.gw.admin.copts;

import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.PrefDirContext;
import com.novell.gw.util.Debug;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

/**
 * The client option settings of one directory object (domain, post office or user), read through
 * its preference view. Each option has a value and, for most, a lock state: the level (5 user, 6
 * post office, 7 domain) at which it is locked, 0 when unlocked. An option's lock can be changed
 * only when the object's own level reaches it. Set values are kept until commit writes them.
 * Without a context (standalone) every option reads 0 and commit writes nothing.
 */
public class GlueObject
{
	/**
	 * Passed as the attribute ID list to getAttributes on every load; whatever the preference view
	 * returns for them becomes values, and any name it does not return reads as 0 or "" through i
	 * and s until it is set locally.
	 */
	private static final String[] GROUPS = { "39800", "39804", "39805", "39806", "39807", "39808", "39809",
		"39810", "39814", "39815", "39817", "39818", "39820", "39824", "39835" };
	/**
	 * Unlike the other options, tracking is staged as a Boolean by its setter and has a companion
	 * attribute, this name plus " Enabled", read by its own getter; it has no lock accessors.
	 */
	private static final String TRACKING = "E_INTERNET_STATUS_TRACKING";

	/**
	 * Each option constant below is the attribute name used with get, put and lockName; the form
	 * of the name ("… Preference", "E_…", "PREF_…") decides which lock attribute lockName derives,
	 * so renaming one moves where its lock is read and written.
	 */
	private static final String ALLOWNNTP = "E_ALLOW_NNTP_STORAGE";
	private static final String ALLOWPOP = "Allow Internet Storage Preference";
	/**
	 * This E_ name and USERLIMITSET are the only E_ names whose lock lives under a PREF_ name;
	 * lockName tests them by equality, so another option stored that way must be added to that
	 * test too.
	 */
	private static final String ALLOWREPLYRULESTOLOOP = "E_ALLOW_RULE_REPLY_MORE_THAN_ONCE";
	private static final String ALLOWRULEREPLYALL = "Allow Reply To All In Rules Preference";
	private static final String APPTALARMMINUTES = "Appointment Alarm Minutes Preference";
	private static final String APPTALARMSET = "Appointment Alarm Set Preference";
	private static final String APPTDAYS = "Appointment Days Preference";
	private static final String APPTDELETE = "Appointment Delete Preference";
	private static final String APPTEVENTMODE = "Appointment Event Mode Preference";
	private static final String APPTLENGTH = "Appointment Default Length Preference";
	private static final String ARCHIVEDIR = "Archive Location Preference";
	private static final String BOXSIZELIMIT = "Box Size Limit Preference";
	private static final String BOXTHRESHOLDLIMIT = "Box Threshold Limit Preference";
	private static final String BUSYDAYS = "Busy Days Preference";
	private static final String BUSYENDTIME = "Busy End Time Preference";
	private static final String BUSYINTERVAL = "Busy Interval Preference";
	private static final String BUSYSEARCHRANGE = "Busy Search Range Preference";
	private static final String BUSYSTARTTIME = "Busy Start Time Preference";
	private static final String CERTIFICATEURL = "Certificate URL Preference";
	private static final String CLASSIFICATION = "Item Security Preference";
	private static final String CLIENTCACHE = "Client Cache Preference";
	private static final String CONCEALSUBJECT = "Conceal Subject Preference";
	private static final String CONVERTATTACHMENTS = "Convert Attachments Preference";
	private static final String DELIVERDELAY = "Item Deliver Delay Preference";
	/**
	 * Its PREF_ prefix makes lockName give "PREF_DISABLE_HTML_VIEW_LOCK_STATE".
	 */
	private static final String DISABLEHTMLVIEW = "PREF_DISABLE_HTML_VIEW";
	private static final String ENABLESMARTPURGE = "E_ENABLE_SMART_PURGE";
	private static final String ENCRYPTALGORITHMS = "E_ENCRYPT_ALGORITHMS";
	private static final String ENCRYPTKEYSIZE = "E_ENCRYPT_MIN_ALG_KEY_SIZE";
	private static final String ENCRYPTMSGS = "E_ENCRYPT_MESSAGES";
	private static final String ENDOFWORKDAY = "End of Workday Preference";
	private static final String FIRSTDAYOFWEEK = "First Day Preference";
	private static final String HIGHLIGHTDAYS = "Highlight Day Preference";
	private static final String INCLUDESELFONAPPT = "Appointment Include Self Preference";
	private static final String LICENSE = "E_CLIENT_LICENSE";
	private static final String MAILDAYS = "Mail Days Preference";
	private static final String MAILDELETE = "Mail Delete Preference";
	private static final String MAILEXPIREDAYS = "Mail Expire Days Preference";
	private static final String MAILMSGPRIORITY = "Mail Priority Preference";
	private static final String MAILNOTIFY = "Mail Notify Preference";
	private static final String MODEONTOOLBAR = "E_MODE_ON_TOOLBAR";
	private static final String MSGSENDLIMIT = "Message Send Limit Preference";
	private static final String NEWVIEWAFTERSEND = "New Screen on Send Preference";
	private static final String NOTIFYMINUTES = "Notify Preference";
	private static final String PROMPTBEFOREPURGE = "E_PURGE_PROMPT_MANUAL";
	private static final String READNEXT = "Advance on Delete Preference";
	private static final String REFRESH = "Refresh Rate Preference";
	private static final String REMOTEMODE = "E_REMOTE_MODE";
	private static final String REPLYREQUESTED = "Mail Reply Requested Preference";
	private static final String REQUIREPASSWORD = "Route Password Required Preference";
	private static final String SMIME = "Disallow SMIME Preference";
	private static final String SHAREDADDRBKS = "Shared Address Books Preference";
	private static final String SHAREDFLDRS = "Shared Folders Preference";
	private static final String SHOWWEEKNUMBER = "Show Week Number Preference";
	private static final String SIGREQUIRED = "E_SIGNATURE_REQUIRED";
	private static final String SPELLCHECK = "Auto Spellcheck Preference";
	private static final String STARTOFWORKDAY = "Start of Workday Preference";
	private static final String THRESHOLDMAXOPERATIONS = "Send Threshold Preference";
	private static final String TRASHDAYS = "Trash Days Preference";
	private static final String TRASHDELETE = "Trash Delete Preference";
	private static final String USERLIMITSET = "E_USER_LIMIT_SET";
	private static final String VIEWMACRO = "Macro Preference";
	private static final String VIEWSDIR = "Custom Views Location Preference";
	private static final String WILDCARDADDRESSING = "Wildcard Addressing Preference";
	private static final String WORKDAYS = "Workdays Preference";

	/**
	 * Used only for the parent frame of error dialogs.
	 */
	private final ClientOptionsApp app;
	/**
	 * May be null for standalone use, in which case prefs stays null.
	 */
	private final GwDirContext ctx;
	/**
	 * Null when ctx is null or wrapping it failed; every read then sees empty values and commit
	 * returns at once.
	 */
	private PrefDirContext prefs = null;
	/**
	 * Last loaded attributes plus local puts, so getters see unsaved edits immediately.
	 */
	private Attributes values = new BasicAttributes();
	/**
	 * Pending writes since the last load or successful commit; holds only names staged by put or
	 * re-staged by setLock.
	 */
	private Attributes changes = new BasicAttributes();

	/**
	 * Constructs and loads in one step, so the getters are usable straight after construction.
	 */
	public GlueObject(ClientOptionsApp app, GwDirContext ctx)
	{
		this.app = app;
		this.ctx = ctx;
		// A NamingException here is reported and leaves prefs null, so the object then behaves as
		// standalone instead of failing construction.
		try {
			if (ctx != null)
				prefs = new PrefDirContext(ctx);
		} catch (NamingException e) {
			Debug.traceException(e);
			MsgDisplayer.handleException(app.getParentFrame(), e, null);
		}
		// Runs even without prefs so that values and changes start as fresh empty sets.
		load();
	}

	/** Reads all option groups afresh; changes not committed are dropped. */
	private void load()
	{
		// Reset before reading, so uncommitted edits are gone even when the read below fails.
		changes = new BasicAttributes();
		try {
			// On failure values keeps what it held before (empty on the first load), including
			// earlier local puts, while changes is already empty.
			values = prefs == null ? new BasicAttributes() : prefs.getAttributes("", GROUPS);
		} catch (NamingException e) {
			Debug.traceException(e);
			MsgDisplayer.handleException(app.getParentFrame(), e, null);
		}
	}

	/**
	 * Starts editing one group of options (0 environment, 1 send, 2 security, 3 date and time)
	 * from the stored settings.
	 */
	public void setGroup(int group)
	{
		// The group number only goes to the trace; every group reloads the same full GROUPS set.
		Debug.trace("GlueObject.setGroup " + group);
		// Because this drops pending changes, edits must be committed before the next setGroup
		// call.
		load();
	}

	/** Writes the changed options to the object. */
	public void commit()
	{
		// Standalone objects and objects with nothing staged skip the write entirely.
		if (prefs == null || changes.size() == 0)
			return;
		try {
			// REPLACE_ATTRIBUTE overwrites each listed attribute wholesale with the staged value,
			// lock state attributes and the option values re-staged by setLock included.
			prefs.modifyAttributes("", DirContext.REPLACE_ATTRIBUTE, changes);
			// Cleared only after a successful write; on failure the staged changes stay and are
			// sent again by the next commit, unless a load drops them first.
			changes = new BasicAttributes();
		} catch (NamingException e) {
			Debug.traceException(e);
			MsgDisplayer.handleException(app.getParentFrame(), e, null);
		}
	}

	public String getName()
	{
		try {
			// Empty text both for a standalone object and when the context cannot give its full
			// name.
			return ctx == null ? "" : ctx.getNameInNamespace();
		} catch (NamingException e) {
			return "";
		}
	}

	public GwDirContext getContext() { return ctx; }
	public PrefDirContext getPrefs() { return prefs; }
	/**
	 * The object's own level, compared against each option's lock level; it reads 0 when absent,
	 * so standalone every lock counts as editable (0 >= 0).
	 */
	public int getObjectLockLevel() { return i("Current Lock Level"); }

	Object get(String name)
	{
		// Null for a missing attribute, for a null value and when reading the value fails.
		Attribute a = values.get(name);
		try {
			return a == null ? null : a.get();
		} catch (NamingException e) {
			return null;
		}
	}

	/**
	 * Shared reader for every numeric and flag getter, lock levels included.
	 */
	int i(String name)
	{
		Object v = get(name);
		// Integers pass through and Boolean true maps to 1; null, false and any other type read 0.
		// E.g. the tracking flag staged as TRUE reads 1, while a String "5" would read 0.
		return v instanceof Integer ? ((Integer)v).intValue() : v instanceof Boolean && ((Boolean)v).booleanValue() ? 1 : 0;
	}

	String s(String name)
	{
		Object v = get(name);
		// Any stored type is shown through toString, so an Integer 128 becomes "128"; an absent
		// option is "".
		return v == null ? "" : v.toString();
	}

	/**
	 * The single path for staging edits; setLock is the only other writer of changes.
	 */
	void put(String name, Object v)
	{
		// BasicAttributes.put replaces an attribute with the same ID, so staging one name twice
		// keeps only the last value in both sets.
		values.put(name, v);
		changes.put(name, v);
	}

	/**
	 * The lock state of "X Preference" is "X Lock State", of "E_X" mostly "E_X Lock State"; the
	 * newer options keep theirs in "PREF_X_LOCK_STATE".
	 */
	private static String lockName(String name)
	{
		// The text up to the first underscore is dropped: "PREF_DISABLE_HTML_VIEW" gives
		// "PREF_DISABLE_HTML_VIEW_LOCK_STATE" and "E_USER_LIMIT_SET" gives
		// "PREF_USER_LIMIT_SET_LOCK_STATE".
		if (name.startsWith("PREF_") || name.equals(ALLOWREPLYRULESTOLOOP) || name.equals(USERLIMITSET))
			return "PREF_" + name.substring(name.indexOf('_') + 1) + "_LOCK_STATE";
		// Eleven is the length of " Preference": "Mail Delete Preference" gives "Mail Delete Lock
		// State", while "E_ENCRYPT_MESSAGES" gives "E_ENCRYPT_MESSAGES Lock State".
		return name.endsWith(" Preference") ? name.substring(0, name.length() - 11) + " Lock State" : name + " Lock State";
	}

	/**
	 * An unlocked option, or one whose lock attribute is absent, reads 0.
	 */
	int locked(String name) { return i(lockName(name)); }
	/**
	 * E.g. a post office at level 6 cannot change an option locked at domain level 7 (6 >= 7 is
	 * false), but can change one locked at 6 or unlocked at 0.
	 */
	boolean lockEnabled(String name) { return getObjectLockLevel() >= locked(name); }
	/** A lock is written together with its option's value, which carries it. */
	void setLock(String name, boolean b)
	{
		// Locking stamps the object's own level, so a user object writes 5 and a domain writes 7;
		// unlocking writes 0.
		put(lockName(name), Integer.valueOf(b ? getObjectLockLevel() : 0));
		// Staged only into changes, since values already holds it; an option with no value is left
		// out, so only its lock attribute is written.
		if (get(name) != null)
			changes.put(name, get(name));
	}

	/**
	 * Boolean getters report any nonzero value as true.
	 */
	public boolean getAllowInternetStatusTracking() { return i(TRACKING) != 0; }
	/**
	 * Reads its own attribute, the tracking name plus " Enabled", with the same 0/1 conversion.
	 */
	public boolean getAllowInternetStatusTrackingEnabled() { return i(TRACKING + " Enabled") != 0; }
	/**
	 * Staged as a Boolean, which i turns back into 1 or 0.
	 */
	public void setAllowInternetStatusTracking(boolean b) { put(TRACKING, Boolean.valueOf(b)); }
	public int getAllowNNTP() { return i(ALLOWNNTP); }
	public int getAllowPOP() { return i(ALLOWPOP); }
	public int getAllowReplyRulesToLoop() { return i(ALLOWREPLYRULESTOLOOP); }
	/**
	 * Its lock comes from "PREF_ALLOW_RULE_REPLY_MORE_THAN_ONCE_LOCK_STATE", not from an "E_… Lock
	 * State" name.
	 */
	public boolean getAllowReplyRulesToLoopLockEnabled() { return lockEnabled(ALLOWREPLYRULESTOLOOP); }
	public int getAllowReplyRulesToLoopLocked() { return locked(ALLOWREPLYRULESTOLOOP); }
	public int getAllowRuleReplyAll() { return i(ALLOWRULEREPLYALL); }
	public int getApptAlarmMinutes() { return i(APPTALARMMINUTES); }
	public int getApptAlarmSet() { return i(APPTALARMSET); }
	public boolean getApptAlarmSetLockEnabled() { return lockEnabled(APPTALARMSET); }
	public int getApptAlarmSetLocked() { return locked(APPTALARMSET); }
	public int getApptDays() { return i(APPTDAYS); }
	public int getApptDelete() { return i(APPTDELETE); }
	public boolean getApptDeleteLockEnabled() { return lockEnabled(APPTDELETE); }
	public int getApptDeleteLocked() { return locked(APPTDELETE); }
	public int getApptEventMode() { return i(APPTEVENTMODE); }
	public boolean getApptEventModeLockEnabled() { return lockEnabled(APPTEVENTMODE); }
	public int getApptEventModeLocked() { return locked(APPTEVENTMODE); }
	/**
	 * The length is packed with hours in the high byte and minutes in the low byte: a stored
	 * 0x0130 (304) reads as 1 hour and 48 minutes.
	 */
	public int getApptLengthHours() { return i(APPTLENGTH) >> 8; }
	public boolean getApptLengthLockEnabled() { return lockEnabled(APPTLENGTH); }
	public int getApptLengthLocked() { return locked(APPTLENGTH); }
	/**
	 * Low byte only, so always 0 through 255.
	 */
	public int getApptLengthMinutes() { return i(APPTLENGTH) & 0xff; }
	public String getArchiveDir() { return s(ARCHIVEDIR); }
	public boolean getArchiveDirLockEnabled() { return lockEnabled(ARCHIVEDIR); }
	public int getArchiveDirLocked() { return locked(ARCHIVEDIR); }
	public int getBoxSizeLimit() { return i(BOXSIZELIMIT); }
	public int getBoxThresholdLimit() { return i(BOXTHRESHOLDLIMIT); }
	public int getBusyDays() { return i(BUSYDAYS); }
	public boolean getBusyDaysLockEnabled() { return lockEnabled(BUSYDAYS); }
	public int getBusyDaysLocked() { return locked(BUSYDAYS); }
	public int getBusyEndTime() { return i(BUSYENDTIME); }
	public boolean getBusyEndTimeLockEnabled() { return lockEnabled(BUSYENDTIME); }
	public int getBusyEndTimeLocked() { return locked(BUSYENDTIME); }
	/**
	 * Same packing as the appointment length: a stored 0x0230 (560) reads as 2 hours and 48
	 * minutes.
	 */
	public int getBusyIntervalHours() { return i(BUSYINTERVAL) >> 8; }
	public boolean getBusyIntervalLockEnabled() { return lockEnabled(BUSYINTERVAL); }
	public int getBusyIntervalLocked() { return locked(BUSYINTERVAL); }
	public int getBusyIntervalMinutes() { return i(BUSYINTERVAL) & 0xff; }
	public int getBusySearchRange() { return i(BUSYSEARCHRANGE); }
	public boolean getBusySearchRangeLockEnabled() { return lockEnabled(BUSYSEARCHRANGE); }
	public int getBusySearchRangeLocked() { return locked(BUSYSEARCHRANGE); }
	public int getBusyStartTime() { return i(BUSYSTARTTIME); }
	public boolean getBusyStartTimeLockEnabled() { return lockEnabled(BUSYSTARTTIME); }
	public int getBusyStartTimeLocked() { return locked(BUSYSTARTTIME); }
	public String getCertificateURL() { return s(CERTIFICATEURL); }
	public int getClassification() { return i(CLASSIFICATION); }
	public boolean getClassificationLockEnabled() { return lockEnabled(CLASSIFICATION); }
	public int getClassificationLocked() { return locked(CLASSIFICATION); }
	public int getClientCache() { return i(CLIENTCACHE); }
	public int getConcealSubject() { return i(CONCEALSUBJECT); }
	public boolean getConcealSubjectLockEnabled() { return lockEnabled(CONCEALSUBJECT); }
	public int getConcealSubjectLocked() { return locked(CONCEALSUBJECT); }
	public int getConvertAttachments() { return i(CONVERTATTACHMENTS); }
	public boolean getConvertAttachmentsLockEnabled() { return lockEnabled(CONVERTATTACHMENTS); }
	public int getConvertAttachmentsLocked() { return locked(CONVERTATTACHMENTS); }
	public int getDeliverDelay() { return i(DELIVERDELAY); }
	public boolean getDeliverDelayLockEnabled() { return lockEnabled(DELIVERDELAY); }
	public int getDeliverDelayLocked() { return locked(DELIVERDELAY); }
	public int getDisableHtmlView() { return i(DISABLEHTMLVIEW); }
	public boolean getDisableHtmlViewLockEnabled() { return lockEnabled(DISABLEHTMLVIEW); }
	public int getDisableHtmlViewLocked() { return locked(DISABLEHTMLVIEW); }
	public int getEnableSmartPurge() { return i(ENABLESMARTPURGE); }
	public boolean getEnableSmartPurgeLockEnabled() { return lockEnabled(ENABLESMARTPURGE); }
	public int getEnableSmartPurgeLocked() { return locked(ENABLESMARTPURGE); }
	public String getEncryptAlgorithms() { return s(ENCRYPTALGORITHMS); }
	public boolean getEncryptAlgorithmsLockEnabled() { return lockEnabled(ENCRYPTALGORITHMS); }
	public int getEncryptAlgorithmsLocked() { return locked(ENCRYPTALGORITHMS); }
	/**
	 * Read as text through s, so the Integer staged by setEncryptKeySize comes back as its decimal
	 * string, e.g. 128 gives "128".
	 */
	public String getEncryptKeySize() { return s(ENCRYPTKEYSIZE); }
	public boolean getEncryptKeySizeLockEnabled() { return lockEnabled(ENCRYPTKEYSIZE); }
	public int getEncryptKeySizeLocked() { return locked(ENCRYPTKEYSIZE); }
	public int getEncryptMsgs() { return i(ENCRYPTMSGS); }
	public boolean getEncryptMsgsLockEnabled() { return lockEnabled(ENCRYPTMSGS); }
	public int getEncryptMsgsLocked() { return locked(ENCRYPTMSGS); }
	/**
	 * The stored value times 60: a stored 17 reads as 1020.
	 */
	public int getEndOfWorkday() { return i(ENDOFWORKDAY) * 60; }
	public boolean getEndOfWorkdayLockEnabled() { return lockEnabled(ENDOFWORKDAY); }
	public int getEndOfWorkdayLocked() { return locked(ENDOFWORKDAY); }
	public int getFirstDayOfWeek() { return i(FIRSTDAYOFWEEK); }
	public boolean getFirstDayOfWeekLockEnabled() { return lockEnabled(FIRSTDAYOFWEEK); }
	public int getFirstDayOfWeekLocked() { return locked(FIRSTDAYOFWEEK); }
	public int getHighLightDays() { return i(HIGHLIGHTDAYS); }
	public boolean getHighLightDaysLockEnabled() { return lockEnabled(HIGHLIGHTDAYS); }
	public int getHighLightDaysLocked() { return locked(HIGHLIGHTDAYS); }
	public int getIncludeSelfOnAppt() { return i(INCLUDESELFONAPPT); }
	public boolean getIncludeSelfOnApptLockEnabled() { return lockEnabled(INCLUDESELFONAPPT); }
	public int getIncludeSelfOnApptLocked() { return locked(INCLUDESELFONAPPT); }
	public int getLicense() { return i(LICENSE); }
	public boolean getLicenseLockEnabled() { return lockEnabled(LICENSE); }
	public int getLicenseLocked() { return locked(LICENSE); }
	public int getMailDays() { return i(MAILDAYS); }
	public int getMailDelete() { return i(MAILDELETE); }
	public boolean getMailDeleteLockEnabled() { return lockEnabled(MAILDELETE); }
	public int getMailDeleteLocked() { return locked(MAILDELETE); }
	public int getMailExpireDays() { return i(MAILEXPIREDAYS); }
	public boolean getMailExpireDaysLockEnabled() { return lockEnabled(MAILEXPIREDAYS); }
	public int getMailExpireDaysLocked() { return locked(MAILEXPIREDAYS); }
	public int getMailMsgPriority() { return i(MAILMSGPRIORITY); }
	public boolean getMailMsgPriorityLockEnabled() { return lockEnabled(MAILMSGPRIORITY); }
	public int getMailMsgPriorityLocked() { return locked(MAILMSGPRIORITY); }
	public int getMailNotify() { return i(MAILNOTIFY); }
	public boolean getMailNotifyLockEnabled() { return lockEnabled(MAILNOTIFY); }
	public int getMailNotifyLocked() { return locked(MAILNOTIFY); }
	public int getModeOnToolbar() { return i(MODEONTOOLBAR); }
	public int getMsgSendLimit() { return i(MSGSENDLIMIT); }
	public int getNewViewAfterSend() { return i(NEWVIEWAFTERSEND); }
	public boolean getNewViewAfterSendLockEnabled() { return lockEnabled(NEWVIEWAFTERSEND); }
	public int getNewViewAfterSendLocked() { return locked(NEWVIEWAFTERSEND); }
	/**
	 * NOTIFYMINUTES ends in " Preference", so its lock is read from "Notify Lock State".
	 */
	public boolean getNotifyLockEnabled() { return lockEnabled(NOTIFYMINUTES); }
	public int getNotifyLocked() { return locked(NOTIFYMINUTES); }
	public int getNotifyMinutes() { return i(NOTIFYMINUTES); }
	public int getPromptBeforePurge() { return i(PROMPTBEFOREPURGE); }
	public int getReadNext() { return i(READNEXT); }
	public boolean getReadNextLockEnabled() { return lockEnabled(READNEXT); }
	public int getReadNextLocked() { return locked(READNEXT); }
	public boolean getRefreshLockEnabled() { return lockEnabled(REFRESH); }
	public int getRefreshLocked() { return locked(REFRESH); }
	/**
	 * Minutes sit in the high byte and seconds in the low byte: a stored 0x051E (1310) reads as 5
	 * minutes and 30 seconds.
	 */
	public int getRefreshMinutes() { return i(REFRESH) >> 8; }
	public int getRefreshSeconds() { return i(REFRESH) & 0xff; }
	public int getRemoteMode() { return i(REMOTEMODE); }
	public int getReplyRequested() { return i(REPLYREQUESTED); }
	public boolean getReplyRequestedLockEnabled() { return lockEnabled(REPLYREQUESTED); }
	public int getReplyRequestedLocked() { return locked(REPLYREQUESTED); }
	public int getRequirePassword() { return i(REQUIREPASSWORD); }
	public boolean getRequirePasswordLockEnabled() { return lockEnabled(REQUIREPASSWORD); }
	public int getRequirePasswordLocked() { return locked(REQUIREPASSWORD); }
	public int getSMIME() { return i(SMIME); }
	public int getSharedAddrBks() { return i(SHAREDADDRBKS); }
	public boolean getSharedAddrBksLockEnabled() { return lockEnabled(SHAREDADDRBKS); }
	public int getSharedAddrBksLocked() { return locked(SHAREDADDRBKS); }
	public int getSharedFldrs() { return i(SHAREDFLDRS); }
	public boolean getSharedFldrsLockEnabled() { return lockEnabled(SHAREDFLDRS); }
	public int getSharedFldrsLocked() { return locked(SHAREDFLDRS); }
	public int getShowWeekNumber() { return i(SHOWWEEKNUMBER); }
	public boolean getShowWeekNumberLockEnabled() { return lockEnabled(SHOWWEEKNUMBER); }
	public int getShowWeekNumberLocked() { return locked(SHOWWEEKNUMBER); }
	public int getSigRequired() { return i(SIGREQUIRED); }
	public boolean getSigRequiredLockEnabled() { return lockEnabled(SIGREQUIRED); }
	public int getSigRequiredLocked() { return locked(SIGREQUIRED); }
	public int getSpellCheck() { return i(SPELLCHECK); }
	public boolean getSpellCheckLockEnabled() { return lockEnabled(SPELLCHECK); }
	public int getSpellCheckLocked() { return locked(SPELLCHECK); }
	/**
	 * Also the stored value times 60: a stored 8 reads as 480.
	 */
	public int getStartOfWorkday() { return i(STARTOFWORKDAY) * 60; }
	public boolean getStartOfWorkdayLockEnabled() { return lockEnabled(STARTOFWORKDAY); }
	public int getStartOfWorkdayLocked() { return locked(STARTOFWORKDAY); }
	public int getThresholdMaxOperations() { return i(THRESHOLDMAXOPERATIONS); }
	public int getTrashDays() { return i(TRASHDAYS); }
	public int getTrashDelete() { return i(TRASHDELETE); }
	public boolean getTrashDeleteLockEnabled() { return lockEnabled(TRASHDELETE); }
	public int getTrashDeleteLocked() { return locked(TRASHDELETE); }
	public int getUserLimitSet() { return i(USERLIMITSET); }
	/**
	 * The "UserLimits" lock accessors read the lock of USERLIMITSET,
	 * "PREF_USER_LIMIT_SET_LOCK_STATE".
	 */
	public boolean getUserLimitsLockEnabled() { return lockEnabled(USERLIMITSET); }
	public int getUserLimitsLocked() { return locked(USERLIMITSET); }
	public int getViewMacro() { return i(VIEWMACRO); }
	public boolean getViewMacrosLockEnabled() { return lockEnabled(VIEWMACRO); }
	public int getViewMacrosLocked() { return locked(VIEWMACRO); }
	public String getViewsDir() { return s(VIEWSDIR); }
	public boolean getViewsDirLockEnabled() { return lockEnabled(VIEWSDIR); }
	public int getViewsDirLocked() { return locked(VIEWSDIR); }
	public int getWildcardAddressing() { return i(WILDCARDADDRESSING); }
	public boolean getWildcardAddressingLockEnabled() { return lockEnabled(WILDCARDADDRESSING); }
	public int getWildcardAddressingLocked() { return locked(WILDCARDADDRESSING); }
	public int getWorkdays() { return i(WORKDAYS); }
	public boolean getWorkdaysLockEnabled() { return lockEnabled(WORKDAYS); }
	public int getWorkdaysLocked() { return locked(WORKDAYS); }
	/**
	 * Each setter only stages a value through put; nothing reaches the directory until commit, and
	 * a load or setGroup before then discards it. Ints are boxed as Integer, which i reads back
	 * unchanged.
	 */
	public void setAllowNNTP(int v) { put(ALLOWNNTP, Integer.valueOf(v)); }
	public void setAllowPOP(int v) { put(ALLOWPOP, Integer.valueOf(v)); }
	public void setAllowReplyRulesToLoop(int v) { put(ALLOWREPLYRULESTOLOOP, Integer.valueOf(v)); }
	public void setAllowReplyRulesToLoopLocked(boolean b) { setLock(ALLOWREPLYRULESTOLOOP, b); }
	public void setAllowRuleReplyAll(int v) { put(ALLOWRULEREPLYALL, Integer.valueOf(v)); }
	/**
	 * Stages the attribute that getApptAlarmMinutes reads.
	 */
	public void setApptAlarmLength(int v) { put(APPTALARMMINUTES, Integer.valueOf(v)); }
	public void setApptAlarmSet(int v) { put(APPTALARMSET, Integer.valueOf(v)); }
	public void setApptAlarmSetLocked(boolean b) { setLock(APPTALARMSET, b); }
	public void setApptDays(int v) { put(APPTDAYS, Integer.valueOf(v)); }
	public void setApptDelete(int v) { put(APPTDELETE, Integer.valueOf(v)); }
	public void setApptDeleteLocked(boolean b) { setLock(APPTDELETE, b); }
	public void setApptEventMode(int v) { put(APPTEVENTMODE, Integer.valueOf(v)); }
	public void setApptEventModeLocked(boolean b) { setLock(APPTEVENTMODE, b); }
	/**
	 * Stages the packed value as given, so callers pack hours and minutes themselves: 1 hour 30
	 * minutes is (1 << 8) | 30 = 286, which the getters read back as 1 and 30.
	 */
	public void setApptLength(int v) { put(APPTLENGTH, Integer.valueOf(v)); }
	public void setApptLengthLocked(boolean b) { setLock(APPTLENGTH, b); }
	public void setArchiveDir(String v) { put(ARCHIVEDIR, v); }
	public void setArchiveDirLocked(boolean b) { setLock(ARCHIVEDIR, b); }
	public void setBoxSizeLimit(int v) { put(BOXSIZELIMIT, Integer.valueOf(v)); }
	public void setBoxThresholdLimit(int v) { put(BOXTHRESHOLDLIMIT, Integer.valueOf(v)); }
	public void setBusyDays(int v) { put(BUSYDAYS, Integer.valueOf(v)); }
	public void setBusyDaysLocked(boolean b) { setLock(BUSYDAYS, b); }
	public void setBusyEndTime(int v) { put(BUSYENDTIME, Integer.valueOf(v)); }
	public void setBusyEndTimeLocked(boolean b) { setLock(BUSYENDTIME, b); }
	/**
	 * Takes the same packed form that getBusyIntervalHours and getBusyIntervalMinutes split.
	 */
	public void setBusyIntervalLength(int v) { put(BUSYINTERVAL, Integer.valueOf(v)); }
	public void setBusyIntervalLocked(boolean b) { setLock(BUSYINTERVAL, b); }
	public void setBusySearchRange(int v) { put(BUSYSEARCHRANGE, Integer.valueOf(v)); }
	public void setBusySearchRangeLocked(boolean b) { setLock(BUSYSEARCHRANGE, b); }
	public void setBusyStartTime(int v) { put(BUSYSTARTTIME, Integer.valueOf(v)); }
	public void setBusyStartTimeLocked(boolean b) { setLock(BUSYSTARTTIME, b); }
	public void setCertificateURL(String v) { put(CERTIFICATEURL, v); }
	public void setClassification(int v) { put(CLASSIFICATION, Integer.valueOf(v)); }
	public void setClassificationLocked(boolean b) { setLock(CLASSIFICATION, b); }
	public void setClientCache(int v) { put(CLIENTCACHE, Integer.valueOf(v)); }
	public void setConcealSubject(int v) { put(CONCEALSUBJECT, Integer.valueOf(v)); }
	public void setConcealSubjectLocked(boolean b) { setLock(CONCEALSUBJECT, b); }
	public void setConvertAttachments(int v) { put(CONVERTATTACHMENTS, Integer.valueOf(v)); }
	public void setConvertAttachmentsLocked(boolean b) { setLock(CONVERTATTACHMENTS, b); }
	public void setDeliverDelay(int v) { put(DELIVERDELAY, Integer.valueOf(v)); }
	public void setDeliverDelayLocked(boolean b) { setLock(DELIVERDELAY, b); }
	public void setDisableHtmlView(int v) { put(DISABLEHTMLVIEW, Integer.valueOf(v)); }
	public void setDisableHtmlViewLocked(boolean b) { setLock(DISABLEHTMLVIEW, b); }
	public void setEnableSmartPurge(int v) { put(ENABLESMARTPURGE, Integer.valueOf(v)); }
	public void setEnableSmartPurgeLocked(boolean b) { setLock(ENABLESMARTPURGE, b); }
	public void setEncryptAlgorithms(String v) { put(ENCRYPTALGORITHMS, v); }
	public void setEncryptAlgorithmsLocked(boolean b) { setLock(ENCRYPTALGORITHMS, b); }
	/**
	 * The text is turned into an Integer by Resource.parseInt with 0 as its second argument before
	 * staging, so the stored value is numeric even though getEncryptKeySize returns text.
	 */
	public void setEncryptKeySize(String v) { put(ENCRYPTKEYSIZE, Integer.valueOf(Resource.parseInt(v, 0))); }
	public void setEncryptKeySizeLocked(boolean b) { setLock(ENCRYPTKEYSIZE, b); }
	public void setEncryptMsgs(int v) { put(ENCRYPTMSGS, Integer.valueOf(v)); }
	public void setEncryptMsgsLocked(boolean b) { setLock(ENCRYPTMSGS, b); }
	public void setEndOfWorkdayLocked(boolean b) { setLock(ENDOFWORKDAY, b); }
	public void setEndOfWorkdayMinutes(int v) { put(ENDOFWORKDAY, Integer.valueOf(v)); }
	public void setFirstDayOfWeek(int v) { put(FIRSTDAYOFWEEK, Integer.valueOf(v)); }
	public void setFirstDayOfWeekLocked(boolean b) { setLock(FIRSTDAYOFWEEK, b); }
	public void setHighLightDays(int v) { put(HIGHLIGHTDAYS, Integer.valueOf(v)); }
	public void setHighLightDaysLocked(boolean b) { setLock(HIGHLIGHTDAYS, b); }
	public void setIncludeSelfOnAppt(int v) { put(INCLUDESELFONAPPT, Integer.valueOf(v)); }
	public void setIncludeSelfOnApptLocked(boolean b) { setLock(INCLUDESELFONAPPT, b); }
	public void setLicense(int v) { put(LICENSE, Integer.valueOf(v)); }
	public void setLicenseLocked(boolean b) { setLock(LICENSE, b); }
	public void setMailDays(int v) { put(MAILDAYS, Integer.valueOf(v)); }
	public void setMailDelete(int v) { put(MAILDELETE, Integer.valueOf(v)); }
	public void setMailDeleteLocked(boolean b) { setLock(MAILDELETE, b); }
	public void setMailExpireDays(int v) { put(MAILEXPIREDAYS, Integer.valueOf(v)); }
	public void setMailExpireDaysLocked(boolean b) { setLock(MAILEXPIREDAYS, b); }
	public void setMailMsgPriority(int v) { put(MAILMSGPRIORITY, Integer.valueOf(v)); }
	public void setMailMsgPriorityLocked(boolean b) { setLock(MAILMSGPRIORITY, b); }
	public void setMailNotify(int v) { put(MAILNOTIFY, Integer.valueOf(v)); }
	public void setMailNotifyLocked(boolean b) { setLock(MAILNOTIFY, b); }
	public void setModeOnToolbar(int v) { put(MODEONTOOLBAR, Integer.valueOf(v)); }
	public void setMsgSendLimit(int v) { put(MSGSENDLIMIT, Integer.valueOf(v)); }
	public void setNewViewAfterSend(int v) { put(NEWVIEWAFTERSEND, Integer.valueOf(v)); }
	public void setNewViewAfterSendLocked(boolean b) { setLock(NEWVIEWAFTERSEND, b); }
	public void setNotifyLocked(boolean b) { setLock(NOTIFYMINUTES, b); }
	public void setNotifyMinutes(int v) { put(NOTIFYMINUTES, Integer.valueOf(v)); }
	public void setPromptBeforePurge(int v) { put(PROMPTBEFOREPURGE, Integer.valueOf(v)); }
	public void setReadNext(int v) { put(READNEXT, Integer.valueOf(v)); }
	public void setReadNextLocked(boolean b) { setLock(READNEXT, b); }
	/**
	 * Packed like the refresh getters read it: 5 minutes 30 seconds is (5 << 8) | 30 = 1310.
	 */
	public void setRefreshLength(int v) { put(REFRESH, Integer.valueOf(v)); }
	public void setRefreshLocked(boolean b) { setLock(REFRESH, b); }
	public void setRemoteMode(int v) { put(REMOTEMODE, Integer.valueOf(v)); }
	public void setReplyRequested(int v) { put(REPLYREQUESTED, Integer.valueOf(v)); }
	public void setReplyRequestedLocked(boolean b) { setLock(REPLYREQUESTED, b); }
	public void setRequirePassword(int v) { put(REQUIREPASSWORD, Integer.valueOf(v)); }
	public void setRequirePasswordLocked(boolean b) { setLock(REQUIREPASSWORD, b); }
	public void setSMIME(int v) { put(SMIME, Integer.valueOf(v)); }
	public void setSharedAddrBks(int v) { put(SHAREDADDRBKS, Integer.valueOf(v)); }
	public void setSharedAddrBksLocked(boolean b) { setLock(SHAREDADDRBKS, b); }
	public void setSharedFldrs(int v) { put(SHAREDFLDRS, Integer.valueOf(v)); }
	public void setSharedFldrsLocked(boolean b) { setLock(SHAREDFLDRS, b); }
	public void setShowWeekNumber(int v) { put(SHOWWEEKNUMBER, Integer.valueOf(v)); }
	public void setShowWeekNumberLocked(boolean b) { setLock(SHOWWEEKNUMBER, b); }
	public void setSigRequired(int v) { put(SIGREQUIRED, Integer.valueOf(v)); }
	public void setSigRequiredLocked(boolean b) { setLock(SIGREQUIRED, b); }
	public void setSpellCheck(int v) { put(SPELLCHECK, Integer.valueOf(v)); }
	public void setSpellCheckLocked(boolean b) { setLock(SPELLCHECK, b); }
	public void setStartOfWorkdayLocked(boolean b) { setLock(STARTOFWORKDAY, b); }
	public void setStartOfWorkdayMinutes(int v) { put(STARTOFWORKDAY, Integer.valueOf(v)); }
	public void setThresholdMaxOperations(int v) { put(THRESHOLDMAXOPERATIONS, Integer.valueOf(v)); }
	public void setTrashDays(int v) { put(TRASHDAYS, Integer.valueOf(v)); }
	public void setTrashDelete(int v) { put(TRASHDELETE, Integer.valueOf(v)); }
	public void setTrashDeleteLocked(boolean b) { setLock(TRASHDELETE, b); }
	public void setUserLimitSet(int v) { put(USERLIMITSET, Integer.valueOf(v)); }
	/**
	 * Writes the lock under "PREF_USER_LIMIT_SET_LOCK_STATE" and re-stages the current
	 * USERLIMITSET value with it.
	 */
	public void setUserLimitsLocked(boolean b) { setLock(USERLIMITSET, b); }
	public void setViewMacro(int v) { put(VIEWMACRO, Integer.valueOf(v)); }
	public void setViewMacrosLocked(boolean b) { setLock(VIEWMACRO, b); }
	/**
	 * Strings are staged as given, with no trimming or checking.
	 */
	public void setViewsDir(String v) { put(VIEWSDIR, v); }
	public void setViewsDirLocked(boolean b) { setLock(VIEWSDIR, b); }
	public void setWildcardAddressing(int v) { put(WILDCARDADDRESSING, Integer.valueOf(v)); }
	public void setWildcardAddressingLocked(boolean b) { setLock(WILDCARDADDRESSING, b); }
	public void setWorkdays(int v) { put(WORKDAYS, Integer.valueOf(v)); }
	/**
	 * Like every lock setter, it does not test lockEnabled itself; callers check the matching
	 * LockEnabled getter, and nothing is written until commit.
	 */
	public void setWorkdaysLocked(boolean b) { setLock(WORKDAYS, b); }
}
