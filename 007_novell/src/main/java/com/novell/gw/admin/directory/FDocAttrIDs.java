/*
 * Names the keys by which directory attributes are requested or set: first a short set of String
 * names such as "Groups", "Members To" and "Search Filter", then a long set of int IDs. Every
 * field is declared public, static and final, so a class may use them qualified by the interface
 * name or, after implementing the interface, unqualified. Each is a compile-time constant, so Java
 * copies its value into the compiled code of any class that reads it, and a changed value only
 * takes effect there once that class is recompiled. The interface holds no state and no methods,
 * and the String keys and int IDs are separate families that never mix by type.
 */
package com.novell.gw.admin.directory;

// Constants for creating and getting specific instances of a fdoc attribute.

public interface FDocAttrIDs
{
   /**
    * String keys are exact text, so any comparison by String.equals must match the spaces and
    * capitals: "Record Type" and "record type" are different strings. Because these keys are
    * Strings and the IDs further down are ints, passing one where the other's type is declared is
    * a compile error.
    */
   public final static String ATTR_RECORD_TYPE = "Record Type";
   public final static String ATTR_CUST_ADDR_LINKS = "Custom Address Links";

   /**
    * The three member keys differ only in their last word, "To", "CC" and "BC", so a mistyped
    * suffix such as "Members Cc" is equal to none of them under String.equals; use the constants
    * rather than literal text.
    */
   public final static String ATTR_GROUPS = "Groups";
   public final static String ATTR_MEMBERS_TO = "Members To";
   public final static String ATTR_MEMBERS_CC = "Members CC";
   public final static String ATTR_MEMBERS_BC = "Members BC";
   public final static String ATTR_NON_GROUPWISE_MEMBERS = "Non GroupWise Members";
   public final static String ATTR_NOT_IN_SAME_TREE = "Not in Same Tree";
   public final static String ATTR_ADMINISTRATOR = "Administrator";
   /**
    * The text of ATTR_LINK_BLOB is "Link Profile Blob", longer than its constant name suggests, so
    * search the code by the constant, not by the text, to find every use.
    */
   public final static String ATTR_LINK_BLOB = "Link Profile Blob";
   public final static String ATTR_LINK_DIRECTION = "Link Direction";
   /**
    * Three of these keys combine the same two words in different orders: "EventAction Members",
    * "AppEvent Members" and "EventApp Members" are three distinct strings, abbreviated in the
    * constant names as EVNTACT, APPEVNT and EVNTAPP. Keep each pairing of name and text as it
    * stands, since swapping two would change which key a caller sends without any compile error.
    */
   public final static String ATTR_LIB_MEMBERS = "Library Members";
   public final static String ATTR_EVNTACT_MEMBERS = "EventAction Members";
   public final static String ATTR_APPEVNT_MEMBERS = "AppEvent Members";
   public final static String ATTR_EVNTAPP_MEMBERS = "EventApp Members";
   /**
    * "Area Members" puts "Area" first while the three list keys below end in "Areas". "Area Path
    * Attributes" is a String key and has no link by type to the int ATTR_AREA_PATH (60006) further
    * down.
    */
   public final static String ATTR_AREA_MEMBERS = "Area Members";
   public final static String ATTR_LIBRARY_AREAS = "Library Areas";
   public final static String ATTR_RESTORE_AREAS = "Restore Areas";
   public final static String ATTR_SOFTWARE_AREAS = "Software Areas";
   public final static String ATTR_AREA_PATH_ATTRS = "Area Path Attributes";
   /**
    * "New Parent DN" is a String key, separate from the int ATTR_DN (58004); a method declared to
    * take an int ID will not compile with it.
    */
   public final static String ATTR_GW_ALIASES = "Gateway Aliases";
   public final static String ATTR_NEW_PARENT_DN = "New Parent DN";

   /**
    * The text keeps "INet" with a capital N, which any exact match must reproduce.
    */
   public final static String ATTR_USE_GWINET_ADDR = "Use GroupWise INet Address";

   /**
    * The six search keys all begin "Search ", and the padding that lines them up lies outside the
    * quotes, so the text holds single spaces only. "Search Attribute ID" and "Search Attribute
    * Value" are two separate keys, one naming the attribute and one its value.
    */
   public final static String ATTR_SEARCH_FILTER        = "Search Filter";
   public final static String ATTR_SEARCH_ATTRID        = "Search Attribute ID";
   public final static String ATTR_SEARCH_ATTRVALUE     = "Search Attribute Value";
   public final static String ATTR_SEARCH_OPERATION     = "Search Operation";
   public final static String ATTR_SEARCH_INDEX         = "Search Index";
   public final static String ATTR_SEARCH_NEW_RECTYPE   = "Search New Record Type";

