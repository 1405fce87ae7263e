/*
 * Holds the shared vocabulary of preference settings as constants: string keys that name each
 * preference and its lock state, integer setup item and group IDs built from two base values, lock
 * and priority levels, bit flags, and category and field name strings. The interface declares no
 * methods, so it has no state and needs no call order; other code reads these values by
 * implementing it or by qualified reference. Most string keys come in pairs, a value key and a
 * lock-state key, and the newer ones build the lock key by appending " Lock State" to the value
 * key. Item IDs are ITEMS_BASE plus an offset and group IDs are GROUPS_BASE plus an offset, so
 * those two bases fix the whole numbering.
 */
package com.novell.gw.directory;

/**
 * Java makes every field of an interface implicitly public, static and final, so the lines that
 * spell out "public static final" behave exactly like the ones that don't. All of these are
 * compile-time constants that the compiler copies into each class using them, so any class built
 * against an old value keeps that value until it is recompiled.
 */
public interface FDocPrefIDs
{
	// xml node tags
	String PREF_XML_FIELD = "field";  // child element tag name
	/**
	 * These four names are plain string constants, so editing one changes the tag or attribute
	 * text at every place that refers to it, with no other link to keep in step.
	 */
	String PREF_XML_VALUE = "value";  // child element tag
	String PREF_XML_LOCK_LEVEL = "lock-level";  // child element attribute
	String PREF_XML_ENABLED = "enabled";        // child element attributes

	// placeholder that stands for a null global signature name
	String PREF_GLOBAL_SIG_NAME_NULL_OVERRIDE = "<null>";

	// DS userpassword attribute
	String PREF_SINGLE_SIGNON = "NDS Single Signon";

	// token for the admin-defined lock level of the NDS single signon setting
	String PREF_SINGLE_SIGNON_LOCK_STATE = PREF_SINGLE_SIGNON + " Lock State";

	// attribute in gw account
	String PREF_NOVELL_SINGLE_SIGNON = "Novell Single Signon";

	// attribute in gw account
	String PREF_NOVELL_SINGLE_SIGNON_ENABLED = "Novell Single Signon Enabled";

	// DS gwcachepassword attribute
	String PREF_CACHED_PASSWORD = "Cached Password";

	/**
	 * Unlike most preferences below, this key has no lock-state partner declared here.
	 */
	String PREF_CHANGE_PASSWORD_ENABLED = "Change Password Enabled";

	/**
	 * The user and verify password keys form a pair with no lock-state key of their own.
	 */
	String PREF_USER_PASSWORD = "User Password";
	String PREF_VERIFY_PASSWORD = "Verify Password";

	// DS gwOSSUserPswd
	String PREF_COLLABORATION_SIGNON = "Collaboration Single Signon";

	// token for the admin-defined lock level of the collaboration single signon setting
	String PREF_COLLABORATION_SIGNON_LOCK_STATE =
		PREF_COLLABORATION_SIGNON + " Lock State";

	/**
	 * The key text spells the name of the integer item E_INTERNET_STATUS_TRACKING, which is 33000
	 * + 0x1D0 = 33464, even though this constant's own name says INET. Its lock key below is built
	 * by concatenation and reads "E_INTERNET_STATUS_TRACKING Lock State".
	 */
	String PREF_INET_STATUS_TRACKING = "E_INTERNET_STATUS_TRACKING";
	String PREF_INET_STATUS_TRACKING_LOCK_STATE =
		PREF_INET_STATUS_TRACKING + " Lock State";

	/**
	 * This key does not follow the "... Lock State" pattern the other lock keys use.
	 */
	String PREF_CUR_LOCK_LEVEL = "Current Lock Level";


	// constants for preference/doc properties
	String PREF_MACRO = "Macro Preference";
	/**
	 * The older English-phrase keys form their lock key by dropping "Preference" and adding "Lock
	 * State", so "Macro Preference" pairs with "Macro Lock State". Both are written as separate
	 * literals, so changing one text does not change the other.
	 */
	String PREF_MACRO_LOCK_STATE = "Macro Lock State";

	String PREF_NOTIFY = "Notify Preference";
	String PREF_NOTIFY_LOCK_STATE = "Notify Lock State";

	String PREF_SHRFLDRS = "Shared Folders Preference";
	String PREF_SHRFLDRS_LOCK_STATE = "Shared Folders Lock State";

	String PREF_SHRADDRBKS = "Shared Address Books Preference";
	String PREF_SHRADDRBKS_LOCK_STATE = "Shared Address Books Lock State";

	String PREF_ADVDEL = "Advance on Delete Preference";
	String PREF_ADVDEL_LOCK_STATE = "Advance on Delete Lock State";

	String PREF_NEWSCRN = "New Screen on Send Preference";
	String PREF_NEWSCRN_LOCK_STATE = "New Screen on Send Lock State";

	String PREF_REFRESH = "Refresh Rate Preference";
	String PREF_REFRESH_LOCK_STATE = "Refresh Rate Lock State";

	String PREF_SHOW_IM_PRESENCE = "Show IM Presence Preference";
	/**
	 * This lock key keeps the word "Preference" ("Show IM Presence Preference Lock State"), unlike
	 * its neighbours, so code that derives a lock key by swapping the suffix would not produce it;
	 * refer to the constant instead.
	 */
	String PREF_SHOW_IM_PRESENCE_LOCK_STATE = "Show IM Presence Preference Lock State";

	String PREF_SPLLCHK = "Auto Spellcheck Preference";
	String PREF_SPLLCHK_LOCK_STATE = "Auto Spellcheck Lock State";

	String PREF_SPELL_AS_YOU_TYPE = "Spell As You Type Preference";
	String PREF_SPELL_AS_YOU_TYPE_LOCK_STATE =
		"Spell As You Type Lock State";

	String PREF_ARCHIVELOC = "Archive Location Preference";
	String PREF_ARCHIVELOC_LOCK_STATE  = "Archive Location Lock State";

	/**
	 * The Linux archive location is a separate key from the one above, with its own lock key, so
	 * the two locations are stored and locked independently.
	 */
	String PREF_ARCHIVELOC_LINUX= "Archive Location Linux Preference";
	String PREF_ARCHIVELOC_LINUX_LOCK_STATE  = "Archive Location Linux Lock State";

	String PREF_CUSTVIEWSLOC = "Custom Views Location Preference";
	String PREF_CUSTVIEWSLOC_LOCK_STATE = "Custom Views Location Lock State";

	/**
	 * The key text equals the name of the integer item E_DISALLOW_SMIME (33000 + 0x1B8 = 33440),
	 * and its lock key, built by concatenation, is "E_DISALLOW_SMIME Lock State".
	 */
	String PREF_SMIME = "E_DISALLOW_SMIME";
	String PREF_SMIME_LOCK_STATE = PREF_SMIME + " Lock State";

	/**
	 * No lock-state key is declared for the certificate URL.
	 */
	String PREF_CERTIFICATEURL = "Certificate URL Preference";

	String PREF_INET_STORAGE = "Allow Internet Storage Preference";
	String PREF_INET_STORAGE_LOCK_STATE  = "Allow Internet Storage Lock State";

	/**
	 * The key text again equals the name of an integer item, E_ALLOW_NNTP_STORAGE, which is 33000
	 * + 466 = 33466.
	 */
	String PREF_ALLOW_NNTP_STORAGE = "E_ALLOW_NNTP_STORAGE";
	String PREF_ALLOW_NNTP_STORAGE_LOCK_STATE =
		PREF_ALLOW_NNTP_STORAGE + " Lock State";

	String PREF_SEND_THRESHOLD = "Send Threshold Preference";
	String PREF_SEND_THRESHOLD_LOCK_STATE  = "Send Threshold Lock State";

	/**
	 * The integer item E_CLIENT_LICENSE (33475) is declared further down next to its two values,
	 * E_CLIENT_LICENSE_FULL = 0 and E_CLIENT_LICENSE_WEBONLY = 1.
	 */
	String PREF_CLIENT_LICENSE = "E_CLIENT_LICENSE";
	String PREF_CLIENT_LICENSE_LOCK_STATE = PREF_CLIENT_LICENSE + " Lock State";

	String PREF_DISABLE_HTML_VIEW = "E_DISABLE_HTML_VIEW";
	String PREF_DISABLE_HTML_VIEW_LOCK_STATE =
		PREF_DISABLE_HTML_VIEW + " Lock State";

