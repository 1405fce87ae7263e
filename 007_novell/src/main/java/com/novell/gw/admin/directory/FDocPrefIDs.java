/*
 * Defines the shared vocabulary for client preference settings: String keys that name each
 * preference, many of them paired with a matching "Enabled" or lock-state key, and int field IDs
 * built as fixed offsets from ITEMS_BASE or GROUPS_BASE. Item IDs sit near the bottom of the
 * 33000–39999 setup range and group IDs near the top. Lock levels, one-byte flag bits and small
 * option values complete the set. Nothing here holds state or requires any call order; every
 * member is a compile-time constant.
 */
package com.novell.gw.admin.directory;

/**
 * Holds only constants, so implementing it just brings the names into a class's scope. Each field
 * is implicitly public static final and has a constant initializer, so Java copies its value into
 * any class that references it; changing a value here therefore needs those classes rebuilt as
 * well.
 */
public interface FDocPrefIDs {
  
  // password/signon...
  
  public static final String PREF_SINGLE_SIGNON = "NDS Single Signon";
  /**
   * Partner keys here are the base key's text plus a suffix, e.g. "NDS Single Signon" plus "
   * Enabled". The pairing exists only in the strings, so renaming one key does not rename its
   * partner.
   */
  public static final String PREF_SINGLE_SIGNON_ENABLED = "NDS Single Signon Enabled";
  public static final String PREF_NOVELL_SINGLE_SIGNON = "Novell Single Signon";
  public static final String PREF_NOVELL_SINGLE_SIGNON_ENABLED = "Novell Single Signon Enabled";
  public static final String PREF_CACHED_PASSWORD = "Cached Password";
  public static final String PREF_CACHED_PASSWORD_ENABLED = "Cached Password Enabled";  
  public static final String PREF_CHANGE_PASSWORD_ENABLED = "Change Password Enabled";  
  public static final String PREF_USER_PASSWORD = "User Password";
  public static final String PREF_VERIFY_PASSWORD = "Verify Password";
  /**
   * This key follows a second convention: its text matches the E_ name of an int constant, and its
   * partner appends " Enabled" to that text. The string itself is the identifier, so keep its
   * exact case, underscores and spacing.
   */
  public static final String PREF_INET_STATUS_TRACKING = "E_INTERNET_STATUS_TRACKING";
  public static final String PREF_INET_STATUS_TRACKING_ENABLED = "E_INTERNET_STATUS_TRACKING Enabled";
  
  // current lock level...
  
  public static final String PREF_CUR_LOCK_LEVEL = "Current Lock Level";

  // macros...
  
  public static final String PREF_MACRO = "Macro Preference";
  /**
   * From here on, most pairs follow an "X Preference" / "X Lock State" pattern that replaces the
   * word Preference rather than appending to it. For example, the partner of "Macro Preference" is
   * "Macro Lock State".
   */
  public static final String PREF_MACRO_LOCK_STATE = "Macro Lock State";

  // notify...
  
  public static final String PREF_NOTIFY = "Notify Preference";
  public static final String PREF_NOTIFY_LOCK_STATE = "Notify Lock State";

  // language...
  
  public static final String PREF_LANGUAGE = "Language Preference";
  public static final String PREF_LANGUAGE_LOCK_STATE = "Language Lock State";

  // shared folders... 
  
  public static final String PREF_SHRFLDRS = "Shared Folders Preference";
  public static final String PREF_SHRFLDRS_LOCK_STATE = "Shared Folders Lock State";

  // shared address books...
  
  public static final String PREF_SHRADDRBKS = "Shared Address Books Preference";
  public static final String PREF_SHRADDRBKS_LOCK_STATE = "Shared Address Books Lock State";
  
  // advance on delete...
  
  public static final String PREF_ADVDEL = "Advance on Delete Preference";
  public static final String PREF_ADVDEL_LOCK_STATE = "Advance on Delete Lock State";
  
  // new screen on send...
  
  public static final String PREF_NEWSCRN = "New Screen on Send Preference";
  public static final String PREF_NEWSCRN_LOCK_STATE = "New Screen on Send Lock State";
  
  // refresh rate...
  
  public static final String PREF_REFRESH = "Refresh Rate Preference";
  public static final String PREF_REFRESH_LOCK_STATE = "Refresh Rate Lock State";

  // autospellcheck...

  public static final String PREF_SPLLCHK = "Auto Spellcheck Preference";
  public static final String PREF_SPLLCHK_LOCK_STATE = "Auto Spellcheck Lock State";
  
  // archive location...
  
  public static final String PREF_ARCHIVELOC = "Archive Location Preference";
  public static final String PREF_ARCHIVELOC_LOCK_STATE = "Archive Location Lock State";