   /**
    * The int IDs that follow span 50002 (ATTR_X400_ADMD) to 63154 (ATTR_USES_SSL_SMTP). They are
    * listed roughly in alphabetical order of name, not of value, so neighbouring lines seldom hold
    * neighbouring numbers: this first ID is 61030 while the next is 50116. Some pairs of distinct
    * names share one value, noted where they occur; a switch over these IDs can hold only one name
    * of such a pair as a case label, because Java rejects duplicate case labels.
    */
   public final static int ATTR_ACCESS_RIGHTS                                           = 61030;
   public final static int ATTR_ACCTID                                                  = 50116;
   public final static int ATTR_ACL_FLAG                                                = 63111;
   public final static int ATTR_ACTION_MSG                                              = 58024;
   public final static int ATTR_ACTION_REDUCE_SZ_LIMIT                                  = 63134;
   public final static int ATTR_ACTION_REDUCE_BK_ITEM                                   = 63135;
   public final static int ATTR_ACTION_RESET_WORD_LIST                                  = 63136;
   public final static int ATTR_ACTION_SENDTO_CC                                        = 58023;
   public final static int ATTR_ACTION_SUPT_OPTS                                        = 58025;
   /**
    * ATTR_ADMIN_DOM_NAME, ATTR_ADMIN_HOST_NAME and ATTR_ADMIN_NAME are consecutive, 50005 to
    * 50007, in domain, host, name order; the same order recurs for ATTR_MEMBER_DOM_NAME to
    * ATTR_MEMBER_NAME (50039 to 50041) and for ATTR_NN_OBJ_DOM_NAME to ATTR_NN_OBJ_NAME (50068 to
    * 50070).
    */
   public final static int ATTR_ADMIN_DOM_NAME                                          = 50005;
   public final static int ATTR_ADMIN_HOST_NAME                                         = 50006;
   public final static int ATTR_ADMIN_NAME                                              = 50007;
   public final static int ATTR_ADMIN_TYPE                                              = 50154;
   public final static int ATTR_ADS_SYNC_DOM                                            = 57001;
   public final static int ATTR_AGENT_PROXY                                             = 58022;
   public final static int ATTR_ALLOW_EXT_STATUS                                        = 63129;
   public final static int ATTR_ALLOW_EXT_BUSY_SEARCH                                   = 63130;
   public final static int ATTR_APP_IS_ADS                                              = 50015;
   public final static int ATTR_APP_NAME                                                = 50012;
   public final static int ATTR_APP_TYPE                                                = 63063;
   public final static int ATTR_ARCH_MAX_SIZE                                           = 61036;
   public final static int ATTR_AREA_PATH                                               = 60006;
   /**
    * ATTR_AREA_TYPE has the value 50075, the same as ATTR_OBJ_TYPE further down, so a value read
    * back as 50075 cannot tell which name was meant, and a map keyed by ID holds a single entry
    * for both.
    */
   public final static int ATTR_AREA_TYPE                                               = 50075;
   /**
    * ATTR_ARI and ATTR_LINK_ARI are both 50118, so the single-key rule above applies to this pair
    * too.
    */
   public final static int ATTR_ARI                                                     = 50118;
   public final static int ATTR_AUTO_CREATE_NICKNAME                                    = 63144;
   public final static int ATTR_BLOB_THRESHOLD                                          = 61037;
   public final static int ATTR_CACHE                                                   = 63083;
   public final static int ATTR_CADDR_ENABLED                                           = 63019;
   /**
    * ATTR_CADDR_PRIORITY and ATTR_CUST_ADDR_PRIORITY are both 50156, so either name sends the same
    * ID. The search and replace strings that follow are consecutive, 58005 for replace and 58006
    * for search, although the lines list replace first.
    */
   public final static int ATTR_CADDR_PRIORITY                                          = 50156;
   public final static int ATTR_CADDR_REPLACE_STR                                       = 58005;
   public final static int ATTR_CADDR_SEARCH_STR                                        = 58006;
   public final static int ATTR_CK_AUDIT_REPORT_DAYS                                    = 61160;
   public final static int ATTR_CK_UPDATE_TOTALS                                        = 61134;
   public final static int ATTR_CK_EXP_DOWNLOAD_DAYS                                    = 61143;
   public final static int ATTR_CK_RESET_PASSWORD                                       = 61144;
   public final static int ATTR_CLISRV_MODE                                             = 63018;
   public final static int ATTR_CLUSTER_ENABLED                                         = 63147;
   public final static int ATTR_CONFIG_LANG                                             = 50166;
   public final static int ATTR_CONFIG_NET_TYPE                                         = 50017;
   public final static int ATTR_CONFIG_PLATFORM                                         = 50152;
   public final static int ATTR_CONFIG_SYS_PW                                           = 50153;
   public final static int ATTR_CREATION_TIME                                           = 61109;
   public final static int ATTR_CREATE_DEF_NICKNAME                                     = 63140;
   public final static int ATTR_CS_DELIVERY_MODE                                        = 50151;
   public final static int ATTR_CS_LOG_DISK_LVL                                         = 50024;
   public final static int ATTR_CS_LOG_MODE                                             = 50025;
   public final static int ATTR_CS_MAX_LOG_AGE                                          = 63003;
   public final static int ATTR_CS_MAX_LOG_SPACE                                        = 63002;
   public final static int ATTR_CS_MSGLOG_LEVEL                                         = 63065;
   public final static int ATTR_CS_MSGLOG_CORRELATE                                     = 63066;
   public final static int ATTR_CS_MSGLOG_PATH                                          = 59015;
   public final static int ATTR_CS_MSGLOG_REPORTS                                       = 63067;
   public final static int ATTR_CS_MSGLOG_STATS                                         = 63068;
   public final static int ATTR_CS_MSGLOG_OTHER                                         = 63069;
   public final static int ATTR_CS_RETRY_TIME                                           = 50029;
   public final static int ATTR_CS_SCAN_HIGH                                            = 63004;
   public final static int ATTR_CS_SCAN_IDLE                                            = 50021;
   public final static int ATTR_CS_STAT_LEVEL                                           = 50030;
   public final static int ATTR_CS_STAT_TIME                                            = 50031;
   public final static int ATTR_CS_2ND_HIGH_PRI_RTR                                     = 63070;
   public final static int ATTR_CS_2ND_MAIL_PRI_RTR                                     = 63071;
   public final static int ATTR_CUST_ADDR_ID                                            = 50125;
   /**
    * Same value as ATTR_CADDR_PRIORITY (50156).
    */
   public final static int ATTR_CUST_ADDR_PRIORITY                                      = 50156;
   public final static int ATTR_CUSTIX_FLAG                                             = 50144;
   /**
    * The custom record IDs run 50103 (qualifier), 50104 (name), 50105 (type), in a different order
    * from these lines; the run ends just below ATTR_USER_DEFINED_1 at 50106.
    */
   public final static int ATTR_CUSTOM_REC_NAME                                         = 50104;
   public final static int ATTR_CUSTOM_REC_QUALIFIER                                    = 50103;
   public final static int ATTR_CUSTOM_REC_TYPE                                         = 50105;
   public final static int ATTR_DB_VERSION                                              = 50082;
   public final static int ATTR_DEF_NICKNAME_EXP_TIME                                   = 61142;
   public final static int ATTR_DEF_GW_DOM                                              = 50079;
   public final static int ATTR_DEF_GW_GATE                                             = 50189;
   public final static int ATTR_DEF_PASSWORD                                            = 55001;
   public final static int ATTR_DEF_ROUTE_DOM                                           = 58021;
   public final static int ATTR_DEF_ROUTE_DELIVERY                                      = 63115;
   public final static int ATTR_DEF_WEBACC_DOM                                          = 58026;
   public final static int ATTR_DEF_WEBACC_NAME                                         = 58027;
   public final static int ATTR_DEFAULT_RECORD                                          = 63089;
   public final static int ATTR_DEPT                                                    = 50089;
   public final static int ATTR_DESCRIPTION                                             = 50032;
   public final static int ATTR_DIST_LIST_TYPE                                          = 63133;
   public final static int ATTR_DISABLE_LIVE_MOVE                                       = 63139;
   public final static int ATTR_DN                                                      = 58004;
   public final static int ATTR_DNS_LOOKUP                                              = 63114;
   public final static int ATTR_DOM_DIR                                                 = 50119;
   public final static int ATTR_DOM_NAME                                                = 50035;
   public final static int ATTR_DOM_SELF                                                = 50034;
   /**
    * ATTR_DOM_TYPE is 50161, the same as ATTR_SYS_TYPE further down, so the two names cannot both
    * be case labels in one switch.
    */
   public final static int ATTR_DOM_TYPE                                                = 50161;
   /**
    * ATTR_DOM_VERSION is 50037, the same as ATTR_HOST_VERSION; in value it sits between
    * ATTR_LINK_ADDRESS (50036) and ATTR_FID (50038).
    */
   public final static int ATTR_DOM_VERSION                                             = 50037;
   public final static int ATTR_ENTITY_RESERVED                                         = 50058;
   public final static int ATTR_EVENT_DSKCHK_LIMIT                                      = 63036;
   /**
    * The four disk-check threshold IDs run 61135 to 61138 in the order high MB, high percent, low
    * MB, low percent. ATTR_EVENT_DSKCHK_THRESHOLD_TYPE is 63138, in another range, so it cannot be
    * reached by an offset from these four.
    */
   public final static int ATTR_EVENT_DSKCHK_THRESHOLD_HI_MB                            = 61135;
   public final static int ATTR_EVENT_DSKCHK_THRESHOLD_HI_PERCENT                       = 61136;
   public final static int ATTR_EVENT_DSKCHK_THRESHOLD_LO_MB                            = 61137;
   public final static int ATTR_EVENT_DSKCHK_THRESHOLD_LO_PERCENT                       = 61138;
   public final static int ATTR_EVENT_DSKCHK_THRESHOLD_TYPE                             = 63138;
   public final static int ATTR_EVENT_RECURS                                            = 63030;
   /**
    * ATTR_EVENT_TIME_WEEKDAY (63033), ATTR_EVENT_TIME_HOUR (63034) and ATTR_EVENT_TIME_MINUTE
    * (63035) are consecutive in weekday, hour, minute order, although the lines list hour first;
    * ATTR_EVENT_DSKCHK_LIMIT (63036) follows them in value.
    */
   public final static int ATTR_EVENT_TIME_HOUR                                         = 63034;
   public final static int ATTR_EVENT_TIME_MINUTE                                       = 63035;
   public final static int ATTR_EVENT_TIME_WEEKDAY                                      = 63033;
   /**
    * The trigger interval and its unit are consecutive, 61132 and 61133, directly above
    * ATTR_MSG_SEND_LIMIT (61130) and ATTR_MSG_DELAY_LIMIT (61131).
    */
   public final static int ATTR_EVENT_TRIGGER_INTERVAL                                  = 61132;
   public final static int ATTR_EVENT_TRIGGER_INTERVAL_UNIT                             = 61133;
   public final static int ATTR_EVENT_TYPE                                              = 63029;
   public final static int ATTR_EXP_AFTER_DAYS                                          = 63116;
   public final static int ATTR_EXPIRE_TIME                                             = 50138;
   public final static int ATTR_EXT_DOM_NAME                                            = 58007;
   public final static int ATTR_EXT_ENTITY                                              = 63074;
   public final static int ATTR_EXT_GUID                                                = 50097;
   /**
    * ATTR_EXT_SYNC_SEND is 63079 and ATTR_EXT_SYNC_RECEIVE is 63080, send below receive, the same
    * order as ATTR_SEND_OBJECTS (61062) and ATTR_RECEIVE_OBJECTS (61063) further down.
    */
   public final static int ATTR_EXT_SYNC_OBJECT                                         = 63072;
   public final static int ATTR_EXT_SYNC_RECEIVE                                        = 63080;
   public final static int ATTR_EXT_SYNC_SEND                                           = 63079;
   public final static int ATTR_FAX_NBR                                                 = 50145;
   public final static int ATTR_FID                                                     = 50038;
   public final static int ATTR_FLAST_ADDR_FMT_MATCH                                    = 63145;
   public final static int ATTR_GENERIC_BLOB                                            = 60005;
   /**
    * ATTR_GENERIC_ID is 50155, the same as ATTR_MTA_PROFILE_NAME, so a map keyed by ID holds one
    * entry for both names.
    */
   public final static int ATTR_GENERIC_ID                                              = 50155;
   public final static int ATTR_GIVEN_NAME                                              = 50091;
   public final static int ATTR_GUID                                                    = 50080;
   public final static int ATTR_GWA_ADDRESS                                             = 50077;
   public final static int ATTR_GW_ACCESS                                               = 59001;
   public final static int ATTR_GW_ACCT_RPT_ENABLED                                     = 50123;
   public final static int ATTR_GW_CYCLE_TIME                                           = 50043;
   public final static int ATTR_GW_CLIENT_RELEASE_DATE                                  = 61155;
   public final static int ATTR_GW_CLIENT_RELEASE_VER                                   = 59036;
   public final static int ATTR_GW_CORR_ENABLED                                         = 50124;
   public final static int ATTR_GW_CORRELATION_AGE                                      = 50059;
   public final static int ATTR_GW_DLL_CODE                                             = 63077;
   public final static int ATTR_GW_DO_SYNC                                              = 50150;
   public final static int ATTR_GW_FRGN_ID                                              = 50117;
   public final static int ATTR_GW_FRGN_TEXT_STATUS_ENABLED                             = 50160;
   public final static int ATTR_GW_MIN_RUN_TIME                                         = 50050;
   public final static int ATTR_GW_RCVRY_ENABLED                                        = 50057;
   public final static int ATTR_GW_REINIT_PERIOD                                        = 50051;
   public final static int ATTR_GW_RETRY_COUNT                                          = 50053;
   public final static int ATTR_GW_RETRY_INTERVAL                                       = 50054;
   public final static int ATTR_GW_SLEEP_TIME                                           = 50056;
   /**
    * ATTR_GW_STAT_TIME is 50055, the same as ATTR_MTA_PFILE_START; the other gateway timing IDs
    * around it, from ATTR_GW_MIN_RUN_TIME (50050) to ATTR_GW_SLEEP_TIME (50056), are each held by
    * one name.
    */
   public final static int ATTR_GW_STAT_TIME                                            = 50055;
   public final static int ATTR_GW_TYPE                                                 = 50140;
   public final static int ATTR_HOST_DIR                                                = 50061;
   public final static int ATTR_HOST_NAME                                               = 50062;
   public final static int ATTR_HOST_REMAP                                              = 50063;
   /**
    * Same value as ATTR_DOM_VERSION (50037).
    */
   public final static int ATTR_HOST_VERSION                                            = 50037;
   public final static int ATTR_HTTP_PASSWORD                                           = 59026;
   public final static int ATTR_HTTP_PORT                                               = 63128;
   public final static int ATTR_HTTP_USER                                               = 59025;
   public final static int ATTR_IDOM_NAME                                               = 50045;
   public final static int ATTR_IDOM_EXCLUSIVE                                          = 50157;
   public final static int ATTR_INSTALL_KEY                                             = 50139;
   /**
    * The three numeric lockout settings run 61145 to 61147 (attempts, attempt interval, reset
    * interval), but ATTR_INTRUDER_LOCKOUT_ENABLE is 63142, so code that steps through the lockout
    * IDs by adding 1 from 61145 reaches only the first three.
    */
   public final static int ATTR_INTRUDER_LOCKOUT_ATTEMPTS                               = 61145;
   public final static int ATTR_INTRUDER_LOCKOUT_ATT_INTVL                              = 61146;
   public final static int ATTR_INTRUDER_LOCKOUT_ENABLE                                 = 63142;
   public final static int ATTR_INTRUDER_LOCKOUT_RST_INTVL                              = 61147;
   public final static int ATTR_IPX_ADDRESS                                             = 59006;
   public final static int ATTR_LAST_MOD_OP                                             = 63096;
   public final static int ATTR_LAST_NAME                                               = 50093;
   /**
    * The LDAP IDs lie in two ranges: ATTR_LDAP_SERVER_ADDRESS (59024), ATTR_LDAP_AUTHEN_ATTR_NAME
    * (59027), ATTR_LDAP_USER (59031) and ATTR_LDAP_PASSWORD (59032) are in the 59000s, while
    * ATTR_LDAP_AUTHEN_ATTR (61141), ATTR_LDAP_PORT (63137) and ATTR_LDAP_USES_SSL (63141) are not.
    */
   public final static int ATTR_LDAP_AUTHEN_ATTR                                        = 61141;
   public final static int ATTR_LDAP_AUTHEN_ATTR_NAME                                   = 59027;
   public final static int ATTR_LDAP_AUTHEN_VALUE                                       = 59028;
   public final static int ATTR_LDAP_PASSWORD                                           = 59032;
   public final static int ATTR_LDAP_PORT                                               = 63137;
   public final static int ATTR_LDAP_SERVER_ADDRESS                                     = 59024;
   public final static int ATTR_LDAP_SSL_KEY_FILE                                       = 59029;
   public final static int ATTR_LDAP_USER                                               = 59031;
   public final static int ATTR_LDAP_USES_SSL                                           = 63141;
   public final static int ATTR_LIB_LOCAL_NAME                                          = 55013;
   public final static int ATTR_LIB_NAME                                                = 58017;
   public final static int ATTR_LINK_ADDRESS                                            = 50036;
   public final static int ATTR_LINK_ADDRESS_TYPE                                       = 50016;
   /**
    * Same value as ATTR_ARI (50118).
    */
   public final static int ATTR_LINK_ARI                                                = 50118;
   public final static int ATTR_LINK_DEST_DOM_NAME                                      = 50162;
   public final static int ATTR_LINK_HOP_DOM_NAME                                       = 50120;
   public final static int ATTR_LINK_OVERRIDE                                           = 63007;
   public final static int ATTR_LINK_PULL                                               = 50164;
   public final static int ATTR_LINK_PULL_CYCLE                                         = 50165;
   public final static int ATTR_LINK_REMOTE_3_1_HOST                                    = 50167;
   public final static int ATTR_LINK_TYPE                                               = 50121;
   public final static int ATTR_LOCKOUT_OLD_CLIENTS                                     = 63148;
   public final static int ATTR_LOG_FILEAGE                                             = 63027;
   public final static int ATTR_LOG_FILEPATH                                            = 59012;
   public final static int ATTR_LOG_MAX_SIZE                                            = 61028;
   /**
    * The mailbox count IDs run 61156 (total), 61157 (inactive), 61158 (Win32 client), 61159 (other
    * client); the lines are alphabetical, so ATTR_MAILBOX_TOTAL_CNT, the lowest value, comes
    * third.
    */
   public final static int ATTR_MAILBOX_INACTIVE_CNT                                    = 61157;
   public final static int ATTR_MAILBOX_OTHER_CLIENT_CNT                                = 61159;
   public final static int ATTR_MAILBOX_TOTAL_CNT                                       = 61156;
   public final static int ATTR_MAILBOX_WIN32_CLIENT_CNT                                = 61158;
   /**
    * The connection limits are 63084 and 63085, and the four limits that follow them in these
    * lines form a run from ATTR_MAX_DOMAINS (63091) to ATTR_MAX_USERS_PER_PO (63094).
    */
   public final static int ATTR_MAX_APP_CONN                                            = 63084;
   public final static int ATTR_MAX_PHYS_CONN                                           = 63085;
   public final static int ATTR_MAX_DOMAINS                                             = 63091;
   public final static int ATTR_MAX_POST_OFFICES                                        = 63092;
   public final static int ATTR_MAX_USERS                                               = 63093;
   public final static int ATTR_MAX_USERS_PER_PO                                        = 63094;
   public final static int ATTR_MEMBER_DOM_NAME                                         = 50039;
   public final static int ATTR_MEMBER_HOST_NAME                                        = 50040;
   public final static int ATTR_MEMBER_NAME                                             = 50041;
   public final static int ATTR_MEMBER_PARTICIPATION                                    = 50042;
   public final static int ATTR_MSG_FILE_HIGH                                           = 63086;
   public final static int ATTR_MSG_SEND_LIMIT                                          = 61130;
   public final static int ATTR_MSG_DELAY_LIMIT                                         = 61131;
   /**
    * Same value as ATTR_GW_STAT_TIME (50055).
    */
   public final static int ATTR_MTA_PFILE_START                                         = 50055;
   /**
    * Same value as ATTR_GENERIC_ID (50155).
    */
   public final static int ATTR_MTA_PROFILE_NAME                                        = 50155;
   /**
    * The message count, total bytes and queue activity IDs are 61038 to 61040, and the eight queue
    * wait IDs continue without a gap, so the wait ID for queue n equals 61041 + n for n from 0 to
    * 7; queue 5 gives 61046, which is ATTR_MTA_PROFILE_Q5_WAIT_TIME. Check n first: n = -1 gives
    * 61040, which is ATTR_MTA_PROFILE_Q_ACTIVITY, not a wait time.
    */
   public final static int ATTR_MTA_PROFILE_MSG_COUNT                                   = 61038;
   public final static int ATTR_MTA_PROFILE_TOTAL_BYTES                                 = 61039;
   public final static int ATTR_MTA_PROFILE_Q_ACTIVITY                                  = 61040;
   public final static int ATTR_MTA_PROFILE_Q0_WAIT_TIME                                = 61041;
   public final static int ATTR_MTA_PROFILE_Q1_WAIT_TIME                                = 61042;
   public final static int ATTR_MTA_PROFILE_Q2_WAIT_TIME                                = 61043;
   public final static int ATTR_MTA_PROFILE_Q3_WAIT_TIME                                = 61044;
   public final static int ATTR_MTA_PROFILE_Q4_WAIT_TIME                                = 61045;
   public final static int ATTR_MTA_PROFILE_Q5_WAIT_TIME                                = 61046;
   public final static int ATTR_MTA_PROFILE_Q6_WAIT_TIME                                = 61047;
   public final static int ATTR_MTA_PROFILE_Q7_WAIT_TIME                                = 61048;

