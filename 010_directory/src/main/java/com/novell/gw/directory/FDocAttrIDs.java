/*
 * Gathers the keys that name fdoc attributes into one constant-only interface: first a short block
 * of String labels, then a much longer block of int IDs written in hex. Nothing here holds state
 * or runs code, so there is no call order to keep, and other code simply reads the constants by
 * name. Every field is a compile-time constant, so the compiler copies its value into each class
 * that uses it, and a changed value reaches those classes only after they are recompiled. Eight
 * pairs of int fields share one value, and several families of IDs step by one, which the comments
 * below trace with numbers.
 */
package com.novell.gw.directory;

/**
 * Every field of an interface is implicitly public, static and final, so an implementing class can
 * use these names without the FDocAttrIDs prefix. With no methods declared, implementing it adds
 * names but no behaviour.
 */
public interface FDocAttrIDs
{
	// fdoc attribute IDs

	String ATTR_NON_GROUPWISE_MEMBERS = "Non GroupWise Member";
	/**
	 * Each String key is the exact quoted text, spaces and capitals included, not the field name.
	 * As constant expressions these literals are interned, so two fields holding equal text would
	 * be the same String object. No label in this block repeats another.
	 */
	String ATTR_NOT_IN_SAME_TREE = "Not in Same Tree";
	String ATTR_LINK_DIRECTION = "Link Direction";
	String ATTR_NEW_PARENT_DN = "New Parent DN";
	String ATTR_UPDATE_MEMBERSHIP = "Update Membership";

	String ATTR_USE_GWINET_ADDR		= "Use GroupWise INet Address";
	String ATTR_DHO_STRING = "Dho String";
	/**
	 * The six Search labels below all begin with "Search " and differ only after it.
	 * ATTR_SEARCH_ATTRID and ATTR_SEARCH_ATTRVALUE are two separate keys, not one combined key.
	 */
	String ATTR_SEARCH_FILTER = "Search Filter";
	String ATTR_SEARCH_ATTRID = "Search Attribute ID";

	String ATTR_SEARCH_ATTRVALUE = "Search Attribute Value";
	String ATTR_SEARCH_OPERATION = "Search Operation";

	String ATTR_SEARCH_INDEX = "Search Index";
	String ATTR_SEARCH_NEW_RECTYPE = "Search New Record Type";
	String ATTR_GROUPS = "GroupWise Group";

	/**
	 * The quoted text is singular ("Member To") although the field name says MEMBERS, and the CC,
	 * BC and library member labels follow the same pattern. Anything that matches these keys must
	 * use the quoted text, not a form built from the field name.
	 */
	String ATTR_MEMBERS_TO = "Member To";

	String ATTR_MEMBERS_CC = "Member CC";
	String ATTR_MEMBERS_BC = "Member BC";
	String ATTR_LIB_MEMBERS = "Library Member";

	String ATTR_GW_ALIASES = "Gateway Alias";

	String ATTR_AREA_MEMBERS = "Area Member";
	String ATTR_LIBRARY_AREAS = "Library Area";
	String ATTR_RESTORE_AREAS = "Restore Area";
	String ATTR_SOFTWARE_AREAS = "Software Area";
	String ATTR_ADMINISTRATOR = "Administrator";
	String ATTR_EVNTACT_MEMBERS = "EventAction Member";
	String ATTR_APPEVNT_MEMBERS = "AppEvent Member";
	String ATTR_EVNTAPP_MEMBERS = "EventApp Member";
	String ATTR_CUST_ADDR_LINKS = "Custom Address Link";
	String ATTR_LINK_BLOB = "Link Profile Blob";
	String ATTR_LDAP_SERVER = "LDAP Server";
	String ATTR_LDAP_MEMBER			= "LDAP Member";
	String ATTR_ADMINISTERED_GROUPS = "Administered Groups";
	String ATTR_GROUP_ADMINISTRATORS = "Group Administrators";
	String ATTR_GROUP_ACL			= "Group Access Control";
	String ATTR_MEMBERS_WITH_NAMES = "Members With Names";
	String ATTR_AREA_PATH_ATTRS = "Area Path Attribute";


	/**
	 * The extra spaces before the equals signs in these four lines only align the column; they are
	 * not part of the values.
	 */
	String ATTR_RECORD_TYPE      = "Record Type";
	String ATTR_RECORD_COUNT     = "Record Count";
	String ATTR_DLIST_DN         = "Distribution List DN";
	String ATTR_DLIST_GWID       = "Distribution List GWID";

	/**
	 * Int IDs start here. Every value lies between 0xc351 (ATTR_RECORD_VERSION, 50001) and 0xf71c
	 * (ATTR_QF_QUARANTINE_PROBLEM_FILES, 63260), so each fits in 16 unsigned bits but is above
	 * 0x7fff. Narrowed to a short, a value turns negative: 0xc351 becomes 50001 - 65536 = -15535,
	 * and masking with 0xFFFF gives back 50001.
	 */
	int ATTR_ACCESS_CONTROL_FLAGS = 0xc40f;
	int ATTR_ACCESS_RIGHTS = 0xee66;
	int ATTR_ACCTID = 0xc3c4;
	int ATTR_ACL_FLAG = 0xf687;
	int ATTR_ACTION_MSG = 0xe2a8;
	int ATTR_ACTION_REDUCE_SZ_LIMIT = 0xf69e;
	int ATTR_ACTION_REDUCE_BK_ITEM = 0xf69f;
	int ATTR_ACTION_REDUCE_RT_ITEM = 0xf6dd;
	int ATTR_ACTION_RESET_WORD_LIST = 0xf6a0;
	int ATTR_ACTION_SENDTO_CC = 0xe2a7;

	int ATTR_ACTION_SUPT_OPTS = 0xe2a9;