  // views location...
  
  public static final String PREF_CUSTVIEWSLOC = "Custom Views Location Preference";
  public static final String PREF_CUSTVIEWSLOC_LOCK_STATE = "Custom Views Location Lock State";

  // disallow SMIME...
  
  public static final String PREF_SMIME = "Disallow SMIME Preference";
  
  // certificate URLs...
  
  public static final String PREF_CERTIFICATEURL = "Certificate URL Preference";
  
  // allow Internet Storage...
  
  public static final String PREF_INET_STORAGE = "Allow Internet Storage Preference";

  /**
   * Uses the E_ naming style, with the same text as the E_ALLOW_NNTP_STORAGE int constant's name.
   * Its neighbour PREF_INET_STORAGE uses the "Preference" style instead.
   */
  public static final String PREF_ALLOW_NNTP_STORAGE = "E_ALLOW_NNTP_STORAGE";

  // send threshold...
  
  public static final String PREF_SEND_THRESHOLD = "Send Threshold Preference";
  
  // client license (full or web access only)...
  
  public static final String PREF_CLIENT_LICENSE = "E_CLIENT_LICENSE";
  /**
   * The lock key is the E_ key with " Lock State" appended, with a space. It is not a rewrite of
   * the word Preference.
   */
  public static final String PREF_CLIENT_LICENSE_LOCK_STATE = "E_CLIENT_LICENSE Lock State";
  
  // disable HTML view...
  
  public static final String PREF_DISABLE_HTML_VIEW = "PREF_DISABLE_HTML_VIEW";  
  /**
   * This pair uses a third pattern: each key's text is identical to its own constant name,
   * including the _LOCK_STATE suffix, rather than adding " Lock State".
   */
  public static final String PREF_DISABLE_HTML_VIEW_LOCK_STATE = "PREF_DISABLE_HTML_VIEW_LOCK_STATE";

  // remote mode...
  
  public static final String PREF_REMOTE_MODE = "E_REMOTE_MODE";
  /**
   * Neither remote-mode key has a lock-state partner here. Their int IDs, E_REMOTE_MODE (33445)
   * and E_MODE_ON_TOOLBAR (33467), are declared further down.
   */
  public static final String PREF_MODE_ON_TOOLBAR = "E_MODE_ON_TOOLBAR";
  
  // client cache...
  
  public static final String PREF_CLIENT_CACHE = "Client Cache Preference";
  
  // mailbox management...
    
  public static final String PREF_MAIL_DELETE = "Mail Delete Preference";
  public static final String PREF_MAIL_DELETE_LOCK_STATE = "Mail Delete Lock State";

  /**
   * The day-count keys for mail, appointments and trash have no lock-state key of their own,
   * unlike the delete keys each one follows.
   */
  public static final String PREF_MAIL_DAYS = "Mail Days Preference";
  
  public static final String PREF_APPT_DELETE = "Appointment Delete Preference";
  public static final String PREF_APPT_DELETE_LOCK_STATE = "Appointment Delete Lock State";

  public static final String PREF_APPT_DAYS = "Appointment Days Preference";

  public static final String PREF_TRSH_DELETE = "Trash Delete Preference";
  public static final String PREF_TRSH_DELETE_LOCK_STATE = "Trash Delete Lock State";

  public static final String PREF_TRSH_DAYS = "Trash Days Preference";

  /**
   * None of these three limit keys has a lock-state partner. Their int IDs are ITEMS_BASE + 446 to
   * 448, i.e. 33446 to 33448.
   */
  public static final String PREF_MSG_SEND_LIMIT = "Message Send Limit Preference";
  public static final String PREF_BOX_THRESHOLD_LIMIT = "Box Threshold Limit Preference";
  public static final String PREF_BOX_SIZE_LIMIT = "Box Size Limit Preference";
  
  // mail delivery options...
  
  public static final String PREF_MAIL_PRIORITY = "Mail Priority Preference";
  public static final String PREF_MAIL_PRIORITY_LOCK_STATE = "Mail Priority Lock State";
  
  public static final String PREF_MAIL_RPLYRQSTD = "Mail Reply Requested Preference";
  public static final String PREF_MAIL_RPLYRQSTD_LOCK_STATE = "Mail Reply Requested Lock State";

  public static final String PREF_MAIL_EXPIRE_DAYS = "Mail Expire Days Preference";
  public static final String PREF_MAIL_EXPIRE_DAYS_LOCK_STATE = "Mail Expire Days Lock State";

  public static final String PREF_MAIL_NOTIFY = "Mail Notify Preference";
  public static final String PREF_MAIL_NOTIFY_LOCK_STATE = "Mail Notify Lock State";
  