   public final static int ATTR_MTP_APP_NAME                                            = 58020;
   public final static int ATTR_MTP_PORT                                                = 63109;

   public final static int ATTR_NAME_LEVEL                                              = 50170;
   public final static int ATTR_NAME_TYPE                                               = 50168;
   public final static int ATTR_NDS_TREE                                                = 58003;
   public final static int ATTR_NETID                                                   = 50094;
   public final static int ATTR_NN_OBJ_DOM_NAME                                         = 50068;
   public final static int ATTR_NN_OBJ_HOST_NAME                                        = 50069;
   public final static int ATTR_NN_OBJ_NAME                                             = 50070;
   public final static int ATTR_OBJ_ADR_FORMAT                                          = 50013;
   public final static int ATTR_OBJ_NAME                                                = 50073;
   public final static int ATTR_OBJ_NOT_MIGRATED                                        = 63075;
   public final static int ATTR_OBJ_RSRC_FLAG                                           = 50074;
   public final static int ATTR_OBJ_TYPE                                                = 50075;
   public final static int ATTR_OBJ_UNLISTED                                            = 50101;
   public final static int ATTR_OBJ_VISIBILITY                                          = 50076;
   public final static int ATTR_OBJECT_OP                                               = 50067;
   public final static int ATTR_OWNER                                                   = 50081;
   public final static int ATTR_PHONE                                                   = 50095;
   /**
    * ATTR_POA_NIGHT_MTN (63101), ATTR_POA_NIGHT_MTN_OFF (63102), ATTR_POA_ADDRBK_MTN (63103) and
    * ATTR_POA_ADDRBK_MTN_OFF (63104) are consecutive, so each _OFF ID is its partner plus 1. A
    * second run, from ATTR_POA_REBUILD (63020) to ATTR_POA_DSKCHK_DELAY (63026), holds seven more
    * POA IDs, while ATTR_POA_MTP_MAX_SEND_SIZE is 61139.
    */
   public final static int ATTR_POA_ADDRBK_MTN                                          = 63103;
   public final static int ATTR_POA_ADDRBK_MTN_OFF                                      = 63104;
   public final static int ATTR_POA_DSKCHK_DELAY                                        = 63026;
   public final static int ATTR_POA_DSKCHK_INTERVAL                                     = 63025;
   public final static int ATTR_POA_GWCHECK_THREADS                                     = 63146;
   public final static int ATTR_POA_MAX_PCT_PRIME_THREADS                               = 63149;
   public final static int ATTR_POA_MTP_MAX_SEND_SIZE                                   = 61139;
   public final static int ATTR_POA_NIGHT_MTN                                           = 63101;
   public final static int ATTR_POA_NIGHT_MTN_OFF                                       = 63102;
   public final static int ATTR_POA_NUM_THREADS                                         = 63023;
   public final static int ATTR_POA_QF_BASE_OFF                                         = 63107;
   public final static int ATTR_POA_QUICKFINDER                                         = 63090;
   public final static int ATTR_POA_REBUILD                                             = 63020;
   public final static int ATTR_POA_SMP                                                 = 63022;
   public final static int ATTR_POA_SNMP                                                = 63082;
   public final static int ATTR_POA_TCP_THREADS                                         = 63024;
   public final static int ATTR_POA_TCPIP                                               = 63021;
   public final static int ATTR_PROXY_SERVER_ADDRESS                                    = 59030;
   public final static int ATTR_QF_IDXUPD_INT                                           = 63081;
   public final static int ATTR_REAL_MEMBER_TYPE                                        = 50100;
   public final static int ATTR_REAL_VERSION                                            = 63110;
   public final static int ATTR_RECEIVE_OBJECTS                                         = 61063;
   public final static int ATTR_REMOTE_PASSWORD                                         = 59034;
   public final static int ATTR_REMOTE_USER                                             = 59033;
   public final static int ATTR_SEND_OBJECTS                                            = 61062;
   public final static int ATTR_SERVER_FLAGS                                            = 61022;
   public final static int ATTR_SLEEP_TIME                                              = 61058;
   public final static int ATTR_SNMP_COMMUNITY_GET                                      = 58012;
   public final static int ATTR_SNMP_COMMUNITY_SET                                      = 58013;
   public final static int ATTR_SOFTWARE_AREA_GUID                                      = 59018;
   public final static int ATTR_SOFTWARE_VERSION                                        = 61064;
   /**
    * ATTR_SPACE_REST_HI is listed first but has the larger value, 61112, one above
    * ATTR_SPACE_REST_LO (61111), so code that orders IDs by value meets LO first.
    */
   public final static int ATTR_SPACE_REST_HI                                           = 61112;
   public final static int ATTR_SPACE_REST_LO                                           = 61111;
   public final static int ATTR_SSL_CERT_FILE                                           = 59035;
   public final static int ATTR_SSL_KEY_FILE                                            = 59037;
   public final static int ATTR_SSL_KEY_PASSWORD                                        = 59038;
   public final static int ATTR_START_VER_NUM                                           = 63062;
   public final static int ATTR_SUB_DIR                                                 = 50137;
   public final static int ATTR_SYSTEM_GUID                                             = 59017;
   /**
    * Same value as ATTR_DOM_TYPE (50161).
    */
   public final static int ATTR_SYS_TYPE                                                = 50161;
   public final static int ATTR_SYSTEM_PREFS                                            = 61125;