	/**
	 * The read and compose view keys here and below match integer items 33497 to 33500, whose
	 * values are the E_VIEW_ constants from -1 to 2.
	 */
	String PREF_DEFAULT_VIEW_READ = "E_DEFAULT_VIEW_READ";
	String PREF_DEFAULT_VIEW_READ_LOCK_STATE =
		PREF_DEFAULT_VIEW_READ + " Lock State";

	String PREF_DEFAULT_VIEW_COMPOSE = "E_DEFAULT_VIEW_COMPOSE";
	String PREF_DEFAULT_VIEW_COMPOSE_LOCK_STATE =
		PREF_DEFAULT_VIEW_COMPOSE + " Lock State";

	String PREF_ALLOWABLE_VIEW_READ = "E_ALLOWABLE_VIEW_READ";
	String PREF_ALLOWABLE_VIEW_READ_LOCK_STATE =
		PREF_ALLOWABLE_VIEW_READ + " Lock State";

	String PREF_ALLOWABLE_VIEW_COMPOSE = "E_ALLOWABLE_VIEW_COMPOSE";
	String PREF_ALLOWABLE_VIEW_COMPOSE_LOCK_STATE =
		PREF_ALLOWABLE_VIEW_COMPOSE + " Lock State";

	String PREF_FORCE_CACHE_DELETES = "E_FORCE_CACHE_DELETES";
	String PREF_FORCE_CACHE_DELETES_LOCK_STATE =
		PREF_FORCE_CACHE_DELETES + " Lock State";

	/**
	 * The remote mode and mode-on-toolbar keys have no lock-state keys declared.
	 */
	String PREF_REMOTE_MODE = "E_REMOTE_MODE";
	String PREF_MODE_ON_TOOLBAR = "E_MODE_ON_TOOLBAR";

	String PREF_CLIENT_CACHE = "Client Cache Preference";
	String PREF_CLIENT_CACHE_LOCK_STATE = "Client Cache Lock State";

	/**
	 * The grace key has no lock-state key; only the cache setting above and the enforce-cleanup
	 * setting below have one.
	 */
	String PREF_CLIENT_CACHE_GRACE = "E_CLIENT_CACHE_GRACE";

	String PREF_CLIENT_CACHE_ENFORCE_CLEANUP = "E_CLIENT_CACHE_ENFORCE_CLEANUP";
	String PREF_CLIENT_CACHE_ENFORCE_CLEANUP_LOCK_STATE =
		PREF_CLIENT_CACHE_ENFORCE_CLEANUP + " Lock State";

	String PREF_DISABLE_PAB_UDF = "E_DISABLE_PAB_UDF";
	String PREF_DISABLE_PAB_UDF_LOCK_STATE = PREF_DISABLE_PAB_UDF + " Lock State";

	String PREF_IMAPDELETE_IS_GWDELETE = "E_IMAPDELETE_IS_GWDELETE";
	String PREF_IMAPDELETE_IS_GWDELETE_LOCK_STATE =
		PREF_IMAPDELETE_IS_GWDELETE + " Lock State";

	/**
	 * The two PAB keys that follow correspond to integer items 33000 + 0x87 = 33135 and 33000 +
	 * 0x1B0 = 33432 in the views group.
	 */
	String PREF_PAB_FC_INFO = "E_PAB_FC_INFO";
	String PREF_PAB_FC_INFO_LOCK_STATE = PREF_PAB_FC_INFO + " Lock State";

	String PREF_PAB_FC_DATA = "E_PAB_FC_DATA";
	String PREF_PAB_FC_DATA_LOCK_STATE = PREF_PAB_FC_DATA + " Lock State";

	String PREF_MAIL_DELETE = "Mail Delete Preference";
	String PREF_MAIL_DELETE_LOCK_STATE = "Mail Delete Lock State";

	/**
	 * Mail days, appointment days and trash days each pair with the delete setting just above them
	 * but have no lock-state key of their own.
	 */
	String PREF_MAIL_DAYS = "Mail Days Preference";

	String PREF_APPT_DELETE = "Appointment Delete Preference";
	String PREF_APPT_DELETE_LOCK_STATE = "Appointment Delete Lock State";

	String PREF_APPT_DAYS = "Appointment Days Preference";

	String PREF_TRSH_DELETE = "Trash Delete Preference";
	String PREF_TRSH_DELETE_LOCK_STATE = "Trash Delete Lock State";

	String PREF_TRSH_DAYS = "Trash Days Preference";

	/**
	 * The message send, box threshold and box size limit keys carry no lock-state keys.
	 */
	String PREF_MSG_SEND_LIMIT = "Message Send Limit Preference";
	String PREF_BOX_THRESHOLD_LIMIT = "Box Threshold Limit Preference";

	String PREF_BOX_SIZE_LIMIT = "Box Size Limit Preference";

	String PREF_MAIL_PRIORITY = "Mail Priority Preference";
	String PREF_MAIL_PRIORITY_LOCK_STATE =
		"Mail Priority Lock State";

	String PREF_MAIL_RPLYRQSTD = "Mail Reply Requested Preference";
	String PREF_MAIL_RPLYRQSTD_LOCK_STATE =
		"Mail Reply Requested Lock State";

	/**
	 * The four mail keys from priority down to notify each pair with an English-phrase lock key
	 * written as a separate literal.
	 */
	String PREF_MAIL_EXPIRE_DAYS = "Mail Expire Days Preference";
	String PREF_MAIL_EXPIRE_DAYS_LOCK_STATE =
		"Mail Expire Days Lock State";

	String PREF_MAIL_NOTIFY = "Mail Notify Preference";
	String PREF_MAIL_NOTIFY_LOCK_STATE =
		"Mail Notify Lock State";

	String PREF_ITEM_SECURITY = "Item Security Preference";
	String PREF_ITEM_SECURITY_LOCK_STATE = "Item Security Lock State";
	String PREF_ITEM_DLVRDLY = "Item Deliver Delay Preference";
	String PREF_ITEM_DLVRDLY_LOCK_STATE = "Item Deliver Delay Lock State";
	String PREF_CNVRT_ATTCH = "Convert Attachments Preference";
	String PREF_CNVRT_ATTCH_LOCK_STATE =
		"Convert Attachments Lock State";
	String PREF_WILDCARD = "Wildcard Addressing Preference";
	String PREF_WILDCARD_LOCK_STATE =
		"Wildcard Addressing Lock State";
	String PREF_TRACK_ITEM = "Track Item Preference";
	String PREF_TRACK_ITEM_LOCK_STATE =
		"Track Item Lock State";

	/**
	 * The key text equals the name of the integer item E_USER_LIMIT_SET, 33000 + 0x1CA = 33458.
	 */
	String PREF_USER_LIMIT_SET = "E_USER_LIMIT_SET";
	String PREF_USER_LIMIT_SET_LOCK_STATE = PREF_USER_LIMIT_SET + " Lock State";

	String PREF_ALLOW_RULE_REPLYALL = "Allow Reply To All In Rules Preference";
	String PREF_ALLOW_RULE_REPLYALL_LOCK_STATE =
	 "Allow Reply To All In Rules Lock State";

	/**
	 * The key text is split across two lines only for width; the lock key appends " Lock State" to
	 * the full text.
	 */
	String PREF_ALLOW_RULE_REPLY_MORE_THAN_ONCE =
		"E_ALLOW_RULE_REPLY_MORE_THAN_ONCE";
	String PREF_ALLOW_RULE_REPLY_MORE_THAN_ONCE_LOCK_STATE =
		PREF_ALLOW_RULE_REPLY_MORE_THAN_ONCE + " Lock State";

	String PREF_MIME_ENCODING = "MIME Encoding Preference";
	String PREF_MIME_ENCODING_LOCK_STATE  =
		"MIME Encoding Lock State";

	String PREF_TREATIMAP_LIKE_GW = "E_TREATIMAP_LIKE_GW";
	String PREF_TREATIMAP_LIKE_GW_LOCK_STATE = PREF_TREATIMAP_LIKE_GW +" Lock State";

	String PREF_SEND_RECIPIENT_LIMIT = "Send Recipient Limit Preference";
	/**
	 * This key text does not end in "Preference" and has no lock-state key, so it does not fit
	 * either naming pattern used above.
	 */
	String PREF_SEND_ILLEGAL_EXTENSIONS =
		"Send Restricted Attachment Extensions";

	/**
	 * The calendar publishing group from here to the pub-cal rule key matches consecutive integer
	 * items 33553 to 33557.
	 */
	String PREF_PUBLISH_FREEBUSY = "E_PUBLISH_FREEBUSY";
	String PREF_PUBLISH_FREEBUSY_LOCK_STATE =
		PREF_PUBLISH_FREEBUSY + " Lock State";

