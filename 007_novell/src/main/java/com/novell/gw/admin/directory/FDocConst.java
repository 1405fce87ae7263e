/*
 * Gathers, in one interface with no methods, the string keys, directory names and integer codes
 * that the admin code shares for connections, directory classes, object types, sorting, queries,
 * events, callbacks, files and preferences. A class that implements it can use every name
 * unqualified, and also gets the names from FDocPrefIDs and FDocAttrIDs; a name declared here
 * hides a field of the same name from those two. Every field is implicitly public static final. As
 * compile-time constants, the values are copied into each class that reads them, so changing a
 * value means recompiling those classes. Many groups reuse the same small numbers, so a value
 * means something only together with the group it came from.
 */
package com.novell.gw.admin.directory;

/**
 * All public constants used in the admin classes.
 */
public interface FDocConst extends FDocPrefIDs, FDocAttrIDs {

   /** 
    * indicates that we require a read-only directory connection
    */
    public static final String READ_ONLY = "com.novell.gw.admin.directory." +
                                           "readonly";
   /** 
    * indicates that we are creating a new GroupWise system
    */
    public static final String CREATE_NEW_SYSTEM = "com.novell.gw.admin.directory." +
                                           "create";
   /*
    * specifies the NDS tree to which to connect
    */
    public static final String TREE_NAME = "com.novell.gw.admin.directory." +
                                           "treename";
   /* 
    * location of NDS login details
    */
    public static final String ADMIN_PRINCIPAL = "com.novell.gw.admin.directory." +
                                           "adminPrincipal";
   /* 
    * The map of key/value pairs where the values are whether 
    * the marked keys are admin-defined
    */
    public static final String ADMIN_DEFINED_MAP = "com.novell.gw.admin.directory." +
									                   "adminDefinedMap";
   /** 
    * indicates what server context is to be used to allow a non-tcp connection
    */
    public static final String SERVER_CONTEXT = "com.novell.gw.admin.directory." +
                                           "serverContext";
   /** 
    * indicates that we are working in a UI environment
    */
    public static final String UI_ENVIRONMENT = "com.novell.gw.admin.directory." +
                                           "uiEnvironment";

    
    /** DirContext name constants **/
    public static final String SYSTEM_RECORD_CONTAINER = "{SYSTEM RECORDS}";
    /**
     * Container names are wrapped in braces and contain spaces, so a lookup must match case and
     * spacing exactly. These literals are interned, but strings read back at run time need not be,
     * so compare them with equals() rather than ==.
     */
    public static final String ACTION_CONTAINER = "{ACTION RECORDS}";
    public static final String CUST_ADDR_CONTAINER = "{CUSTOM ADDRESS RECORDS}";
    public static final String RESTORE_AREA_CONTAINER = "{RESTORE AREA RECORDS}";
    public static final String SOFTWARE_AREA_CONTAINER = "{SOFTWARE AREA RECORDS}";
    public static final String EVENT_CONTAINER = "{EVENT RECORDS}";
    public static final String IDOM_CONTAINER = "{IDOMAIN RECORDS}";
    public static final String MTA_PROFILE_CONTAINER = "{MTA PROFILE RECORDS}";
    public static final String TIME_ZONE_CONTAINER = "{TIME ZONE RECORDS}";
    /**
     * Unlike the container names above, this name has no braces, so a test for a leading "{" does
     * not treat it as a container.
     */
    public static final String GW_SYSTEM_NAME = "GroupWise System";

    /* DirContext Class names constants. They become part of the dirContext object names on the directory service */
    public static final String DOMAIN_CLASS_NAME = "DomainDirContext";
    /**
     * Each value in this family ends in "DirContext", which sets it apart from the "...Class"
     * names further down. The comment above says these strings become part of object names, so the
     * string value, not the field name, is what gets matched.
     */
    public static final String POSTOFFICE_CLASS_NAME = "PostOfficeDirContext";
    public static final String GATEWAY_CLASS_NAME = "GatewayDirContext";
    public static final String ADA_CLASS_NAME = "ADADirContext";
    public static final String MTA_CLASS_NAME = "MTADirContext";
    public static final String POA_CLASS_NAME = "POADirContext";
    public static final String USER_CLASS_NAME = "UserDirContext";
    public static final String ENTITY_CLASS_NAME = "EntityDirContext";
    public static final String RESOURCE_CLASS_NAME = "ResourceDirContext";
    public static final String GROUP_CLASS_NAME = "GroupDirContext";
    public static final String NICKNAME_CLASS_NAME = "NicknameDirContext";
    public static final String LIBRARY_CLASS_NAME = "LibraryDirContext";
    public static final String LINKDEST_CLASS_NAME = "LinkDestDirContext";
    public static final String LINKSRC_CLASS_NAME = "LinkSrcDirContext";
    public static final String X400_CLASS_NAME = "X400DirContext";
    /**
     * SYSTEMREC_CLASS_NAME names a single record, while SYSREC_CNTNR_CLASS_NAME below names its
     * container. The two are different strings and must not be swapped.
     */
    public static final String SYSTEMREC_CLASS_NAME = "SystemRecDirContext";
    public static final String ACTION_CLASS_NAME = "ActionDirContext";
    public static final String CUST_ADDR_CLASS_NAME = "CustomAddrDirContext";
    public static final String EVENT_CLASS_NAME = "EventDirContext";
    public static final String IDOM_CLASS_NAME = "IDomainDirContext";
    public static final String LIB_AREA_CLASS_NAME = "LibAreaDirContext";
    public static final String MTA_PROFILE_CLASS_NAME = "MTAProfileDirContext";
    public static final String RSTR_AREA_CLASS_NAME = "RestoreAreaDirContext";
    public static final String SW_AREA_CLASS_NAME = "SoftwareAreaDirContext";
    public static final String TIMEZONE_CLASS_NAME = "TimeZoneDirContext";
    public static final String LABELS_CLASS_NAME = "LabelsDirContext";
    /**
     * This is the only class name here that carries a field-map meaning; its record code is
     * OBJ_NDS_DS_FIELD_MAP (400), the highest of the ordinary OBJ_ codes.
     */
    public static final String NDS_DS_FIELD_MAP_CLASS_NAME = "NdsDsFieldMapDirContext";

    /**
     * The External family gives eight base names an "External" prefix: domain, post office, MTA,
     * POA, user, resource, group and gateway. Library, nickname and the other classes have no
     * external form here.
     */
    public static final String EXTERNAL_DOMAIN_CLASS_NAME = "ExternalDomainDirContext";
    public static final String EXTERNAL_POSTOFFICE_CLASS_NAME = "ExternalPostOfficeDirContext";
    public static final String EXTERNAL_MTA_CLASS_NAME = "ExternalMTADirContext";
    public static final String EXTERNAL_POA_CLASS_NAME = "ExternalPOADirContext";
    public static final String EXTERNAL_USER_CLASS_NAME = "ExternalUserDirContext";
    public static final String EXTERNAL_RESOURCE_CLASS_NAME = "ExternalResourceDirContext";
    public static final String EXTERNAL_GROUP_CLASS_NAME = "ExternalGroupDirContext";
    public static final String EXTERNAL_GATEWAY_CLASS_NAME = "ExternalGatewayDirContext";

