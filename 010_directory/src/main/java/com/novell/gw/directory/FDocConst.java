package com.novell.gw.directory;

import java.io.File;

/**
 * Every field here is implicitly public static final, and any class that implements this interface
 * can use the names from FDocPrefIDs and FDocAttrIDs without qualification. The int and literal
 * String fields are compile-time constants that get copied into the classes that use them. A
 * changed value therefore only takes effect in callers after they are recompiled. The three C1
 * paths are the exception.
 */
public interface FDocConst extends FDocPrefIDs, FDocAttrIDs
{
   /*
    * C1 Install Directory Constants
    */
   public final static String DS_BINDIR_NAME = "bin";
   /**
    * Read once, when the interface is first initialised, because this value is not a compile-time
    * constant. If consoleone.app.dir is unset, getProperty returns null and every path built from
    * it starts with the text "null". A security manager that denies the read makes initialisation
    * throw.
    */
   public final static String C1_PATH_TOP =
                    System.getProperty("consoleone.app.dir");
   /**
    * Built once from C1_PATH_TOP with the platform separator. For example, with consoleone.app.dir
    * set to /opt/c1 on Unix this is /opt/c1/bin.
    */
   public final static String C1_PATH_BIN = C1_PATH_TOP +
                                            File.separator + 
                                            DS_BINDIR_NAME;
   /**
    * Same base as C1_PATH_BIN. With consoleone.app.dir set to /opt/c1 on Unix this is
    * /opt/c1/snapins/GroupWise.
    */
   public final static String C1_PATH_GWSNAPINS = C1_PATH_TOP +
                                            File.separator + 
                                            "snapins" + File.separator +
                                            "GroupWise";
                                             
   /** 
    * C1 Props
    */
   public final static String ADMIN_DEFINED_MAP =
                      "com.novell.gw.directory.adminDefinedMap";
   /**
    * Every key in this block shares the com.novell.gw.directory. prefix and is matched as exact
    * text. The last parts differ in case style: readonly and treename are all lower case, while
    * others such as minDomainVersion use camel case.
    */
   public final static String ADMIN_PRINCIPAL =
                      "com.novell.gw.directory.adminPrincipal";
   public final static String AUTHENTICATION_CONTEXT =
                      "com.novell.gw.directory.authenticationContext";
   public final static String CREATE_NEW_SYSTEM =
                      "com.novell.gw.directory.create";
   public final static String ENFORCE_ADMIN_LOCKOUT =
                      "com.novell.gw.directory.enforceAdminLockout";
   public final static String GW_ENGINE_DIR =
                      "com.novell.gw.directory.gwEngineDirectory";
   public final static String LINUX_MOUNT_POINT =
                      "com.novell.gw.directory.linuxMountPoint";
   public final static String MIN_DOMAIN_VERSION =
                      "com.novell.gw.directory.minDomainVersion";
   public final static String READ_ONLY =
                      "com.novell.gw.directory.readonly";
   public final static String TREE_NAME =
                      "com.novell.gw.directory.treename";
   public final static String UI_ENVIRONMENT =
                      "com.novell.gw.directory.uiEnvironment";
 
   /*
    * Virtual Container Names NOTE: Scoped Custom Address "{....}" Classes also
    * Used For The Scope.
    */
   public final static String SYSTEM_RECORD_CONTAINER = "{SYSTEM RECORDS}";
   /**
    * Every virtual container name is wrapped in braces. The note above says scoped custom address
    * classes also use braces, so a leading brace alone does not mark a container.
    */
   public final static String ACTION_CONTAINER = "{ACTION RECORDS}";
   public final static String CUST_ADDR_CONTAINER = "{CUSTOM ADDRESS RECORDS}";
   public final static String RESTORE_AREA_CONTAINER = "{RESTORE AREA RECORDS}";
   public final static String SOFTWARE_AREA_CONTAINER = "{SOFTWARE AREA RECORDS}";
   public final static String EVENT_CONTAINER = "{EVENT RECORDS}";
   public final static String IDOM_CONTAINER = "{IDOMAIN RECORDS}";
   public final static String MTA_PROFILE_CONTAINER = "{MTA PROFILE RECORDS}";
   public final static String TIME_ZONE_CONTAINER = "{TIME ZONE RECORDS}";
   public final static String TRUSTED_APP_CONTAINER = "{TRUSTED APPLICATION RECORDS}";
   public final static String LDAP_SERVER_CONTAINER = "{LDAP SERVER RECORDS}";
   
   /**
    * DS Constant definitions
    */ 
   /* Class Names for DSDirContext Interface */
   public final static String GW_SYSTEM_NAME = "GroupWise System";
   public final static String DOMAIN_CLASS_NAME = "DomainDirContext";
   public final static String POSTOFFICE_CLASS_NAME = "PostOfficeDirContext";
   public final static String GATEWAY_CLASS_NAME = "GatewayDirContext";
   public final static String ADA_CLASS_NAME = "ADADirContext";
   public final static String MTA_CLASS_NAME = "MTADirContext";
   public final static String POA_CLASS_NAME = "POADirContext";
   public final static String USER_CLASS_NAME = "UserDirContext";
   public final static String ENTITY_CLASS_NAME = "EntityDirContext";
   public final static String RESOURCE_CLASS_NAME = "ResourceDirContext";
   public final static String GROUP_CLASS_NAME = "GroupDirContext";
   public final static String NICKNAME_CLASS_NAME = "NicknameDirContext";
   public final static String LIBRARY_CLASS_NAME = "LibraryDirContext";
   public final static String LINKDEST_CLASS_NAME = "LinkDestDirContext";
   public final static String LINKSRC_CLASS_NAME = "LinkSrcDirContext";
   public final static String X400_CLASS_NAME = "X400DirContext";

   public final static String SYSTEMREC_CLASS_NAME = "SystemRecDirContext";
   public final static String ACTION_CLASS_NAME = "ActionDirContext";
   public final static String CUST_ADDR_CLASS_NAME = "CustomAddrDirContext";
   public final static String EVENT_CLASS_NAME = "EventDirContext";
   public final static String IDOM_CLASS_NAME = "IDomainDirContext";
   public final static String LDAP_SERVER_CLASS_NAME = "LDAPServerDirContext";
   public final static String LIB_AREA_CLASS_NAME = "LibAreaDirContext";
   public final static String MTA_PROFILE_CLASS_NAME = "MTAProfileDirContext";
   public final static String RSTR_AREA_CLASS_NAME = "RestoreAreaDirContext";
   public final static String SW_AREA_CLASS_NAME = "SoftwareAreaDirContext";
   public final static String TIMEZONE_CLASS_NAME = "TimeZoneDirContext";
   public final static String TRUSTED_APP_CLASS_NAME = "TrustedAppDirContext";
   public final static String LABELS_CLASS_NAME = "LabelsDirContext";

   public final static String NDS_DS_FIELD_MAP_CLASS_NAME = "NdsDsFieldMapDirContext";

   public final static String EXTERNAL_DOMAIN_CLASS_NAME  = "ExternalDomainDirContext";
   public final static String EXTERNAL_POSTOFFICE_CLASS_NAME  = "ExternalPostOfficeDirContext";
   public final static String EXTERNAL_MTA_CLASS_NAME  = "ExternalMTADirContext";
   public final static String EXTERNAL_POA_CLASS_NAME  = "ExternalPOADirContext";
   public final static String EXTERNAL_USER_CLASS_NAME  = "ExternalUserDirContext";
   public final static String EXTERNAL_RESOURCE_CLASS_NAME  = "ExternalResourceDirContext";
   public final static String EXTERNAL_GROUP_CLASS_NAME  = "ExternalGroupDirContext";
   public final static String EXTERNAL_GATEWAY_CLASS_NAME  = "ExternalGatewayDirContext";
   /* Virtual Containers */
   /* Rights checking can switch on class */
   public final static String SYSREC_CNTNR_CLASS_NAME = "SysRecContainerDirContext";
   /**
    * There is one area container class here but two area container names, RESTORE_AREA_CONTAINER
    * and SOFTWARE_AREA_CONTAINER. Likewise, OBJ_AREA_CONTAINER is a single code.
    */
   public final static String ACTION_CNTNR_CLASS_NAME = "ActionContainerDirContext";
   public final static String AREA_CNTNR_CLASS_NAME = "AreaContainerDirContext";
   public final static String CADDR_CNTNR_CLASS_NAME = "CustAddrContainerDirContext";
   public final static String EVENT_CNTNR_CLASS_NAME = "EventContainerDirContext";
   public final static String IDOM_CNTNR_CLASS_NAME = "IDomainContainerDirContext";
   public final static String LDAP_SERVER_CNTNR_CLASS_NAME = "LDAPServerContainerDirContext";
   public final static String MTA_PROFILE_CNTNR_CLASS_NAME = "MTAProfileContainerDirContext";
   public final static String TRUSTED_APP_CNTNR_CLASS_NAME = "TrustedAppContainerDirContext";
   public final static String TZ_CNTNR_CLASS_NAME = "TZContainerDirContext";
   