	String PREF_FREEBUSY_BASEURL = "E_FREEBUSY_BASEURL";
	String PREF_FREEBUSY_BASEURL_LOCK_STATE =
		PREF_FREEBUSY_BASEURL + " Lock State";

	String PREF_ENABLE_SUBSCRIBETO_CALENDARS = "E_ENABLE_SUBSCRIBETO_CALENDARS";
	String PREF_ENABLE_SUBSCRIBETO_CALENDARS_LOCK_STATE =
		PREF_ENABLE_SUBSCRIBETO_CALENDARS + " Lock State";

	String PREF_ENABLE_PUBLISH_CALENDARS = "E_ENABLE_PUBLISH_CALENDARS";
	String PREF_ENABLE_PUBLISH_CALENDARS_LOCK_STATE =
		PREF_ENABLE_PUBLISH_CALENDARS + " Lock State";

	String PREF_ALLOW_RULEMOVETO_PUBCAL = "E_ALLOW_RULEMOVETO_PUBCAL";
	String PREF_ALLOW_RULEMOVETO_PUBCAL_LOCK_STATE =
		PREF_ALLOW_RULEMOVETO_PUBCAL + " Lock State";

	/**
	 * The three teaming keys match items 33565 to 33567, and the three conferencing keys below
	 * match items 33576 to 33578.
	 */
	String PREF_TEAMING_ENABLED = "E_TEAMING_ENABLED";
	String PREF_TEAMING_ENABLED_LOCK_STATE =
		PREF_TEAMING_ENABLED + " Lock State";

	String PREF_TEAMING_URL = "E_TEAMING_URL";
	String PREF_TEAMING_URL_LOCK_STATE =
		PREF_TEAMING_URL + " Lock State";

	String PREF_TEAMING_PORT = "E_TEAMING_PORT";
	String PREF_TEAMING_PORT_LOCK_STATE =
		PREF_TEAMING_PORT + " Lock State";

	String PREF_CONFERENCING_ENABLED = "E_CONFERENCING_ENABLED";
	String PREF_CONFERENCING_ENABLED_LOCK_STATE =
		PREF_CONFERENCING_ENABLED + " Lock State";

	String PREF_CONFERENCING_URL = "E_CONFERENCING_URL";
	String PREF_CONFERENCING_URL_LOCK_STATE =
		PREF_CONFERENCING_URL + " Lock State";

	String PREF_CONFERENCING_PORT = "E_CONFERENCING_PORT";
	String PREF_CONFERENCING_PORT_LOCK_STATE =
		PREF_CONFERENCING_PORT + " Lock State";

	// XML Integer Values Mappings
	// per item type -- mail -- appointment -- completed task ..
	String PREF_MAIL_ITEM_STATUS = "E_MAIL_STATUS_INFO";
	/**
	 * For each item type, the status and auto-delete keys carry no lock key, while each return key
	 * does. The key text names the integer item, for example "E_MAIL_RETURN_OPEN" for
	 * E_MAIL_RETURN_OPEN = 33030.
	 */
	String PREF_MAIL_AUTO_DELETE = "E_MAIL_AUTO_DELETE";
	String PREF_MAIL_RTN_OPEN = "E_MAIL_RETURN_OPEN";
	String PREF_MAIL_RTN_OPEN_LOCK_STATE = PREF_MAIL_RTN_OPEN + " Lock State";

	String PREF_MAIL_RTN_DELETE = "E_MAIL_RETURN_DELETE";
	String PREF_MAIL_RTN_DELETE_LOCK_STATE =
		PREF_MAIL_RTN_DELETE + " Lock State";

	/**
	 * Appointments add an accept key to the open and delete keys that mail has; tasks further down
	 * add both accept and completed.
	 */
	String PREF_APPT_ITEM_STATUS = "E_APPT_STATUS_INFO";
	String PREF_APPT_RTN_OPEN = "E_APPT_RETURN_OPEN";
	String PREF_APPT_RTN_OPEN_LOCK_STATE =
		PREF_APPT_RTN_OPEN + " Lock State";

	String PREF_APPT_RTN_DELETE = "E_APPT_RETURN_DELETE";
	String PREF_APPT_RTN_DELETE_LOCK_STATE =
		PREF_APPT_RTN_DELETE + " Lock State";

	String PREF_APPT_RTN_ACCEPT = "E_APPT_RETURN_ACCEPT";
	String PREF_APPT_RTN_ACCEPT_LOCK_STATE =
		PREF_APPT_RTN_ACCEPT + " Lock State";

	String PREF_TODO_ITEM_STATUS = "E_TODO_STATUS_INFO";
	String PREF_TODO_RTN_OPEN = "E_TODO_RETURN_OPEN";
	String PREF_TODO_RTN_OPEN_LOCK_STATE =
		PREF_TODO_RTN_OPEN + " Lock State";

	String PREF_TODO_RTN_DELETE = "E_TODO_RETURN_DELETE";
	String PREF_TODO_RTN_DELETE_LOCK_STATE =
		PREF_TODO_RTN_DELETE + " Lock State";

	String PREF_TODO_RTN_ACCEPT = "E_TODO_RETURN_ACCEPT";
	String PREF_TODO_RTN_ACCEPT_LOCK_STATE =
		PREF_TODO_RTN_ACCEPT + " Lock State";

	String PREF_TODO_RTN_COMPLETED = "E_TODO_RETURN_COMPLETED";
	String PREF_TODO_RTN_COMPLETED_LOCK_STATE =
		PREF_TODO_RTN_COMPLETED + " Lock State";

	/**
	 * Note keys match integer items 33057 for status, 33055 for open, 33056 for delete, and 33501
	 * for accept.
	 */
	String PREF_NOTE_ITEM_STATUS = "E_NOTE_STATUS_INFO";
	String PREF_NOTE_RTN_OPEN = "E_NOTE_RETURN_OPEN";
	String PREF_NOTE_RTN_OPEN_LOCK_STATE =
		PREF_NOTE_RTN_OPEN + " Lock State";

	String PREF_NOTE_RTN_DELETE = "E_NOTE_RETURN_DELETE";
	String PREF_NOTE_RTN_DELETE_LOCK_STATE =
		PREF_NOTE_RTN_DELETE + " Lock State";

	String PREF_NOTE_RTN_ACCEPT = "E_NOTE_RETURN_ACCEPT";
	String PREF_NOTE_RTN_ACCEPT_LOCK_STATE =
		PREF_NOTE_RTN_ACCEPT + " Lock State";

	/**
	 * The calendar and busy search keys from here down are older English-phrase keys, each paired
	 * with a lock key written as its own literal.
	 */
	String PREF_CONCEAL_SUBJ = "Conceal Subject Preference";
	String PREF_CONCEAL_SUBJ_LOCK_STATE = "Conceal Subject Lock State";
	String PREF_ROUTE_PW = "Route Password Required Preference";
	String PREF_ROUTE_PW_LOCK_STATE = "Route Password Required Lock State";
	String PREF_FIRST_DAY = "First Day Preference";
	String PREF_FIRST_DAY_LOCK_STATE = "First Day Lock State";
	String PREF_HIGHLIGHT_DAY = "Highlight Day Preference";
	String PREF_HIGHLIGHT_DAY_LOCK_STATE = "Highlight Day Lock State";
	String PREF_SHOW_WEEK = "Show Week Number Preference";
	String PREF_SHOW_WEEK_LOCK_STATE = "Show Week Number Lock State";
	String PREF_INCLUDE_SELF = "Appointment Include Self Preference";
	String PREF_INCLUDE_SELF_LOCK_STATE
		= "Appointment Include Self Lock State";
	String PREF_START_WD = "Start of Workday Preference";
	String PREF_START_WD_LOCK_STATE = "Start of Workday Lock State";
	String PREF_END_WD = "End of Workday Preference";
	String PREF_END_WD_LOCK_STATE = "End of Workday Lock State";
	String PREF_WORKDAYS = "Workdays Preference";
	String PREF_WORKDAYS_LOCK_STATE = "Workdays Lock State";
	String PREF_APPT_EVNT_MODE = "Appointment Event Mode Preference";
	String PREF_APPT_EVNT_MODE_LOCK_STATE =
		"Appointment Event Mode Lock State";
	String PREF_APPT_DFLT_LEN = "Appointment Default Length Preference";
	String PREF_APPT_DFLT_LEN_LOCK_STATE =
		"Appointment Default Length Lock State";
	String PREF_APPT_ALARM_SET = "Appointment Alarm Set Preference";
	String PREF_APPT_ALARM_SET_LOCK_STATE =
		"Appointment Alarm Set Lock State";
	/**
	 * The alarm length key has no lock-state key; only the alarm set key above has one.
	 */
	String PREF_APPT_ALARM_LEN = "Appointment Alarm Minutes Preference";
	String PREF_BUSY_START = "Busy Start Time Preference";
	String PREF_BUSY_START_LOCK_STATE = "Busy Start Time Lock State";
	String PREF_BUSY_END = "Busy End Time Preference";
	String PREF_BUSY_END_LOCK_STATE = "Busy End Time Lock State";
	String PREF_BUSY_INT = "Busy Interval Preference";
	String PREF_BUSY_INT_LOCK_STATE = "Busy Interval Lock State";
	String PREF_BUSY_DAYS = "Busy Days Preference";
	String PREF_BUSY_DAYS_LOCK_STATE = "Busy Days Lock State";
	String PREF_SEARCH_RANGE = "Busy Search Range Preference";
	String PREF_SEARCH_RANGE_LOCK_STATE
		= "Busy Search Range Lock State";