    /**
     * Each container class name ends in "ContainerDirContext", except TZ, which is abbreviated.
     * Code that builds these names from a prefix must handle that case separately.
     */
    public static final String SYSREC_CNTNR_CLASS_NAME = "SysRecContainerDirContext";
    public static final String ACTION_CNTNR_CLASS_NAME = "ActionContainerDirContext";
    /**
     * A single area container class is declared, although there are three area record classes
     * (library, restore and software) and two brace-named area containers.
     */
    public static final String AREA_CNTNR_CLASS_NAME = "AreaContainerDirContext";
    public static final String CADDR_CNTNR_CLASS_NAME = "CustAddrContainerDirContext";
    public static final String EVENT_CNTNR_CLASS_NAME = "EventContainerDirContext";
    public static final String IDOM_CNTNR_CLASS_NAME = "IDomainContainerDirContext";
    public static final String MTA_PROFILE_CNTNR_CLASS_NAME = "MTAProfileContainerDirContext";
    public static final String TZ_CNTNR_CLASS_NAME = "TZContainerDirContext";
    /**
     * This value does not end in "DirContext", so code that strips or tests that suffix will not
     * treat it as an ordinary class name.
     */
    public static final String UNKNOWN_CLASS_NAME = "UNKNOWN_TYPE";

    /* for nicknames, to categorize them by how they connect */
    public static final String DOMAIN_SEC_CLASS_NAME = "SecondaryDomainClass";
    /**
     * These five nickname categories end in "Class" rather than "DirContext", so they cannot be
     * mistaken for directory context class names even when both are held as plain strings.
     */
    public static final String DOMAIN_PRI_CLASS_NAME = "PrimaryDomainClass";
    public static final String DOMAIN_SEC_CONN_CLASS_NAME = "SecondaryConnDomainClass";
    public static final String DOMAIN_PRI_CONN_CLASS_NAME = "PrimaryConnDomainClass";
    public static final String NON_GW_DOMAIN_CLASS_NAME = "NonGroupWiseDomainClass";
    
    /**
     * These two names also use the "Class" suffix; the ints DS_NDS_GROUP (2) and DS_NDS_ROLE (3)
     * further down are separate codes and are not these strings.
     */
    public static final String NDS_GROUP_CLASS_NAME = "NdsGroupClass";
    public static final String NDS_ROLE_CLASS_NAME = "NdsRoleClass";
    	

    /* DirContext Host Version being used */
    public static final int DS_HOST_VER_4 = 410;
    /**
     * Host versions rise in numeric order, so a test such as version >= DS_HOST_VER_56 holds for
     * 555 and 600. The name suffix cannot be turned into the value by arithmetic: _53 is 550 and
     * _56 is 555.
     */
    public static final int DS_HOST_VER_5 = 500;
    public static final int DS_HOST_VER_53 = 550;
    public static final int DS_HOST_VER_56 = 555;
    public static final int DS_HOST_VER_6 = 600;
    /**
     * This is an alias of DS_HOST_VER_6 (600). Moving the current level means repointing this one
     * reference, and every comparison against it follows once dependents are recompiled.
     */
    public static final int DS_HOST_CURR_VER = DS_HOST_VER_6;
    
    /* DirContext Domain Version being used */
    public static final int DS_DOM_VER_4 = 400;
    /**
     * Domain versions use the same ladder as host versions except at the oldest step, which is 400
     * here and 410 for hosts. DS_DOM_VER_4 and DS_HOST_VER_4 are therefore not interchangeable.
     */
    public static final int DS_DOM_VER_5 = 500;
    public static final int DS_DOM_VER_53 = 550;
    public static final int DS_DOM_VER_56 = 555;
    public static final int DS_DOM_VER_6 = 600;
    /**
     * This is an alias of DS_DOM_VER_6 (600) and currently equals DS_HOST_CURR_VER, but the two
     * are declared separately, so one can move without the other.
     */
    public static final int DS_DOM_CURR_VER = DS_DOM_VER_6;

    /* DirContext ClientSrvrMode being used */
    public static final int DS_CLISRV_MODE_CS_ONLY = 0x0000;
    /**
     * These are written in hex but are sequential codes 0, 1 and 2, not bit flags: CS_DIR (1) is
     * not CS_ONLY combined with DIR_ONLY.
     */
    public static final int DS_CLISRV_MODE_CS_DIR = 0x0001;
    public static final int DS_CLISRV_MODE_DIR_ONLY = 0x0002;
    
    /**
     * Record kinds 201, 204 and 205 lie above every ordinary OBJ_ code except OBJ_NDS_DS_FIELD_MAP
     * (400), so the two sets do not overlap numerically.
     */
    public static final int DS_RECORD_DOMAIN = 201;
    public static final int DS_RECORD_HOST = 204;
    public static final int DS_RECORD_OBJECT = 205;

    /**
     * Record type codes are listed by name, not by value. All of them are distinct: most lie in
     * 101 to 146, with OBJ_LABELS at 5 and OBJ_NDS_DS_FIELD_MAP at 400 as the outliers.
     */
    public static final int OBJ_ACTION = 131;
    public static final int OBJ_ADMINISTRATOR = 112;
    public static final int OBJ_APP_EVENT_ASSC = 140;
    public static final int OBJ_AREA = 109;
    public static final int OBJ_AREA_ACCESS = 137;
    public static final int OBJ_CUSTOM = 125;
    public static final int OBJ_CUST_ADDR = 129;
    public static final int OBJ_CADDR_LINK = 132;
    public static final int OBJ_DOMAIN = 101;
    public static final int OBJ_EVENT = 130;
    public static final int OBJ_EVENT_ACTION_ASSC = 141;
    public static final int OBJ_GATEWAY = 123;
    public static final int OBJ_GROUP = 110;
    public static final int OBJ_GROUP_MEMBER = 120;
    public static final int OBJ_GW_ALIAS = 124;
    public static final int OBJ_HOST = 122;
    public static final int OBJ_HOST_GW_ALIAS = 128;
    public static final int OBJ_IDOMAIN = 146;
    public static final int OBJ_LIBRARY = 133;
    public static final int OBJ_LIB_ACC_RIGHTS = 134;
    public static final int OBJ_LINK = 127;
    public static final int OBJ_MTA_CS = 116;
    public static final int OBJ_MTA_PFILE_ASSC = 113;
    public static final int OBJ_MTA_PROFILE = 138;
    public static final int OBJ_NICKNAME = 107;
    public static final int OBJ_POA_APP = 117;
    public static final int OBJ_RESOURCE = 108;
    public static final int OBJ_SYSTEM = 145;
    public static final int OBJ_TIMEZONE = 103;
    public static final int OBJ_USER = 106;
    public static final int OBJ_X400_NAME = 119;
    public static final int OBJ_LABELS = 5;
    public static final int OBJ_NDS_DS_FIELD_MAP = 400;