   /**
    * Unlike the names above, this one has no DirContext suffix, so it cannot equal any class name
    * in this file.
    */
   public final static String UNKNOWN_CLASS_NAME = "UNKNOWN_TYPE";

   // Domain viewing/editing bean class names
   public final static String DOMAIN_SEC_CLASS_NAME = "SecondaryDomainClass";
   public final static String DOMAIN_PRI_CLASS_NAME = "PrimaryDomainClass";
   public final static String DOMAIN_SEC_CONN_CLASS_NAME = "SecondaryConnDomainClass";
   public final static String DOMAIN_PRI_CONN_CLASS_NAME = "PrimaryConnDomainClass";

   // Viewer bean class names
   public final static String NON_GW_DOMAIN_CLASS_NAME = "NonGroupWiseDomainClass";
   public final static String NDS_GROUP_CLASS_NAME     = "NdsGroupClass";
   public final static String NDS_ROLE_CLASS_NAME      = "NdsRoleClass";

   // Widget Values For LDAP Stuff
   public final static String GWCLASS_EXTERNAL_SERVER = "GroupWise External Post Office";
   public final static String GWCLASS_EXTERNAL_USER   = "GroupWise External User";

   /* LDAP Style Class Names */
   public final static String GWCLASS_ACTION          = "GroupWise Action";
   public final static String GWCLASS_AREA            = "GroupWise Area";
   public final static String GWCLASS_CUSTOM_ADDRESS  = "GroupWise Custom Address";
   public final static String GWCLASS_EVENT           = "GroupWise Event";
   public final static String GWCLASS_GATEWAY_ALIAS   = "GroupWise Gateway Alias";
   public final static String GWCLASS_IDOMAIN         = "GroupWise Internet Domain";
   public final static String GWCLASS_LDAP_SERVER     = "GroupWise LDAP Server";
   public final static String GWCLASS_LINK            = "GroupWise Link";
   public final static String GWCLASS_MTA_PROFILE     = "GroupWise MTA Profile";
   public final static String GWCLASS_NICKNAME        = "GroupWise Nickname";
   /**
    * Same text as GW_SYSTEM_NAME, so a string compared against either constant matches both.
    */
   public final static String GWCLASS_SYSTEM          = "GroupWise System";
   public final static String GWCLASS_TIMEZONE        = "GroupWise Time Zone";
   public final static String GWCLASS_TRUSTED_APP     = "GroupWise Trusted Application";
   public final static String GWCLASS_X400            = "GroupWise X400";

   /* Server Labels For Bridge Attrs Contents */
   // DS Servers / FR Bridge Attributes
   public final static String GW_LINUX_MOUNT_DIR_KEY = "GW.Linux.Mnt.Dir";
   public final static String GW_DOMAIN_DB_KEY       = "GW.Domain.DB";
   // Distribution Dir
   public final static String GW_DISTRIBUTION_DIR_KEY = "GW.Def.SDDir";
   // CD Install Dir
   public final static String GW_CD_INSTALL_KEY = "GW.CD.Install";
   // Language For Installs
   public final static String GW_INSTALL_LANG_KEY = "GW.Install.Language";

   /**
    * DS constant definition
    */
   /* HOST VERSIONS */
   public final static int DS_HOST_VER_4 = 410; // GroupWise 4.1
   /**
    * This is the second of nine host versions that rise with their declaration order.
    */
   public final static int DS_HOST_VER_5 = 500; // GroupWise 5
   public final static int DS_HOST_VER_53 = 550; // GroupWise 5.5
   public final static int DS_HOST_VER_56 = 555; // GroupWise 5.5 Enhancement Pack
   public final static int DS_HOST_VER_6 = 600; // GroupWise 6/6.5
   public final static int DS_HOST_VER_610 = 610; // NDS Enabled GWMDL
   public final static int DS_HOST_VER_HT = 650; // Hard Taut Version
   public final static int DS_HOST_VER_SEQ = 670; // post HardTaut Version w/Sequence # generation
   /**
    * DS_HOST_CURR_VER below is set to this value, so raising the shipped version here also raises
    * the current host version. The host values rise in declaration order, from 410 to 700, so they
    * can be compared with < and >.
    */
   public final static int DS_HOST_VER_SEQ_SHIP = 700; // Release Sequence # generation version

   // E.g. If changing attribute you might make this DEFVER+1 or greater
   public final static int DS_HOST_CURR_VER = DS_HOST_VER_SEQ_SHIP;

   /* DOMAIN version numbers */
   public final static int DS_DOM_VER_5 = 500;
   /**
    * Declared after DS_DOM_VER_5 but numerically lower (400 < 500), so declaration order is not
    * value order. Comparisons must use the numbers. Domain and host versions match pairwise except
    * version 4, which is 400 here and 410 for hosts.
    */
   public final static int DS_DOM_VER_4 = 400;
   public final static int DS_DOM_VER_53 = 550;
   public final static int DS_DOM_VER_56 = 555;
   public final static int DS_DOM_VER_6 = 600;
   public final static int DS_DOM_VER_610 = 610;
   public final static int DS_DOM_VER_HT = 650;
   public final static int DS_DOM_VER_SEQ = 670;
   /**
    * DS_DOM_CURR_VER below is set to this value, so it moves in step with DS_HOST_CURR_VER only
    * while both SEQ_SHIP values stay equal (700 each).
    */
   public final static int DS_DOM_VER_SEQ_SHIP = 700;

   // As DS_HOST_CURR_VER if changing attribute you might make this DEFVER+1 or greater
   public final static int DS_DOM_CURR_VER = DS_DOM_VER_SEQ_SHIP;

   /* central agent installer selections */
   public final static int DS_CLISRV_MODE_CS_ONLY = 0; // Agent Installer only
   /**
    * The three modes take the values 0, 1 and 2.
    */
   public final static int DS_CLISRV_MODE_CS_DIR = 1; // Agent and/or Client Installer
   public final static int DS_CLISRV_MODE_DIR_ONLY = 2; // Client Installer only

   /* DS Object Classes */
   // Visible Objects
   public final static int OBJ_ACCESS_CONTROL = 151;
   /**
    * The visible object class codes are all distinct and lie between 101 and 152. They are not
    * declared in numeric order.
    */
   public final static int OBJ_ACTION = 131;
   public final static int OBJ_ADMINISTRATOR = 112;
   public final static int OBJ_APP_EVENT_ASSC = 140;
   public final static int OBJ_AREA = 109;
   public final static int OBJ_AREA_ACCESS = 137;

   public final static int OBJ_CUSTOM = 125;
   public final static int OBJ_CUST_ADDR= 129;
   public final static int OBJ_CADDR_LINK = 132;

   public final static int OBJ_DOMAIN = 101;

   public final static int OBJ_EVENT = 130;
   public final static int OBJ_EVENT_ACTION_ASSC = 141;

   public final static int OBJ_GATEWAY = 123;
   public final static int OBJ_GROUP = 110;
   public final static int OBJ_GROUP_MEMBER = 120;
   public final static int OBJ_GW_ALIAS = 124;

   public final static int OBJ_HOST = 122;
   public final static int OBJ_HOST_GW_ALIAS = 128;

   public final static int OBJ_IDOMAIN = 146;