	String PREF_ENABLE_SMART_PURGE = "E_ENABLE_SMART_PURGE";
	String PREF_ENABLE_SMART_PURGE_LOCK_STATE =
		PREF_ENABLE_SMART_PURGE + " Lock State";

	/**
	 * The manual purge prompt key has no lock key, unlike the smart purge key above it.
	 */
	String PREF_PURGE_PROMPT_MANUAL = "E_PURGE_PROMPT_MANUAL";

	String PREF_ENABLE_DIGEST_RETENTION = "E_ENABLE_DIGEST_RETENTION";
	String PREF_ENABLE_DIGEST_RETENTION_LOCK_STATE =
		PREF_ENABLE_DIGEST_RETENTION + " Lock State";

	String PREF_BOX_LIMIT_APPLIES_TO_CACHE = "E_BOX_LIMIT_APPLIES_TO_CACHE";
	String PREF_BOX_LIMIT_APPLIES_TO_CACHE_LOCK_STATE =
		PREF_BOX_LIMIT_APPLIES_TO_CACHE + " Lock State";

	/**
	 * The signing and encryption keys below match integer items 33434, 33435, 33436 and 33465.
	 */
	String PREF_SIGNATURE_REQUIRED = "E_SIGNATURE_REQUIRED";
	String PREF_SIGNATURE_REQUIRED_LOCK_STATE =
		PREF_SIGNATURE_REQUIRED + " Lock State";
	String PREF_ENCRYPT_MESSAGES = "E_ENCRYPT_MESSAGES";
	String PREF_ENCRYPT_MESSAGES_LOCK_STATE =
		PREF_ENCRYPT_MESSAGES + " Lock State";
	String PREF_ENCRYPT_ALGORITHMS = "E_ENCRYPT_ALGORITHMS";
	String PREF_ENCRYPT_ALGORITHMS_LOCK_STATE =
		PREF_ENCRYPT_ALGORITHMS + " Lock State";
	String PREF_ENCRYPT_MIN_ALG_KEY_SIZE = "E_ENCRYPT_MIN_ALG_KEY_SIZE";
	String PREF_ENCRYPT_MIN_ALG_KEY_SIZE_LOCK_STATE =
		PREF_ENCRYPT_MIN_ALG_KEY_SIZE + " Lock State";
	/**
	 * The global signature name and usage keys match items 33000 + 0x1EF = 33495 and 33000 + 0x224
	 * = 33548.
	 */
	String PREF_GLOBAL_SIGNATURE_NAME = "E_GLOBAL_SIGNATURE_NAME";
	String PREF_GLOBAL_SIGNATURE_NAME_LOCK_STATE =
		PREF_GLOBAL_SIGNATURE_NAME + " Lock State";
	String PREF_GLOBAL_SIGNATURE_USAGE = "E_GLOBAL_SIGNATURE_USAGE";
	String PREF_GLOBAL_SIGNATURE_USAGE_LOCK_STATE =
		PREF_GLOBAL_SIGNATURE_USAGE + " Lock State";

	String PREF_SPAM_MASTER_ENABLE = "E_SPAM_MASTER_ENABLE";
	String PREF_SPAM_MASTER_ENABLE_LOCK_STATE =
		PREF_SPAM_MASTER_ENABLE + " Lock State";
	String PREF_SPAM_BLOCKLIST_ENABLE = "E_SPAM_BLOCKLIST_ENABLE";
	String PREF_SPAM_BLOCKLIST_ENABLE_LOCK_STATE =
		PREF_SPAM_BLOCKLIST_ENABLE + " Lock State";
	/**
	 * Junk folder retention has no lock key, while auto-remove, defined next, has one.
	 */
	String PREF_SPAM_JUNK_FOLDER_RETENTION = "E_SPAM_JUNK_FOLDER_RETENTION";
	String PREF_SPAM_JUNK_FOLDER_AUTOREMOVE = "E_SPAM_JUNK_FOLDER_AUTOREMOVE";
	String PREF_SPAM_JUNK_FOLDER_AUTOREMOVE_LOCK_STATE =
		PREF_SPAM_JUNK_FOLDER_AUTOREMOVE + " Lock State";
	String PREF_SPAM_JUNK_ICAL_PAB_ENABLE = "E_SPAM_JUNK_ICAL_PAB_ENABLE";
	String PREF_SPAM_JUNK_ICAL_PAB_ENABLE_LOCK_STATE =
		PREF_SPAM_JUNK_ICAL_PAB_ENABLE + " Lock State";
	String PREF_SPAM_JUNKLIST_ENABLE = "E_SPAM_JUNKLIST_ENABLE";
	String PREF_SPAM_JUNKLIST_ENABLE_LOCK_STATE =
		PREF_SPAM_JUNKLIST_ENABLE + " Lock State";
	String PREF_SPAM_JUNKPAB_ENABLE = "E_SPAM_JUNKPAB_ENABLE";
	String PREF_SPAM_JUNKPAB_ENABLE_LOCK_STATE =
		PREF_SPAM_JUNKPAB_ENABLE + " Lock State";

	String PREF_SHOW_MAIN_MENU = "E_SHOW_MAIN_MENU";
	String PREF_SHOW_MAIN_MENU_LOCK_STATE = PREF_SHOW_MAIN_MENU + " Lock State";
	String PREF_SHOW_MAIN_TOOLBAR = "E_SHOW_MAIN_TOOLBAR";
	String PREF_SHOW_MAIN_TOOLBAR_LOCK_STATE =
		PREF_SHOW_MAIN_TOOLBAR + " Lock State";
	String PREF_SHOW_NAVBAR = "E_SHOW_NAVBAR";
	String PREF_SHOW_NAVBAR_LOCK_STATE = PREF_SHOW_NAVBAR + " Lock State";
	String PREF_SHOW_FOLDERTREE = "E_SHOW_FOLDERTREE";
	String PREF_SHOW_FOLDERTREE_LOCK_STATE =
		PREF_SHOW_FOLDERTREE + " Lock State";
	/**
	 * Folder tree type, folder tree options, the QV position and the color scheme carry no lock
	 * keys; their show/use switches do.
	 */
	String PREF_FOLDERTREE_TYPE = "E_FOLDERTREE_TYPE";
	String PREF_FOLDERTREE_OPTIONS = "E_FOLDERTREE_OPTIONS";
	String PREF_SHOW_QV = "E_SHOW_QV";
	String PREF_SHOW_QV_LOCK_STATE = PREF_SHOW_QV + " Lock State";
	String PREF_QV_POSITION = "E_QV_POSITION";
	String PREF_USE_COLOR_SCHEMES = "E_USE_COLOR_SCHEMES";
	String PREF_USE_COLOR_SCHEMES_LOCK_STATE =
		PREF_USE_COLOR_SCHEMES + " Lock State";
	String PREF_COLOR_SCHEME = "E_COLOR_SCHEME";

	// let the administrator disable the box threshold and box size
	// notification messages to the user.
	String PREF_ENABLE_BOX_THRESHOLD_NOTIFICATION =
		"E_ENABLE_BOX_THRESHOLD_NOTIFICATION";
	/**
	 * Both box notification lock keys are built by appending " Lock State" to the value key text.
	 */
	String PREF_ENABLE_BOX_THRESHOLD_NOTIFICATION_LOCK_STATE =
		PREF_ENABLE_BOX_THRESHOLD_NOTIFICATION + " Lock State";
	String PREF_ENABLE_BOX_SIZE_NOTIFICATION = "E_ENABLE_BOX_SIZE_NOTIFICATION";
	String PREF_ENABLE_BOX_SIZE_NOTIFICATION_LOCK_STATE =
		PREF_ENABLE_BOX_SIZE_NOTIFICATION + " Lock State";