    /**
     * Virtual container codes occupy their own range, 30100 to 30109. This is far above the
     * largest record code (400), so a container code can never be taken for a record. 30103 has no
     * name here.
     */
    public static final int OBJ_VIRTUAL_CONTAINERS = 30100;
    public static final int OBJ_SYSREC_CONTAINER = 30101;
    public static final int OBJ_ACTION_CONTAINER = 30102;
    public static final int OBJ_AREA_CONTAINER = 30104;
    public static final int OBJ_CUST_ADDR_CONTAINER = 30105;
    public static final int OBJ_EVENT_CONTAINER = 30106;
    public static final int OBJ_IDOM_CONTAINER = 30107;
    public static final int OBJ_MTA_PROFILE_CONTAINER = 30108;
    public static final int OBJ_TZ_CONTAINER = 30109;

    /**
     * Every SORT_ code in this file is distinct, so one int identifies one ordering. They are not
     * in numeric order, though: BY_NAME (249) sits between BY_DOMHOST (248) and BY_DOM (250).
     */
    public static final int SORT_OBJ_BY_DOMHOST = 248;
    public static final int SORT_OBJ_BY_DOM = 250;
    public static final int SORT_OBJ_BY_NAME = 249;
    
    /**
     * The ALT variants are unrelated numbers rather than a fixed offset from their plain
     * counterparts (235 against 248, 270 against 250, 269 against 249), so they cannot be derived
     * by arithmetic.
     */
    public static final int SORT_OBJ_BY_ALT_DOMHOST = 235;
    public static final int SORT_OBJ_BY_ALT_DOM = 270;
    public static final int SORT_OBJ_BY_ALT_NAME = 269;
    
    public static final int SORT_OBJ_BY_ID = 231;
    public static final int SORT_OBJ_BY_FID = 241;
    public static final int SORT_OBJ_BY_OWNER = 252;
    public static final int SORT_OBJ_BY_FIRSTNAME = 275;
    public static final int SORT_OBJ_BY_LASTNAME = 276;
    public static final int SORT_OG_BY_GROUP = 242;
    public static final int SORT_OG_BY_MEMBER = 243;
    public static final int SORT_HOSTS_BY_DOM = 233;
    public static final int SORT_HOSTS_BY_HOST = 256;
    public static final int SORT_HOST_GW_BY_TYPE = 234;
    public static final int SORT_CUSTOM_BY_DOMHOST = 268;
    public static final int SORT_DOMAINS = 232;
    public static final int SORT_DOM_DIST = 261;
    public static final int SORT_NAME_BY_HIERARCHY = 266;
    public static final int SORT_BY_CS = 240;
    public static final int SORT_BY_APPS = 239;
    public static final int SORT_LINK_BY_DEST = 264;
    public static final int SORT_LINK_BY_SRC = 265;
    public static final int SORT_ADM_BY_DOMHOST = 246;
    public static final int SORT_ADM_BY_NAME = 247;
    
    public static final int SORT_ACC_BY_LIB = 296; /* Sort Area Access records by library */
    public static final int SORT_ACC_BY_USER = 297; /* Sort Area Access records by user */
    /**
     * Several codes share the trailing text "Sort by name", such as this one (366) and
     * SORT_PROFILE_BY_NAME (351), yet they are different numbers. Choose the code by record
     * family, not by its description.
     */
    public static final int SORT_SYS_BY_NAME = 366; /* Sort by name */
    public static final int SORT_SYS_BY_TYPE = 367; /* Sort by type */
    public static final int SORT_ACTION_BY_ID = 288; /* Sort by action id */
    public static final int SORT_AREA_BY_ID = 293; /* Sort by area id */
    public static final int SORT_AREA_BY_TYPE = 354; /* Sort by area type */
    public static final int SORT_AREA_ACC_BY_AREA = 299; /* Sort Area Access records by area name */
    public static final int SORT_AREA_ACC_BY_ACC = 350; /* Sort Area Access records by access type */
    
    public static final int SORT_CUST_ADDR_PRIORITY = 286; /* Sort by Custom Address priority */
    public static final int SORT_CUST_ADDR_ID = 290; /* Sort by Custom Address id */
    public static final int SORT_CADDR_LINK_CADDR = 291; /* Sort by Caddr name. */
    public static final int SORT_CADDR_LINK_DOMHOST = 292; /* Sort by Caddr Domain then by Host */
    
    public static final int SORT_EVENT_BY_ID = 289; /* Sort by event id */
    public static final int SORT_EVACT_BY_EVENT = 355;
    public static final int SORT_EVACT_BY_ACTION = 356;
    public static final int SORT_APPEV_BY_APP = 358;
    public static final int SORT_APPEV_BY_EVENT = 359;

    /**
     * Both iDomain codes carry the same description but differ (371 and 372). They are not
     * aliases, so using one in place of the other changes the value used.
     */
    public static final int SORT_IDOM_BY_NAME = 371; /* Sort by iDomain Name */
    public static final int SORT_BY_IDOM_NAME = 372; /* Sort by iDomain Name */

    public static final int SORT_TIME_ZONE_BY_ID = 238;

    public static final int SORT_GWA_EXTERNAL = 254;
    public static final int SORT_GWA_INTERNAL = 253;
    public static final int SORT_GWA_TYPE = 379;

    public static final int SORT_HOST_GW_ALIAS = 277;
    public static final int SORT_HOST_GW_ALIAS_DH = 267;

    public static final int SORT_PROFILE_BY_NAME = 351; /* Sort by name */
    public static final int SORT_PFILE_ASSC_BY_LINK = 352; /* Sort by linked */

    public static final int SORT_NN_BY_REALNAME = 255;
    public static final int SORT_UNSAFE_ENTITIES = 273;
    public static final int SORT_BY_GUID = 284;
    public static final int SORT_CUSTOM_BY_DOM = 263;

    /**
     * This code and DS_SORT_DEF_GW_BY_GATE (376) carry a DS_ prefix but sit in the same numeric
     * space as the SORT_ codes, and they clash with none of them.
     */
    public static final int DS_SORT_BY_OBJECT_OP = 378;

    public static final int DS_SORT_DEF_GW_BY_GATE = 376;