  // advanced settings...
  
  public static final String PREF_ITEM_SECURITY = "Item Security Preference";
  public static final String PREF_ITEM_SECURITY_LOCK_STATE = "Item Security Lock State";

  public static final String PREF_ITEM_DLVRDLY = "Item Deliver Delay Preference";
  public static final String PREF_ITEM_DLVRDLY_LOCK_STATE = "Item Deliver Delay Lock State";
  
  public static final String PREF_CNVRT_ATTCH = "Convert Attachments Preference";
  public static final String PREF_CNVRT_ATTCH_LOCK_STATE = "Convert Attachments Lock State";

  public static final String PREF_WILDCARD = "Wildcard Addressing Preference";
  public static final String PREF_WILDCARD_LOCK_STATE = "Wildcard Addressing Lock State";
  
  public static final String PREF_TRACK_ITEM = "Track Item Preference";
  public static final String PREF_TRACK_ITEM_LOCK_STATE = "Track Item Lock State";
  public static final String PREF_USER_LIMIT_SET = "E_USER_LIMIT_SET";
  /**
   * Mixes two conventions: the value key uses the E_ text, while the lock key's text is its own
   * constant name.
   */
  public static final String PREF_USER_LIMIT_SET_LOCK_STATE = "PREF_USER_LIMIT_SET_LOCK_STATE";
  
  // allow "reply to all" in rules...
  
  public static final String PREF_ALLOW_RULE_REPLYALL = "Allow Reply To All In Rules Preference";

  public static final String PREF_ALLOW_RULE_REPLY_MORE_THAN_ONCE = "E_ALLOW_RULE_REPLY_MORE_THAN_ONCE";
  /**
   * Same mixed pattern as the user-limit pair: the E_ text for the value and the constant name for
   * the lock key.
   */
  public static final String PREF_ALLOW_RULE_REPLY_MORE_THAN_ONCE_LOCK_STATE = "PREF_ALLOW_RULE_REPLY_MORE_THAN_ONCE_LOCK_STATE";

  // mail status/return options...
  public static final String PREF_MAIL_ITEM_STATUS = "E_MAIL_STATUS_INFO";
  /**
   * Mail status and auto-delete have no lock key, while both mail return keys below do. The
   * appointment, task and note blocks that follow also pair their status key with a lock key.
   */
  public static final String PREF_MAIL_AUTO_DELETE = "E_MAIL_AUTO_DELETE";
  public static final String PREF_MAIL_RTN_OPEN = "E_MAIL_RETURN_OPEN";
  public static final String PREF_MAIL_RTN_OPEN_LOCK_STATE = "E_MAIL_RETURN_OPEN Lock State";
  public static final String PREF_MAIL_RTN_DELETE = "E_MAIL_RETURN_DELETE";
  public static final String PREF_MAIL_RTN_DELETE_LOCK_STATE = "E_MAIL_RETURN_DELETE Lock State";
  
  // appointment status/return options...
  public static final String PREF_APPT_ITEM_STATUS = "E_APPT_STATUS_INFO";
  public static final String PREF_APPT_ITEM_STATUS_LOCK_STATE = "E_APPT_STATUS_INFO Lock State";
  public static final String PREF_APPT_RTN_OPEN = "E_APPT_RETURN_OPEN";
  public static final String PREF_APPT_RTN_OPEN_LOCK_STATE = "E_APPT_RETURN_OPEN Lock State";
  public static final String PREF_APPT_RTN_DELETE = "E_APPT_RETURN_DELETE";
  public static final String PREF_APPT_RTN_DELETE_LOCK_STATE = "E_APPT_RETURN_DELETE Lock State";
  /**
   * Appointments have four paired keys (status, open, delete and accept). Tasks add a fifth,
   * completed, and notes have three (status, open and delete).
   */
  public static final String PREF_APPT_RTN_ACCEPT = "E_APPT_RETURN_ACCEPT";
  public static final String PREF_APPT_RTN_ACCEPT_LOCK_STATE = "E_APPT_RETURN_ACCEPT Lock State";

  // task status/return options...
  public static final String PREF_TODO_ITEM_STATUS = "E_TODO_STATUS_INFO";
  public static final String PREF_TODO_ITEM_STATUS_LOCK_STATE = "E_TODO_STATUS_INFO Lock State";
  public static final String PREF_TODO_RTN_OPEN = "E_TODO_RETURN_OPEN";
  public static final String PREF_TODO_RTN_OPEN_LOCK_STATE = "E_TODO_RETURN_OPEN Lock State";
  public static final String PREF_TODO_RTN_DELETE = "E_TODO_RETURN_DELETE";
  public static final String PREF_TODO_RTN_DELETE_LOCK_STATE = "E_TODO_RETURN_DELETE Lock State";
  public static final String PREF_TODO_RTN_ACCEPT = "E_TODO_RETURN_ACCEPT";
  public static final String PREF_TODO_RTN_ACCEPT_LOCK_STATE = "E_TODO_RETURN_ACCEPT Lock State";
  public static final String PREF_TODO_RTN_COMPLETED = "E_TODO_RETURN_COMPLETED";
  public static final String PREF_TODO_RTN_COMPLETED_LOCK_STATE = "E_TODO_RETURN_COMPLETED Lock State";