	int ATTR_ADD_ONS = 0xee81;
	int ATTR_ADMIN_DOM_NAME = 0xc355;
	int ATTR_ADMIN_HOST_NAME = 0xc356;
	int ATTR_ADMIN_NAME = 0xc357;
	int ATTR_ADMIN_RELEASE_DATE = 0xeef5;
	int ATTR_ADMIN_RELEASE_VER = 0xe6a2;
	int ATTR_ADMIN_TYPE = 0xc3ea;
	int ATTR_ADR_FMT_DISALLOW = 0xc490;
	int ATTR_ADS_SYNC_DOM = 0xdea9;
	int ATTR_AGENT_PROXY = 0xe2a6;
	int ATTR_ALLOW_EXT_STATUS = 0xf699;
	int ATTR_ALLOW_EXT_BUSY_SEARCH = 0xf69a;
	int ATTR_ALT_GWIA_DOM_NAME = 0xe2b3;
	int ATTR_ALT_GWIA_NAME = 0xe2b4;
	int ATTR_APP_IS_ADS = 0xc35f;
	int ATTR_APP_NAME = 0xc35c;
	int ATTR_APP_TYPE = 0xf657;
	int ATTR_ARC_SVC_TAPP_ID = 0xe2bf;
	int ATTR_ARCH_MAX_SIZE = 0xee6c;
	int ATTR_ARCHIVE_SERVICE_ADDR = 0xe6be;
	int ATTR_ARCHIVE_SERVICE_PORT = 0xf71a;
	int ATTR_ARCHIVE_SERVICE_SSL_REQUIRED = 0xf71b;
	int ATTR_AREA_PATH = 0xea66;
	/**
	 * ATTR_AREA_TYPE has the same value, 0xc39b, as ATTR_OBJ_TYPE further down. A switch cannot
	 * use both as case labels, and a map keyed by these ints treats them as one key.
	 */
	int ATTR_AREA_TYPE = 0xc39b;
	/**
	 * ATTR_ARI equals ATTR_LINK_ARI (both 0xc3c6), so the same switch-label and map-key limits
	 * apply to this pair.
	 */
	int ATTR_ARI = 0xc3c6;
	int ATTR_AUTO_CREATE_NICKNAME = 0xf6a8;
	int ATTR_BIND_EXCLUSIVE = 0xf6eb;
	int ATTR_BLOB_THRESHOLD = 0xee6d;
	int ATTR_CACHE = 0xf66b;
	int ATTR_CADDR_ENABLED = 0xf62b;
	/**
	 * ATTR_CADDR_PRIORITY and ATTR_CUST_ADDR_PRIORITY both hold 0xc3ec, so the two names are
	 * interchangeable wherever only the value is compared.
	 */
	int ATTR_CADDR_PRIORITY = 0xc3ec;
	int ATTR_CADDR_REPLACE_STR = 0xe295;
	int ATTR_CADDR_SEARCH_STR = 0xe296;
	int ATTR_CALPUB_ENABLED = 0xf716;
	int ATTR_CALPUB_MAX_THREADS = 0xf712;
	int ATTR_CALPUB_PORT = 0xf714;
	/**
	 * ATTR_CITY belongs to a run of eleven address and phone IDs, 0xc4e4 (ATTR_STREET_ADDRESS) to
	 * 0xc4ee (ATTR_COUNTRY), whose ATTR_UNREG_ counterparts lie exactly 0x1222 higher. For
	 * example, 0xc4e6 + 0x1222 = 0xd708, which is ATTR_UNREG_CITY.
	 */
	int ATTR_CITY = 0xc4e6;
	int ATTR_CK_AUDIT_REPORT_DAYS = 0xeee8;
	int ATTR_CK_UPDATE_TOTALS = 0xeece;
	int ATTR_CK_EXP_DOWNLOAD_DAYS = 0xeed7;
	int ATTR_CK_RESET_PASSWORD = 0xeed8;
	int ATTR_CLIENT_CURR_MAILBOX_SIZE_MB = 0xef36;
	int ATTR_CLISRV_MODE = 0xf62a;
	int ATTR_CLISRV_SSL_REQUIRED = 0xf6b4;
	int ATTR_CLUSTER_ENABLED = 0xf6ab;
	/**
	 * ATTR_COMPANY does not follow that offset: 0xc486 + 0x1222 = 0xd6a8, but ATTR_UNREG_COMPANY
	 * is 0xd6ee, so its counterpart must be looked up by name.
	 */
	int ATTR_COMPANY = 0xc486;
	int ATTR_CONFIG_LANG = 0xc3f6;
	int ATTR_CONFIG_NET_TYPE = 0xc361;
	int ATTR_CONFIG_PLATFORM = 0xc3e8;
	int ATTR_CONFIG_SYS_PW = 0xc3e9;
	int ATTR_COUNTRY = 0xc4ee;
	int ATTR_CREATION_TIME = 0xeeb5;
	int ATTR_CREATE_DEF_NICKNAME = 0xf6a4;
	int ATTR_CS_DELIVERY_MODE = 0xc3e7;
	int ATTR_CS_LOG_DISK_LVL = 0xc368;
	int ATTR_CS_LOG_MODE = 0xc369;
	int ATTR_CS_MAX_LOG_AGE = 0xf61b;
	int ATTR_CS_MAX_LOG_SPACE = 0xf61a;
	int ATTR_CS_MSGLOG_LEVEL = 0xf659;
	int ATTR_CS_MSGLOG_CORRELATE = 0xf65a;
	int ATTR_CS_MSGLOG_PATH = 0xe687;
	int ATTR_CS_MSGLOG_REPORTS = 0xf65b;
	int ATTR_CS_MSGLOG_STATS = 0xf65c;
	int ATTR_CS_MSGLOG_OTHER = 0xf65d;
	int ATTR_CS_RETRY_TIME = 0xc36d;
	int ATTR_CS_SCAN_HIGH = 0xf61c;
	int ATTR_CS_SCAN_IDLE = 0xc365;
	int ATTR_CS_STAT_LEVEL = 0xc36e;
	int ATTR_CS_STAT_TIME = 0xc36f;
	int ATTR_CS_2ND_HIGH_PRI_RTR = 0xf65e;
	int ATTR_CS_2ND_MAIL_PRI_RTR = 0xf65f;
	int ATTR_CUST_ADDR_ID = 0xc3cd;
	/**
	 * Shares 0xc3ec with ATTR_CADDR_PRIORITY above.
	 */
	int ATTR_CUST_ADDR_PRIORITY = 0xc3ec;
	int ATTR_CUSTIX_FLAG = 0xc3e0;
	int ATTR_CUSTOM_REC_QUALIFIER = 0xc3b7;
	int ATTR_CUSTOM_REC_NAME = 0xc3b8;
	int ATTR_CUSTOM_REC_TYPE = 0xc3b9;
	int ATTR_DB_VERSION = 0xc3a2;
	int ATTR_DEF_NICKNAME_EXP_TIME = 0xeed6;
	int ATTR_DEF_GLOBAL_SIGNATURE = 0xd6f5;
	int ATTR_DEF_GW_DOM = 0xc39f;
	int ATTR_DEF_GW_GATE = 0xc40d;
	int ATTR_DEF_PASSWORD = 0xd6d9;
	int ATTR_DEF_ROUTE_DOM = 0xe2a5;
	int ATTR_DEF_ROUTE_DELIVERY = 0xf68b;
	int ATTR_DEF_SIGNATURE_OVERRIDE = 0xf6ed;
	int ATTR_DEF_WEBACC_DOM = 0xe2aa;
	int ATTR_DEF_WEBACC_NAME = 0xe2ab;
	int ATTR_DEFAULT_RECORD = 0xf671;
	int ATTR_DELTA_MAX_AGE_DAYS = 0xf6ea;
	int ATTR_DEPT = 0xc3a9;
	int ATTR_DESCRIPTION = 0xc370;
	int ATTR_DISABLE_LIVE_MOVE = 0xf6a3;
	int ATTR_DISABLE_TAPP_QING = 0xf6d2;
	int ATTR_DISALLOW_DESC_DISPLAY = 0xf6ba;
	int ATTR_DISALLOW_ICAL_BROWSE = 0xc4e1;
	int ATTR_DIST_LIST_TYPE = 0xf69d;
	int ATTR_DN = 0xe294;
	int ATTR_DNS_LOOKUP = 0xf68a;
	int ATTR_DOM_DIR = 0xc3c7;
	int ATTR_DOM_NAME = 0xc373;
	int ATTR_DOM_SELF = 0xc372;
	/**
	 * ATTR_DOM_TYPE has the same value, 0xc3f1, as ATTR_SYS_TYPE.
	 */
	int ATTR_DOM_TYPE = 0xc3f1;
	/**
	 * ATTR_DOM_VERSION has the same value, 0xc375, as ATTR_HOST_VERSION, so the two cannot be told
	 * apart by value.
	 */
	int ATTR_DOM_VERSION = 0xc375;
	int ATTR_EDIR_EMAIL_ADDR_PUBLISH = 0xef27;
	int ATTR_EDIR_EMAIL_ADDR_PUBLISH_CUSTOM = 0xef28;
	int ATTR_ENTITY_RESERVED = 0xc38a;
	int ATTR_EVENT_DSKCHK_LIMIT = 0xf63c;
	/**
	 * The four threshold IDs run 0xeecf to 0xeed2 in steps of one, in the order HI_MB, HI_PERCENT,
	 * LO_MB, LO_PERCENT. ATTR_EVENT_DSKCHK_THRESHOLD_TYPE (0xf6a2) and ATTR_EVENT_DSKCHK_LIMIT
	 * (0xf63c) lie well outside that run.
	 */
	int ATTR_EVENT_DSKCHK_THRESHOLD_HI_MB = 0xeecf;
	int ATTR_EVENT_DSKCHK_THRESHOLD_HI_PERCENT = 0xeed0;
	int ATTR_EVENT_DSKCHK_THRESHOLD_LO_MB = 0xeed1;
	int ATTR_EVENT_DSKCHK_THRESHOLD_LO_PERCENT = 0xeed2;
	int ATTR_EVENT_DSKCHK_THRESHOLD_TYPE = 0xf6a2;
	int ATTR_EVENT_RECURS = 0xf636;
	/**
	 * By value the order is weekday 0xf639, hour 0xf63a, minute 0xf63b, although the lines list
	 * hour and minute before weekday.
	 */
	int ATTR_EVENT_TIME_HOUR = 0xf63a;
	int ATTR_EVENT_TIME_MINUTE = 0xf63b;
	int ATTR_EVENT_TIME_WEEKDAY = 0xf639;
	int ATTR_EVENT_TRIGGER_INTERVAL = 0xeecc;
	int ATTR_EVENT_TRIGGER_INTERVAL_UNIT = 0xeecd;
	int ATTR_EVENT_TYPE = 0xf635;
	int ATTR_EXCHANGE_EMAIL_ADDR = 0xe2bd;
	int ATTR_EXP_AFTER_DAYS = 0xf68c;
	int ATTR_EXPIRE_TIME = 0xc3da;
	int ATTR_EXT_DOM_NAME = 0xe297;
	int ATTR_EXT_ENTITY = 0xf662;
	int ATTR_EXT_GUID = 0xc3b1;
	int ATTR_EXT_SYNC_OBJECT = 0xf660;
	int ATTR_EXT_SYNC_RECEIVE = 0xf668;
	int ATTR_EXT_SYNC_SEND = 0xf667;
	int ATTR_FAX_NBR = 0xc3e1;
	int ATTR_FID = 0xc376;
	int ATTR_FLAST_ADDR_FMT_MATCH = 0xf6a9;
	int ATTR_GATEWAY_SIGNATURE = 0xd6f6;
	int ATTR_GENERATION = 0xc493;
	int ATTR_GENERIC_BLOB = 0xea65;
	/**
	 * ATTR_GENERIC_ID shares 0xc3eb with ATTR_MTA_PROFILE_NAME.
	 */
	int ATTR_GENERIC_ID = 0xc3eb;
	int ATTR_GIVEN_NAME = 0xc3ab;
	int ATTR_GUID = 0xc3a0;
	int ATTR_GWA_ADDRESS = 0xc39d;
	int ATTR_GW_ACCESS = 0xe679;
	int ATTR_GW_ACCT_RPT_ENABLED = 0xc3cb;
	int ATTR_GW_CFG_BADMSG = 0xd6fc;
	int ATTR_GW_CFG_DIA = 0xf6fa;
	int ATTR_GW_CFG_GROUP = 0xf6f6;
	int ATTR_GW_CFG_MAILVIEW = 0xd6fb;
	int ATTR_GW_CFG_RT = 0xef06;
	int ATTR_GW_CFG_ST = 0xef05;
	int ATTR_GW_CFG_WORK = 0xe6ac;
	int ATTR_GW_CYCLE_TIME = 0xc37b;
	int ATTR_GW_CLIENT_RELEASE_DATE = 0xeee3;
	int ATTR_GW_CLIENT_RELEASE_VER = 0xe69c;
	int ATTR_GW_CORR_ENABLED = 0xc3cc;
	int ATTR_GW_CORRELATION_AGE = 0xc38b;
	int ATTR_GW_DLL_CODE = 0xf665;
	int ATTR_GW_DO_SYNC = 0xc3e6;
	int ATTR_GW_FRGN_ID = 0xc3c5;
	int ATTR_GW_FRGN_TEXT_STATUS_ENABLED = 0xc3f0;
	int ATTR_GW_MIN_RUN_TIME = 0xc382;
	int ATTR_GW_RCVRY_ENABLED = 0xc389;
	int ATTR_GW_REINIT_PERIOD = 0xc383;
	int ATTR_GW_RETRY_COUNT = 0xc385;
	int ATTR_GW_RETRY_INTERVAL = 0xc386;
	int ATTR_GW_SLEEP_TIME = 0xc388;
	/**
	 * ATTR_GW_STAT_TIME shares 0xc387 with ATTR_MTA_PFILE_START.
	 */
	int ATTR_GW_STAT_TIME = 0xc387;
	int ATTR_GW_TYPE = 0xc3dc;
	int ATTR_GWCHECK_AUDIT_TIMESTAMP = 0xeef4;
	int ATTR_GWIA_CFG_AQL = 0xd6f7;
	int ATTR_GWIA_CFG_AQOR = 0xf6f5;
	int ATTR_GWIA_CFG_ATTRS_IN_DB = 0xf706;
	int ATTR_GWIA_CFG_CAP = 0xf6fe;
	int ATTR_GWIA_CFG_CONVERT = 0xf6f3;
	int ATTR_GWIA_CFG_CT = 0xef17;
	int ATTR_GWIA_CFG_DELAYEDMSGNOTIFICATION = 0xf719;
	int ATTR_GWIA_CFG_DHOME = 0xe6ab;
	int ATTR_GWIA_CFG_DIALPASS = 0xe6ae;
	int ATTR_GWIA_CFG_DIALUSER = 0xd701;
	int ATTR_GWIA_CFG_DISABLE_IMIP = 0xf708;
	int ATTR_GWIA_CFG_DISPLAY_LAST_FIRST = 0xf70a;
	int ATTR_GWIA_CFG_DONT_REPLACE_UNDERSCORE = 0xf70c;
	int ATTR_GWIA_CFG_DSN = 0xf6ef;
	int ATTR_GWIA_CFG_DSNAGE = 0xef04;
	int ATTR_GWIA_CFG_ETRNHOST = 0xd702;
	int ATTR_GWIA_CFG_ETRNQUEUE = 0xd703;
	int ATTR_GWIA_CFG_FD822 = 0xd6f8;
	int ATTR_GWIA_CFG_FDMIME = 0xd6f9;
	int ATTR_GWIA_CFG_FLATFWD = 0xf702;
	int ATTR_GWIA_CFG_FORCE7BITOUT = 0xf6fd;
	int ATTR_GWIA_CFG_FUT = 0xd6fa;
	int ATTR_GWIA_CFG_HN = 0xd6fd;
	int ATTR_GWIA_CFG_HOME = 0xe6aa;
	int ATTR_GWIA_CFG_IMAP4 = 0xf6f7;
	int ATTR_GWIA_CFG_IMAPREADLIMIT = 0xef1a;
	int ATTR_GWIA_CFG_IT = 0xef12;
	int ATTR_GWIA_CFG_KEEPSENDGROUPS = 0xf6ff;
	int ATTR_GWIA_CFG_KILLTHREADS = 0xf709;
	int ATTR_GWIA_CFG_LDAP = 0xf6f8;
	int ATTR_GWIA_CFG_LDAPCNTXT = 0xd6ff;
	int ATTR_GWIA_CFG_LDAPREFURL = 0xd700;
	int ATTR_GWIA_CFG_LDAPTHRD = 0xef13;
	int ATTR_GWIA_CFG_MAXDEFERHOURS = 0xef16;
	int ATTR_GWIA_CFG_MBCOUNT = 0xef14;
	int ATTR_GWIA_CFG_MBTIME = 0xef15;
	int ATTR_GWIA_CFG_MH = 0xd6fe;
	int ATTR_GWIA_CFG_MIME = 0xf6f1;
	int ATTR_GWIA_CFG_MSGDEFERINTERVAL = 0xd705;
	int ATTR_GWIA_CFG_MUDAS = 0xef07;
	int ATTR_GWIA_CFG_NOIMAPVERSION = 0xf70f;
	int ATTR_GWIA_CFG_NOMAPPRIORITY = 0xf701;
	int ATTR_GWIA_CFG_NOPOPVERSION = 0xf710;
	int ATTR_GWIA_CFG_NOSMTPVERSION = 0xf704;
	int ATTR_GWIA_CFG_NOT_FAMILIAR = 0xf70b;
	int ATTR_GWIA_CFG_NQPMT = 0xf6fb;
	int ATTR_GWIA_CFG_P = 0xef0b;
	int ATTR_GWIA_CFG_POP3 = 0xf6f0;
	int ATTR_GWIA_CFG_POPINTRUDERDETECT = 0xf703;
	int ATTR_GWIA_CFG_PT = 0xef08;
	int ATTR_GWIA_CFG_RBL = 0xd704;
	int ATTR_GWIA_CFG_RD = 0xef0a;
	int ATTR_GWIA_CFG_REALMAILFROM = 0xf700;
	int ATTR_GWIA_CFG_REJBS = 0xf6fc;
	int ATTR_GWIA_CFG_RELAYADDSIGNATURE = 0xf707;
	int ATTR_GWIA_CFG_SD = 0xef09;
	int ATTR_GWIA_CFG_SMTP = 0xf6ee;
	int ATTR_GWIA_CFG_SMTPHOME = 0xe6ad;
	int ATTR_GWIA_CFG_SSLIT = 0xef19;
	int ATTR_GWIA_CFG_SSLPT = 0xef18;
	/**
	 * ATTR_GWIA_CFG_TC through ATTR_GWIA_CFG_TT run 0xef0c to 0xef11 in steps of one. The other
	 * GWIA_CFG IDs are spread across the 0xd6, 0xe6, 0xef, 0xf6 and 0xf7 ranges, so no offset rule
	 * covers the whole group.
	 */
	int ATTR_GWIA_CFG_TC = 0xef0c;
	int ATTR_GWIA_CFG_TD = 0xef0d;
	int ATTR_GWIA_CFG_TE = 0xef0e;
	int ATTR_GWIA_CFG_TG = 0xef0f;
	int ATTR_GWIA_CFG_TR = 0xef10;
	int ATTR_GWIA_CFG_TT = 0xef11;
	int ATTR_GWIA_CFG_USEDIALUP = 0xf6f9;
	int ATTR_GWIA_CFG_UUEAA = 0xf6f2;
	int ATTR_GWIA_CFG_WRAP = 0xf6f4;
	int ATTR_GWIA_CFG_XSPAM = 0xf705;
	int ATTR_HOME_PHONE = 0xc4ec;
	int ATTR_HOST_DIR = 0xc38d;
	int ATTR_HOST_NAME = 0xc38e;
	int ATTR_HOST_REMAP = 0xc38f;
	/**
	 * Shares 0xc375 with ATTR_DOM_VERSION.
	 */
	int ATTR_HOST_VERSION = 0xc375;
	int ATTR_HTTP_ENABLED = 0xf718;
	int ATTR_HTTP_PASSWORD = 0xe692;
	int ATTR_HTTP_PORT = 0xf698;
	int ATTR_HTTP_USER = 0xe691;
	int ATTR_ICAL_SERVER_URL = 0xe6b0;
	int ATTR_IDOM_NAME = 0xc37d;
	int ATTR_IDOM_EXCLUSIVE = 0xc3ed;
	int ATTR_IMAP_ENABLED = 0xf6be;
	int ATTR_IMAP_PORT = 0xf6c0;
	int ATTR_IMAP_SSL_PORT = 0xf6c8;
	int ATTR_IMAP_MAX_THREADS = 0xf6c7;
	int ATTR_INSTALL_KEY = 0xc3db;
	int ATTR_INTERNAL_VIS_OVERRIDE = 0xf6ec;
	int ATTR_INTRUDER_LOCKOUT_ATTEMPTS = 0xeed9;
	int ATTR_INTRUDER_LOCKOUT_ATT_INTVL = 0xeeda;
	int ATTR_INTRUDER_LOCKOUT_ENABLE = 0xf6a6;
	int ATTR_INTRUDER_LOCKOUT_RST_INTVL = 0xeedb;
	int ATTR_IPV6_ADDRESS = 0xe6a3;
	int ATTR_IPX_ADDRESS = 0xe67e;
	int ATTR_LAST_CLIENT_LANGUAGE = 0xe6b2;
	int ATTR_LAST_CLIENT_LOGIN_TIME = 0xef1f;
	int ATTR_LAST_CLIENT_MAJOR_VER = 0xef21;
	int ATTR_LAST_CLIENT_MINOR_VER = 0xef22;
	int ATTR_LAST_CLIENT_RELEASE_VER = 0xe6b3;
	int ATTR_LAST_CLIENT_TYPE = 0xef20;
	/**
	 * Leaving aside the three WINX lines, the values from ATTR_LAST_CLIENT_TYPE_WIN32_65X (0xef29)
	 * to ATTR_LAST_CLIENT_TYPE_UNKNOWN (0xef35) rise by one per line, thirteen IDs in all.
	 */
	int ATTR_LAST_CLIENT_TYPE_WIN32_65X = 0xef29;
	int ATTR_LAST_CLIENT_TYPE_WIN32_70X = 0xef2a;
	int ATTR_LAST_CLIENT_TYPE_WIN32_80X = 0xef2b;
	/**
	 * The WINX IDs sit at 0xef37 to 0xef39, outside the run above, because 0xef36 is
	 * ATTR_CLIENT_CURR_MAILBOX_SIZE_MB.
	 */
	int ATTR_LAST_CLIENT_TYPE_WINX_65X = 0xef37;
	int ATTR_LAST_CLIENT_TYPE_WINX_70X = 0xef38;
	int ATTR_LAST_CLIENT_TYPE_WINX_80X = 0xef39;
	int ATTR_LAST_CLIENT_TYPE_LINUX_70X = 0xef2c;
	int ATTR_LAST_CLIENT_TYPE_LINUX_80X = 0xef2d;
	int ATTR_LAST_CLIENT_TYPE_MAC_5X = 0xef2e;
	int ATTR_LAST_CLIENT_TYPE_MAC_6X = 0xef2f;
	int ATTR_LAST_CLIENT_TYPE_MAC_70X = 0xef30;
	int ATTR_LAST_CLIENT_TYPE_MAC_80X = 0xef31;
	int ATTR_LAST_CLIENT_TYPE_OUTLOOK_70X = 0xef32;
	int ATTR_LAST_CLIENT_TYPE_OUTLOOK_80X = 0xef33;
	int ATTR_LAST_CLIENT_TYPE_OTHER = 0xef34;
	int ATTR_LAST_CLIENT_TYPE_UNKNOWN = 0xef35;
	int ATTR_LAST_DOWNLOAD_TIME = 0xeef6;
	int ATTR_LAST_MOD_DOM = 0xe29e;
	int ATTR_LAST_MOD_DN = 0xe68b;
	int ATTR_LAST_MOD_OP = 0xf678;
	int ATTR_LAST_NAME = 0xc3ad;
	int ATTR_LDAP_ASSC_PRIORITY = 0xf6b9;
	int ATTR_LDAP_AUTHEN_ATTR = 0xeed5;
	int ATTR_LDAP_AUTHEN_ATTR_NAME = 0xe693;
	int ATTR_LDAP_AUTHEN_VALUE = 0xe694;
	int ATTR_LDAP_DISABLE_PWDCHG = 0xf6b7;
	int ATTR_LDAP_GROUP_DN = 0xe2c0;
	int ATTR_LDAP_PASSWORD = 0xe698;
	int ATTR_LDAP_PORT = 0xf6a1;
	int ATTR_LDAP_QUARANTINE_THRESHOLD = 0xef1b;
	int ATTR_LDAP_SERVER_ADDRESS = 0xe690;
	int ATTR_LDAP_SSL_KEY_FILE = 0xe695;
	int ATTR_LDAP_SSL_PORT = 0xf6d7;
	int ATTR_LDAP_SVR_INACTIVE_TIMEOUT = 0xf6bc;
	int ATTR_LDAP_SVR_RESET_TIMEOUT = 0xf6bb;
	int ATTR_LDAP_USER = 0xe697;
	int ATTR_LDAP_USER_AUTH_METHOD = 0xf6b8;
	int ATTR_LDAP_USES_SSL = 0xf6a5;
	int ATTR_LIB_LOCAL_NAME = 0xd6e5;
	int ATTR_LIB_NAME = 0xe2a1;
	int ATTR_LINK_ADDRESS = 0xc374;
	int ATTR_LINK_ADDRESS_TYPE = 0xc360;
	/**
	 * Shares 0xc3c6 with ATTR_ARI.
	 */
	int ATTR_LINK_ARI = 0xc3c6;
	int ATTR_LINK_DEST_DOM_NAME = 0xc3f2;
	int ATTR_LINK_HOP_DOM_NAME = 0xc3c8;
	int ATTR_LINK_OVERRIDE = 0xf61f;
	int ATTR_LINK_PULL = 0xc3f4;
	int ATTR_LINK_PULL_CYCLE = 0xc3f5;
	int ATTR_LINK_REMOTE_3_1_HOST = 0xc3f7;
	int ATTR_LINK_TYPE = 0xc3c9;
	int ATTR_LOCATION = 0xc4e9;
	int ATTR_LOCKOUT_OLD_ADMIN = 0xf6c4;
	int ATTR_LOCKOUT_OLD_CLIENTS = 0xf6ac;
	int ATTR_LOCKOUT_TIME = 0xeec9;
	int ATTR_LOG_FILEAGE = 0xf633;
	int ATTR_LOG_FILEPATH = 0xe684;
	int ATTR_LOG_MAX_SIZE = 0xee64;
	/**
	 * These lines are sorted by name, not by value. WIN32 is 0xef23, LINUX, MAC and OL_CONNECTOR
	 * follow at 0xef24 to 0xef26, and WINX stands apart at 0xef3c.
	 */
	int ATTR_MAILBOX_FULL_LIC_LINUX_CNT = 0xef24;
	int ATTR_MAILBOX_FULL_LIC_MAC_CNT = 0xef25;
	int ATTR_MAILBOX_FULL_LIC_OL_CONNECTOR_CNT = 0xef26;
	int ATTR_MAILBOX_FULL_LIC_WIN32_CNT = 0xef23;
	int ATTR_MAILBOX_FULL_LIC_WINX_CNT = 0xef3c;
	int ATTR_MAILBOX_INACTIVE_CNT = 0xeee5;
	int ATTR_MAILBOX_OTHER_CLIENT_CNT = 0xeee7;
	int ATTR_MAILBOX_TOTAL_CNT = 0xeee4;
	int ATTR_MAILBOX_UNCATEGORIZED = 0xeef7;
	int ATTR_MAILBOX_WIN32_CLIENT_CNT = 0xeee6;
	int ATTR_MAX_APP_CONN = 0xf66c;
	int ATTR_MAX_PHYS_CONN = 0xf66d;
	int ATTR_MAX_DOMAINS = 0xf673;
	int ATTR_MAX_POST_OFFICES = 0xf674;
	int ATTR_MAX_USERS = 0xf675;
	int ATTR_MAX_USERS_PER_PO = 0xf676;
	int ATTR_MEMBER_DOM_NAME = 0xc377;
	int ATTR_MEMBER_HOST_NAME = 0xc378;
	int ATTR_MEMBER_NAME = 0xc379;
	int ATTR_MEMBER_PARTICIPATION = 0xc37a;
	int ATTR_MIDDLE_NAME = 0xc492;
	int ATTR_MOBILE_PHONE = 0xc4ea;
	int ATTR_MSG_FILE_HIGH = 0xf66e;
	int ATTR_MSG_SEND_LIMIT = 0xeeca;
	int ATTR_MSG_DELAY_LIMIT = 0xeecb;
	/**
	 * Same value, 0xc387, as ATTR_GW_STAT_TIME.
	 */
	int ATTR_MTA_PFILE_START = 0xc387;
	/**
	 * Same value, 0xc3eb, as ATTR_GENERIC_ID.
	 */
	int ATTR_MTA_PROFILE_NAME = 0xc3eb;
	int ATTR_MTA_PROFILE_MSG_COUNT = 0xee6e;
	int ATTR_MTA_PROFILE_TOTAL_BYTES = 0xee6f;
	int ATTR_MTA_PROFILE_Q_ACTIVITY = 0xee70;
	/**
	 * The eight queue wait-time IDs run 0xee71 to 0xee78, so queue n's ID is 0xee71 + n. For n = 5
	 * that gives 0xee76, which is ATTR_MTA_PROFILE_Q5_WAIT_TIME.
	 */
	int ATTR_MTA_PROFILE_Q0_WAIT_TIME = 0xee71;
	int ATTR_MTA_PROFILE_Q1_WAIT_TIME = 0xee72;
	int ATTR_MTA_PROFILE_Q2_WAIT_TIME = 0xee73;
	int ATTR_MTA_PROFILE_Q3_WAIT_TIME = 0xee74;
	int ATTR_MTA_PROFILE_Q4_WAIT_TIME = 0xee75;
	int ATTR_MTA_PROFILE_Q5_WAIT_TIME = 0xee76;
	int ATTR_MTA_PROFILE_Q6_WAIT_TIME = 0xee77;
	int ATTR_MTA_PROFILE_Q7_WAIT_TIME = 0xee78;
	int ATTR_MTP_APP_NAME = 0xe2a4;
	int ATTR_MTP_PORT = 0xf685;
	int ATTR_MTA_QING_MAX_THREADS = 0xf6cd;
	int ATTR_MTA_QING_SSL_PORT = 0xf6ce;
	int ATTR_MTA_QING_PORT = 0xf6cf;
	int ATTR_MTA_QING_ENABLED = 0xf6d0;
	int ATTR_MUST_ACTION = 0xeeea;
	int ATTR_MUST_ATTEMPT = 0xeee9;
	int ATTR_MUST_BEG_TIME = 0xeeec;
	int ATTR_MUST_COUNT = 0xeeee;
	int ATTR_MUST_DESCR = 0xd6ea;
	int ATTR_MUST_DOMAIN = 0xe2ac;
	int ATTR_MUST_END_TIME = 0xeeed;
	int ATTR_MUST_ERRNO = 0xeeeb;
	int ATTR_MUST_GRANDTOTAL = 0xeefa;
	int ATTR_MUST_LAST_ACTION = 0xc491;
	int ATTR_MUST_ORIG_DOM_NAME = 0xe2af;
	int ATTR_MUST_ORIG_FID = 0xe6a0;
	int ATTR_MUST_ORIG_GUID = 0xe6a1;
	int ATTR_MUST_ORIG_HOST_NAME = 0xe2b0;
	int ATTR_MUST_ORIG_NAME = 0xe2b1;
	int ATTR_MUST_PENDING_BOX_TYPE = 0xf6e8;
	int ATTR_MUST_PENDING_CREATE_DATE = 0xef01;
	int ATTR_MUST_PENDING_DESCRIPTION = 0xd6f4;
	int ATTR_MUST_PENDING_DISK_ID = 0xf6e5;
	int ATTR_MUST_PENDING_DOMAIN_NUM = 0xf6e6;
	int ATTR_MUST_PENDING_DRN = 0xef00;
	int ATTR_MUST_PENDING_FAIL_CODE = 0xef02;
	int ATTR_MUST_PENDING_FAIL_TIME = 0xef03;
	int ATTR_MUST_PENDING_FROM_TEXT = 0xd6f1;
	int ATTR_MUST_PENDING_ITEM_TYPE = 0xeeff;
	int ATTR_MUST_PENDING_NAME = 0xd6f3;
	int ATTR_MUST_PENDING_RECORD_ID = 0xe6a7;
	int ATTR_MUST_PENDING_RECORD_TYPE = 0xf6e7;
	int ATTR_MUST_PENDING_SENDER = 0xe2bc;
	int ATTR_MUST_PENDING_SUBJECT = 0xd6f2;
	int ATTR_MUST_PO = 0xe2ad;
	int ATTR_MUST_SUBTOTAL = 0xeef9;
	int ATTR_MUST_TIMESTAMP = 0xeef3;
	int ATTR_NAME_LEVEL = 0xc3fa;
	int ATTR_NAME_TYPE = 0xc3f8;
	int ATTR_NDS_TREE = 0xe293;
	int ATTR_NETID = 0xc3ae;
	int ATTR_NN_OBJ_DOM_NAME = 0xc394;
	int ATTR_NN_OBJ_HOST_NAME = 0xc395;
	int ATTR_NN_OBJ_NAME = 0xc396;
	int ATTR_NO_ADA_PROCESSING = 0xf6e9;
	int ATTR_OBJ_ADR_FORMAT = 0xc35d;
	int ATTR_OBJ_FAMILY = 0xc398;
	int ATTR_OBJ_NAME = 0xc399;
	int ATTR_OBJ_NOT_MIGRATED = 0xf663;
	int ATTR_OBJ_RSRC_FLAG = 0xc39a;
	/**
	 * Same value, 0xc39b, as ATTR_AREA_TYPE.
	 */
	int ATTR_OBJ_TYPE = 0xc39b;
	int ATTR_OBJ_UNLISTED = 0xc3b5;
	int ATTR_OBJ_VISIBILITY = 0xc39c;
	int ATTR_OBJECT_OP = 0xc393;
	int ATTR_OTHER_PHONE = 0xc4ed;
	int ATTR_OWNER = 0xc3a1;
	int ATTR_PAGER = 0xc4eb;
	int ATTR_PERSONAL_TITLE = 0xc494;
	int ATTR_PHONE = 0xc3af;
	int ATTR_PO_BOX = 0xc4e5;
	int ATTR_POA_ADDRBK_MTN = 0xf67f;
	int ATTR_POA_ADDRBK_MTN_OFF = 0xf680;
	int ATTR_POA_DSKCHK_DELAY = 0xf632;
	int ATTR_POA_DSKCHK_INTERVAL = 0xf631;
	int ATTR_POA_GWCHECK_THREADS = 0xf6aa;
	int ATTR_POA_MAX_PCT_PRIME_THREADS = 0xf6ad;
	int ATTR_POA_MTP_MAX_SEND_SIZE = 0xeed3;
	int ATTR_POA_NIGHT_MTN = 0xf67d;
	int ATTR_POA_NIGHT_MTN_OFF = 0xf67e;
	int ATTR_POA_NUM_THREADS = 0xf62f;
	int ATTR_POA_QF_BASE_OFF = 0xf683;
	int ATTR_POA_QF_BASE_OFF_IN_MINUTE = 0xeef2;
	int ATTR_POA_QF_INTERVAL_IN_MINUTE = 0xeef1;
	int ATTR_POA_QUICKFINDER = 0xf672;
	int ATTR_POA_REBUILD = 0xf62c;
	int ATTR_POA_SMP = 0xf62e;
	int ATTR_POA_SNMP = 0xf66a;
	int ATTR_POA_TCP_THREADS = 0xf630;
	int ATTR_POA_TCPIP = 0xf62d;
	int ATTR_POP_PORT = 0xf6de;
	int ATTR_POP_SSL_PORT = 0xf6df;
	int ATTR_POSTAL_CODE = 0xc4e8;
	int ATTR_PREF_EMAIL_ID = 0xc48f;
	int ATTR_PREF_LDAP_SERVER_NAME = 0xe2b2;
	int ATTR_PROXY_SERVER_ADDRESS = 0xe696;
	int ATTR_PROXY_SERVER_PORT = 0xf6d3;
	int ATTR_PROXY_SERVER_V6_ADDRESS = 0xe6a4;
	int ATTR_QF_IDXUPD_INT = 0xf669;
	int ATTR_QF_QUARANTINE_PROBLEM_FILES = 0xf71c;
	int ATTR_REAL_MEMBER_TYPE = 0xc3b4;
	int ATTR_REAL_VERSION = 0xf686;
	int ATTR_RECEIVE_OBJECTS = 0xee87;
	int ATTR_RECORD_VERSION = 0xc351;
	int ATTR_REMOTE_PASSWORD = 0xe69a;
	int ATTR_REMOTE_USER = 0xe699;
	int ATTR_SEND_OBJECTS = 0xee86;
	int ATTR_SERVER_FLAGS = 0xee5e;
	int ATTR_SERVICE_3RD_PARTY_TYPE = 0xc4e3;
	int ATTR_SERVICE_TYPE = 0xc4e2;
	int ATTR_SHARED_AB_COUNT = 0xf6c5;
	int ATTR_SHARED_FOLDER_COUNT = 0xf6c6;
	int ATTR_SLEEP_TIME = 0xee82;
	int ATTR_SMTP_PORT = 0xf6e0;
	int ATTR_SNMP_COMMUNITY_GET = 0xe29c;
	int ATTR_SOAP_ENABLED = 0xf6d8;
	int ATTR_SOAP_MAX_THREADS = 0xf6d9;
	int ATTR_SOAP_PORT = 0xf6db;
	int ATTR_SOAP_PROXY_PORT = 0xf717;
	int ATTR_SOFTWARE_AREA_GUID = 0xe68a;
	int ATTR_SOFTWARE_VERSION = 0xee88;
	int ATTR_SPACE_REST_HI = 0xeeb8;
	int ATTR_SPACE_REST_LO = 0xeeb7;
	int ATTR_SSL_CERT_FILE = 0xe69b;
	/**
	 * The five certificate MRU IDs run 0xe6b4 to 0xe6b8, so entry n is 0xe6b3 + n; entry 3 gives
	 * 0xe6b6. ATTR_SSL_CERT_FILE itself is 0xe69b and is not part of that run.
	 */
	int ATTR_SSL_CERT_FILE_MRU_1 = 0xe6b4;
	int ATTR_SSL_CERT_FILE_MRU_2 = 0xe6b5;
	int ATTR_SSL_CERT_FILE_MRU_3 = 0xe6b6;
	int ATTR_SSL_CERT_FILE_MRU_4 = 0xe6b7;
	int ATTR_SSL_CERT_FILE_MRU_5 = 0xe6b8;
	int ATTR_SSL_KEY_FILE = 0xe69d;
	/**
	 * The key-file MRU IDs continue straight on from the certificate ones, 0xe6b9 to 0xe6bd, so
	 * entry n is 0xe6b8 + n; entry 1 gives 0xe6b9.
	 */
	int ATTR_SSL_KEY_FILE_MRU_1 = 0xe6b9;
	int ATTR_SSL_KEY_FILE_MRU_2 = 0xe6ba;
	int ATTR_SSL_KEY_FILE_MRU_3 = 0xe6bb;
	int ATTR_SSL_KEY_FILE_MRU_4 = 0xe6bc;
	int ATTR_SSL_KEY_FILE_MRU_5 = 0xe6bd;
	int ATTR_SSL_KEY_PASSWORD = 0xe69e;
	int ATTR_START_VER_NUM = 0xf656;
	int ATTR_STATE_PROVINCE = 0xc4e7;
	int ATTR_STREET_ADDRESS = 0xc4e4;
	int ATTR_SUB_DIR = 0xc3d9;
	int ATTR_SYS_DEF_PASSWORD = 0xd6ef;
	/**
	 * Shares 0xc3f1 with ATTR_DOM_TYPE.
	 */
	int ATTR_SYS_TYPE = 0xc3f1;
	int ATTR_SYSTEM_GUID = 0xe689;
	int ATTR_SYSTEM_PREFS = 0xeec5;
	int ATTR_TCP_ADDRESS = 0xe67d;
	int ATTR_TCP_PORT = 0xf61d;
	int ATTR_TCPIP_BIND_CONNECT = 0xf6ae;
	int ATTR_TIME_LAST_MOD = 0xc390;
	int ATTR_TITLE = 0xc3b0;
	int ATTR_TRUSTED_APP_KEY = 0xe69f;
	int ATTR_TRUSTED_APP_REQ_SSL = 0xf6b6;
	/**
	 * ATTR_TRUSTED_APP_NMAP_ENABLED and ATTR_TRUSTED_APP_CONFIG on the next line both hold 0xf6bd,
	 * so a value read back cannot show which of the two names was used.
	 */
	int ATTR_TRUSTED_APP_NMAP_ENABLED = 0xf6bd;
	int ATTR_TRUSTED_APP_CONFIG = 0xf6bd;
	int ATTR_TRUSTED_APP_ENABLED = 0xf6c9;
	int ATTR_TRUSTED_APP_TYPE_FLAGS = 0xeef8;
	int ATTR_TZ_BIAS = 0xee5a;
	int ATTR_TZ_DAY_BIAS = 0xee5b;
	/**
	 * Each ATTR_TZ_STD_ field sits exactly 5 above its ATTR_TZ_DAY_ counterpart. For example,
	 * ATTR_TZ_DAY_HOUR 0xf623 + 5 = 0xf628, which is ATTR_TZ_STD_HOUR. The three bias IDs are
	 * separate, at 0xee5a, 0xee5b and 0xee5c.
	 */
	int ATTR_TZ_DAY_DAY = 0xf622;
	int ATTR_TZ_DAY_DOW = 0xf621;
	int ATTR_TZ_DAY_HOUR = 0xf623;
	int ATTR_TZ_DAY_MINUTE = 0xf624;
	int ATTR_TZ_DAY_MONTH = 0xf620;
	int ATTR_TZ_GMT_OFFSET = 0xc3a6;
	int ATTR_TZ_HEMISPHERE = 0xc3a7;
	int ATTR_TZ_ID = 0xc3a8;
	int ATTR_TZ_ID_ABBR = 0xe298;
	int ATTR_TZ_STD_BIAS = 0xee5c;
	int ATTR_TZ_STD_DAY = 0xf627;
	int ATTR_TZ_STD_DOW = 0xf626;
	int ATTR_TZ_STD_HOUR = 0xf628;
	int ATTR_TZ_STD_MINUTE = 0xf629;
	int ATTR_TZ_STD_MONTH = 0xf625;
	int ATTR_UNC_OVERRIDE = 0xf619;
	int ATTR_UNC_PATH = 0xe67b;
	int ATTR_UNC_PULL_DIR = 0xe67c;
	/**
	 * These ATTR_UNREG_ lines are sorted by name. By value, street address through country run
	 * 0xd706 to 0xd710, matching the 0x1222 offset noted at ATTR_CITY.
	 */
	int ATTR_UNREG_CITY = 0xd708;
	int ATTR_UNREG_COUNTRY = 0xd710;
	int ATTR_UNREG_COMPANY = 0xd6ee;
	int ATTR_UNREG_DISALLOW_ICAL_BROWSE = 0xef1e;
	int ATTR_UNREG_HOME_PHONE = 0xd70e;
	int ATTR_UNREG_LOCATION = 0xd70b;
	int ATTR_UNREG_MOBILE_PHONE = 0xd70c;
	int ATTR_UNREG_OTHER_PHONE = 0xd70f;
	int ATTR_UNREG_PAGER = 0xd70d;
	int ATTR_UNREG_PO_BOX = 0xd707;
	int ATTR_UNREG_POSTAL_CODE = 0xd70a;
	int ATTR_UNREG_STATE_PROVINCE = 0xd709;
	int ATTR_UNREG_STREET_ADDRESS = 0xd706;
	/**
	 * The three ATTR_UNREG_USER_ IDs follow a different offset, 0x1259, from ATTR_MIDDLE_NAME,
	 * ATTR_GENERATION and ATTR_PERSONAL_TITLE. For example, 0xc492 + 0x1259 = 0xd6eb, which is
	 * ATTR_UNREG_USER_MIDDLE_NAME.
	 */
	int ATTR_UNREG_USER_GENERATION = 0xd6ec;
	int ATTR_UNREG_USER_MIDDLE_NAME = 0xd6eb;
	int ATTR_UNREG_USER_PERSONAL_TITLE = 0xd6ed;
	int ATTR_UNSAFE = 0xc3f9;
	/**
	 * ATTR_USER_DEFINED_1 to _10 run 0xc3ba to 0xc3c3, so field n is 0xc3b9 + n; field 10 gives
	 * 0xc3c3. The next value, 0xc3c4, is ATTR_ACCTID, not field 11.
	 */
	int ATTR_USER_DEFINED_1 = 0xc3ba;
	int ATTR_USER_DEFINED_2 = 0xc3bb;
	int ATTR_USER_DEFINED_3 = 0xc3bc;
	int ATTR_USER_DEFINED_4 = 0xc3bd;
	int ATTR_USER_DEFINED_5 = 0xc3be;
	int ATTR_USER_DEFINED_6 = 0xc3bf;
	int ATTR_USER_DEFINED_7 = 0xc3c0;
	int ATTR_USER_DEFINED_8 = 0xc3c1;
	int ATTR_USER_DEFINED_9 = 0xc3c2;
	int ATTR_USER_DEFINED_10 = 0xc3c3;
	/**
	 * Fields 11 to 20 start a new run at 0xd6da and end at 0xd6e3, so field n here is 0xd6cf + n.
	 * Field 11 gives 0xd6da, and field 15 gives 0xd6de.
	 */
	int ATTR_USER_DEFINED_11 = 0xd6da;
	int ATTR_USER_DEFINED_12 = 0xd6db;
	int ATTR_USER_DEFINED_13 = 0xd6dc;
	int ATTR_USER_DEFINED_14 = 0xd6dd;
	int ATTR_USER_DEFINED_15 = 0xd6de;
	int ATTR_USER_DEFINED_16 = 0xd6df;
	int ATTR_USER_DEFINED_17 = 0xd6e0;
	int ATTR_USER_DEFINED_18 = 0xd6e1;
	int ATTR_USER_DEFINED_19 = 0xd6e2;
	int ATTR_USER_DEFINED_20 = 0xd6e3;
	/**
	 * Among the USES_SSL IDs, only MTP, IMAP, POP, SMTP and CLISRV form a run, 0xf6af to 0xf6b3 in
	 * that order. The rest are scattered, for example ATTR_USES_SSL_CALPUB at 0xf715.
	 */
	int ATTR_USES_SSL = 0xf6a7;
	int ATTR_USES_SSL_CALPUB = 0xf715;
	int ATTR_USES_SSL_CAP = 0xf6d1;
	int ATTR_USES_SSL_CLISRV = 0xf6b3;
	int ATTR_USES_SSL_CLISRV_EXT = 0xf6c3;
	int ATTR_USES_SSL_LDAP = 0xf6e1;
	int ATTR_USES_SSL_MTP = 0xf6af;
	int ATTR_USES_SSL_IMAP = 0xf6b0;
	int ATTR_USES_SSL_POP = 0xf6b1;
	int ATTR_USES_SSL_SMTP = 0xf6b2;
	int ATTR_USES_SSL_SOAP = 0xf6dc;
	int ATTR_UTILIZATION_PCNT = 0xf664;
	int ATTR_VIS_OVERRIDE = 0xf67b;
	int ATTR_X400_ADMD = 0xc352;
	int ATTR_X400_COUNTRY = 0xc3b3;
	/**
	 * The four DDA type IDs run 0xc3fc to 0xc3ff. Values 1 to 3 run 0xc416 to 0xc418, but
	 * ATTR_X400_DDA_VALUE4 is 0xc3ee, so type n does not map to value n by a single offset.
	 */
	int ATTR_X400_DDA_TYPE1 = 0xc3fc;
	int ATTR_X400_DDA_TYPE2 = 0xc3fd;
	int ATTR_X400_DDA_TYPE3 = 0xc3fe;
	int ATTR_X400_DDA_TYPE4 = 0xc3ff;
	int ATTR_X400_DDA_VALUE1 = 0xc416;
	int ATTR_X400_DDA_VALUE2 = 0xc417;
	int ATTR_X400_DDA_VALUE3 = 0xc418;
	int ATTR_X400_DDA_VALUE4 = 0xc3ee;
	int ATTR_X400_GENERATION = 0xc3aa;
	int ATTR_X400_INITIALS = 0xc3ac;
	int ATTR_X400_ORG = 0xc354;
	/**
	 * ATTR_X400_OU1 to _OU4 run 0xc412 to 0xc415, so unit n is 0xc411 + n; unit 4 gives 0xc415.
	 */
	int ATTR_X400_OU1 = 0xc412;
	int ATTR_X400_OU2 = 0xc413;
	int ATTR_X400_OU3 = 0xc414;
	int ATTR_X400_OU4 = 0xc415;
	int ATTR_X400_PRMD = 0xc353;
}