	public static final int SORT_X400_DHO = 272;
	
    /**
     * Log levels rise with detail from OFF (0) to DIAGNOSTIC (3). A test such as level >=
     * DS_LOG_LEVEL_VERBOSE therefore holds for both VERBOSE and DIAGNOSTIC.
     */
    public static final int DS_LOG_LEVEL_OFF = 0;
    public static final int DS_LOG_LEVEL_NORMAL = 1;
    public static final int DS_LOG_LEVEL_VERBOSE = 2;
    public static final int DS_LOG_LEVEL_DIAGNOSTIC = 3;

    /**
     * The numbering has gaps: 4 and 7 to 10 have no name, and DM_LIB jumps to 11. A range check on
     * 0 to 6 would miss DM_LIB, and a dense array indexed by these codes needs twelve slots.
     */
    public static final int OBJ_TYPE_BAD = 0;
    public static final int OBJ_TYPE_HOST = 1;
    public static final int OBJ_TYPE_GROUP = 2;
    public static final int OBJ_TYPE_NICKNAME = 3;
    public static final int OBJ_TYPE_RESOURCE = 5;
    public static final int OBJ_TYPE_USER = 6;
    public static final int OBJ_TYPE_DM_LIB = 11;

    /**
     * Codes 0 to 14 are contiguous, then APPLE_SHARE jumps to 32, so a lookup table indexed by
     * these values would need 33 entries.
     */
    public static final int DS_NETWORK_OTHER = 0;
    public static final int DS_NETWORK_NOVELL_NETWARE = 1;
    public static final int DS_NETWORK_BANYAN_VINES = 2;
    public static final int DS_NETWORK_TOPS = 3;
    public static final int DS_NETWORK_IBM_LAN = 4;
    public static final int DS_NETWORK_NOKIA_PC_NET = 5;
    public static final int DS_NETWORK_3COM_3PLUS = 6;
    public static final int DS_NETWORK_10_NET = 7;
    public static final int DS_NETWORK_LANTASTIC = 8;
    public static final int DS_NETWORK_ATT_STARGROUP = 9;
    public static final int DS_NETWORK_DEC_PCSA = 10;
    public static final int DS_NETWORK_3COM_3PLUS_OPEN = 11;
    public static final int DS_NETWORK_STREETTALK = 12;
    public static final int DS_NETWORK_LANSERVER = 13;
    public static final int DS_NETWORK_LANMAN = 14;
    public static final int DS_NETWORK_APPLE_SHARE = 32;

    /**
     * Platforms run contiguously from 0 to 8, with UNKNOWN as the zero value that an unset int
     * field would hold.
     */
    public static final int DS_PLATFORM_UNKNOWN = 0;
    public static final int DS_PLATFORM_DOS = 1;
    public static final int DS_PLATFORM_MAC = 2;
    public static final int DS_PLATFORM_VAX = 3;
    public static final int DS_PLATFORM_370 = 4;
    public static final int DS_PLATFORM_UNIX = 5;
    public static final int DS_PLATFORM_DG = 6;
    public static final int DS_PLATFORM_NLM = 7;
    public static final int DS_PLATFORM_UNC = 8;

    /**
     * Name types 0 to 2 start at zero, whereas APP_TYPE_ and SYS_TYPE_ below start at one, so zero
     * is not a valid application or system type.
     */
    public static final int NAME_TYPE_DOMAIN = 0;
    public static final int NAME_TYPE_PO = 1;
    public static final int NAME_TYPE_GW = 2;

    public static final int APP_TYPE_ADA = 1;
    public static final int APP_TYPE_POA = 2;
    public static final int APP_TYPE_MTA = 3;
    public static final int APP_TYPE_USER_DEF = 4;

    public static final int SYS_TYPE_LOCAL = 1;
    public static final int SYS_TYPE_EXT = 2;

    public static final int MEMBER_PARTIC_NONE = 0;
    /**
     * Participation values are single bits (1, 2 and 4), so one int can hold several. NONE (0) is
     * the empty set. Test membership with (value & MEMBER_PARTIC_CC) != 0, not with equality.
     */
    public static final int MEMBER_PARTIC_PRI = 0x0001;
    public static final int MEMBER_PARTIC_CC = 0x0002;
    public static final int MEMBER_PARTIC_BC = 0x0004;
    /**
     * This evaluates to 0x000F (15): the three named bits PRI, CC and BC plus 0x0008, which no
     * constant here names. Masking a value with ALL therefore keeps that fourth bit as well.
     */
    public static final int MEMBER_PARTIC_ALL = (0x0001 | 0x0002 | 0x0004 | 0x0008);

    /**
     * Administrator types 0 to 4 are sequential codes with UNDEFINED as zero, not bit flags.
     */
    public static final int DS_ADM_TYPE_UNDEFINED = 0;
    public static final int DS_ADM_TYPE_OPERATOR = 1; /* An operator of the system */
    public static final int DS_ADM_TYPE_ACCTING = 2;
    public static final int DS_ADM_TYPE_POST_MASTER = 3; /* "Post Master" of the post office */
    public static final int DS_ADM_TYPE_FRGN_OPERATOR = 4; /* "Foreign Operator" */

    /**
     * Domain kinds run 0 to 5. EXT_FOREIGN (4) and EXT_FOREIGN2 (5) are distinct values, so a test
     * for foreign domains has to accept both.
     */
    public static final int DS_DOM_UNDEFINED = 0;
    public static final int DS_DOM_SLAVE = 1;
    public static final int DS_DOM_MASTER = 2;
    public static final int DS_DOM_EXT_WP = 3;
    public static final int DS_DOM_EXT_FOREIGN = 4;
    public static final int DS_DOM_EXT_FOREIGN2 = 5;  /* non converted domain */

    public static final int OBJ_VISIBILITY_UNDEFINED = 0;
    public static final int OBJ_VISIBILITY_HOST = 1;
    public static final int OBJ_VISIBILITY_GLOBAL = 2;
    public static final int OBJ_VISIBILITY_DOMAIN = 3;
    public static final int OBJ_VISIBILITY_UNLISTED = 4;

    public static final int OBJ_RSRC_GENERIC = 0;
    public static final int OBJ_RSRC_PLACE = 1;

    /**
     * Delivery, gateway observation and link kind below are each small sequential sets starting at
     * zero. Equal numbers in different sets mean unrelated things.
     */
    public static final int DS_DELIVER_SOMETIMES = 0;
    public static final int DS_DELIVER_ALWAYS = 1;
    public static final int DS_DELIVER_NOT_AVAILABLE = 2;

    public static final int DS_GW_OBS_NONE = 0;
    public static final int DS_GW_OBS_UNDELIVERABLE = 1;
    public static final int DS_GW_OBS_DELIVERED = 2;
    public static final int DS_GW_OBS_OPEN = 3;
    public static final int DS_GW_OBS_FULL = 4;