   public final static int OBJ_LDAP_SERVER = 148;
   public final static int OBJ_LDAP_SERVER_ASSC = 149;
   public final static int OBJ_LIBRARY = 133;
   public final static int OBJ_LIB_ACC_RIGHTS = 134;
   public final static int OBJ_LINK = 127;
   public final static int OBJ_MTA_CS = 116; // MTA Client Server Entity
   public final static int OBJ_MTA_PFILE_ASSC = 113;
   public final static int OBJ_MTA_PROFILE = 138;
   public final static int OBJ_MUST_MSG = 152;

   public final static int OBJ_NICKNAME = 107;

   public final static int OBJ_POA_APP = 117; // POA Application Entity

   public final static int OBJ_RESOURCE = 108;

   public final static int OBJ_SYSTEM = 145;

   public final static int OBJ_TIMEZONE = 103;
   public final static int OBJ_TRUSTED_APP = 147;

   public final static int OBJ_USER = 106;
   public final static int OBJ_X400_NAME = 119;
   // Ordinal Entries- used for delete OpCode only
   public final static int OBJ_LABELS = 5;
   /**
    * The ordinal entries, 5 and 400, lie outside the 101 to 152 range of the visible object codes.
    */
   public final static int OBJ_NDS_DS_FIELD_MAP = 400;

   // Virtual Container Classes For LDAP
   public final static int OBJ_VIRTUAL_CONTAINERS = 30100;
   /**
    * The container codes run from 30101 to 30111, above OBJ_VIRTUAL_CONTAINERS (30100) and well
    * clear of the object codes. 30103 is not assigned here.
    */
   public final static int OBJ_SYSREC_CONTAINER = 30101;
   public final static int OBJ_ACTION_CONTAINER = 30102;
   public final static int OBJ_AREA_CONTAINER = 30104;
   public final static int OBJ_CUST_ADDR_CONTAINER = 30105;
   public final static int OBJ_EVENT_CONTAINER = 30106;
   public final static int OBJ_IDOM_CONTAINER = 30107;
   public final static int OBJ_MTA_PROFILE_CONTAINER = 30108;
   public final static int OBJ_TZ_CONTAINER = 30109;
   public final static int OBJ_TRUSTED_APP_CONTAINER = 30110;
   public final static int OBJ_LDAP_SERVER_CONTAINER = 30111;
   // End Ordinal Entries

   /* Sort Codes */
   public final static int SORT_OBJ_BY_DOMHOST = 248;
   /**
    * The sort codes are all distinct but not in declaration order (DOM is 250 and NAME is 249). A
    * new code must be checked against the whole list, not just its neighbours.
    */
   public final static int SORT_OBJ_BY_DOM = 250;
   public final static int SORT_OBJ_BY_NAME = 249;
   public final static int SORT_OBJ_BY_ALT_DOMHOST = 235;
   public final static int SORT_OBJ_BY_ALT_DOM = 270;
   public final static int SORT_OBJ_BY_ALT_NAME = 269;

   public final static int SORT_OBJ_BY_ID = 231;
   public final static int SORT_OBJ_BY_FID = 241;
   public final static int SORT_OBJ_BY_OWNER = 252;
   public final static int SORT_OBJ_BY_FIRSTNAME = 275;
   public final static int SORT_OBJ_BY_LASTNAME = 276;
   public final static int SORT_BY_PREF_EMAIL_ID = 382;
   public final static int SORT_OG_BY_GROUP = 242;
   public final static int SORT_OG_BY_MEMBER = 243;

   public final static int SORT_HOSTS_BY_DOM = 233;
   public final static int SORT_HOSTS_BY_HOST = 256;
   public final static int SORT_HOST_GW_BY_TYPE = 234;
   public final static int SORT_CUSTOM_BY_DOMHOST = 268;
   public final static int SORT_DOMAINS = 232; // sort created domains by primary/secondary relationship
   public final static int SORT_DOM_DIST = 261; // Sort domains by distance
   public final static int SORT_NAME_BY_HIERARCHY = 266; // Sort names by hierarchy

   public final static int SORT_BY_CS = 240; // Sort by CS records
   public final static int SORT_BY_APPS = 239; // Sort by POA App records

   public final static int SORT_LINK_BY_DEST = 264; // Sort Link Records by destination
   public final static int SORT_LINK_BY_SRC = 265; // Sort Link Records by source
   public final static int SORT_ADM_BY_DOMHOST = 246;
   public final static int SORT_ADM_BY_NAME = 247;

   // For Post Office Libraries
   public final static int SORT_ACC_BY_LIB = 296; // Sort records by library
   public final static int SORT_ACC_BY_USER = 297; // Sort records by User

   // For System Records
   public final static int SORT_SYS_BY_NAME = 366; // Sort by external sys name
   public final static int SORT_SYS_BY_TYPE = 367; // Sort by system type

   public final static int SORT_ACTION_BY_ID = 288;
   public final static int SORT_AREA_BY_ID = 293;
   public final static int SORT_AREA_BY_TYPE = 354;
   public final static int SORT_AREA_ACC_BY_AREA = 299;
   public final static int SORT_AREA_ACC_BY_ACC = 350;
   public final static int SORT_CUST_ADDR_PRIORITY = 286;
   public final static int SORT_CUST_ADDR_ID = 290;
   public final static int SORT_CADDR_LINK_CADDR = 291;
   public final static int SORT_CADDR_LINK_DOMHOST = 292;
   public final static int SORT_EVENT_BY_ID = 289;
   public final static int SORT_EVACT_BY_EVENT = 355;
   public final static int SORT_EVACT_BY_ACTION = 356;
   public final static int SORT_APPEV_BY_APP = 358;
   public final static int SORT_APPEV_BY_EVENT = 359;
   public final static int SORT_IDOM_BY_NAME = 371;
   public final static int SORT_BY_IDOM_NAME = 372;
   public final static int SORT_TIME_ZONE_BY_ID = 238;

   // Sort GWA by Internet Address or Internal Name
   public final static int SORT_GWA_EXTERNAL = 254;
   public final static int SORT_GWA_INTERNAL = 253;
   // Sort GWA by Type
   public final static int SORT_GWA_TYPE = 379;
   // Sort GWA by Destination Domain/Host
   public final static int SORT_HOST_GW_ALIAS = 277;
   // Sort Host gw enteries for user viewer
   public final static int SORT_HOST_GW_ALIAS_DH = 267;

   // sort ldap servers
   public final static int SORT_LDAP_SERVER_BY_NAME = 383;
   public final static int SORT_LDAP_SERVER_ASSC_BY_LDAP = 384;
   public final static int SORT_LDAP_SERVER_ASSC_BY_ASSC = 385;

   public final static int SORT_PROFILE_BY_NAME = 351;
   public final static int SORT_PFILE_ASSC_BY_LINK = 352;
   public final static int SORT_NN_BY_REALNAME = 255;

   public final static int SORT_UNSAFE_ENTITIES = 273;
   public final static int SORT_BY_GUID = 284;
   public final static int SORT_CUSTOM_BY_DOM = 263;
   public final static int SORT_BY_OBJECT_OP = 378; // Used for GUI/NDS sync
   public final static int SORT_DEF_GW_BY_GATE = 376; // Sort default gw by gateway type for library
   public final static int SORT_TRUSTED_APP_BY_NAME = 380; // Sort TrustedApp by AppName

   // Sort X400's by Distinguished Host
   public final static int SORT_X400_DHO = 272;
   // Sort X400's by First Name
   public final static int SORT_X400_FIRST_NAME = 245;
   // Sort X400's by Last Name
   public final static int SORT_X400_LAST_NAME = 244;
   // Sort the move status records by ID, for use in backup and restore
   // operations
   public final static int SORT_MOVE_STATUS = 381;
   // Sort move status records by TOID hex string or CN string
   public final static int SORT_MOVE_STATUS_BY_OBJ = 386;
   // Sort ACL records by Admin record
   public final static int SORT_ACL_BY_ADMIN = 388;
   // Sort ACL records by Managed object
   public final static int SORT_ACL_BY_OBJECT = 389;

   // Sort must messages by CN string
   public final static int SORT_MUST_MSG_BY_OBJ = 392;