	// global collaboration SSO flag
	String PREF_ENABLE_COLLABORATION_SSO = "E_ENABLE_COLLABORATION_SSO";
	String PREF_ENABLE_COLLABORATION_SSO_LOCK_STATE =
		PREF_ENABLE_COLLABORATION_SSO + " Lock State";

	/**
	 * The tutorial URL key has no lock key; its integer item is 33000 + 569 = 33569.
	 */
	String PREF_INTERACTIVE_TUTORIAL_URL = "E_INTERACTIVE_TUTORIAL_URL";

	/**
	 * The key text names the integer item E_DM_DEFAULT_LIB, which is 33000 + 6 = 33006, in the
	 * document group 39801.
	 */
	String PREF_DOCMAN_DEFAULT_LIB = "E_DM_DEFAULT_LIB";

	//BEGIN: Preference GroupWise DOS PlatformRecord

	// setup fields
	int SETUP_FIELDS_BASE = 33000;
	/**
	 * Setup fields span 33000 through 39999, which is 7000 IDs. Items count up from the bottom of
	 * that range and groups sit near its top.
	 */
	int SETUP_FIELDS_MAX = 39999;

	/**
	 * ITEMS_BASE is the same value as SETUP_FIELDS_BASE, so changing the base moves every item ID
	 * by the same amount.
	 */
	int ITEMS_BASE = SETUP_FIELDS_BASE;

	// setup groups
	int GROUPS_BASE = SETUP_FIELDS_MAX - 200;

	// staticrecords
	int DOS_PLAT_RECORD = 41004;
	/**
	 * The platform record IDs, 41004 to 41007, lie above SETUP_FIELDS_MAX, so they cannot equal
	 * any item or group ID built from the bases.
	 */
	int WIN_PLAT_RECORD = 41005;
	int MAC_PLAT_RECORD = 41006;
	int UNIX_PLAT_RECORD = 41007;

	// group types
	int E_ENVIRONMENT_GROUP = GROUPS_BASE + 1;

	//enviornment items
	int E_ALLOW_SHARED_FOLDERS = ITEMS_BASE + 1;
	/**
	 * Item offsets are not in numeric order and are written in both decimal and hex, so check both
	 * forms when picking an unused offset. For example, 433 gives 33433.
	 */
	int E_ALLOW_SHARED_ADDRESS_BOOKS = ITEMS_BASE + 433;
	int E_ALLOW_INTERNET_STORAGE = ITEMS_BASE + 439;
	int E_ALLOW_NNTP_STORAGE = ITEMS_BASE + 466;
	int E_LANGUAGE = ITEMS_BASE + 3;
	int E_SEND_THRESHOLD = ITEMS_BASE + 5;
	int E_CLIENT_CACHE = ITEMS_BASE + 444;
	/**
	 * These three values belong to E_CLIENT_CACHE, which is 33000 + 444 = 33444, and run 0, 1, 2.
	 */
	public static final int E_CLIENT_CACHE_ALLOW = 0;
	public static final int E_CLIENT_CACHE_FORCE = 1;
	public static final int E_CLIENT_CACHE_DISALLOW = 2;
	int E_REMOTE_MODE = ITEMS_BASE + 445;
	/**
	 * Remote mode uses 0 to allow and 1 to disallow, and the mode-on-toolbar values below use 0 to
	 * show and 1 to hide.
	 */
	public static final int E_REMOTE_MODE_ALLOW = 0;
	public static final int E_REMOTE_MODE_DISALLOW = 1;
	int E_MODE_ON_TOOLBAR = ITEMS_BASE + 467;
	public static final int E_MODE_SHOW = 0;
	public static final int E_MODE_DONT_SHOW = 1;
	/**
	 * The cache grace item is 33494.
	 */
	int E_CLIENT_CACHE_GRACE = ITEMS_BASE + 494;
	int E_CLIENT_LICENSE = ITEMS_BASE + 475;
	public static final int E_CLIENT_LICENSE_FULL = 0;
	public static final int E_CLIENT_LICENSE_WEBONLY = 1;

	int E_DISABLE_HTML_VIEW = ITEMS_BASE + 492;

	int E_DEFAULT_VIEW_READ = ITEMS_BASE + 497;
	int E_DEFAULT_VIEW_COMPOSE = ITEMS_BASE + 498;
	int E_ALLOWABLE_VIEW_READ = ITEMS_BASE + 499;
	int E_ALLOWABLE_VIEW_COMPOSE = ITEMS_BASE + 500;
	/**
	 * The four view values apply to the four view items just above, 33497 to 33500. The value -1
	 * sits below the unset value 0, so a check for "set" cannot simply test for values greater
	 * than zero without deciding how -1 is handled.
	 */
	public static final int E_VIEW_ALL_SELECTED = -1;
	public static final int E_VIEW_NOT_SET = 0;
	public static final int E_VIEW_TEXT = 1;
	public static final int E_VIEW_HTML = 2;

	/**
	 * The force cache deletes item is 33516 and the IM presence item is 33522.
	 */
	int E_FORCE_CACHE_DELETES = ITEMS_BASE + 516;
	int E_SHOW_IM_PRESENCE = ITEMS_BASE + 522;

	int E_PUBLISH_FREEBUSY = ITEMS_BASE + 553;
	int E_FREEBUSY_BASEURL = ITEMS_BASE + 554;
	int E_ENABLE_SUBSCRIBETO_CALENDARS = ITEMS_BASE + 555;
	int E_ENABLE_PUBLISH_CALENDARS = ITEMS_BASE + 556;
	int E_ALLOW_RULEMOVETO_PUBCAL = ITEMS_BASE + 557;

	int E_TEAMING_ENABLED = ITEMS_BASE + 565;
	int E_TEAMING_URL = ITEMS_BASE + 566;
	int E_TEAMING_PORT = ITEMS_BASE + 567;

	int E_CONFERENCING_ENABLED = ITEMS_BASE + 576;
	int E_CONFERENCING_URL = ITEMS_BASE + 577;
	int E_CONFERENCING_PORT = ITEMS_BASE + 578;

	int E_INTERACTIVE_TUTORIAL_URL = ITEMS_BASE + 569;

	/**
	 * The treat-IMAP item is 33517. The two flag bits below can be combined with OR, so setting
	 * both gives 0x03.
	 */
	int E_TREATIMAP_LIKE_GW = ITEMS_BASE + 517;

	// flag bits
	public static final int E_IMAPCOPY_IS_MOVE = 0x01;
	public static final int E_IMAPMARKDEL_IS_DELETE = 0x02;

	//doc preferences
	int E_DOCMAN_GROUP = GROUPS_BASE + 2;
	/**
	 * The document management group is GROUPS_BASE + 2 = 39801, and its default library item is
	 * 33006.
	 */
	int E_DM_DEFAULT_LIB = ITEMS_BASE + 6;

	// password group
	int E_PASSWORD_GROUP = GROUPS_BASE + 5;
	/**
	 * The password group is 39804 and the password value item is 33026.
	 */
	int E_PASSWORD_VALUE = ITEMS_BASE + 26;

	// password fields

	int E_ADMIN_REMOVE_VER = ITEMS_BASE + 0x49;

	/**
	 * Hex offsets convert as follows: 0x49 = 73 gives 33073 for the line above, and 0x3F = 63
	 * gives 33063 here.
	 */
	int E_ALLOW_NDS_SINGLE_SIGNON = ITEMS_BASE + 0x3F;

	/**
	 * 0x41 = 65 gives 33065, 0x1BA = 442 gives 33442, and 0x209 = 521 gives 33521.
	 */
	int E_ALLOW_CACHED_PASSWORD = ITEMS_BASE + 0x41;
	int E_ENABLE_NOVELL_SINGLE_SIGNON = ITEMS_BASE + 0x1BA;
	int E_ENABLE_COLLABORATION_SSO = ITEMS_BASE + 0x209;

	//  message setup group types
	int E_MAIL_MESSAGE_GROUP = GROUPS_BASE + 6;
	/**
	 * The four message groups are consecutive, 39805 to 39808, in the order mail, appointment,
	 * task, note.
	 */
	int E_APPT_MESSAGE_GROUP = GROUPS_BASE + 7;
	int E_TODO_MESSAGE_GROUP = GROUPS_BASE + 8;
	int E_NOTE_MESSAGE_GROUP = GROUPS_BASE + 9;