    public static final int DS_LINK_UNDEFINED = 0;
    public static final int DS_LINK_DIRECT = 1;
    public static final int DS_LINK_INDIRECT = 2;
    public static final int DS_LINK_GATEWAY = 3;

    /**
     * Address kinds are bits 1, 2 and 4, so one value can record several at once, for example
     * TCP_IP | SPX = 6. UNKNOWN is 0, meaning no bit is set, so it can only be tested with ==, not
     * with &.
     */
    public static final int DS_LINK_ADDR_UNKNOWN = 0x0000;
    public static final int DS_LINK_ADDR_MAPPED = 0x0001;
    public static final int DS_LINK_ADDR_TCP_IP = 0x0002;
    public static final int DS_LINK_ADDR_SPX = 0x0004;
	
	/**
	 * Source and destination are distinct bits, so a value carrying both evaluates to 3.
	 */
	public static final int LINK_SOURCE = 0x0001;
	public static final int LINK_DESTINATION = 0x0002;

    /**
     * These are default port numbers only: 7100 for the domain-level setting and 1677 for the POA.
     * Neither is used as a bound here.
     */
    public static final int DS_DEF_TCP_PORT = 7100;
    public static final int DS_DEF_POA_TCP_PORT = 1677;
    /**
     * Minimum, default and maximum form a range, 1 <= 7 <= 350. Keep the default inside it when
     * changing either end; units are not stated here.
     */
    public static final int DS_MIN_FILEAGE = 1;
    public static final int DS_DEF_FILEAGE = 7;
    public static final int DS_MAX_FILEAGE = 350;
    /**
     * This follows the same pattern, 1 <= 1024 <= 65535, where 65535 is 0xFFFF.
     */
    public static final int DS_MIN_MAXSPACE = 1;
    public static final int DS_DEF_MAXSPACE = 1024;
    public static final int DS_MAX_MAXSPACE = 65535;
    /**
     * This refers to DS_LOG_LEVEL_NORMAL rather than the literal 1, so it keeps its meaning if the
     * log levels are renumbered.
     */
    public static final int DS_DEF_LOGLEVEL = DS_LOG_LEVEL_NORMAL;
    /**
     * The post office scan default (300) is five times the domain default (60); units are not
     * stated here.
     */
    public static final int DS_DEF_DOM_SCAN = 60;
    public static final int DS_DEF_PO_SCAN = 300;

    /**
     * Area kinds 1 to 3 are a separate set: AREA_DM_LIB is 2, while OBJ_TYPE_DM_LIB is 11.
     */
    public static final int AREA_SOFTWARE = 1;
    public static final int AREA_DM_LIB = 2;
    public static final int AREA_RESTORE = 3;

    /**
     * These are single bits 1, 2 and 4 and can be combined; for example, 0x0003 marks both
     * can-do-NDS and should-sync.
     */
    public static final int DS_CAN_DO_NDS = 0x0001;
    public static final int DS_SHOULD_SYNC = 0x0002;
    public static final int DS_SERVER_RUNNING = 0x0004;

    // Query comparison methods
    public static final int METHOD_UPDATE = 0;
    /**
     * Comparison codes are not contiguous (0, 6, 7, 10 to 14, 18, 19, 24, 25), so they cannot
     * index a dense table, and a range test will not validate them.
     */
    public static final int METHOD_EQUAL = 6;
    public static final int METHOD_IGNORE = 7;
    public static final int METHOD_GTE = 10;			// (GT + EQUAL)
    public static final int METHOD_GT = 11;				// (NOT(LTE)
    public static final int METHOD_LTE = 12;			// (LT + EQUAL)
    public static final int METHOD_LT = 13;				// (NOT(GTE)
    public static final int METHOD_NE = 14;				// (NOT(EQUAL) )
    public static final int METHOD_EXIST = 18;
    public static final int METHOD_NOTEXIST = 19;
    public static final int METHOD_MATCH = 24;			// (EQUAL) |  F_CONTAINS | F_INSENSITIVE
    public static final int METHOD_MATCHBEGIN = 25;		// (EQUAL) |  F_STARTSWITH | F_INSENSITIVE


    /**
     * ADM_SAFE to ADM_MOVE form one code set, 0 to 4. BACKUP_TIMESTAMP and RESTORE_TIMESTAMP reuse
     * 1 and 2, equal to ADM_ADD and ADM_DELETE, so a value alone does not tell which set it came
     * from.
     */
    public static final int ADM_SAFE = 0;
    public static final int ADM_ADD = 1;
    public static final int ADM_DELETE = 2;
    public static final int ADM_MODIFY = 3;
    public static final int ADM_MOVE = 4;
    public static final int ADM_BACKUP_TIMESTAMP = 1;
    public static final int ADM_RESTORE_TIMESTAMP = 2;

    /**
     * Event types are single bits 1, 2 and 4, so one event value can carry several types.
     */
    public static final int DS_EVENT_TYPE_OFCHECK = 0x00000001;
    public static final int DS_EVENT_TYPE_ADA_SYNC = 0x00000002;
    public static final int DS_EVENT_TYPE_DSKCHK = 0x00000004;

    /**
     * These look like masks, but ONCE (0x0003) equals REPEAT | DSKLIMIT, so they are sequential
     * codes. Compare them with ==, not with &.
     */
    public static final int DS_EVENT_LIFE_REPEAT = 0x0001;
    public static final int DS_EVENT_LIFE_DSKLIMIT = 0x0002;
    public static final int DS_EVENT_LIFE_ONCE = 0x0003;

    /**
     * These trigger codes and the DS_EVENT_TRIG_INT_ codes further down use the numbers 1 to 4 in
     * a different order. Here HOURLY is 4 and DAILY is 1; there HOURLY is 1 and DAILY is 2. A
     * value must not be carried from one set to the other.
     */
    public static final int DS_EVENT_TRIG_DAILY = 0x0001;
    public static final int DS_EVENT_TRIG_WEEKDAY = 0x0002;
    public static final int DS_EVENT_TRIG_MONTHDAY = 0x0003;
    public static final int DS_EVENT_TRIG_HOURLY = 0x0004;

    /**
     * These are sequential codes: FILES_ALL is 4, not USER | MSG | LIB (which would be 3), so
     * "all" has to be checked as its own value.
     */
    public static final int DS_ACT_TARG_FILES_USER = 0x0001;
    public static final int DS_ACT_TARG_FILES_MSG = 0x0002;
    public static final int DS_ACT_TARG_FILES_LIB = 0x0003;
    public static final int DS_ACT_TARG_FILES_ALL = 0x0004;

