/*
 * Collects constants for working with the directory and the GroupWise objects held in it: the root
 * name, two sets of access-right bit masks, byte offsets of a packed location record, small codes
 * for database locations and namespace, syntax type IDs, and the spelled-out names of object
 * classes and attributes. Nothing here runs, and no call order is needed. Every member is a
 * compile-time constant, so Java copies its value into each class that uses it. A changed value
 * reaches those classes only after they are recompiled.
 */
package com.novell.gw.util;

/**
 * Members of an interface are implicitly public, static and final, so the explicit modifiers below
 * change nothing; callers reach them as NdsConstants.NAME or, by implementing the interface, by
 * bare name. The two rights sets reuse the same bits: 0x02 is DS_ATTR_READ in a property mask but
 * DS_ENTRY_ADD in an object mask, so a mask can only be read against the set it was built from.
 * Within a set, flags combine with OR, e.g. DS_ATTR_COMPARE | DS_ATTR_READ = 0x03, and (mask &
 * DS_ATTR_WRITE) != 0 tests one right.
 */
public
interface
	NdsConstants
{

/*
	Environment
*/
public static final String
	ROOT_NAME = "[Root]";

/*
	DS Access Control
*/

// Property Rights
public static final int
	DS_ATTR_COMPARE         = 0x00000001,
	DS_ATTR_READ            = 0x00000002,
	DS_ATTR_WRITE           = 0x00000004,
	DS_ATTR_SELF            = 0x00000008,
	DS_ATTR_SUPERVISOR      = 0x00000020,
	DS_ATTR_INHERIT_CTL     = 0x00000040;

// Object Rights
public static final int
	DS_ENTRY_BROWSE         = 0x00000001,
	DS_ENTRY_ADD            = 0x00000002,
	DS_ENTRY_DELETE         = 0x00000004,
	DS_ENTRY_RENAME         = 0x00000008,
	DS_ENTRY_SUPERVISOR     = 0x00000010,
	DS_ENTRY_INHERIT_CTL    = 0x00000040;

/*
	Structs
*/
public static final int
	OFFSET_VER            = 0,                                          // BYTE
	OFFSET_NAME_LEN       = OFFSET_VER + 1,                             // UINT
	OFFSET_LOC_TYPE       = OFFSET_NAME_LEN + 4,                        // UINT
	OFFSET_NAMESPACE_TYPE = OFFSET_LOC_TYPE + 4,                        // UINT

	LOC_T_SIZE            = OFFSET_NAMESPACE_TYPE + 4;

/**
 * The offsets above describe a record packed with no padding: one byte followed by three four-byte
 * fields. That gives offsets 0, 1, 5 and 9, and LOC_T_SIZE = 9 + 4 = 13 bytes. Because each offset
 * is the previous one plus its width, changing one width shifts every later offset and LOC_T_SIZE
 * with it. LOC_T_VER is typed byte, so it can be stored into a byte buffer without a cast. The
 * byte order of the four-byte fields is not fixed here; it depends on the code that reads or
 * writes the buffer.
 */
public static final byte
	LOC_T_VER             = 3;

/**
 * DS_DOMAIN_DB, DS_POSTOFFICE_DB and DS_GATEWAY_HOME_DIR are the distinct codes 0, 1 and 2, so
 * equality or a switch tells them apart. NAMESPACE_DOS is also 0, the same number as DS_DOMAIN_DB.
 * A stored 0 can therefore only be interpreted by knowing which of the two groups it came from.
 * Since all of these are plain ints, the compiler does not stop a namespace code being passed
 * where a location code is expected.
 */
public static final int
	DS_DOMAIN_DB        = 0,
	DS_POSTOFFICE_DB    = 1,
	DS_GATEWAY_HOME_DIR = 2,

	NAMESPACE_DOS       = 0;

/*
	Obsolete Constants
*/

public static final int
	EMAIL_ADDRTYPE_GROUPWISE = 7;

/*
	NDS Syntax Types
*/
public static final int
	UNKNOWN_ID            = 0,
	DISTINGUISHED_NAME_ID = 1,
	CASE_EXACT_STRING_ID  = 2,
	CASE_IGNORE_STRING_ID = 3,
	PRINTABLE_STRING_ID   = 4,
	NUMERIC_STRING_ID     = 5,
	CASE_IGNORE_LIST_ID   = 6,
	BOOLEAN_ID            = 7,
	INTEGER_ID            = 8,
	OCTET_STRING_ID       = 9,
	TELEPHONE_NUMBER_ID   = 10,
	FAX_NUMBER_ID         = 11,
	NET_ADDRESS_ID        = 12,
	OCTET_LIST_ID         = 13,
	EMAIL_ADDRESS_ID      = 14,
	PATH_ID               = 15,
	REPLICA_POINTER_ID    = 16,
	OBJECT_ACL_ID         = 17,
	POSTAL_ADDRESS_ID     = 18,
	TIMESTAMP_ID          = 19,
	CLASS_NAME_ID         = 20,
	STREAM_ID             = 21,
	COUNTER_ID            = 22,
	BACK_LINK_ID          = 23,
	TIME_ID               = 24,
	TYPED_NAME_ID         = 25,
	HOLD_ID               = 26,
	INTERVAL_ID           = 27,

	ID_COUNT              = 37;

/**
 * Object class names as exact strings. Most are title case with spaces, but C_DOMAIN is "domain"
 * and C_DSFW_CONTAINER is "container". String.equals is case-sensitive, so equals against "Domain"
 * fails where equalsIgnoreCase would match. C_MESSAGE_ROUTING_GROUP and C_MESSAGING_ROUTING_GROUP
 * differ only in "Message" versus "Messaging" and are not interchangeable. Several of these
 * strings reappear below as attribute names, e.g. "User", "Printer" and "Volume". The same text
 * can therefore name a class or an attribute, depending on where it is used.
 */
public static final String
	C_AFP_SERVER                 = "AFP Server",
	C_ALIAS                      = "Alias",
	C_BINDERY_OBJECT             = "Bindery Object",
	C_BINDERY_QUEUE              = "Bindery Queue",
	C_COMMEXEC                   = "CommExec",
	C_COMPUTER                   = "Computer",
	C_COUNTRY                    = "Country",
	C_DEVICE                     = "Device",
	C_DIRECTORY_MAP              = "Directory Map",
	C_DOMAIN                     = "domain",
	C_DSFW_CONTAINER             = "container",
	C_EXTERNAL_ENTITY            = "External Entity",
	C_GROUP                      = "Group",
	C_LDAP_GROUP                 = "LDAP Group",
	C_LIST                       = "List",
	C_LOCALITY                   = "Locality",
	C_MESSAGE_ROUTING_GROUP      = "Message Routing Group",
	C_MESSAGING_ROUTING_GROUP    = "Messaging Routing Group",
	C_MESSAGING_SERVER           = "Messaging Server",
	C_NCP_SERVER                 = "NCP Server",
	C_ORGANIZATION               = "Organization",
	C_ORGANIZATIONAL_PERSON      = "Organizational Person",
	C_ORGANIZATIONAL_ROLE        = "Organizational Role",
	C_ORGANIZATIONAL_UNIT        = "Organizational Unit",
	C_PARTITION                  = "Partition",
	C_PERSON                     = "Person",
	C_PRINT_SERVER               = "Print Server",
	C_PRINTER                    = "Printer",
	C_PROFILE                    = "Profile",
	C_QUEUE                      = "Queue",
	C_RESOURCE                   = "Resource",
	C_SERVER                     = "Server",
	C_TEMPLATE                   = "Template",
	C_TOP                        = "Top",
	C_UNKNOWN                    = "Unknown",
	C_USER                       = "User",
	C_VOLUME                     = "Volume";

/**
 * Attribute names as exact strings, in three spellings. Some are long names with spaces, such as
 * "Given Name". Some are short names, such as "CN", "O", "OU", "C", "L", "S" and "SA". Others are
 * camelCase, such as "homePhone", "mobile", "pager", "personalTitle" and "otherPhoneNumber". The
 * constant name does not always follow the value: A_COUNTRY is "co" while A_COUNTRY_NAME is "C",
 * and A_IN_SYNC_UP_TO is "Synchronized Up To". It is the value, not the constant name, that code
 * passes along.
 */
public static final String
	A_ACCOUNT_BALANCE            = "Account Balance",
	A_ACL                        = "ACL",
	A_ALIASED_OBJECT_NAME        = "Aliased Object Name",
	A_ALLOW_UNLIMITED_CREDIT     = "Allow Unlimited Credit",
	A_AUTHORITY_REVOCATION       = "Authority Revocation",
	A_BACK_LINK                  = "Back Link",
	A_BINDERY_OBJECT_RESTRICTION = "Bindery Object Restriction",
	A_BINDERY_PROPERTY           = "Bindery Property",
	A_BINDERY_TYPE               = "Bindery Type",
	A_CARTRIDGE                  = "Cartridge",
	A_CA_PRIVATE_KEY             = "CA Private Key",
	A_CA_PUBLIC_KEY              = "CA Public Key",
	A_CERTIFICATE_REVOCATION     = "Certificate Revocation",
	A_CERTIFICATE_VALIDITY_INTERVAL = "Certificate Validity Interval",
	A_COMMON_NAME                = "CN",
	A_COMPANY                    = "company",
	A_CONVERGENCE                = "Convergence",
	A_COUNTRY                    = "co",
	A_COUNTRY_NAME               = "C",
	A_CROSS_CERTIFICATE_PAIR     = "Cross Certificate Pair",
	A_DEFAULT_QUEUE              = "Default Queue",
	A_DESCRIPTION                = "Description",
	A_DETECT_INTRUDER            = "Detect Intruder",
	A_DEVICE                     = "Device",
	A_DS_REVISION                = "DS Revision",
	A_EMAIL_ADDRESS              = "EMail Address",
	A_EQUIVALENT_TO_ME           = "Equivalent To Me",
	A_EXTERNAL_NAME              = "External Name",
	A_EXTERNAL_SYNCHRONIZER      = "External Synchronizer",
	A_FACSIMILE_TELEPHONE_NUMBER = "Facsimile Telephone Number",
	A_FULL_NAME                  = "Full Name",
	A_GENERATIONAL_QUALIFIER     = "Generational Qualifier",
	A_GID                        = "GID",
	A_GIVEN_NAME                 = "Given Name",
	A_GROUP_MEMBERSHIP           = "Group Membership",
	A_HIGH_SYNC_INTERVAL         = "High Convergence Sync Interval",
	A_HIGHER_PRIVILEGES          = "Higher Privileges",
	A_HOME_DIRECTORY             = "Home Directory",
	A_HOME_PHONE                 = "homePhone",
	A_HOST_DEVICE                = "Host Device",
	A_HOST_RESOURCE_NAME         = "Host Resource Name",
	A_HOST_SERVER                = "Host Server",
	A_INET_ADDR                  = "Internet EMail Address",
	A_INHERITED_ACL              = "Inherited ACL",
	A_INITIALS                   = "Initials",
	A_INTRUDER_ATTEMPT_RESET_INTRVL = "Intruder Attempt Reset Interval",
	A_INTRUDER_LOCKOUT_RESET_INTRVL = "Intruder Lockout Reset Interval",
	A_LOCALITY_NAME              = "L",
	A_LANGUAGE                   = "Language",
	A_LAST_LOGIN_TIME            = "Last Login Time",
	A_LAST_REFERENCED_TIME       = "Last Referenced Time",
	A_LOCKED_BY_INTRUDER         = "Locked By Intruder",
	A_LOCKOUT_AFTER_DETECTION    = "Lockout After Detection",
	A_LOGIN_ALLOWED_TIME_MAP     = "Login Allowed Time Map",
	A_LOGIN_DISABLED             = "Login Disabled",
	A_LOGIN_EXPIRATION_TIME      = "Login Expiration Time",
	A_LOGIN_GRACE_LIMIT          = "Login Grace Limit",
	A_LOGIN_GRACE_REMAINING      = "Login Grace Remaining",
	A_LOGIN_INTRUDER_ADDRESS     = "Login Intruder Address",
	A_LOGIN_INTRUDER_ATTEMPTS    = "Login Intruder Attempts",
	A_LOGIN_INTRUDER_LIMIT       = "Login Intruder Limit",
	A_LOGIN_INTRUDER_RESET_TIME  = "Login Intruder Reset Time",
	A_LOGIN_MAXIMUM_SIMULTANEOUS = "Login Maximum Simultaneous",
	A_LOGIN_SCRIPT               = "Login Script",
	A_LOGIN_TIME                 = "Login Time",
	A_LOW_RESET_TIME             = "Low Convergence Reset Time",
	A_LOW_SYNC_INTERVAL          = "Low Convergence Sync Interval",
	A_MAILBOX_ID                 = "Mailbox ID",
	A_MAILBOX_LOCATION           = "Mailbox Location",
	A_MEMBER                     = "Member",
	A_MEMORY                     = "Memory",
	A_MESSAGE_SERVER             = "Message Server",
	A_MESSAGE_ROUTING_GROUP      = "Message Routing Group",
	A_MESSAGING_DATABASE_LOCATION = "Messaging Database Location",
	A_MESSAGING_ROUTING_GROUP    = "Messaging Routing Group",
	A_MESSAGING_SERVER           = "Messaging Server",
	A_MESSAGING_SERVER_TYPE      = "Messaging Server Type",
	A_MINIMUM_ACCOUNT_BALANCE    = "Minimum Account Balance",
	A_MOBILE_PHONE               = "mobile",
	A_NETWORK_ADDRESS            = "Network Address",
	A_NETWORK_ADDRESS_RESTRICTION = "Network Address Restriction",
	A_NNS_DOMAIN                 = "NNS Domain",
	A_NOTIFY                     = "Notify",
	A_OBITUARY                   = "Obituary",
	A_ORGANIZATION_NAME          = "O",
	A_OBJECT_CLASS               = "Object Class",
	A_OPERATOR                   = "Operator",
	A_ORGANIZATIONAL_UNIT_NAME   = "OU",
	A_OTHER_PHONE                = "otherPhoneNumber",
	A_OWNER                      = "Owner",
	A_PAGE_DESCRIPTION_LANGUAGE  = "Page Description Language",
	A_PAGER_NUMBER               = "pager",
	A_PARTITION_CONTROL          = "Partition Control",
	A_PARTITION_CREATION_TIME    = "Partition Creation Time",
	A_PARTITION_STATUS           = "Partition Status",
	A_PASSWORD_ALLOW_CHANGE      = "Password Allow Change",
	A_PASSWORD_EXPIRATION_INTERVAL = "Password Expiration Interval",
	A_PASSWORD_EXPIRATION_TIME   = "Password Expiration Time",
	A_PASSWORD_MINIMUM_LENGTH    = "Password Minimum Length",
	A_PASSWORD_REQUIRED          = "Password Required",
	A_PASSWORD_UNIQUE_REQUIRED   = "Password Unique Required",
	A_PASSWORDS_USED             = "Passwords Used",
	A_PATH                       = "Path",
	A_PERMANENT_CONFIG_PARMS     = "Permanent Config Parms",
	A_PERSONAL_TITLE             = "personalTitle",
	A_PHYSICAL_DELIVERY_OFFICE_NAME = "Physical Delivery Office Name",
	A_POSTAL_ADDRESS             = "Postal Address",
	A_POSTAL_CODE                = "Postal Code",
	A_POSTAL_OFFICE_BOX          = "Postal Office Box",
	A_POSTMASTER                 = "Postmaster",
	A_PRINT_SERVER               = "Print Server",
	A_PRIVATE_KEY                = "Private Key",
	A_PRINTER                    = "Printer",
	A_PRINTER_CONFIGURATION      = "Printer Configuration",
	A_PRINTER_CONTROL            = "Printer Control",
	A_PRINT_JOB_CONFIGURATION    = "Print Job Configuration",
	A_PROFILE                    = "Profile",
	A_PROFILE_MEMBERSHIP         = "Profile Membership",
	A_PUBLIC_KEY                 = "Public Key",
	A_QUEUE                      = "Queue",
	A_QUEUE_DIRECTORY            = "Queue Directory",
	A_RECEIVED_UP_TO             = "Received Up To",
	A_REFERENCE                  = "Reference",
	A_REPLICA                    = "Replica",
	A_REPLICA_UP_TO              = "Replica Up To",
	A_RESOURCE                   = "Resource",
	A_REVISION                   = "Revision",
	A_ROLE_OCCUPANT              = "Role Occupant",
	A_STATE_OR_PROVINCE_NAME     = "S",
	A_STREET_ADDRESS             = "SA",
	A_SAP_NAME                   = "SAP Name",
	A_SECURITY_EQUALS            = "Security Equals",
	A_SECURITY_FLAGS             = "Security Flags",
	A_SEE_ALSO                   = "See Also",
	A_SERIAL_NUMBER              = "Serial Number",
	A_SERVER                     = "Server",
	A_SERVER_HOLDS               = "Server Holds",
	A_STATUS                     = "Status",
	A_SUPPORTED_CONNECTIONS      = "Supported Connections",
	A_SUPPORTED_GATEWAY          = "Supported Gateway",
	A_SUPPORTED_SERVICES         = "Supported Services",
	A_SUPPORTED_TYPEFACES        = "Supported Typefaces",
	A_SURNAME                    = "Surname",
	A_IN_SYNC_UP_TO              = "Synchronized Up To",
	A_TELEPHONE_NUMBER           = "Telephone Number",
	A_TITLE                      = "Title",
	A_TYPE_CREATOR_MAP           = "Type Creator Map",
	A_UID                        = "UID",
	A_UNKNOWN                    = "Unknown",
	A_UNKNOWN_BASE_CLASS         = "Unknown Base Class",
	A_USER                       = "User",
	A_VERSION                    = "Version",
	A_VOLUME                     = "Volume";


/**
 * GroupWise class and attribute names. The constant names do not mirror the values: GWCLASS_ROUTER
 * is "GroupWise Domain", GWCLASS_SERVER is "GroupWise Post Office" and GWCLASS_SERVICE_MODULE is
 * "GroupWise Agent", so match by value. Most attribute values carry the "NGW: " prefix, while some
 * are camelCase starting with ngw or nda. NDAATTR_PORT_HTTP and NDAATTR_PORT_MTP are "HTTP:" and
 * "MTP:", the only values here ending in a colon. The *_OBSOLETE names lack the prefix, except
 * "NGW: Time Zone", which differs from GWATTR_TIME_ZONE only by the missing " ID".
 */
public static final String
	GWCLASS_DIST_LIST           = "GroupWise Distribution List",
	GWCLASS_RESOURCE            = "GroupWise Resource",
	GWCLASS_ROUTER              = "GroupWise Domain",
	GWCLASS_SERVER              = "GroupWise Post Office",
	GWCLASS_SERVICE_MODULE      = "GroupWise Agent",
	GWCLASS_GATEWAY             = "GroupWise Gateway",
	GWCLASS_LIBRARY             = "GroupWise Library",
	GWCLASS_EXTERNAL_ENTITY     = "GroupWise External Entity",

	GWATTR_GRPWISE_ADDR         = "NGW: GroupWise ID",
	GWATTR_CC_MEMBER            = "NGW: Carbon Copy Member",
	GWATTR_BC_MEMBER            = "NGW: Blind Copy Member",
	GWATTR_LOCATION             = "NGW: Location",
	GWATTR_LANGUAGE             = "NGW: Language",
	GWATTR_TYPE                 = "NGW: Type",
	GWATTR_TIME_ZONE            = "NGW: Time Zone ID",
	GWATTR_FID                  = "NGW: File ID",
	GWATTR_VERSION              = "NGW: Version",
	GWATTR_NET_TYPE             = "NGW: Network Type",
	GWATTR_PLATFORM             = "NGW: Platform",
	GWATTR_LINK_CONFIG          = "NGW: Link Configuration",
	GWATTR_ROUTER               = "NGW: Domain",
	GWATTR_SERVER               = "NGW: Post Office",
	GWATTR_OBJECT_ID            = "NGW: Object ID",
	GWATTR_VISIBILITY           = "NGW: Visibility",
	GWATTR_USER_ACCOUNT         = "NGW: Account ID",
	GWATTR_RC_MEMBER            = "NGW: Resource Member",
	GWATTR_DL_MEMBER            = "NGW: Distribution List Member",
	GWATTR_LIB_MEMBER           = "NGW: Library Member",
	GWATTR_RC_OWNER             = "NGW: Owner",
	GWATTR_NETID                = "NGW: External Net ID", // Text, attribute only used for GWS users
	GWATTR_EXPIRE_TIME          = "NGW: Mailbox Expiration Time",

	GWATTR_START_VER_NUM        = "NGW: Starting Version Number",
	GWATTR_ARC_MAX_SIZE         = "NGW: Archive Max Size",
	GWATTR_BLOB_SIZE            = "NGW: Document Area Size",
	GWATTR_LIB_LOCAL_NAME       = "NGW: Library Display Name",
    GWATTR_GATEWAY_ACCESS       = "NGW: Gateway Access",
    GWATTR_ACCESS_MODE          = "NGW: Access Mode",
    GWATTR_DEFAULT_POST_OFFICE  = "ngwDefaultPostOffice",
    GWATTR_DEFAULT_WEB_ACCESS   = "ngwDefaultWebAccess",
 	NDAATTR_PORT                = "NDA: Port",
 	NDAATTR_PORT_HTTP           = "HTTP:",
 	NDAATTR_PORT_MTP            = "MTP:",


    NDAATTR_XIS_SETTINGS        = "ndaXISSettings",
 	NDAATTR_XML_STREAM          = "ndaXMLStream",
 	NDAATTR_XML_STRING          = "ndaXMLString",



    NGWLDAPSERVERADDRESS        = "ngwLDAPServerAddress",
    NGWPROXYSERVERADDRESS       = "ngwProxyServerAddress",
    NGWPROVIDERCOMM             = "ngwProviderComm",
    NGW_RUNTIME_DLMEMBERSHIP    = "ngwRuntimeDLMembership",

	// Although these objects are created using the GroupWise ID as the common name it is
	// highly unlikely that GroupWise ID's are used as both common and display names.
	GWATTR_GRPWISE_ADDR_OBSOLETE = "GroupWise ID",
	GWATTR_CC_MEMBER_OBSOLETE    = "Carbon Copy Member",
	GWATTR_BC_MEMBER_OBSOLETE    = "Blind Copy Member",
	GWATTR_TIME_ZONE_OBSOLETE    = "NGW: Time Zone";

}