   // NOTE: The C1 interface must obey these sorts/read methods
   /* DS Logging Levels */
   public final static int DS_LOG_LEVEL_OFF = 0;
   /**
    * The levels rise from 0 to 3 in the order OFF, NORMAL, VERBOSE, DIAGNOSTIC. DS_DEF_LOGLEVEL
    * below is NORMAL, which is 1.
    */
   public final static int DS_LOG_LEVEL_NORMAL = 1;
   public final static int DS_LOG_LEVEL_VERBOSE = 2;
   public final static int DS_LOG_LEVEL_DIAGNOSTIC = 3;

   // User Types for SEB (chat) (Old record based scheme)
   public final static int OBJ_TYPE_BAD = 0;
   /**
    * The values are not contiguous (there is no 4, and nothing from 7 to 10), so they cannot index
    * a dense array directly.
    */
   public final static int OBJ_TYPE_HOST = 1;
   public final static int OBJ_TYPE_GROUP = 2;
   public final static int OBJ_TYPE_NICKNAME = 3;
   public final static int OBJ_TYPE_RESOURCE = 5;
   public final static int OBJ_TYPE_USER = 6;
   public final static int OBJ_TYPE_DM_LIB = 11;

   /* Types of supported networks. Use with HOSTRECORD.netType */
   public final static int DS_NETWORK_OTHER = 0;
   /**
    * The values are 0 to 14, then APPLE_SHARE at 32, so a range check of 0 to 14 would reject a
    * valid network.
    */
   public final static int DS_NETWORK_NOVELL_NETWARE = 1;
   public final static int DS_NETWORK_BANYAN_VINES = 2;
   public final static int DS_NETWORK_TOPS = 3;
   public final static int DS_NETWORK_IBM_LAN = 4;
   public final static int DS_NETWORK_NOKIA_PC_NET = 5;
   public final static int DS_NETWORK_3COM_3PLUS = 6;
   public final static int DS_NETWORK_10_NET = 7;
   public final static int DS_NETWORK_LANTASTIC = 8;
   public final static int DS_NETWORK_ATT_STARGROUP = 9;
   public final static int DS_NETWORK_DEC_PCSA = 10;
   public final static int DS_NETWORK_3COM_3PLUS_OPEN = 11;
   public final static int DS_NETWORK_STREETTALK = 12;
   public final static int DS_NETWORK_LANSERVER = 13;
   public final static int DS_NETWORK_LANMAN = 14;
   public final static int DS_NETWORK_APPLE_SHARE = 32;

   /* defines for hostType */
   public final static int DS_PLATFORM_UNKNOWN = 0;
   public final static int DS_PLATFORM_DOS = 1;
   public final static int DS_PLATFORM_MAC = 2;
   public final static int DS_PLATFORM_VAX = 3;
   public final static int DS_PLATFORM_370 = 4;
   public final static int DS_PLATFORM_UNIX = 5;
   public final static int DS_PLATFORM_DG = 6;
   public final static int DS_PLATFORM_NLM = 7;
   public final static int DS_PLATFORM_UNC = 8;

   // System Caps. Part of System Rec Structure Info
   // Domain Name Field In Correspondent Record Structure Table Type
   public final static int NAME_TYPE_DOMAIN = 0;
   // Post Office Name Field In Correspondent Record Structure Table Type
   public final static int NAME_TYPE_PO = 1;
   // System Name Field In Correspondent Record Structure Table Type
   public final static int NAME_TYPE_GW = 2;
   // Application Types For External Endpoint Server Corresponder Records
   public final static int APP_TYPE_ADA = 1;
   public final static int APP_TYPE_POA = 2;
   public final static int APP_TYPE_MTA = 3;
   public final static int APP_TYPE_USER_DEF = 4;

   // System Record Type field
   // Originated on this internet mail host
   public final static int SYS_TYPE_LOCAL = 1;
   // Remote internet email system
   public final static int SYS_TYPE_EXT = 2;

   // Distribution list membership participation
   // not member of list
   public final static int MEMBER_PARTIC_NONE = 0;
   // Primary membership list
   public final static int MEMBER_PARTIC_PRI = 1;
   // CC membership list
   public final static int MEMBER_PARTIC_CC = 2;
   // Blind CC membership list
   public final static int MEMBER_PARTIC_BC = 4;
   // In all membership lists
   public final static int MEMBER_PARTIC_ALL = 15;

   // Administrator types
   // Undefined type
   public final static int DS_ADM_TYPE_UNDEFINED = 0;
   // Operator
   public final static int DS_ADM_TYPE_OPERATOR = 1;
   // Accounting
   public final static int DS_ADM_TYPE_ACCTING = 2;
   // Post Master
   public final static int DS_ADM_TYPE_POST_MASTER = 3;
   // Foreign System
   public final static int DS_ADM_TYPE_FRGN_OPERATOR = 4;

   /* Types of supported domains. Use with DOMRECORD.domType */
   // Undefined domain type
   public final static int DS_DOM_UNDEFINED = 0;
   // Secondary domain
   public final static int DS_DOM_SLAVE = 1;
   // Primary domain
   public final static int DS_DOM_MASTER = 2;
   // Domain uses WP protocol, is external
   public final static int DS_DOM_EXT_WP = 3;
   // External formatless domain
   public final static int DS_DOM_EXT_FOREIGN = 4;
   // External imf formated domain
   public final static int DS_DOM_EXT_FOREIGN2 = 5;

   // Visibility Settings
   public final static int OBJ_VISIBILITY_UNDEFINED = 0;
   /**
    * The visibility settings take the values 0 to 4, with 0 meaning undefined.
    */
   public final static int OBJ_VISIBILITY_HOST = 1;
   public final static int OBJ_VISIBILITY_GLOBAL = 2;
   public final static int OBJ_VISIBILITY_DOMAIN = 3;
   public final static int OBJ_VISIBILITY_UNLISTED = 4;

   // Resource Types
   public final static int OBJ_RSRC_GENERIC = 0;
   public final static int OBJ_RSRC_PLACE = 1;

   // Delivery Status Flags
   // Mail is delivered as though delivered to holding
   public final static int DS_DELIVER_SOMETIMES = 0;
   // Mail is delivered always
   public final static int DS_DELIVER_ALWAYS = 1;
   // Mail is not delivered. Foriegn System does not give this information
   public final static int DS_DELIVER_NOT_AVAILABLE = 2;

   /* Mailbox Invalidity Observations */
   // None
   public final static int DS_GW_OBS_NONE = 0;
   // Forward not allowed
   public final static int DS_GW_OBS_UNDELIVERABLE = 1;
   // Rout to recipients mailbox directly
   public final static int DS_GW_OBS_DELIVERED = 2;
   // Forwards to open storage area service
   public final static int DS_GW_OBS_OPEN = 3;
   // Forwards to overflow storage area service
   public final static int DS_GW_OBS_FULL = 4;

   // Set Link Types in New IDOMAIN MTA To External IDOMAIN Web Access
   // Undefined
   public final static int DS_LINK_UNDEFINED = 0;
   // Direct Link
   public final static int DS_LINK_DIRECT = 1;
   // Indirect Link
   public final static int DS_LINK_INDIRECT = 2;
   // Gateway Link
   public final static int DS_LINK_GATEWAY = 3;

   /** Transport link type */
   // Unknown
   public final static int DS_LINK_ADDR_UNKNOWN = 0;
   // Mapped Drive
   public final static int DS_LINK_ADDR_MAPPED = 1;
   // Tcp/ip
   public final static int DS_LINK_ADDR_TCP_IP = 2;
   // SPX
   public final static int DS_LINK_ADDR_SPX = 4;

   // Record Dependency Types
   public final static int LINK_SOURCE = 1;
   public final static int LINK_DESTINATION = 2;

   // DS Records & their limitations
   // default tcp ports
   public final static int DS_DEF_TCP_PORT = 7100;
   /**
    * Both defaults are valid TCP port numbers, below 65536.
    */
   public final static int DS_DEF_POA_TCP_PORT = 1677;

   // min file age
   public final static int DS_MIN_FILEAGE = 1;
   // default file age
   public final static int DS_DEF_FILEAGE = 7;
   // max file age/initial max
   public final static int DS_MAX_FILEAGE = 350;

   // min max space
   public final static int DS_MIN_MAXSPACE = 1;
   // default max space
   public final static int DS_DEF_MAXSPACE = 1024;
   // max max space
   public final static int DS_MAX_MAXSPACE = 65535;