    /**
     * Maintenance actions are sequential codes 1 to 7, so they select exactly one action rather
     * than combining.
     */
    public static final int DS_ACT_ACT_FIXUP = 0x0001;
    public static final int DS_ACT_ACT_SUMMARY = 0x0002;
    public static final int DS_ACT_ACT_REDUCE = 0x0003;
    public static final int DS_ACT_ACT_REBUILD = 0x0004;
    public static final int DS_ACT_ACT_SETTINGS = 0x0005;
    public static final int DS_ACT_ACT_EXPIRE = 0x0006;
    public static final int DS_ACT_ACT_REPORT = 0x0007;

    /**
     * Expiry targets are bits 1, 2, 4 and 8, so any mix can be held at once. All four together
     * equal 0x000F.
     */
    public static final int DS_ACT_EXPIRE_CAL = 0x0001;
    public static final int DS_ACT_EXPIRE_INBOX = 0x0002;
    public static final int DS_ACT_EXPIRE_OUTBOX = 0x0004;
    public static final int DS_ACT_EXPIRE_DOCS = 0x0008;

	/**
	 * These three codes start at 1, so 0 matches none of them.
	 */
	public static final int DS_GW_DIST_LIST = 1;
	public static final int DS_NDS_GROUP = 2;
	public static final int DS_NDS_ROLE = 3;
	
    /* field types */
    public static final int WPF_INVALID_TYPE = 0; /* INVALID FIELD TYPE */
    /**
     * Field type codes run contiguously from 0 to 35, with 0 marking an invalid type. While
     * nothing is added past WPF_USER_INFO_FREE, a valid code satisfies 1 <= t <= 35.
     */
    public static final int WPF_NUMBER = 1; /* 1 BYTE - 0,255 */
    public static final int WPF_WPTEXT = 2; /* TEXT */
    public static final int WPF_BINARY = 3; /* blank terminated array of bytes */
    public static final int WPF_TAG_ONLY = 4; /* just the tag, no data */
    public static final int WPF_WDSTR = 5; /* blank term array of words */
    public static final int WPF_DRN = 6; /* lv 20 */
    public static final int WPF_NATIVE = 7; /* 1 byte - 0,1 */
    public static final int WPF_WUBYTE = 8; /* 2 bytes - 0,1 */
    public static final int WPF_WSWORD = 9; /* 4 bytes - 0,1 */
    public static final int WPF_WUWORD = 10; /* 4 bytes - 0,1 */
    public static final int WPF_WSDWORD = 11; /* 8 bytes - 0,1 */
    public static final int WPF_WUDWORD = 12; /* 8 bytes - 0,1 */
    public static final int WPF_DATE = 13; /* 8 bytes: date, time, pad, week */
    /**
     * Array field types occupy 14 to 23. Each of the first three PTR forms sits three above its
     * base (14 and 17, 15 and 18, 16 and 19), while DRN_ARRAY_PTR is one above DRN_ARRAY (20 and
     * 21).
     */
    public static final int WPF_FIELD_ARRAY = 14;
    public static final int WPF_PACKED_FIELD_ARRAY = 15;
    public static final int WPF_RECORD_ARRAY = 16;
    public static final int WPF_FIELD_ARRAY_PTR = 17;
    public static final int WPF_PACKED_FIELD_ARRAY_PTR = 18;
    public static final int WPF_RECORD_ARRAY_PTR = 19;
    public static final int WPF_DRN_ARRAY = 20;
    public static final int WPF_DRN_ARRAY_PTR = 21;
    public static final int WPF_PACKED_RECORD_ARRAY = 22;
    public static final int WPF_DRN_ARRAY_0 = 23;
    public static final int WPF_REFERENCE = 24; /* Distribution List reference */
    public static final int WPF_PATH = 25; /* path descriptor */
    public static final int WPF_BLOB = 26; /* blob block list */
    public static final int WPF_BLOB_HEADER = 27; /* blob file entry header */
    public static final int WPF_LOCAL = 28; /* local data no indexing required */
    public static final int WPF_DIST_LIST = 29; /* WFILESET if no addr, WFSADDRLIST */
    public static final int WPF_REFERENCE_TAG = 30; /* WFILESET if no addr */
    public static final int WPF_BCEF = 31; /* byte array structure see structe BCEF */
    public static final int WPF_AREA = 32; /* area ptr + area label */
    public static final int WPF_INDEX = 33; /* array index entry */
    public static final int WPF_USER_INFO = 34; /* referenced user info struct */
    public static final int WPF_USER_INFO_FREE = 35; /* user info struct */

    /**
     * Override choices 0 to 2 are exclusive codes, with NONE as zero.
     */
    public static final int ADM_OVERRIDE_NONE = 0;
    public static final int ADM_OVERRIDE_SEND = 1;
    public static final int ADM_OVERRIDE_NOSEND = 2;

    /**
     * Plain names and _5 names come in pairs for the domain and host database and directory files,
     * while RML and GWGUARD have no _5 form. These are literal file names, so case matters on
     * case-sensitive file systems.
     */
    public static final String DS_DB_DOM_NAME = "wpdomain.db";
    public static final String DS_DB_DOM_NAME_5 = "gwdom.db";
    public static final String DS_DB_HOST_NAME = "wphost.db";
    public static final String DS_DB_HOST_NAME_5 = "gwpo.db";
    public static final String DS_DB_RML_NAME = "wprof.db";
    public static final String DS_DD_DOM_NAME = "wpdomain.dc";
    public static final String DS_DD_DOM_NAME_5 = "gwdom.dc";
    public static final String DS_DD_DOM_BAK_NAME = "gwdom.bak";
    public static final String DS_DD_HOST_NAME = "wphost.dc";
    public static final String DS_DD_HOST_NAME_5 = "gwpo.dc";
    public static final String DS_DD_HOST_BAK_NAME = "gwpo.bak";
    public static final String DS_DD_RML_NAME = "wprof.dc";
    public static final String DS_DD_RML_BAK_NAME = "wprof.bak";
    public static final String DS_DD_GWGUARD_NAME = "ngwguard.dc";
    public static final String DS_DD_GWGUARD_BAK_NAME = "ngwguard.bak";
    /**
     * Unlike every other name in this group, the temporary name has no extension.
     */
    public static final String DS_DD_TEMP_NAME = "dctemp";

    /**
     * This is the second trigger numbering, described at DS_EVENT_TRIG_DAILY above. Here the codes
     * go from shortest to longest interval: hourly 1, daily 2, weekly 3, monthly 4.
     */
    public static final int DS_EVENT_TRIG_INT_HOURLY = 1;
    public static final int DS_EVENT_TRIG_INT_DAILY = 2;
    public static final int DS_EVENT_TRIG_INT_WEEKLY = 3;
    public static final int DS_EVENT_TRIG_INT_MONTHLY = 4;
    