  // note status/return options...
  public static final String PREF_NOTE_ITEM_STATUS = "E_NOTE_STATUS_INFO";
  public static final String PREF_NOTE_ITEM_STATUS_LOCK_STATE = "E_NOTE_STATUS_INFO Lock State";
  public static final String PREF_NOTE_RTN_OPEN = "E_NOTE_RETURN_OPEN";
  public static final String PREF_NOTE_RTN_OPEN_LOCK_STATE = "E_NOTE_RETURN_OPEN Lock State";
  public static final String PREF_NOTE_RTN_DELETE = "E_NOTE_RETURN_DELETE";
  public static final String PREF_NOTE_RTN_DELETE_LOCK_STATE = "E_NOTE_RETURN_DELETE Lock State";
  
  // busy search...
  
  public static final String PREF_BUSY_START = "Busy Start Time Preference";
  /**
   * The busy-search, calendar and workday keys from here down all use the "X Preference" / "X Lock
   * State" pattern.
   */
  public static final String PREF_BUSY_START_LOCK_STATE = "Busy Start Time Lock State";
  
  public static final String PREF_BUSY_END = "Busy End Time Preference";
  public static final String PREF_BUSY_END_LOCK_STATE = "Busy End Time Lock State";
  
  public static final String PREF_BUSY_INT = "Busy Interval Preference";
  public static final String PREF_BUSY_INT_LOCK_STATE = "Busy Interval Lock State";
  
  public static final String PREF_BUSY_DAYS = "Busy Days Preference";
  public static final String PREF_BUSY_DAYS_LOCK_STATE = "Busy Days Lock State";
  
  /**
   * The text says "Busy Search Range" but the constant name drops "Busy". Its int ID,
   * E_SEARCH_RANGE, is ITEMS_BASE + 64.
   */
  public static final String PREF_SEARCH_RANGE = "Busy Search Range Preference";
  public static final String PREF_SEARCH_RANGE_LOCK_STATE = "Busy Search Range Lock State";
  
  public static final String PREF_CONCEAL_SUBJ = "Conceal Subject Preference";
  public static final String PREF_CONCEAL_SUBJ_LOCK_STATE = "Conceal Subject Lock State";
  
  public static final String PREF_ROUTE_PW = "Route Password Required Preference";
  public static final String PREF_ROUTE_PW_LOCK_STATE = "Route Password Required Lock State";
  
  public static final String PREF_FIRST_DAY = "First Day Preference";
  public static final String PREF_FIRST_DAY_LOCK_STATE = "First Day Lock State";
  
  public static final String PREF_HIGHLIGHT_DAY = "Highlight Day Preference";
  public static final String PREF_HIGHLIGHT_DAY_LOCK_STATE = "Highlight Day Lock State";
  
  public static final String PREF_SHOW_WEEK = "Show Week Number Preference";
  public static final String PREF_SHOW_WEEK_LOCK_STATE = "Show Week Number Lock State";
  
  public static final String PREF_INCLUDE_SELF = "Appointment Include Self Preference";
  public static final String PREF_INCLUDE_SELF_LOCK_STATE = "Appointment Include Self Lock State";
  
  public static final String PREF_START_WD = "Start of Workday Preference";
  public static final String PREF_START_WD_LOCK_STATE = "Start of Workday Lock State";
  
  public static final String PREF_END_WD = "End of Workday Preference";
  public static final String PREF_END_WD_LOCK_STATE = "End of Workday Lock State";
  
  public static final String PREF_WORKDAYS = "Workdays Preference";
  public static final String PREF_WORKDAYS_LOCK_STATE = "Workdays Lock State";
  
  public static final String PREF_APPT_EVNT_MODE = "Appointment Event Mode Preference";
  public static final String PREF_APPT_EVNT_MODE_LOCK_STATE = "Appointment Event Mode Lock State";
  
  public static final String PREF_APPT_DFLT_LEN = "Appointment Default Length Preference";
  public static final String PREF_APPT_DFLT_LEN_LOCK_STATE = "Appointment Default Length Lock State";