	// default message items
	// mail setup items
	int E_MAIL_MSG_PRIORITY = ITEMS_BASE + 28;
	/**
	 * Mail items are contiguous from 33028 to 33036. Appointment items skip offset 38, task items
	 * skip 46, and note items skip 54.
	 */
	int E_MAIL_NOTIFY = ITEMS_BASE + 29;
	int E_MAIL_RETURN_OPEN = ITEMS_BASE + 30;
	int E_MAIL_RETURN_COMPLETED = ITEMS_BASE + 31;
	int E_MAIL_RETURN_DELETE = ITEMS_BASE + 32;
	int E_MAIL_STATUS_INFO = ITEMS_BASE + 33;
	int E_MAIL_REPLY_REQUESTED = ITEMS_BASE + 34;
	int E_MAIL_EXPIRE_DAYS = ITEMS_BASE + 35;
	int E_MAIL_AUTO_DELETE = ITEMS_BASE + 36;
	// appointment items
	int E_APPT_MSG_PRIORITY = ITEMS_BASE + 37;
	int E_APPT_RETURN_OPEN = ITEMS_BASE + 39;
	int E_APPT_RETURN_ACCEPT = ITEMS_BASE + 40;
	int E_APPT_RETURN_DELETE = ITEMS_BASE + 41;
	int E_APPT_STATUS_INFO = ITEMS_BASE + 42;
	int E_APPT_EVENT_MODE = ITEMS_BASE + 43;
	int E_APPT_DEFAULT_LENGTH = ITEMS_BASE + 44;
	// task items
	int E_TODO_MSG_PRIORITY = ITEMS_BASE + 45;
	int E_TODO_RETURN_OPEN = ITEMS_BASE + 47;
	int E_TODO_RETURN_ACCEPT = ITEMS_BASE + 48;
	int E_TODO_RETURN_COMPLETED = ITEMS_BASE + 49;
	int E_TODO_RETURN_DELETE = ITEMS_BASE + 50;
	int E_TODO_STATUS_INFO = ITEMS_BASE + 51;
	// note items
	int E_NOTE_MSG_PRIORITY = ITEMS_BASE + 53;
	int E_NOTE_RETURN_OPEN = ITEMS_BASE + 55;
	int E_NOTE_RETURN_DELETE = ITEMS_BASE + 56;
	int E_NOTE_STATUS_INFO = ITEMS_BASE + 57;
	/**
	 * Note accept uses offset 501 (33501), far from the other note items at 33053 to 33057, so a
	 * range check over the note block would miss it.
	 */
	int E_NOTE_RETURN_ACCEPT = ITEMS_BASE + 501;

	//advanced settings group
	int E_ADVANCED_GROUP = GROUPS_BASE + 10;

	// advanced settings
	int E_ITEM_SECURITY = ITEMS_BASE + 58;
	/**
	 * The advanced group is 39809. Its items run from 33058 to 33062, then jump to hex offsets
	 * such as 0x43 = 67, giving 33067 for the route password item.
	 */
	int E_ITEM_CONCEALED_SUBJECT = ITEMS_BASE + 59;
	int E_ITEM_DELIVER_DELAY = ITEMS_BASE + 60;
	int E_OUT_BOX_INSERT = ITEMS_BASE + 61;
	int E_ITEM_CONVERSIONS = ITEMS_BASE + 62;
	int E_ROUTE_PW_REQ = ITEMS_BASE + 0x43;
	/**
	 * 0x1AB = 427 and 0x1AC = 428 give 33427 and 33428, and 0x223 = 547 gives 33547.
	 */
	int E_ASTERISK_SEND_RESTRICT = ITEMS_BASE + 0x1AB;
	int E_AUTO_SPELLCHECK = ITEMS_BASE + 0x1AC;
	int E_SPELL_AS_YOU_TYPE = ITEMS_BASE + 0x223;
	int E_DISALLOW_SMIME = ITEMS_BASE + 0x1B8;
	int E_CERTIFICATE_URL = ITEMS_BASE + 0x1B9;
	int E_MIME_ENCODING = ITEMS_BASE + 0x1BB;
	int E_ALLOW_RULE_REPLYALL = ITEMS_BASE + 0x1CF;
	/**
	 * 0x1CF = 463 and 0x1DE = 478 give 33463 and 33478, while the recipient limit and extensions
	 * items below are 33574 and 33575.
	 */
	int E_ALLOW_RULE_REPLY_MORE_THAN_ONCE = ITEMS_BASE  + 0x1DE;
	int E_SEND_RECIPIENT_LIMIT = ITEMS_BASE + 0x23E;
	int E_SEND_ILLEGAL_EXTENSIONS = ITEMS_BASE + 0x23F;

	int E_INTERNET_STATUS_TRACKING = ITEMS_BASE + 0x1D0;

	int E_SIGNATURE_REQUIRED = ITEMS_BASE + 0x1B2;
	int E_ENCRYPT_MESSAGES = ITEMS_BASE + 0x1B3;
	int E_ENCRYPT_ALGORITHMS = ITEMS_BASE + 0x1B4;
	/**
	 * The minimum key size item is 33465, which sits out of order from the other encryption items
	 * at 33434 to 33436.
	 */
	int E_ENCRYPT_MIN_ALG_KEY_SIZE = ITEMS_BASE + 0x1D1;
	int E_GLOBAL_SIGNATURE_NAME = ITEMS_BASE + 0x1EF;
	int E_GLOBAL_SIGNATURE_USAGE = ITEMS_BASE + 0x224;

	//busy search defaults group
	int E_BUSY_GROUP = GROUPS_BASE + 11;

	// busy search defaults items
	int E_BUSY_START_TIME = ITEMS_BASE + 68;
	/**
	 * The busy group is 39810, and its items are 33068 to 33071. The search range item declared
	 * after them is 33064, lower than all four.
	 */
	int E_BUSY_END_TIME = ITEMS_BASE + 69;
	int E_BUSY_INTERVAL = ITEMS_BASE + 70;
	int E_BUSY_DAYS = ITEMS_BASE + 71;

	int E_SEARCH_RANGE = ITEMS_BASE + 64;

	// spam setup group
	int E_SPAM_GROUP = GROUPS_BASE + 13;

	// spam setup items
	int E_SPAM_MASTER_ENABLE = ITEMS_BASE + 0x1F6;
	/**
	 * The spam group is 39812. Its items are 33502 to 33505, then 33509 and 33510, and the
	 * iCal/PAB item is 33545.
	 */
	int E_SPAM_BLOCKLIST_ENABLE = ITEMS_BASE + 0x1F7;
	int E_SPAM_JUNKLIST_ENABLE = ITEMS_BASE + 0x1F8;
	int E_SPAM_JUNKPAB_ENABLE = ITEMS_BASE + 0x1F9;
	int E_SPAM_JUNK_FOLDER_RETENTION = ITEMS_BASE + 0x1FD;
	int E_SPAM_JUNK_FOLDER_AUTOREMOVE = ITEMS_BASE + 0x1FE;
	int E_SPAM_JUNK_ICAL_PAB_ENABLE = ITEMS_BASE + 0x221;

	// views group
	int E_VIEWS_GROUP = GROUPS_BASE + 15;

	// views setup items
	int E_UPDATE_RATE = ITEMS_BASE + 80;
	/**
	 * The views group is 39814, with items 33080, 33135, 33432 and 33572.
	 */
	int E_PAB_FC_INFO = ITEMS_BASE + 0x87;
	int E_PAB_FC_DATA = ITEMS_BASE + 0x1B0;
	int E_DISABLE_PAB_UDF = ITEMS_BASE + 0x23C;

	// appointment views group
	int E_APPT_VIEW_GROUP = GROUPS_BASE + 16;

	// appt view setup items
	int E_APPT_ALARM_SET = ITEMS_BASE + 85;
	/**
	 * The appointment view group is 39815, with alarm set at 33085 and alarm minutes at 33086.
	 */
	int E_APPT_ALARM_MINUTES = ITEMS_BASE + 86;
	//calendar view group
	int E_CAL_GROUP = GROUPS_BASE + 18;

	// cal view setup items
	int E_FIRST_DAY = ITEMS_BASE + 89;
	/**
	 * The calendar group is 39817. First day is 33089, the week, self and highlight items are
	 * 33405 to 33407, and the workday items are 33422 to 33424.
	 */
	int E_SHOW_WEEK_NUMBER = ITEMS_BASE + 0x195;
	int E_APPT_INCLUDE_SELF = ITEMS_BASE + 0x196;
	int E_HILITE_DAYSOFWEEK = ITEMS_BASE + 0x197;
	int E_START_OF_WORKDAY = ITEMS_BASE + 0x1A6;
	int E_END_OF_WORKDAY = ITEMS_BASE + 0x1A7;
	int E_WORKDAYS = ITEMS_BASE + 0x1A8;