   /**
    * ATTR_TCP_ADDRESS (59005) sits between ATTR_UNC_PULL_DIR (59004) and ATTR_IPX_ADDRESS (59006),
    * while ATTR_TCP_PORT is 63005. The gap of 4000 between this address and port does not hold for
    * the LDAP pair, 59024 and 63137, so a port ID cannot be derived from an address ID.
    */
   public final static int ATTR_TCP_ADDRESS                                             = 59005;

   public final static int ATTR_TCP_PORT                                                = 63005;
   public final static int ATTR_TCPIP_BIND_CONNECT                                      = 63150;
   public final static int ATTR_TIME_LAST_MOD                                           = 50064;
   public final static int ATTR_TITLE                                                   = 50096;
   /**
    * ATTR_TZ_BIAS, ATTR_TZ_DAY_BIAS and ATTR_TZ_STD_BIAS are 61018, 61019 and 61020, a run apart
    * from the other time zone IDs, which lie in the 63000s, with ATTR_TZ_HEMISPHERE and ATTR_TZ_ID
    * at 50087 and 50088 and ATTR_TZ_ID_ABBR at 58008.
    */
   public final static int ATTR_TZ_BIAS                                                 = 61018;
   public final static int ATTR_TZ_DAY_BIAS                                             = 61019;
   /**
    * The DAY set occupies 63008 to 63012 in the order month, day of week, day, hour, minute, which
    * differs from the line order here. The STD set below keeps the same order at 63013 to 63017,
    * so each STD ID is its DAY partner plus 5: ATTR_TZ_DAY_HOUR 63011 + 5 = 63016 =
    * ATTR_TZ_STD_HOUR.
    */
   public final static int ATTR_TZ_DAY_DAY                                              = 63010;
   public final static int ATTR_TZ_DAY_DOW                                              = 63009;
   public final static int ATTR_TZ_DAY_HOUR                                             = 63011;
   public final static int ATTR_TZ_DAY_MINUTE                                           = 63012;
   public final static int ATTR_TZ_DAY_MONTH                                            = 63008;
   public final static int ATTR_TZ_HEMISPHERE                                           = 50087;
   public final static int ATTR_TZ_ID                                                   = 50088;
   public final static int ATTR_TZ_ID_ABBR                                              = 58008;
   public final static int ATTR_TZ_STD_BIAS                                             = 61020;
   /**
    * This STD run lies five above the DAY run; ATTR_TZ_STD_BIAS, listed just above, is 61020 and
    * is outside that offset.
    */
   public final static int ATTR_TZ_STD_DAY                                              = 63015;
   public final static int ATTR_TZ_STD_DOW                                              = 63014;
   public final static int ATTR_TZ_STD_HOUR                                             = 63016;
   public final static int ATTR_TZ_STD_MINUTE                                           = 63017;
   public final static int ATTR_TZ_STD_MONTH                                            = 63013;
   public final static int ATTR_UNC_OVERRIDE                                            = 63001;
   public final static int ATTR_UNC_PATH                                                = 59003;
   public final static int ATTR_UNC_PULL_DIR                                            = 59004;
   public final static int ATTR_UNSAFE                                                  = 50169;
   /**
    * ATTR_USER_DEFINED_1 to ATTR_USER_DEFINED_10 run without gaps from 50106 to 50115, so field n
    * for n from 1 to 10 is 50105 + n; field 7 gives 50112.
    */
   public final static int ATTR_USER_DEFINED_1                                          = 50106;
   public final static int ATTR_USER_DEFINED_2                                          = 50107;
   public final static int ATTR_USER_DEFINED_3                                          = 50108;
   public final static int ATTR_USER_DEFINED_4                                          = 50109;
   public final static int ATTR_USER_DEFINED_5                                          = 50110;
   public final static int ATTR_USER_DEFINED_6                                          = 50111;
   public final static int ATTR_USER_DEFINED_7                                          = 50112;
   public final static int ATTR_USER_DEFINED_8                                          = 50113;
   public final static int ATTR_USER_DEFINED_9                                          = 50114;
   public final static int ATTR_USER_DEFINED_10                                         = 50115;
   /**
    * Fields 11 to 20 form a separate run, 55002 to 55011, so field n for n from 11 to 20 is 55002
    * + (n - 11); field 12 gives 55003. One formula over 1 to 20 fails: 50105 + 11 = 50116 is
    * ATTR_ACCTID, not field 11. The value just below this run, 55001, is ATTR_DEF_PASSWORD.
    */
   public final static int ATTR_USER_DEFINED_11                                         = 55002;
   public final static int ATTR_USER_DEFINED_12                                         = 55003;
   public final static int ATTR_USER_DEFINED_13                                         = 55004;
   public final static int ATTR_USER_DEFINED_14                                         = 55005;
   public final static int ATTR_USER_DEFINED_15                                         = 55006;
   public final static int ATTR_USER_DEFINED_16                                         = 55007;
   public final static int ATTR_USER_DEFINED_17                                         = 55008;
   public final static int ATTR_USER_DEFINED_18                                         = 55009;
   public final static int ATTR_USER_DEFINED_19                                         = 55010;
   public final static int ATTR_USER_DEFINED_20                                         = 55011;
   /**
    * ATTR_USES_SSL is 63143, while the per-protocol flags for MTP, IMAP, POP and SMTP run 63151 to
    * 63154; the values between them, 63144 to 63150, belong to names such as
    * ATTR_AUTO_CREATE_NICKNAME and ATTR_TCPIP_BIND_CONNECT.
    */
   public final static int ATTR_USES_SSL                                                = 63143;
   public final static int ATTR_USES_SSL_MTP                                            = 63151;
   public final static int ATTR_USES_SSL_IMAP                                           = 63152;
   public final static int ATTR_USES_SSL_POP                                            = 63153;
   public final static int ATTR_USES_SSL_SMTP                                           = 63154;
   public final static int ATTR_UTILIZATION_PCNT                                        = 63076;
   public final static int ATTR_VIS_OVERRIDE                                            = 63099;
   /**
    * ATTR_X400_ADMD (50002), ATTR_X400_PRMD (50003) and ATTR_X400_ORG (50004) form the lowest run
    * of IDs in the interface, split apart here only because the lines follow name order.
    */
   public final static int ATTR_X400_ADMD                                               = 50002;
   public final static int ATTR_X400_COUNTRY                                            = 50099;
   /**
    * The four DDA type IDs are consecutive, so type n for n from 1 to 4 is 50171 + n; type 3 gives
    * 50174.
    */
   public final static int ATTR_X400_DDA_TYPE1                                          = 50172;
   public final static int ATTR_X400_DDA_TYPE2                                          = 50173;
   public final static int ATTR_X400_DDA_TYPE3                                          = 50174;
   public final static int ATTR_X400_DDA_TYPE4                                          = 50175;
   /**
    * Values 1 to 3 are 50198 to 50200, but value 4 is 50158, so the rule 50197 + n holds only for
    * n from 1 to 3; n = 4 would give 50201, a value no name in this interface holds. Look value
    * IDs up by name or through a table, not by offset.
    */
   public final static int ATTR_X400_DDA_VALUE1                                         = 50198;
   public final static int ATTR_X400_DDA_VALUE2                                         = 50199;
   public final static int ATTR_X400_DDA_VALUE3                                         = 50200;
   public final static int ATTR_X400_DDA_VALUE4                                         = 50158;
   /**
    * ATTR_X400_GENERATION (50090) and ATTR_X400_INITIALS (50092) interleave in value with
    * ATTR_GIVEN_NAME (50091) and ATTR_LAST_NAME (50093).
    */
   public final static int ATTR_X400_GENERATION                                         = 50090;
   public final static int ATTR_X400_INITIALS                                           = 50092;
   public final static int ATTR_X400_ORG                                                = 50004;
   /**
    * The four OU IDs are consecutive, so OU n for n from 1 to 4 is 50193 + n; OU2 gives 50195. The
    * run ends at 50197, just below ATTR_X400_DDA_VALUE1 (50198).
    */
   public final static int ATTR_X400_OU1                                                = 50194;
   public final static int ATTR_X400_OU2                                                = 50195;
   public final static int ATTR_X400_OU3                                                = 50196;
   public final static int ATTR_X400_OU4                                                = 50197;
   public final static int ATTR_X400_PRMD                                               = 50003;
}