   // default logging levels
   public final static int DS_DEF_LOGLEVEL = DS_LOG_LEVEL_NORMAL;

   // Domain Scanning defaults
   public final static int DS_DEF_DOM_SCAN = 60;
   /**
    * The post office scan default (300) is five times the domain default (60).
    */
   public final static int DS_DEF_PO_SCAN = 300;

   // ADMIN AREA CONSTANTS
   public final static int AREA_SOFTWARE = 1;
   public final static int AREA_DM_LIB = 2;
   public final static int AREA_RESTORE = 3;

   // DS Engine generated information. NOTE: Pointers reside in the last 4 bits.
   // When using remove unwanted info
   // This system can talk with the DS
   public final static int DS_CAN_DO_NDS = 1;
   // DS Tree string is present
   public final static int DS_SHOULD_SYNC = 2;
   // DS process is running and accessable
   public final static int DS_SERVER_RUNNING = 4;

   // Defines for method
   public final static int METHOD_UPDATE = 0;
   // Set conditional operator
   public final static int METHOD_EQUAL = 6;
   /**
    * The method codes have gaps: 0, 6, 7, 10 to 14, 18, 19, 24, 25. A code must be matched as an
    * exact value, not as a range.
    */
   public final static int METHOD_IGNORE = 7;
   public final static int METHOD_GTE = 10;
   public final static int METHOD_GT = 11;
   public final static int METHOD_LTE = 12;
   public final static int METHOD_LT = 13;
   public final static int METHOD_NE = 14;
   // Check for existance
   public final static int METHOD_EXIST = 18;
   public final static int METHOD_NOTEXIST = 19;
   // Set comparison operator
   public final static int METHOD_MATCH = 24;

   public final static int METHOD_MATCHBEGIN = 25;

   // Defines for Administration Log record replication actions
   public final static int ADM_SAFE = 0;
   public final static int ADM_ADD = 1;
   public final static int ADM_DELETE = 2;
   public final static int ADM_MODIFY = 3;
   public final static int ADM_MOVE = 4;

   // Defines for error work handles
   public final static int ADM_BACKUP_TIMESTAMP = 1;
   public final static int ADM_RESTORE_TIMESTAMP = 2;

   // Defines Event types
   // Officecheck Event
   public final static int DS_EVENT_TYPE_OFCHECK = 1;
   // PO Agent Event
   public final static int DS_EVENT_TYPE_ADA_SYNC = 2;
   // Disk Check Event
   public final static int DS_EVENT_TYPE_DSKCHK = 4;

   // Event Lifetime Types
   public final static int DS_EVENT_LIFE_REPEAT = 1;
   public final static int DS_EVENT_LIFE_DSKLIMIT = 2;
   public final static int DS_EVENT_LIFE_ONCE = 3;

   // Event Trigger Types
   public final static int DS_EVENT_TRIG_DAILY = 1;
   public final static int DS_EVENT_TRIG_WEEKDAY = 2;
   public final static int DS_EVENT_TRIG_MONTHDAY = 3;
   public final static int DS_EVENT_TRIG_HOURLY = 4;

   // Actions
   // Action Targets
   public final static int DS_ACT_TARG_FILES_USER = 1;
   public final static int DS_ACT_TARG_FILES_MSG = 2;
   public final static int DS_ACT_TARG_FILES_LIB = 3;
   public final static int DS_ACT_TARG_FILES_ALL = 4;

   // Actions
   public final static int DS_ACT_ACT_FIXUP = 1;
   public final static int DS_ACT_ACT_SUMMARY = 2;
   public final static int DS_ACT_ACT_REDUCE = 3;
   public final static int DS_ACT_ACT_REBUILD = 4;
   public final static int DS_ACT_ACT_SETTINGS = 5;
   public final static int DS_ACT_ACT_EXPIRE = 6;
   public final static int DS_ACT_ACT_REPORT = 7;

   // Expire Types
   public final static int DS_ACT_EXPIRE_CAL = 1;
   /**
    * Each expire type is its own bit, so they combine without loss, for example CAL | DOCS = 9 and
    * all four = 15.
    */
   public final static int DS_ACT_EXPIRE_INBOX = 2;
   public final static int DS_ACT_EXPIRE_OUTBOX = 4;
   public final static int DS_ACT_EXPIRE_DOCS = 8;
   
   // Non-GroupWise NDS Types
   public final static int DS_GW_DIST_LIST = 0x1;
   /**
    * These are written in hex like flags but are plain values. DS_NDS_ROLE (0x3) equals
    * DS_GW_DIST_LIST | DS_NDS_GROUP, so compare them with ==, not with a bit mask.
    */
   public final static int DS_NDS_GROUP = 0x2;
   public final static int DS_NDS_ROLE = 0x3;

   // ***** Limitations table ****

   // Maximum distinguished name length
   public final static int MAX_OFFID_LEN = 256;
   // Maximum PostOfficeName length
   public final static int MAX_PO_NAME_LEN = 32;
   // Maximum Domain name length
   public final static int MAX_DOMAIN_NAME_LEN = 32;
   // Maximum System name length
   public final static int MAX_SYSTEM_NAME_LEN = 32;
   // Maximum IDomain name length
   public final static int MAX_IDOMAIN_NAME_LEN = 63;

   // These pertain to WPField value performance reasons
   public final static int WPF_INVALID_TYPE = 0x00;
   /**
    * The field type codes run without gaps from 0x00 to 0x23, and WPF_INVALID_TYPE is 0.
    */
   public final static int WPF_NUMBER = 0x01;
   public final static int WPF_WPTEXT = 0x02;
   public final static int WPF_BINARY = 0x03;
   public final static int WPF_TAG_ONLY = 0x04;
   public final static int WPF_WDSTR = 0x05;
   public final static int WPF_DRN = 0x06;
   public final static int WPF_NATIVE = 0x07;
   public final static int WPF_WUBYTE = 0x08;
   public final static int WPF_WSWORD = 0x09;
   public final static int WPF_WUWORD = 0x0A;
   public final static int WPF_WSDWORD = 0x0B;
   public final static int WPF_WUDWORD = 0x0C;
   public final static int WPF_DATE = 0x0D;

   public final static int WPF_FIELD_ARRAY = 0x0E;
   public final static int WPF_PACKED_FIELD_ARRAY = 0x0F;
   public final static int WPF_RECORD_ARRAY = 0x10;
   public final static int WPF_FIELD_ARRAY_PTR = 0x11;
   public final static int WPF_PACKED_FIELD_ARRAY_PTR = 0x12;
   public final static int WPF_RECORD_ARRAY_PTR = 0x13;
   /**
    * 0X and 0x are the same prefix in Java, so the change of case from here on does not change any
    * value.
    */
   public final static int WPF_DRN_ARRAY = 0X14;
   public final static int WPF_DRN_ARRAY_PTR = 0X15;
   public final static int WPF_PACKED_RECORD_ARRAY = 0X16;
   public final static int WPF_DRN_ARRAY_0 = 0X17;
   public final static int WPF_REFERENCE = 0X18;
   public final static int WPF_PATH = 0X19;
   public final static int WPF_BLOB = 0X1A;
   public final static int WPF_BLOB_HEADER = 0X1B;
   public final static int WPF_LOCAL = 0X1C;
   public final static int WPF_DIST_LIST = 0X1D;
   public final static int WPF_REFERENCE_TAG = 0X1E;
   public final static int WPF_BCEF = 0X1F; // Bit Centric Encoding Field
   public final static int WPF_AREA = 0X20;
   public final static int WPF_INDEX = 0X21;
   public final static int WPF_USER_INFO = 0X22;
   public final static int WPF_USER_INFO_FREE = 0X23;	

   // Administrator Sharing Override States
   public final static int ADM_OVERRIDE_NONE = 0;
   public final static int ADM_OVERRIDE_SEND = 1;
   public final static int ADM_OVERRIDE_NOSEND = 2;