	// discard setup group
	int E_DISCARD_GROUP = GROUPS_BASE + 19;

	// discard setup items
	int E_MAIL_DELETE = ITEMS_BASE + 90;
	/**
	 * The discard group is 39818. Its items run from 33090 to 33095, then hex offsets from 0x1BE =
	 * 446, giving 33446, through 0x23D = 573, giving 33573.
	 */
	int E_MAIL_DAYS = ITEMS_BASE + 91;
	int E_APPT_DELETE = ITEMS_BASE + 92;
	int E_APPT_DAYS = ITEMS_BASE + 93;
	int E_TRASH_PURGE = ITEMS_BASE + 94;
	int E_TRASH_DAYS = ITEMS_BASE + 95;
	int E_MSG_SEND_LIMIT = ITEMS_BASE + 0x1BE;
	int E_BOX_THRESHOLD_LIMIT = ITEMS_BASE + 0x1BF;
	int E_BOX_SIZE_LIMIT = ITEMS_BASE + 0x1C0;
	/**
	 * The MB box size item is 33550 and is separate from the box size item 33448 above, so each
	 * has its own ID.
	 */
	int E_BOX_SIZE_LIMIT_MB = ITEMS_BASE + 0x226;
	int E_USER_LIMIT_SET = ITEMS_BASE + 0x1CA;
	int E_ENABLE_SMART_PURGE = ITEMS_BASE + 0x1CB;
	int E_PURGE_PROMPT_MANUAL = ITEMS_BASE + 0x1CD;
	int E_ENABLE_DIGEST_RETENTION = ITEMS_BASE + 0x203;
	int E_BOX_LIMIT_APPLIES_TO_CACHE = ITEMS_BASE + 0x208;
	int E_ENABLE_BOX_THRESHOLD_NOTIFICATION = ITEMS_BASE + 0x215;
	int E_ENABLE_BOX_SIZE_NOTIFICATION = ITEMS_BASE + 0x216;
	int E_CLIENT_CACHE_ENFORCE_CLEANUP = ITEMS_BASE + 0x238;
	int E_IMAPDELETE_IS_GWDELETE = ITEMS_BASE + 0x23D;
	// actions setup group
	int E_ACTIONS_GROUP = GROUPS_BASE + 21;

	// actions setup items
	int E_ADVANCE_ON_DELETE = ITEMS_BASE + 121;
	/**
	 * The actions group is 39820, with items 33121, 33122 and 33124.
	 */
	int E_NEW_SCREEN_ON_SEND = ITEMS_BASE + 122;
	int E_MACRO_SECURITY = ITEMS_BASE + 124;

	// appearance group
	int E_APPEARANCE_GROUP = GROUPS_BASE + 24;

	// appearance group items
	int E_SHOW_MAIN_MENU = ITEMS_BASE + 0x20B;
	/**
	 * The appearance group is 39823. Its items run contiguously from 33523 to 33532, except folder
	 * tree options at 33563.
	 */
	int E_SHOW_MAIN_TOOLBAR = ITEMS_BASE + 0x20C;
	int E_SHOW_NAVBAR = ITEMS_BASE + 0x20D;
	int E_SHOW_FOLDERTREE = ITEMS_BASE + 0x20E;
	int E_FOLDERTREE_VIEW_TYPE = ITEMS_BASE + 0x20F;
	int E_FOLDERTREE_TYPE = ITEMS_BASE + 0x210;
	int E_SHOW_QV = ITEMS_BASE + 0x211;
	int E_QV_POSITION = ITEMS_BASE + 0x212;
	int E_USE_COLOR_SCHEMES = ITEMS_BASE + 0x213;
	int E_COLOR_SCHEME = ITEMS_BASE + 0x214;
	int E_FOLDERTREE_OPTIONS = ITEMS_BASE + 0x233;

	/**
	 * The folder tree display values are single bits and can be combined with OR; full plus
	 * favorites gives 0x5, and testing one uses AND.
	 */
	int E_FOLDERTREE_SHOW_FULL = 0x1;
	int E_FOLDERTREE_SHOW_SIMPLE = 0x2;
	int E_FOLDERTREE_SHOW_FAVORITES = 0x4;

	//notify setup group
	int E_NOTIFY_GROUP = GROUPS_BASE + 25;
	/**
	 * The notify group is 39824 and its poll item is 33136.
	 */
	int E_NOTIFY_POLL = ITEMS_BASE + 136;

	//locations-archive settings group
	int E_LOCATIONS_GROUP = GROUPS_BASE + 36;

	// archive location items
	int E_ARCHIVE_LOCATION = ITEMS_BASE + 0xB0;
	/**
	 * The locations group is GROUPS_BASE + 36 = 39835, still below SETUP_FIELDS_MAX. The archive
	 * and views location items are 33176 and 33177.
	 */
	int E_VIEWS_LOCATION = ITEMS_BASE + 0xB1;

	//END: Preference GroupWise DOS PlatformRecord

	// User Settings -- which is User add storable/used setting
	// grps/stng_type
	int PREF_LOCK_NONE = 0;
	/**
	 * Each lock level is its matching set level plus 3: user goes from 2 to 5, post office from 3
	 * to 6, and domain from 4 to 7. The value 1 is not used by either series.
	 */
	int PREF_SET_USER = 2;       // start of "User Add setting" ; priority level 1
	int PREF_SET_POSTOFFICE = 3; // Admin system setting; priority level 2
	int PREF_SET_DOMAIN = 4;     // Admin Agent setting; priority level 3

	int PREF_LOCK_USER = 5;       // start of "Vienna Lock" ; lock level 1
	int PREF_LOCK_POSTOFFICE = 6; // Admin system lock; lock level 2
	int PREF_LOCK_DOMAIN = 7;     // Admin agent lock; lock level 3

	/**
	 * These eight values are separate bits from 0x01 to 0x80, so they fit in one byte and combine
	 * with OR. For example, admin-locked together with admin-domain gives 0x81 = 129, and each bit
	 * is tested with AND.
	 */
	int E_ADMIN_LOCKED = 0x0001;
	int E_USER_UPDATE = 0x0002;
	int E_LOCAL_DEFAULT = 0x0004;
	int E_ADMIN_DEFAULT = 0x0008;
	int E_LOCK_CHANGE = 0x0010;
	int E_ADMIN_USER = 0x0020;
	int E_ADMIN_HOST = 0x0040;
	int E_ADMIN_DOMAIN = 0x0080;

	// defines for the DS and Agent settable Vienna preference

	// Only specifies that at user logon Vienna should set user's root rights
	String DS_PREF_USER_RIGHTS = "AutoSetUserRights";

	// Whether to use the GroupWise login name or the distinguished name
	String DS_PREF_NETID = "NetIDAsDN";

	// Asterisk address book search mode
	int E_ASTERISK_SYSTEM = 0;
	/**
	 * The asterisk modes form a dense range from 0 to 4; no mode here is a bit flag, so they are
	 * compared for equality, not masked.
	 */
	int E_ASTERISK_PO = 1;
	int E_ASTERISK_DOMAIN = 2;
	int E_ASTERISK_NO_LIMIT = 3;
	int E_ASTERISK_NOT_ALLOWED = 4;

	// preference category strings
	String GROUP_ADVANCED = "AdvancedSettings";
	/**
	 * These category strings are fixed text. An integer group ID such as E_ADVANCED_GROUP (39809)
	 * has no built-in link to its string, so any mapping between them must be kept by hand.
	 */
	String GROUP_APPT_MESSAGE = "AppointmentMessageSettings";
	String GROUP_APPT_VIEW = "AppointmentViewSettings";
	String GROUP_BUSY = "BusySettings";
	String GROUP_CAL_VIEW = "CalendarViewSettings";
	String GROUP_DISCARD = "DiscardSettings";
	String GROUP_DOCMAN = "DocumentManagementSettings";
	String GROUP_ENVIRONMENT = "EnvironmentSettings";
	String GROUP_MAIL_MESSAGE = "MailMessageSettings";
	String GROUP_NOTE_MESSAGE = "NoteMessageSettings";
	String GROUP_SPAM = "SpamSettings";
	String GROUP_TASK_MESSAGE = "TaskMessageSettings";

	String GROUP_LOCATIONS = "LocationsSettings";
	String GROUP_ACTIONS = "ActionSettings";
	String GROUP_APPEARANCE = "AppearanceSettings";
	String GROUP_NOTIFY = "NotifySettings";
	String GROUP_PASSWORD = "PasswordSettings";
	String GROUP_VIEWS = "ViewSettings";