    /**
     * Eight single-bit rights spread over 0x0001 to 0x2000, with unnamed bits between them. They
     * combine with OR; for example, ADD | MODIFY | VIEW = 0x0007.
     */
    public static final int NGW_UDW_DAR_ADD = 0x0001;
    public static final int NGW_UDW_DAR_MODIFY = 0x0002;
    public static final int NGW_UDW_DAR_VIEW  = 0x0004;
    public static final int NGW_UDW_DAR_DELETE = 0x0008;
    public static final int NGW_UDW_DAR_RESET_IN_USE = 0x0080;
    public static final int NGW_UDW_DAR_SET_OFFICIAL_VER = 0x0200;
    public static final int NGW_UDW_DAR_MANAGE = 0x1000;
    public static final int NGW_UDW_DAR_DISK_USAGE_LIMIT = 0x2000;
    
    /**
     * 24 and 25 are also WPF_REFERENCE and WPF_PATH, and 24 is METHOD_MATCH. This shows that a
     * number is only meaningful within its own constant group.
     */
    public static final int DS_FILETYPE_DOM_5 = 24;
    public static final int DS_FILETYPE_HOST_5 = 25;

    /*
    event description masks
     */
    public static final int DS_EVENT_DSKCHK_THRESHOLD_PERCENT = 1;
    public static final int DS_EVENT_DSKCHK_THRESHOLD_MB = 2;

    
    /*
        gateway methods
     */
    public static final int DS_RECEIVE_DISABLED = 0;
    /**
     * Receive has four states, 0 to 3, and send below has two, 0 and 1. Both use 0 for disabled,
     * but a send value of 1 does not mean the same as receive 1.
     */
    public static final int DS_RECEIVE_DISABLED_INFO =1;
    public static final int DS_RECEIVE_ENABLED_NO_INFO=2;
    public static final int DS_RECEIVE_ENABLED =3;

    public static final int DS_SEND_DISABLED = 0;
    public static final int DS_SEND_ENABLED =1;

    /*
    external sync flags
     */
    public static final int DS_EXT_SYNC_SEND_USERS = 0x0001;
    public static final int DS_EXT_SYNC_SEND_RESOURCES = 0x0002;
    public static final int DS_EXT_SYNC_SEND_GROUPS = 0x0004;
    public static final int DS_EXT_SYNC_SEND_DOMAINS = 0x0008;
    public static final int DS_EXT_SYNC_SEND_HOSTS = 0x0010;
    public static final int DS_EXT_SYNC_SEND_SYSTEM = 0x0020;

    /**
     * Receive flags reuse the send bit values one for one, USERS 0x0001 through HOSTS 0x0010, but
     * have no counterpart to SEND_SYSTEM (0x0020). A send mask and a receive mask must therefore
     * be kept in separate fields.
     */
    public static final int DS_EXT_SYNC_RCV_USERS = 0x0001;
    public static final int DS_EXT_SYNC_RCV_RESOURCES = 0x0002;
    public static final int DS_EXT_SYNC_RCV_GROUPS = 0x0004;
    public static final int DS_EXT_SYNC_RCV_DOMAINS = 0x0008;
    public static final int DS_EXT_SYNC_RCV_HOSTS = 0x0010;
    
    /*
    external sys preference flags
     */
    public static final int DS_EMAIL_ADDRESS = 0;
    
    /**
     * indicate system-level, domain-level, or PO-level access totals
     */
    public static final int GW_SYSTEM_LEVEL               = 0;
    /**
     * Access levels widen from PO (2) through domain (1) to system (0), so a lower number means a
     * wider scope.
     */
    public static final int GW_DOMAIN_LEVEL               = 1;
    public static final int GW_PO_LEVEL                   = 2;
    

    /* view drop-down constants  */
    public static final int DS_VIEW_USER_LIST = 1;
    
    /* GroupWise Address Book constants */
    public static final int AB_DEF_FIELD_WIDTH = 10;
    
    /**
     * System types 1 to 3 are values, whereas the SYS_MAX_ and SYS_SYSTEM_TYPE constants below are
     * positions. The numbers overlap, for example SYS_TWO_USER and SYS_MAX_USERS_PER_POST_OFFICE
     * are both 2.
     */
    public static final int SYS_UNLIMITED = 1;
    public static final int SYS_TWO_USER = 2;
    public static final int SYS_FIVE_USER = 3;
    
    /* The following are indexes into the info map */
	public static final int SYS_MAX_DOMAINS = 0;
	/**
	 * The indexes run 0 to 4, so the info map needs five entries for all of them to resolve.
	 */
	public static final int SYS_MAX_POST_OFFICES = 1;
	public static final int SYS_MAX_USERS_PER_POST_OFFICE = 2;
	public static final int SYS_MAX_USERS = 3;
	public static final int SYS_SYSTEM_TYPE = 4;
    
    /**
     * Callback types are contiguous from 100 to 116, which keeps them clear of the ADM_CBC_ codes
     * (1 to 68).
     */
    public static final int ADM_CBT_CONTEXT = 100; 
    public static final int ADM_CBT_STRING = 101; 
    public static final int ADM_CBT_PATH = 102; 
    public static final int ADM_CBT_WDSTR = 103; 
    public static final int ADM_CBT_WPTEXT = 104; 
    public static final int ADM_CBT_PERCENT = 105; 
    public static final int ADM_CBT_CNT = 106;
    public static final int ADM_CBT_ERROR = 107; 
    public static final int ADM_CBT_STATUS = 108; 
    public static final int ADM_CBT_FILENAME = 109; 
    public static final int ADM_CBT_BUSYBAR = 110; 
    public static final int ADM_CBT_BLK_ERR = 111; 
    public static final int ADM_CBT_COUNTER_RESET = 112; 
    public static final int ADM_CBT_COUNTER = 113; 
    public static final int ADM_CBT_COUNTER_GET = 114; 
    public static final int ADM_CBT_LOG_DATA = 115;
    public static final int ADM_CBT_GET_LOC_STRING = 116;
	/**
	 * ESC (0x4000) and NO_ESC (0x8000) are single high bits, well above the largest ADM_CBT code
	 * (116). If one is ORed onto a code, the code can still be recovered by clearing those bits;
	 * for example, 0x8000 | 108 = 0x806C.
	 */
	public static final int ADM_CBT_NO_ESC = 0x8000;	// returns ADMCBR_CONT if successful
														//	 else ADMCBR_ABORT
	public static final int ADM_CBT_ESC = 0x4000;	// returns ADMCBR_CONT if successful
														//	 else ADMCBR_ABORT
	public static final int WPF_ERR_CALLBACK_HALT = 0xd123;