  public static final String PREF_APPT_ALARM_SET = "Appointment Alarm Set Preference";
  public static final String PREF_APPT_ALARM_SET_LOCK_STATE = "Appointment Alarm Set Lock State";

  /**
   * This key has no lock-state partner. Its int ID, E_APPT_ALARM_MINUTES, is 33000 + 86 = 33086.
   */
  public static final String PREF_APPT_ALARM_LEN = "Appointment Alarm Minutes Preference";
  
  public static final String PREF_ENABLE_SMART_PURGE = "E_ENABLE_SMART_PURGE";
  public static final String PREF_ENABLE_SMART_PURGE_LOCK_STATE = "E_ENABLE_SMART_PURGE Lock State";
  /**
   * There is no lock key for the manual purge prompt, although smart purge above has one.
   */
  public static final String PREF_PURGE_PROMPT_MANUAL = "E_PURGE_PROMPT_MANUAL";
  
  public static final String PREF_SIGNATURE_REQUIRED = "E_SIGNATURE_REQUIRED";
  public static final String PREF_SIGNATURE_REQUIRED_LOCK_STATE = "E_SIGNATURE_REQUIRED Lock State";

  public static final String PREF_ENCRYPT_MESSAGES = "E_ENCRYPT_MESSAGES";
  public static final String PREF_ENCRYPT_MESSAGES_LOCK_STATE = "E_ENCRYPT_MESSAGES Lock State";
  /**
   * Each encryption key has a lock partner built by appending " Lock State" to the E_ text.
   */
  public static final String PREF_ENCRYPT_ALGORITHMS = "E_ENCRYPT_ALGORITHMS";
  public static final String PREF_ENCRYPT_ALGORITHMS_LOCK_STATE = "E_ENCRYPT_ALGORITHMS Lock State";
  public static final String PREF_ENCRYPT_MIN_ALG_KEY_SIZE = "E_ENCRYPT_MIN_ALG_KEY_SIZE";
  public static final String PREF_ENCRYPT_MIN_ALG_KEY_SIZE_LOCK_STATE = "E_ENCRYPT_MIN_ALG_KEY_SIZE Lock State";

  /**
   * These two values bound the setup field range of 33000 to 39999. Every item and group ID below
   * falls inside it: items run from 33001 (E_ALLOW_SHARED_FOLDERS) to 33492 (E_DISABLE_HTML_VIEW),
   * and groups run from 39800 to 39835.
   */
  public static final int SETUP_FIELDS_BASE = 33000;
  public static final int SETUP_FIELDS_MAX  = 39999;
  /**
   * ITEMS_BASE equals SETUP_FIELDS_BASE, so item IDs start at the bottom of the range. GROUPS_BASE
   * is 6799 higher, so an item offset must stay at or below 6798 to remain under group ID 39799.
   */
  public static final int ITEMS_BASE        = 33000;
  /**
   * Group offsets used here start at 1, so the lowest group ID is 39800 and the highest is
   * E_LOCATIONS_GROUP at +36 (39835). Reaching SETUP_FIELDS_MAX would take an offset of 200.
   */
  public static final int GROUPS_BASE       = 39799;
  
  //groups..
  public static final int E_PASSWORD_GROUP = GROUPS_BASE + 5;

  //password..
  public static final int E_PASSWORD_VALUE = ITEMS_BASE + 26;

  // admin/user rights...
  public static final int E_ADMIN_REMOVE_VER = ITEMS_BASE + 73;

  //password..
  public static final int E_ALLOW_NDS_SINGLE_SIGNON = ITEMS_BASE + 63;	// E_PASSWORD_GROUP
  /**
   * Offsets are not grouped by section: E_SEARCH_RANGE (+64) falls between this +65 and the +63
   * above. Check each new offset against every existing one, not just its neighbours.
   */
  public static final int E_ALLOW_CACHED_PASSWORD   = ITEMS_BASE + 65;	// E_PASSWORD_GROUP
  /**
   * +442 gives 33442. The trailing comment names a string key, whereas the two lines above name a
   * group.
   */
  public static final int E_ENABLE_NOVELL_SINGLE_SIGNON = ITEMS_BASE + 442;	// PREF_NOVELL_SINGLE_SIGNON

  //groups..
  public static final int E_MAIL_MESSAGE_GROUP = GROUPS_BASE + 6;