   // File System Labels.
   public final static char UNC_SEPARATOR_CHAR = '\\'; // backslash
   // Backslash separator as used in UNC paths
   public final static String UNC_SEPARATOR = "\\";
   /**
    * These directory names are all lower case. On a case-sensitive file system such as Linux they
    * must match the names on disk exactly.
    */
   public final static String DS_DOMDIR_NAME = "domain";
   public final static String DS_HOSTDIR_NAME = "po";
   public final static String DS_OFFICEDIR_NAME = "wpoffice";
   public final static String DS_GATEDIR_NAME = "wpgate";
   public final static String DS_GWIADIR_NAME = "gwia";
   public final static String DS_CSDIR_NAME = "wpcs";
   public final static String DS_CSINDIR_NAME = "wpcsin";
   public final static String DS_CSOUTDIR_NAME = "wpcsout";
   public final static String DS_TOOLSDIR_NAME = "wptools";
   public final static String DS_ASYNCDIR_NAME = "async";
   public final static String DS_WEBACCDIR_NAME = "webacc";
   // Local directory hierarchy. These dirs are constant under any current distribution dir area
   public final static String DS_AGENTSDIR_NAME = "agents";
   // c1 installer uses this name
   public final static String DS_CLIENTDIR_NAME = "client";
   public final static String DS_WIN32DIR_NAME = "win32";

   public final static String DS_LINUX_INSTDIR_NAME = "gwinst";
   public final static String DS_TEMPDIR_NAME = "wptemp";

   // DB Filenames
   public final static String DS_DB_USER_PREFIX = "user";

   public final static String DS_DB_PU_PREFIX = "pu";

   /**
    * The database names below append this suffix at compile time, for example "wpdomain" + ".db"
    * gives "wpdomain.db". Changing it renames all five DS_DB_*_NAME files and DS_DB_DM_NAME
    * together.
    */
   public final static String DS_DB_SUFFIX = ".db";
   public final static String DS_DB_DOM_NAME = "wpdomain" + DS_DB_SUFFIX;
   public final static String DS_DB_DOM_NAME_5 = "gwdom" + DS_DB_SUFFIX;
   public final static String DS_DB_HOST_NAME = "wphost" + DS_DB_SUFFIX;
   public final static String DS_DB_HOST_NAME_5 = "gwpo" + DS_DB_SUFFIX;
   public final static String DS_DB_RML_NAME = "wprof" + DS_DB_SUFFIX;

   /**
    * The .dc and .bak names are full literals and do not use DS_DB_SUFFIX, so they do not follow a
    * change to that suffix.
    */
   public final static String DS_DD_DOM_NAME = "wpdomain.dc";
   public final static String DS_DD_DOM_NAME_5 = "gwdom.dc";
   public final static String DS_DD_DOM_BAK_NAME = "gwdom.bak";
   public final static String DS_DD_HOST_NAME = "wphost.dc";
   public final static String DS_DD_HOST_NAME_5 = "gwpo.dc";
   public final static String DS_DD_HOST_BAK_NAME = "gwpo.bak";
   public final static String DS_DD_RML_NAME = "wprof.dc";
   public final static String DS_DD_RML_BAK_NAME = "wprof.bak";
   public final static String DS_DD_GWGUARD_NAME = "ngwguard.dc";
   public final static String DS_DD_GWGUARD_BAK_NAME = "ngwguard.bak";
   public final static String DS_DD_GWCHECK_NAME = "ngwcheck.dc";

   // Temporary Files
   public final static String DS_DD_TEMP_NAME = "dctemp";
   public final static String DS_CHECK_OPT = "gwcheck.opt";
   public final static String DS_GWPORT = "gwport.exe";
   public final static String DS_EXEPATH_CFG = "exepath.cfg";
   public final static String DS_NEWSYS_CFG = "gwnewsys.cfg";
   public final static String DS_GWIA_CFG = "gwia.cfg";
   public final static String DS_GWIA_NEW = "gwia.new";
   public final static String DS_GWIA_OLD = "gwia.old";
   public final static String DS_XSPAM_CFG = "xspam.cfg";
   public final static String DS_XSPAM_NEW = "xspam.new";
   public final static String DS_XSPAM_OLD = "xspam.old";
   public final static String AGENT_INSTALL_FILE = "agentinstall.txt";
   public final static String NEW_SYS_FILE = "newsysinstall.txt";
 
   // Agent installer file names. Can be changed
   public final static String AGENT_INSTALLER_WIN32 = "install.exe";
   /**
    * The Linux installer names hold the same text as DS_AGENTSDIR_NAME ("agents") and
    * DS_CLIENTDIR_NAME ("client"), but they are separate literals. Changing one pair does not
    * change the other.
    */
   public final static String AGENT_INSTALLER_LINUX = "agents";
   public final static String CLIENT_INSTALLER_WIN32 = "setup.exe";
   public final static String CLIENT_INSTALLER_LINUX = "client";
   public final static String LINUX_CONFIG_FILE = "config";

   // Distribution list database names
   public final static String DS_DB_DM_PREFIX = "dm";
   /**
    * This gives "dmsh.db", using the shared DS_DB_SUFFIX.
    */
   public final static String DS_DB_DM_NAME = "dmsh" + DS_DB_SUFFIX;

   /**
    * These trigger intervals are a different set from the DS_EVENT_TRIG_* triggers above, even
    * though both start at 1. Here HOURLY is 1, but DS_EVENT_TRIG_HOURLY is 4 and
    * DS_EVENT_TRIG_DAILY is 1. A value from one set must not be read with the other set's names.
    */
   public final static int DS_EVENT_TRIG_INT_HOURLY = 1;
   public final static int DS_EVENT_TRIG_INT_DAILY = 2;
   public final static int DS_EVENT_TRIG_INT_WEEKLY = 3;
   public final static int DS_EVENT_TRIG_INT_MONTHLY = 4;

   // defines for ngw auditing rights
   public final static int NGW_UDW_DAR_ADD = 0x1;
   /**
    * These are single bits, so ADD, MODIFY, VIEW and DELETE together give 0xF.
    */
   public final static int NGW_UDW_DAR_MODIFY = 0x2;
   public final static int NGW_UDW_DAR_VIEW = 0x4;
   public final static int NGW_UDW_DAR_DELETE = 0x8;
   // NOTE: For these flags, if any of them are set, the
   // DAR_MODIFY flag should also be set!!
   public final static int NGW_UDW_DAR_RESET_IN_USE = 0x80;
   /**
    * Following the note above, each of these goes together with NGW_UDW_DAR_MODIFY. RESET_IN_USE
    * with MODIFY is 0x80 | 0x2 = 0x82, and SET_OFFICIAL_VER with MODIFY is 0x202.
    */
   public final static int NGW_UDW_DAR_SET_OFFICIAL_VER = 0x200;
   // Special rights
   public final static int NGW_UDW_DAR_MANAGE = 0x1000; // Manage the object. Default is off
   /**
    * These are separate bits above the others. Every right in this group ORed together is 0x328F,
    * and no two of them overlap.
    */
   public final static int NGW_UDW_DAR_DISK_USAGE_LIMIT = 0x2000; // Default: on

   // Offset file offsets for OBJ_GW_ALIAS and OBJ_HOST_GW_ALIAS
   public final static int DS_FILETYPE_DOM_5 = 0x18; // GWALIAS
   public final static int DS_FILETYPE_HOST_5 = 0x19; // HOSTGWALIAS

   // defines for threshold event
   public final static int DS_EVENT_DSKCHK_THRESHOLD_PERCENT = 0x1;
   public final static int DS_EVENT_DSKCHK_THRESHOLD_MB = 0x2;

   // defines for availableToReceive flag of OBJ_HOST_GW_ALIAS record
   public final static int DS_RECEIVE_DISABLED = 0;
   /**
    * The receive states run from 0 to 3. 0 and 1 are the disabled states, and 2 and 3 are the
    * enabled ones.
    */
   public final static int DS_RECEIVE_DISABLED_INFO = 1;
   public final static int DS_RECEIVE_ENABLED_NO_INFO = 2;
   public final static int DS_RECEIVE_ENABLED = 3;

   // defines for send availability of OBJ_HOST_GW_ALIAS record
   public final static int DS_SEND_DISABLED = 0;
   /**
    * Send availability has only two states, 0 and 1, unlike the four receive states above.
    */
   public final static int DS_SEND_ENABLED = 1;