    /**
     * Callback contexts run contiguously from 1 to 68 with no zero value, so 0 is not a valid
     * context.
     */
    public static final int ADM_CBC_VERIFYING = 1;
    public static final int ADM_CBC_ADD_DOM = 2;
    public static final int ADM_CBC_ADD_HOST = 3;
    public static final int ADM_CBC_CREATE_DIR = 4;
    public static final int ADM_CBC_CREATE_DB = 5;
    public static final int ADM_CBC_COPY_FILE = 6;
    public static final int ADM_CBC_BUILD_DB = 7;
    public static final int ADM_CBC_DEL_FILE = 8;
    public static final int ADM_CBC_DEL_DIR = 9;
    public static final int ADM_CBC_REBUILD_INDEX = 10;
    public static final int ADM_CBC_SYNC_TZ = 11;
    public static final int ADM_CBC_SYNC_DOM = 12;
    public static final int ADM_CBC_SYNC_CS = 13;
    public static final int ADM_CBC_SYNC_LINK = 14;
    public static final int ADM_CBC_SYNC_APP = 15;
    public static final int ADM_CBC_SYNC_HOST = 16;
    public static final int ADM_CBC_SYNC_OBJ = 17;
    public static final int ADM_CBC_SYNC_MEM = 18;
    public static final int ADM_CBC_SYNC_GWA = 19;
    public static final int ADM_CBC_SYNC_X400 = 20;
    public static final int ADM_CBC_SYNC_CUST = 21;
    public static final int ADM_CBC_CSI_BUILD = 22;
    public static final int ADM_CBC_RECLAIM_SPACE = 23;
    public static final int ADM_CBC_READ_USERID = 24;
    public static final int ADM_CBC_WRITE_USERID = 25;
    public static final int ADM_CBC_MERGING = 26;
    public static final int ADM_CBC_RELEASING = 27;
    public static final int ADM_CBC_CHANGING_PRIM = 28;
    public static final int ADM_CBC_PROCESSING = 29;
    public static final int ADM_CBC_REC_READ = 30;
    public static final int ADM_CBC_REP_DOM = 31;
    public static final int ADM_CBC_REP_HOST = 32;
    public static final int ADM_CBC_DELETE_DOM = 33;
    public static final int ADM_CBC_DEL_REP_DOM = 34;
    public static final int ADM_CBC_DEL_REP_HOST = 35;
    public static final int ADM_CBC_REMOTE_MSG = 36;
    public static final int ADM_CBC_BLD_SEC_CSI = 37;
    public static final int ADM_CBC_MOD_DOM = 38;
    public static final int ADM_CBC_MOD_REP_DOM = 39;
    public static final int ADM_CBC_MOD_REP_HOST = 40;
    public static final int ADM_CBC_DEL_REC_DOM = 41;
    public static final int ADM_CBC_DEL_SGL_DREP = 42;
    public static final int ADM_CBC_DEL_SGL_HREP = 43;
    public static final int ADM_CBC_ADD_REC_DOM = 44;
    public static final int ADM_CBC_MOD_REC_DOM = 45;
    public static final int ADM_CBC_UPDATE_DREP = 46;
    public static final int ADM_CBC_UPDATE_HREP = 47;
    public static final int ADM_CBC_NOTIFY_MS = 48;
    public static final int ADM_CBC_SYNC_ACTION = 49;
    public static final int ADM_CBC_SYNC_EVENT = 50;
    public static final int ADM_CBC_SYNC_EVACT_ASSC = 51;
    public static final int ADM_CBC_SYNC_APPEVNT_ASSC = 52;
    public static final int ADM_CBC_SYNC_AREA = 53;
    public static final int ADM_CBC_SYNC_AREA_ACC = 54;
    public static final int ADM_CBC_SYNC_LIB_USE = 55;
    public static final int ADM_CBC_SYNC_CUST_ADDR = 56;
    public static final int ADM_CBC_SYNC_CADDR_ASSC = 57;
    public static final int ADM_CBC_SYNC_LIB_ACC_RIGHTS = 58;
    public static final int ADM_CBC_SYNC_LIB_EVENT = 59;
    public static final int ADM_CBC_SYNC_MTA_PROFILE = 60;
    public static final int ADM_CBC_SYNC_MTA_PFILE_ASSC = 61;
    public static final int ADM_CBC_SYNC_SYSTEM = 62;
    public static final int ADM_CBC_SYNC_IDOMAIN = 63;
    public static final int ADM_CBC_SYSTST_LINKS = 64;
    public static final int ADM_CBC_SYSTST_AGENTS = 65;
    public static final int ADM_CBC_SYSTST_EMAIL_ADDRS = 66;
    public static final int ADM_CBC_SYSTST_CLIENT = 67;
    public static final int ADM_CBC_SYSTST_COMPLETED = 68;
    
    /**
     * These string identifiers are sequential from 1 to 9.
     */
    public static final int ADM_LS_DEF_DSKCHK_EV_DESC = 1;
    public static final int ADM_LS_DEF_DSKCHK_ACT_DESC = 2;
    public static final int ADM_LS_DEF_MAINT_EV_DESC = 3;
    public static final int ADM_LS_DEF_MAINT_ACT_DESC = 4;
    public static final int ADM_LS_DEF_MTA_DESC = 5;
    public static final int ADM_LS_DEF_DSKSPACE_EV_DESC = 6;
    public static final int ADM_LS_DEF_DSKSPACE_ACT_DESC = 7;
    public static final int ADM_LS_DEF_NDS_SYNC_EV_DESC = 8;
    public static final int ADM_LS_DEF_POA_DESC = 9;
    
    /* possible create nickname preference */
    public static final int CREATE_DEF_NICKNAME_NEVER = 0x00000000;
    /**
     * These are written in hex but are exclusive choices 0, 1 and 2. PROMPT is not ALWAYS combined
     * with something else.
     */
    public static final int CREATE_DEF_NICKNAME_ALWAYS = 0x00000001;
    public static final int CREATE_DEF_NICKNAME_PROMPT = 0x00000002;
    
    /* useful BROWSE constants */
    public static final int BROWSE_FIRST = 0x0000;  /* return first record */
    /**
     * Browse codes are sequential from 0 to 4, not flags. BACKWARD (3) equals LAST | FORWARD
     * numerically, so compare with ==.
     */
    public static final int BROWSE_LAST = 0x0001;  /* return last record */
    public static final int BROWSE_FORWARD = 0x0002;  /* return next record */
    public static final int BROWSE_BACKWARD = 0x0003;  /* return prev record */    
    public static final int BROWSE_SAME_DIRECTION = 0x0004;  /* return next record in last brwse direction */    
    
	/**
	 * Preference IDs.
	 */
	/** indicates that we are upgrading to use TCP between the agents */
	int DS_PREF_TCP_UPGRADE       = 1;
	/** preference for system ops to admin to default domain primary*/
	int DS_PREF_SYS_OPS_PRIM   = 2;
}