	// preference field constants
	String FIELD_ADV_ALLOW_RULE_REPLYMTO = "allowRuleReplyMoreThanOnce";
	String FIELD_ADV_ASTRK_SEND_RESTRICT = "asteriskSendRestriction";
	String FIELD_ADV_AUTO_SPELL_CHECK = "autoSpellCheck";
	String FIELD_ADV_SPELL_AS_YOU_TYPE = "spellAsYouType";
	String FIELD_ADV_CONCEALED_SUBJ = "concealedSubject";
	String FIELD_ADV_DELAY_DELIVERY = "delayDelivery";
	String FIELD_ADV_DISALLOW_SMIME = "disallowSMIME";
	String FIELD_ADV_ENCRYPT_MESSAGES = "encryptMessages";
	String FIELD_ADV_INET_STATUS_TRACKING = "internetStatusTracking";
	String FIELD_ADV_ITEM_CONVERSIONS = "itemConversions";
	String FIELD_ADV_OUTBOX_INSERT = "outboxInsert";
	String FIELD_ADV_ROUTE_PSSWRD_REQUIRED = "routePasswordRequired";
	String FIELD_ADV_SEND_SECURITY = "sendSecurity";
	String FIELD_SEND_RECIPIENT_LIMIT = "sendRecipientLimit";
	String FIELD_SEND_ILLEGAL_EXTENSIONS = "sendIllegalExtensions";

	String FIELD_APPT_DEFAULT_LENGTH = "appointmentDefaultLength";
	String FIELD_APPT_RETURN_ACCEPT = "appointmentReturnAccept";
	String FIELD_APPT_RETURN_DELETE = "appointmentReturnDelete";
	String FIELD_APPT_RETURN_OPEN = "appointmentReturnOpen";
	String FIELD_APPT_STATUS_INFO = "appointmentStatusInfo";
	String FIELD_APPTV_ALARM_MINUTES = "appointmentAlarmMinutes";
	String FIELD_APPTV_ALARM_SET = "appointmentAlarmSet";

	String FIELD_BUSY_DAYS = "busyDays";
	String FIELD_BUSY_END_TIME = "busyEndTime";
	String FIELD_BUSY_INTERVAL = "busyInterval";
	String FIELD_BUSY_SEARCH_RANGE = "busySearchRange";
	String FIELD_BUSY_START_TIME = "busyStartTime";

	String FIELD_CALV_APPT_INCLUDE_SELF = "appointmentIncludeSelf";
	String FIELD_CALV_END_WORKDAY = "endOfWorkday";
	String FIELD_CALV_START_WORKDAY = "startOfWorkday";
	String FIELD_CALV_WORKDAYS = "workdays";
	String FIELD_CALV_FIRST_DAY = "firstDay";
	String FIELD_CALV_SHOW_WEEK_NUMBER = "showWeekNumber";
	String FIELD_CALV_HILIGHT_DAYSOFWEEK = "hilightDaysOfWeek";

	String FIELD_DISC_APPT_DELETE = "appointmentDelete";
	String FIELD_DISC_BOX_SIZE_LIMIT = "boxSizeLimit";
	String FIELD_DISC_BOX_THRESHOLD_LIMIT = "boxThresholdLimit";
	String FIELD_DISC_ENABLE_BOX_SIZE_NOTIFY = "enableBoxSizeNotification";
	String FIELD_DISC_ENABLE_BOX_THRESHOLD_NOTIFY =
			"enableBoxThresholdNotification";
	String FIELD_DISC_MAIL_DELETE = "mailDelete";
	String FIELD_DISC_MSG_SEND_LIMIT = "messageSendLimit";
	String FIELD_DISC_TRASH_DAYS = "trashDays";
	String FIELD_DISC_TRASH_PURGE = "trashPurge";
	String FIELD_DISC_APPT_DAYS = "appointmentDays";
	String FIELD_DISC_BOX_LIMIT_APPLIES_TO_CACHE = "boxLimitAppliesToCache";
	String FIELD_DISC_MAIL_DAYS = "mailDays";
	String FIELD_DISC_USER_LIMIT_SET = "userLimitSet";

	String FIELD_DOCMAN_DEFAULT_LIB = "defaultLibrary";

	String FIELD_ENV_ALLOW_NNTP_STORAGE = "allowNNTPAccounts";
	/**
	 * This constant's text is "allowPOP_IMAPAccounts", not a form of "internet storage", so
	 * searches by the constant name will not find the stored text.
	 */
	String FIELD_ENV_ALLOW_INTERNET_STORAGE = "allowPOP_IMAPAccounts";
	String FIELD_ENV_ALLOW_SHARED_ADDR_BOOKS = "allowSharedAddressBooks";
	String FIELD_ENV_ALLOW_SHARED_FOLDERS = "allowSharedFolders";
	String FIELD_ENV_SHOW_IM_PRESENCE = "showIMPresence";
	String FIELD_ENV_ALLOWABLE_VIEW_COMPOSE = "allowableViewCompose";
	String FIELD_ENV_ALLOWABLE_VIEW_READ = "allowableViewRead";
	String FIELD_ENV_CLIENT_CACHE = "clientCache";
	String FIELD_ENV_CLIENT_CACHE_GRACE = "clientCacheGrace";
	String FIELD_ENV_CLIENT_LICENSE = "clientLicense";
	String FIELD_ENV_DEFAULT_VIEW_COMPOSE = "defaultViewCompose";
	String FIELD_ENV_DEFAULT_VIEW_READ = "defaultViewRead";
	String FIELD_ENV_MODE_ON_TOOLBAR = "modeOnToolbar";
	String FIELD_ENV_REMOTE_MODE = "remoteMode";

	String FIELD_LOCS_ARCHIVE_LOCATION = "archiveLocation";
	String FIELD_LOCS_ARCHIVE_LOCATION_LINUX = "archiveLocationLinux";

	String FIELD_MAIL_AUTO_DELETE = "mailAutoDelete";
	String FIELD_MAIL_EXPIRE_DAYS = "mailExpireDays";
	String FIELD_MAIL_NOTIFY_RECIPIENT = "notifyRecipient";
	String FIELD_MAIL_PRIORITY = "mailPriority";
	String FIELD_MAIL_REPLY_REQUESTED = "mailReplyRequested";
	String FIELD_MAIL_RETURN_DELETE = "mailReturnDelete";
	String FIELD_MAIL_RETURN_OPEN = "mailReturnOpen";
	String FIELD_MAIL_STATUS_INFO = "mailStatusInfo";

	String FIELD_PSWD_ALLOW_CACHED_PASSWORD = "allowCachedPassword";
	String FIELD_PSWD_ENABLE_COLLAB_SSO = "useCollaborationSingleSignon";

	String FIELD_NOTE_RETURN_ACCEPT = "noteReturnAccept";
	String FIELD_NOTE_RETURN_DELETE = "noteReturnDelete";
	String FIELD_NOTE_RETURN_OPEN = "noteReturnOpen";
	String FIELD_NOTE_STATUS_INFO = "noteStatusInfo";

	String FIELD_SPAM_BLOCKLIST_ENABLE = "useBlockList";
	/**
	 * The spam junk folder fields store as "autoDelete" and "persistence", words that differ from
	 * their constant names.
	 */
	String FIELD_SPAM_JUNK_FOLDER_AUTOREMOVE = "autoDelete";
	String FIELD_SPAM_JUNK_FOLDER_RETENTION = "persistence";
	String FIELD_SPAM_JUNKLIST_ENABLE = "useJunkList";
	String FIELD_SPAM_JUNKPAB_ENABLE = "usePAB";
	String FIELD_SPAM_MASTER_ENABLE = "spamMasterEnable";

	String FIELD_TASK_RETURN_ACCEPT = "taskReturnAccept";
	String FIELD_TASK_RETURN_COMPLETED = "taskReturnCompleted";
	String FIELD_TASK_RETURN_DELETE = "taskReturnDelete";
	String FIELD_TASK_RETURN_OPEN = "taskReturnOpen";
	String FIELD_TASK_STATUS_INFO = "taskStatusInfo";

	/**
	 * The three PAB field names match the PAB value keys defined earlier and the view items 33572,
	 * 33135 and 33432.
	 */
	String FIELD_DISABLE_PAB_UDF = "disablePABUDF";
	String FIELD_PAB_FC_INFO = "pabFCInfo";
	String FIELD_PAB_FC_DATA = "pabFCData";
}