  //mail..
  public static final int E_MAIL_MSG_PRIORITY      = ITEMS_BASE + 28;
  /**
   * Mail items take consecutive offsets 28 through 36, i.e. IDs 33028 to 33036, and the
   * appointment block resumes at 37.
   */
  public static final int E_MAIL_NOTIFY            = ITEMS_BASE + 29;
  public static final int E_MAIL_RETURN_OPEN       = ITEMS_BASE + 30;
  public static final int E_MAIL_RETURN_COMPLETED  = ITEMS_BASE + 31;
  public static final int E_MAIL_RETURN_DELETE     = ITEMS_BASE + 32;
  public static final int E_MAIL_STATUS_INFO       = ITEMS_BASE + 33;
  public static final int E_MAIL_REPLY_REQUESTED   = ITEMS_BASE + 34;
  public static final int E_MAIL_EXPIRE_DAYS       = ITEMS_BASE + 35;
  public static final int E_MAIL_AUTO_DELETE       = ITEMS_BASE + 36;

  //groups..
  public static final int E_APPT_MESSAGE_GROUP = GROUPS_BASE + 7;

  //appointments..
  public static final int E_APPT_MSG_PRIORITY = ITEMS_BASE + 37;
  /**
   * Offset 38 is skipped here, and the task and note blocks also skip 46, 52 and 54. No constant
   * in this interface uses those four offsets.
   */
  public static final int E_APPT_RETURN_OPEN = ITEMS_BASE + 39;
  public static final int E_APPT_RETURN_ACCEPT = ITEMS_BASE + 40;
  public static final int E_APPT_RETURN_DELETE = ITEMS_BASE + 41;
  public static final int E_APPT_STATUS_INFO = ITEMS_BASE + 42;
  public static final int E_APPT_EVENT_MODE = ITEMS_BASE + 43;
  public static final int E_APPT_DEFAULT_LENGTH = ITEMS_BASE + 44;

  //groups..
  public static final int E_TODO_MESSAGE_GROUP = GROUPS_BASE + 8;

  //tasks..
  public static final int E_TODO_MSG_PRIORITY = ITEMS_BASE + 45;
  /**
   * Declaration order does not follow offset order across blocks. Task returns run open, accept,
   * completed and delete at +47 to +50, while appointment returns run open, accept and delete at
   * +39 to +41.
   */
  public static final int E_TODO_RETURN_OPEN = ITEMS_BASE + 47;
  public static final int E_TODO_RETURN_ACCEPT = ITEMS_BASE + 48;
  public static final int E_TODO_RETURN_COMPLETED = ITEMS_BASE + 49;
  public static final int E_TODO_RETURN_DELETE = ITEMS_BASE + 50;
  public static final int E_TODO_STATUS_INFO = ITEMS_BASE + 51;

  //groups..
  public static final int E_NOTE_MESSAGE_GROUP = GROUPS_BASE + 9;

  //notes..
  public static final int E_NOTE_MSG_PRIORITY = ITEMS_BASE + 53;
  public static final int E_NOTE_RETURN_OPEN = ITEMS_BASE + 55;
  public static final int E_NOTE_RETURN_DELETE = ITEMS_BASE + 56;
  public static final int E_NOTE_STATUS_INFO = ITEMS_BASE + 57;

  //groups..
  public static final int E_BUSY_GROUP = GROUPS_BASE + 11;

  //busy search..
  public static final int E_BUSY_START_TIME = ITEMS_BASE + 68;
  /**
   * The busy items are consecutive, giving IDs 33068 to 33071.
   */
  public static final int E_BUSY_END_TIME = ITEMS_BASE + 69;
  public static final int E_BUSY_INTERVAL = ITEMS_BASE + 70;
  public static final int E_BUSY_DAYS = ITEMS_BASE + 71;

  /**
   * Declared with the busy-search items, but its offset of +64 lies among the password items,
   * giving 33064.
   */
  public static final int E_SEARCH_RANGE = ITEMS_BASE + 64;

  //groups..
  public static final int E_VIEWS_GROUP = GROUPS_BASE + 15;

  //view/send options...
  public static final int E_UPDATE_RATE = ITEMS_BASE + 80;

  // misc...
  public static final int E_ACTIONS_GROUP = GROUPS_BASE + 21;
  /**
   * These give 33121, 33122 and 33124; offset 123 is not used here.
   */
  public static final int E_ADVANCE_ON_DELETE = ITEMS_BASE + 121;
  public static final int E_NEW_SCREEN_ON_SEND = ITEMS_BASE + 122;
  public static final int E_MACRO_SECURITY = ITEMS_BASE + 124;

  //groups..
  public static final int E_APPT_VIEW_GROUP = GROUPS_BASE + 16;

  //calendar views..
  public static final int E_APPT_ALARM_SET = ITEMS_BASE + 85;
  public static final int E_APPT_ALARM_MINUTES = ITEMS_BASE + 86;

  //groups..
  public static final int E_CAL_GROUP = GROUPS_BASE + 18;