   // External system synchronization send/receive flags
   public final static int DS_EXT_SYNC_SEND_USERS = 0x1;
   public final static int DS_EXT_SYNC_SEND_RESOURCES = 0x2;
   public final static int DS_EXT_SYNC_SEND_GROUPS = 0x4;
   public final static int DS_EXT_SYNC_SEND_DOMAINS = 0x8;
   public final static int DS_EXT_SYNC_SEND_HOSTS = 0x10;
   public final static int DS_EXT_SYNC_SEND_SYSTEM = 0x20;
   /**
    * The receive flags reuse the send bit values, so SEND_USERS and RCV_USERS are both 0x1. A send
    * mask and a receive mask can't share one int without losing which is which. All send flags
    * together give 0x3F; all receive flags give 0x1F, because there is no receive counterpart to
    * SEND_SYSTEM.
    */
   public final static int DS_EXT_SYNC_RCV_USERS = 0x1;
   public final static int DS_EXT_SYNC_RCV_RESOURCES = 0x2;
   public final static int DS_EXT_SYNC_RCV_GROUPS = 0x4;
   public final static int DS_EXT_SYNC_RCV_DOMAINS = 0x8;
   public final static int DS_EXT_SYNC_RCV_HOSTS = 0x10;

   public final static int DS_EMAIL_ADDRESS = 0; // GroupWise provides the default email address

   // replication level defines
   public final static int GW_UNDEFINED_LEVEL = -1;
   /**
    * UNDEFINED is -1, so it sorts below every real level. System, domain and post office follow as
    * 0, 1 and 2.
    */
   public final static int GW_SYSTEM_LEVEL = 0;
   public final static int GW_DOMAIN_LEVEL = 1;
   public final static int GW_PO_LEVEL = 2;

   public final static int DS_VIEW_USER_LIST = 0x1;
   public final static int AB_DEF_FIELD_WIDTH = 10;
   // System Limits
   // These Are Specific To The Trial Version Of GroupWise
   public final static int SYS_UNLIMITED = 1;

   /**
    * These are limit codes, not user counts: SYS_TWO_USER is 2, but SYS_FIVE_USER is 3 and
    * SYS_UNLIMITED is 1.
    */
   public final static int SYS_TWO_USER = 2;

   public final static int SYS_FIVE_USER = 3;

   // Domain Limits Point Into The SysLimitEntry Array
   // Maximum Domains
   public final static int SYS_MAX_DOMAINS = 0x00;

   // Maximum Post Offices
   public final static int SYS_MAX_POST_OFFICES = 0x01;

   // Maximum Users Per Post Office
   public final static int SYS_MAX_USERS_PER_POST_OFFICE = 0x02;

   // Maximum Users On Trial License
   public final static int SYS_MAX_USERS = 0x03;

   // System Platform Support
   public final static int SYS_SYSTEM_TYPE = 0x04;

   // Callback List
   // Set Callback Context
   public final static int ADM_CBT_CONTEXT = 0x64;
   // Set String
   public final static int ADM_CBT_STRING = 0x65;
   // Set Path
   public final static int ADM_CBT_PATH = 0x66;
   // Set String
   public final static int ADM_CBT_WDSTR = 0x67;
   // Set String
   public final static int ADM_CBT_WPTEXT = 0x68;
   // Set Percent Complete
   public final static int ADM_CBT_PERCENT = 0x69;
   // Set Count
   public final static int ADM_CBT_CNT = 0x6a;
   // Inform Error
   public final static int ADM_CBT_ERROR = 0x6b;
   // Inform Estimated Time Complete
   public final static int ADM_CBT_STATUS = 0x6c;
   // Set Filename
   public final static int ADM_CBT_FILENAME = 0x6d;
   // Define New Busy Bar Type And Obtain HWND
   public final static int ADM_CBT_BUSYBAR = 0x6e;
   // Define Block Size For Processing
   public final static int ADM_CBT_BLK_ERR = 0X6F;
   // Reset Counter
   public final static int ADM_CBT_COUNTER_RESET = 0x70;
   // Adjust Counter
   public final static int ADM_CBT_COUNTER = 0x71;
   // Obtain Counter
   public final static int ADM_CBT_COUNTER_GET = 0x72;

   // Logging
   public final static int ADM_CBT_LOG_DATA = 0X73;

   // Get Localized String
   public final static int ADM_CBT_GET_LOC_STRING = 0X74;


   // Flags. These Flags Are OR'ed In The Function ID Of The Callback
   // No Escape (Pressing Escape caused a halt by default)
   public final static int ADM_CBT_NO_ESC = 0x8000;
   // Normal Escape Processing
   public final static int ADM_CBT_ESC = 0x4000;

   // Returned from async command if halt is processed
   public final static int WPF_ERR_CALLBACK_HALT = 0XD123;

   // Callback Context ID's
   public final static int ADM_CBC_VERIFYING = 0x1;
   /**
    * The context IDs run without gaps from 0x1 (VERIFYING) to 0x45 (SYNC_TAPP). The next free
    * value is 0x46.
    */
   public final static int ADM_CBC_ADD_DOM = 0x2;
   public final static int ADM_CBC_ADD_HOST = 0x3;
   public final static int ADM_CBC_CREATE_DIR = 0x4;
   public final static int ADM_CBC_CREATE_DB = 0x5;
   public final static int ADM_CBC_COPY_FILE = 0x6;
   public final static int ADM_CBC_BUILD_DB = 0x7;
   public final static int ADM_CBC_DEL_FILE = 0x8;
   public final static int ADM_CBC_DEL_DIR = 0x9;
   public final static int ADM_CBC_REBUILD_INDEX = 0xa;
   public final static int ADM_CBC_SYNC_TZ = 0xb;
   public final static int ADM_CBC_SYNC_DOM = 0xc;
   public final static int ADM_CBC_SYNC_CS = 0xd;
   public final static int ADM_CBC_SYNC_LINK = 0xe;
   public final static int ADM_CBC_SYNC_APP = 0xf;

   public final static int ADM_CBC_SYNC_HOST = 0x10;
   public final static int ADM_CBC_SYNC_OBJ = 0x11;
   public final static int ADM_CBC_SYNC_MEM = 0x12;
   public final static int ADM_CBC_SYNC_GWA = 0x13;
   public final static int ADM_CBC_SYNC_X400 = 0x14;
   public final static int ADM_CBC_SYNC_CUST = 0x15;
   public final static int ADM_CBC_CSI_BUILD = 0x16;
   public final static int ADM_CBC_RECLAIM_SPACE = 0x17;
   public final static int ADM_CBC_READ_USERID = 0x18;
   public final static int ADM_CBC_WRITE_USERID = 0x19;
   public final static int ADM_CBC_MERGING = 0x1a;
   public final static int ADM_CBC_RELEASING = 0x1b;
   public final static int ADM_CBC_CHANGING_PRIM = 0x1c;
   public final static int ADM_CBC_PROCESSING = 0x1d;
   public final static int ADM_CBC_REC_READ = 0x1e;
   public final static int ADM_CBC_REP_DOM = 0x1f;

   public final static int ADM_CBC_REP_HOST = 0x20;
   public final static int ADM_CBC_DELETE_DOM = 0x21;
   public final static int ADM_CBC_DEL_REP_DOM = 0x22;
   public final static int ADM_CBC_DEL_REP_HOST = 0x23;
   public final static int ADM_CBC_REMOTE_MSG = 0x24;
   public final static int ADM_CBC_BLD_SEC_CSI = 0x25;
   public final static int ADM_CBC_MOD_DOM = 0x26;
   public final static int ADM_CBC_MOD_REP_DOM = 0x27;
   public final static int ADM_CBC_MOD_REP_HOST = 0x28;
   public final static int ADM_CBC_DEL_REC_DOM = 0x29;
   public final static int ADM_CBC_DEL_SGL_DREP = 0x2a;
   public final static int ADM_CBC_DEL_SGL_HREP = 0x2b;
   public final static int ADM_CBC_ADD_REC_DOM = 0x2c;
   public final static int ADM_CBC_MOD_REC_DOM = 0x2d;
   public final static int ADM_CBC_UPDATE_DREP = 0x2e;
   public final static int ADM_CBC_UPDATE_HREP = 0x2f;