  //calendar options..
  public static final int E_FIRST_DAY = ITEMS_BASE + 89;
  /**
   * Calendar IDs are not contiguous: 33089, then 33405 to 33407, then 33422 to 33424.
   */
  public static final int E_SHOW_WEEK_NUMBER = ITEMS_BASE + 405;
  public static final int E_APPT_INCLUDE_SELF = ITEMS_BASE + 406;
  public static final int E_HILITE_DAYSOFWEEK = ITEMS_BASE + 407;
  public static final int E_START_OF_WORKDAY = ITEMS_BASE + 422;
  public static final int E_END_OF_WORKDAY = ITEMS_BASE + 423;
  public static final int E_WORKDAYS = ITEMS_BASE + 424;

  //groups..
  public static final int E_DISCARD_GROUP = GROUPS_BASE + 19;
  
  //new/discard options...
  public static final int E_MAIL_DELETE = ITEMS_BASE + 90;
  /**
   * The discard items are consecutive at +90 to +95 (33090 to 33095). The limits and purge items
   * below jump to offsets in the 440s to 460s.
   */
  public static final int E_MAIL_DAYS = ITEMS_BASE + 91;
  public static final int E_APPT_DELETE = ITEMS_BASE + 92;
  public static final int E_APPT_DAYS = ITEMS_BASE + 93;
  public static final int E_TRASH_PURGE = ITEMS_BASE + 94;
  public static final int E_TRASH_DAYS = ITEMS_BASE + 95;
  public static final int E_MSG_SEND_LIMIT = ITEMS_BASE + 446;
  public static final int E_BOX_THRESHOLD_LIMIT = ITEMS_BASE + 447;
  public static final int E_BOX_SIZE_LIMIT = ITEMS_BASE + 448;
  public static final int E_USER_LIMIT_SET = ITEMS_BASE + 458;
  public static final int E_ENABLE_SMART_PURGE = ITEMS_BASE + 459;
  /**
   * Offset 460 is skipped between smart purge (+459) and this +461.
   */
  public static final int E_PURGE_PROMPT_MANUAL = ITEMS_BASE + 461;

  //groups..
  public static final int E_NOTIFY_GROUP = GROUPS_BASE + 25;

  //notify options..
  public static final int E_NOTIFY_POLL = ITEMS_BASE + 136;

  //groups..
  public static final int E_ENVIRONMENT_GROUP = GROUPS_BASE + 1;
  
  // options..
  public static final int E_ALLOW_SHARED_FOLDERS = ITEMS_BASE + 1;
  /**
   * The environment options are scattered: +1, +433 and +439 give 33001, 33433 and 33439.
   */
  public static final int E_ALLOW_SHARED_ADDRESS_BOOKS = ITEMS_BASE + 433;
  public static final int E_ALLOW_INTERNET_STORAGE = ITEMS_BASE + 439;

  public static final int E_ALLOW_NNTP_STORAGE = ITEMS_BASE + 466;
  
  /**
   * These are the lowest item offsets after +1, giving 33003 and 33005.
   */
  public static final int E_LANGUAGE = ITEMS_BASE + 3;
  public static final int E_SEND_THRESHOLD = ITEMS_BASE + 5;
  
  public static final int E_CLIENT_CACHE = ITEMS_BASE + 444;
  /**
   * The cache option values 0 to 2 are not offset from ITEMS_BASE, so they never equal a field ID
   * in the 33000 range. The same holds for the remote-mode, toolbar and license values below.
   */
  public static final int E_CLIENT_CACHE_ALLOW = 0;
  public static final int E_CLIENT_CACHE_FORCE = 1;
  public static final int E_CLIENT_CACHE_DISALLOW = 2;
  
  public static final int E_REMOTE_MODE = ITEMS_BASE + 445;
  public static final int E_REMOTE_MODE_ALLOW = 0;
  public static final int E_REMOTE_MODE_DISALLOW = 1;
  
  public static final int E_MODE_ON_TOOLBAR = ITEMS_BASE + 467;
  public static final int E_MODE_SHOW = 0;
  public static final int E_MODE_DONT_SHOW = 1;
  
  public static final int E_CLIENT_LICENSE = ITEMS_BASE + 475;
  public static final int E_CLIENT_LICENSE_FULL = 0;
  public static final int E_CLIENT_LICENSE_WEBONLY = 1;

  /**
   * At +492 (33492), this is the highest item ID in the interface.
   */
  public static final int E_DISABLE_HTML_VIEW = ITEMS_BASE + 492;

  //groups..
  public static final int E_ADVANCED_GROUP = GROUPS_BASE + 10;
  
  // actions/advanced options...
  public static final int E_ITEM_SECURITY = ITEMS_BASE + 58;
  /**
   * The advanced actions run from +58 to +62 (33058 to 33062), with E_ROUTE_PW_REQ apart at +67.
   */
  public static final int E_ITEM_CONCEALED_SUBJECT = ITEMS_BASE + 59;
  public static final int E_ITEM_DELIVER_DELAY = ITEMS_BASE + 60;
  public static final int E_OUT_BOX_INSERT  =ITEMS_BASE + 61;
  public static final int E_ITEM_CONVERSIONS = ITEMS_BASE + 62;
  public static final int E_ROUTE_PW_REQ = ITEMS_BASE + 67;

  // optional/advanced options...
  public static final int E_ASTERISK_SEND_RESTRICT = ITEMS_BASE + 427;
  public static final int E_AUTO_SPELLCHECK = ITEMS_BASE + 428;
  public static final int E_DISALLOW_SMIME = ITEMS_BASE + 440;
  public static final int E_CERTIFICATE_URL = ITEMS_BASE + 441;
  /**
   * Declaration order differs from offset order here: +463, then +478, then +464.
   */
  public static final int E_ALLOW_RULE_REPLYALL = ITEMS_BASE + 463;
  public static final int E_ALLOW_RULE_REPLY_MORE_THAN_ONCE = ITEMS_BASE + 478;
  public static final int E_INTERNET_STATUS_TRACKING = ITEMS_BASE + 464;

  public static final int E_SIGNATURE_REQUIRED = ITEMS_BASE + 434;
  public static final int E_ENCRYPT_MESSAGES = ITEMS_BASE + 435;
  public static final int E_ENCRYPT_ALGORITHMS = ITEMS_BASE + 436;
  /**
   * Added at +465, away from the other encryption items at +434 to +436.
   */
  public static final int E_ENCRYPT_MIN_ALG_KEY_SIZE = ITEMS_BASE + 465;

  //groups..
  public static final int E_LOCATIONS_GROUP = GROUPS_BASE + 36;

  // locations options...
  public static final int E_ARCHIVE_LOCATION = ITEMS_BASE + 176;
  /**
   * These give 33176 and 33177.
   */
  public static final int E_VIEWS_LOCATION = ITEMS_BASE + 177;

  // lock states...
  public final static int PREF_LOCK_NONE       = 0;	// no lock state is set for this field
  /**
   * None is 0, and the three set levels are 5, 6 and 7. Compare them with == rather than as bit
   * flags, because 7 (binary 111) contains every bit of 5 (101) and 6 (110).
   */
  public final static int PREF_LOCK_USER       = 5;	// locked at user level
  public final static int PREF_LOCK_POSTOFFICE = 6;	// locked at PO level
  public final static int PREF_LOCK_DOMAIN     = 7;	// locked at domain level
  
  // these macros act as flags (note that they are specified in terms of byte)...
  public final static int E_ADMIN_LOCKED      = 0x01;  	// the field is read-only
  /**
   * Each flag is a distinct single bit from 0x01 to 0x80, so flags combine with | and are tested
   * with &. For example, a read-only value set at PO level is 0x01 | 0x40 = 0x41 (65); 0x41 &
   * E_ADMIN_HOST is non-zero, while 0x41 & E_ADMIN_USER is 0.
   */
  public final static int E_USER_UPDATE       = 0x02;  	// the field does not set settings
  public final static int E_LOCAL_DEFAULT     = 0x04;  	// the field should just set default value
  public final static int E_ADMIN_DEFAULT     = 0x08;  	// the field was set by admin with a value
  public final static int E_LOCK_CHANGE       = 0x10;  	// the field has been changed
  public final static int E_ADMIN_USER        = 0x20;  	// the value is set at user level
  public final static int E_ADMIN_HOST        = 0x40;  	// the value is set at PO level
  /**
   * 0x80 is 128, the top bit of a byte. Stored in a signed Java byte it reads back as -128, so
   * mask with 0xFF before comparing the whole value.
   */
  public final static int E_ADMIN_DOMAIN      = 0x80;  	// the value is set at domain level

  // DS defs...
  public static final String DS_PREF_USER_RIGHTS = "AutoSetUserRights";
  /**
   * Exact-text keys like the preference strings above; case and spelling must stay as written.
   */
  public static final String DS_PREF_NETID = "NetIDAsDN";
  
  // allow asterisk in address book (wildcard addressing)...
  public static final int E_ASTERISK_SYSTEM = 0;
  /**
   * The wildcard option values are 0 to 4, one apart, and are plain values rather than offsets
   * from ITEMS_BASE.
   */
  public static final int E_ASTERISK_PO = 1;
  public static final int E_ASTERISK_DOMAIN = 2;
  public static final int E_ASTERISK_NO_LIMIT = 3;
  public static final int E_ASTERISK_NOT_ALLOWED = 4;
}