   public final static int ADM_CBC_NOTIFY_MS = 0x30;
   public final static int ADM_CBC_SYNC_ACTION = 0x31;
   public final static int ADM_CBC_SYNC_EVENT = 0x32;
   public final static int ADM_CBC_SYNC_EVACT_ASSC = 0x33;
   public final static int ADM_CBC_SYNC_APPEVNT_ASSC = 0x34;
   public final static int ADM_CBC_SYNC_AREA = 0x35;
   public final static int ADM_CBC_SYNC_AREA_ACC = 0x36;
   public final static int ADM_CBC_SYNC_LIB_USE = 0x37;
   public final static int ADM_CBC_SYNC_CUST_ADDR = 0x38;
   public final static int ADM_CBC_SYNC_CADDR_ASSC = 0x39;
   public final static int ADM_CBC_SYNC_LIB_ACC_RIGHTS = 0x3a;
   public final static int ADM_CBC_SYNC_LIB_EVENT = 0x3b;

   public final static int ADM_CBC_SYNC_MTA_PROFILE = 0x3c;
   public final static int ADM_CBC_SYNC_MTA_PFILE_ASSC = 0x3d;
   public final static int ADM_CBC_SYNC_SYSTEM = 0x3e;
   public final static int ADM_CBC_SYNC_IDOMAIN = 0x3f;

   public final static int ADM_CBC_SYSTST_LINKS = 0x40;
   public final static int ADM_CBC_SYSTST_AGENTS = 0x41;
   public final static int ADM_CBC_SYSTST_EMAIL_ADDRS = 0x42;
   public final static int ADM_CBC_SYSTST_CLIENT = 0x43;
   public final static int ADM_CBC_SYSTST_COMPLETED = 0x44;
   public final static int ADM_CBC_SYNC_TAPP = 0x45;

   // Login Script Default Script Types
   public final static int ADM_LS_DEF_DSKCHK_EV_DESC = 1;
   public final static int ADM_LS_DEF_DSKCHK_ACT_DESC = 2;
   public final static int ADM_LS_DEF_MAINT_EV_DESC = 3;
   public final static int ADM_LS_DEF_MAINT_ACT_DESC = 4;
   public final static int ADM_LS_DEF_MTA_DESC = 5;
   public final static int ADM_LS_DEF_DSKSPACE_EV_DESC = 6;
   public final static int ADM_LS_DEF_DSKSPACE_ACT_DESC = 7;
   public final static int ADM_LS_DEF_NDS_SYNC_EV_DESC = 8;
   public final static int ADM_LS_DEF_POA_DESC = 9;

   // Set Default Nickname Preference
   public final static int CREATE_DEF_NICKNAME_NEVER = 0;
   public final static int CREATE_DEF_NICKNAME_ALWAYS = 1;
   public final static int CREATE_DEF_NICKNAME_PROMPT = 2;

   // AB Viewer/Replacement Browsing Constants
   public final static int BROWSE_FIRST = 0;
   /**
    * The browse directions take the values 0 to 4.
    */
   public final static int BROWSE_LAST = 1;
   public final static int BROWSE_FORWARD = 2;
   public final static int BROWSE_BACKWARD = 3;
   public final static int BROWSE_SAME_DIRECTION = 4;

   // Post Office Preference Fields Bit Mask Values
   public final static int DS_PREF_TCP_UPGRADE = 0x1;
   /**
    * These are separate bits in the post office preference field, so both together are 0x3.
    */
   public final static int DS_PREF_SYS_OPS_PRIM = 0x2;

   // Blocked Addressing Characters Struct And DS Values
   public final static int DS_DISALLOW_FORMAT_NONE = 0;
   /**
    * Each disallowed format is a single bit, and NONE is 0. For example, HOST | USER = 0x6, and
    * all six formats together are 0x3F.
    */
   public final static int DS_DISALLOW_FORMAT_FULL = 0x00000001;
   public final static int DS_DISALLOW_FORMAT_HOST = 0x00000002;
   public final static int DS_DISALLOW_FORMAT_USER = 0x00000004;
   public final static int DS_DISALLOW_FORMAT_LAST_FIRST = 0x00000008;
   public final static int DS_DISALLOW_FORMAT_FIRST_LAST = 0x00000010;
   public final static int DS_DISALLOW_FORMAT_FLAST = 0x00000020;

   // SOAP/LDAP Server Record Holder Defaults And Settings
   public final static int DEF_LDAP_PORT_NO_SSL = 389;
   /**
    * 389 and 636 are the standard LDAP ports without and with SSL.
    */
   public final static int DEF_LDAP_PORT_SSL = 636;
   public final static int DEF_NMAP_PORT = 689;
   public final static int DEF_CAP_PORT = 1026;
   public final static int DEF_SOAP_PORT = 7191;
   // LDAP Security Settings
   // No encryption, anonymous Authentication
   public final static int DS_SECURITY_LOW = 0;
   // Encryption On, Anonymous Authentication
   public final static int DS_SECURITY_HIGH = 0x00000001;
   // Enforce NDS Authentication
   public final static int DS_SECURITY_ENF_NDS = 0x00000002;
   // SOAP: Enforce LDAP Authentication With Password
   public final static int DS_SECURITY_LDAP_AUTHEN = 0x00000004;

   // User Update Activity. Fields for MUA record
   // The NO MUA flag
   public final static int DS_MUA_NONE = 0x0;
   // Base address for mask for User Admin Activity
   public final static int DS_MUA_ADM = 0x01000000;
   // An error has occurred
   public final static int DS_MUA_ADM_ERROR = DS_MUA_ADM + 0x00010000;
   // Remote operation request sent
   public final static int DS_MUA_ADM_REMOTE_REQ_SENT = DS_MUA_ADM + 0x00020000;
   // A partial synchronization operation needs to be sent from target domain
   // *** Set at the object level
   public final static int DS_MUA_ADM_DESTINATION_DOM_UPDATED = DS_MUA_ADM
      + 0x00030000;
   // A partial synchronization operation needs to be sent from target
   // post office
   public final static int DS_MUA_ADM_DESTINATION_PO_UPDATED = DS_MUA_ADM
      + 0x00040000;
   // A partial synchronization operation needs to be sent from source domain
   public final static int DS_MUA_ADM_PRIMARY_DOM_UPDATED = DS_MUA_ADM
      + 0x00050000;
   // A partial synchronization operation needs to be sent from source domain
   public final static int DS_MUA_ADM_SOURCE_DOM_UPDATED = DS_MUA_ADM
      + 0x00060000;
   // A partial synchronization operation needs to be sent from source post
   // office
   public final static int DS_MUA_ADM_SOURCE_PO_UPDATED = DS_MUA_ADM
      + 0x00070000;
   // Status is not available at this time
   public final static int DS_MUA_ADM_STATUS_UNAVAILABLE = DS_MUA_ADM
      + 0x00080000;

   // Base address for move user
   public final static int DS_MUA_UDB_MOVE_USER = 0x02010000;
   // Move operation is finished
   public final static int DS_MUA_UDB_MOVE_USER_FINISHED = 0x023F0100;

   // Gateway Type Codes For Internet MTA Table. Field Saved In Platform Field.
   public final static int GATEWAY_TYPE_API = 97;
   public final static int GATEWAY_TYPE_ASYNC = 121;
   public final static int GATEWAY_TYPE_EXCHANGE = 101;
   public final static int GATEWAY_TYPE_GWIA = 103;
   public final static int GATEWAY_TYPE_NOTES = 110;
   public final static int GATEWAY_TYPE_WEBACC = 119;

   /* Lockout methods for LDAP Server */
   public final static int DS_LOCKOUT_BY_VERSION = 0x01;
   /**
    * BY_BOTH (0x03) is exactly BY_VERSION | BY_DATE, so it can be tested either as a whole value
    * or bit by bit.
    */
   public final static int DS_LOCKOUT_BY_DATE = 0x02;
   public final static int DS_LOCKOUT_BY_BOTH = 0x03;

   /**
    * The default maximum for CAP threads.
    */
   public final static int DEF_CAP_MAX_THREADS = 50;
   public final static int DS_TAPP_TYPE_DIGEST = 0x01;
   /**
    * The default of 3 SOAP threads lies within the maximum of 99.
    */
   public final static int DEF_SOAP_THREADS = 3;
   public final static int DEF_SOAP_MAX_THREADS = 99;

}
