/*
 * Gathers the fixed names and numbers used with the directory API: class names, attribute names,
 * GroupWise class and attribute names, privilege bit masks, the layout of a location record, and
 * small integer codes. Every member is a compile-time constant field of an interface, so it is
 * implicitly public, static and final, and a class can use the names unqualified by implementing
 * the interface. Nothing here holds state or runs code; callers compare or pass these values as
 * they stand. Java inlines such constants into each class that reads them, so changing a value
 * means recompiling those classes too.
 */
package com.novell.gw.util;

/* NDS Constants used in ndap API */

public interface NdsConstants {
	// constants for NDS classes

	final static String C_AFP_SERVER = "AFP Server";
	/**
	 * Class names are plain text with spaces and capitals kept, and String.equals is case
	 * sensitive, so "alias" or "Organizational  Unit" with two spaces would not match these
	 * values.
	 */
	final static String C_ALIAS = "Alias";
	final static String C_BINDERY_OBJECT = "Bindery Object";
	final static String C_BINDERY_QUEUE = "Bindery Queue";
	final static String C_COMMEXEC = "CommExec";
	final static String C_COMPUTER = "Computer";
	final static String C_COUNTRY = "Country";
	final static String C_DEVICE = "Device";
	final static String C_DIRECTORY_MAP = "Directory Map";
	/**
	 * C_DOMAIN is the only class value here in lower case; it must be written as "domain", not
	 * "Domain", or equality tests against it fail.
	 */
	final static String C_DOMAIN = "domain";
	final static String C_EXTERNAL_ENTITY = "External Entity";
	final static String C_GROUP = "Group";
	final static String C_LIST = "List";
	final static String C_LOCALITY = "Locality";
	final static String C_MESSAGE_ROUTING_GROUP = "Message Routing Group";
	/**
	 * C_MESSAGE_ROUTING_GROUP and C_MESSAGING_ROUTING_GROUP are two different strings, "Message
	 * Routing Group" and "Messaging Routing Group", so one cannot stand in for the other.
	 */
	final static String C_MESSAGING_ROUTING_GROUP = "Messaging Routing Group";
	final static String C_MESSAGING_SERVER = "Messaging Server";
	final static String C_NCP_SERVER = "NCP Server";
	final static String C_ORGANIZATION = "Organization";
	final static String C_ORGANIZATIONAL_PERSON = "Organizational Person";
	final static String C_ORGANIZATIONAL_ROLE = "Organizational Role";
	final static String C_ORGANIZATIONAL_UNIT =
		"Organizational Unit";
	final static String C_PARTITION = "Partition";
	final static String C_PERSON = "Person";
	final static String C_PRINT_SERVER = "Print Server";
	final static String C_PRINTER = "Printer";
	final static String C_PROFILE = "Profile";
	final static String C_QUEUE = "Queue";
	final static String C_RESOURCE = "Resource";
	final static String C_SERVER = "Server";
	final static String C_TEMPLATE = "Template";
	final static String C_TOP = "Top";
	final static String C_UNKNOWN = "Unknown";
	final static String C_USER = "User";
	final static String C_VOLUME = "Volume";

	// constants for NDS attributes

	final static String A_ACCOUNT_BALANCE = "Account Balance";
	/**
	 * Attribute names follow the same exact-text rule as class names; the value, not the
	 * constant's name, is what counts, as the entries below with abbreviated names show.
	 */
	final static String A_ACL = "ACL";
	final static String A_ALIASED_OBJECT_NAME = "Aliased Object Name";
	final static String A_ALLOW_UNLIMITED_CREDIT =
		"Allow Unlimited Credit";
	final static String A_AUTHORITY_REVOCATION = "Authority Revocation";
	final static String A_BACK_LINK = "Back Link";
	final static String A_BINDERY_OBJECT_RESTRICTION =
		"Bindery Object Restriction";
	final static String A_BINDERY_PROPERTY = "Bindery Property";
	final static String A_BINDERY_TYPE = "Bindery Type";
	final static String A_CARTRIDGE = "Cartridge";
	final static String A_CA_PRIVATE_KEY = "CA Private Key";
	final static String A_CA_PUBLIC_KEY = "CA Public Key";
	final static String A_CERTIFICATE_REVOCATION =
		"Certificate Revocation";
	final static String A_CERTIFICATE_VALIDITY_INTERVAL =
		"Certificate Validity Interval";
	/**
	 * Naming attributes use short values: A_COMMON_NAME is "CN", and country, locality,
	 * organization, unit, state and street use "C", "L", "O", "OU", "S" and "SA".
	 */
	final static String A_COMMON_NAME = "CN";
	final static String A_CONVERGENCE = "Convergence";
	final static String A_COUNTRY_NAME = "C";
	final static String A_CROSS_CERTIFICATE_PAIR =
		"Cross Certificate Pair";
	final static String A_DEFAULT_QUEUE = "Default Queue";
	final static String A_DESCRIPTION = "Description";
	final static String A_DETECT_INTRUDER = "Detect Intruder";
	/**
	 * A_DEVICE has the same text as C_DEVICE, as do the attribute and class constants for Printer,
	 * Print Server, Profile, Queue, Resource, Server, User, Volume, Unknown, Messaging Server and
	 * both routing groups; a bare string therefore cannot tell a class name from an attribute
	 * name.
	 */
	final static String A_DEVICE = "Device";
	final static String A_DS_REVISION = "DS Revision";
	final static String A_EMAIL_ADDRESS = "EMail Address";
	final static String A_EQUIVALENT_TO_ME = "Equivalent To Me";
	final static String A_EXTERNAL_NAME = "External Name";
	final static String A_EXTERNAL_SYNCHRONIZER =
		"External Synchronizer";
	final static String A_FACSIMILE_TELEPHONE_NUMBER =
		"Facsimile Telephone Number";
	final static String A_FULL_NAME = "Full Name";
	final static String A_GENERATIONAL_QUALIFIER = "Generational Qualifier";
	final static String A_GID = "GID";
	final static String A_GIVEN_NAME = "Given Name";
	final static String A_GROUP_MEMBERSHIP = "Group Membership";
	/**
	 * The value is "High Convergence Sync Interval" although the constant name leaves out
	 * Convergence; the same holds for A_LOW_RESET_TIME and A_LOW_SYNC_INTERVAL below.
	 */
	final static String A_HIGH_SYNC_INTERVAL =
		"High Convergence Sync Interval";
	final static String A_HIGHER_PRIVILEGES = "Higher Privileges";
	final static String A_HOME_DIRECTORY = "Home Directory";
	final static String A_HOST_DEVICE = "Host Device";
	final static String A_HOST_RESOURCE_NAME = "Host Resource Name";
	final static String A_HOST_SERVER = "Host Server";
	/**
	 * A_INET_ADDR and A_EMAIL_ADDRESS are separate attributes, "Internet EMail Address" and "EMail
	 * Address", with EMail spelled with a capital M in both.
	 */
	final static String A_INET_ADDR = "Internet EMail Address";
	final static String A_INHERITED_ACL = "Inherited ACL";
	final static String A_INITIALS = "Initials";
	/**
	 * The constant names shorten Interval to INTRVL, but the values spell the word out.
	 */
	final static String A_INTRUDER_ATTEMPT_RESET_INTRVL =
		"Intruder Attempt Reset Interval";
	final static String A_INTRUDER_LOCKOUT_RESET_INTRVL =
		"Intruder Lockout Reset Interval";
	final static String A_LOCALITY_NAME = "L";
	final static String A_LANGUAGE = "Language";
	final static String A_LAST_LOGIN_TIME = "Last Login Time";
	final static String A_LAST_REFERENCED_TIME =
		"Last Referenced Time";
	final static String A_LOCKED_BY_INTRUDER = "Locked By Intruder";
	final static String A_LOCKOUT_AFTER_DETECTION =
		"Lockout After Detection";
	final static String A_LOGIN_ALLOWED_TIME_MAP =
		"Login Allowed Time Map";
	final static String A_LOGIN_DISABLED = "Login Disabled";
	final static String A_LOGIN_EXPIRATION_TIME =
		"Login Expiration Time";
	final static String A_LOGIN_GRACE_LIMIT = "Login Grace Limit";
	final static String A_LOGIN_GRACE_REMAINING = "Login Grace Remaining";
	final static String A_LOGIN_INTRUDER_ADDRESS =
		"Login Intruder Address";
	final static String A_LOGIN_INTRUDER_ATTEMPTS =
		"Login Intruder Attempts";
	final static String A_LOGIN_INTRUDER_LIMIT = "Login Intruder Limit";
	final static String A_LOGIN_INTRUDER_RESET_TIME =
		"Login Intruder Reset Time";
	final static String A_LOGIN_MAXIMUM_SIMULTANEOUS =
		"Login Maximum Simultaneous";
	final static String A_LOGIN_SCRIPT = "Login Script";
	final static String A_LOGIN_TIME = "Login Time";
	final static String A_LOW_RESET_TIME = "Low Convergence Reset Time";
	final static String A_LOW_SYNC_INTERVAL =
		"Low Convergence Sync Interval";
	final static String A_MAILBOX_ID = "Mailbox ID";
	final static String A_MAILBOX_LOCATION = "Mailbox Location";
	final static String A_MEMBER = "Member";
	final static String A_MEMORY = "Memory";
	final static String A_MESSAGE_SERVER = "Message Server";
	final static String A_MESSAGE_ROUTING_GROUP =
		"Message Routing Group";
	final static String A_MESSAGING_DATABASE_LOCATION =
		"Messaging Database Location";
	final static String A_MESSAGING_ROUTING_GROUP =
		"Messaging Routing Group";
	final static String A_MESSAGING_SERVER = "Messaging Server";
	final static String A_MESSAGING_SERVER_TYPE =
		"Messaging Server Type";
	final static String A_MINIMUM_ACCOUNT_BALANCE =
		"Minimum Account Balance";
	final static String A_NETWORK_ADDRESS = "Network Address";
	final static String A_NETWORK_ADDRESS_RESTRICTION =
		"Network Address Restriction";
	final static String A_NNS_DOMAIN = "NNS Domain";
	final static String A_NOTIFY = "Notify";
	final static String A_OBITUARY = "Obituary";
	final static String A_ORGANIZATION_NAME = "O";
	final static String A_OBJECT_CLASS = "Object Class";
	final static String A_OPERATOR = "Operator";
	final static String A_ORGANIZATIONAL_UNIT_NAME = "OU";
	final static String A_OWNER = "Owner";
	final static String A_PAGE_DESCRIPTION_LANGUAGE =
		"Page Description Language";
	final static String A_PARTITION_CONTROL = "Partition Control";
	final static String A_PARTITION_CREATION_TIME =
		"Partition Creation Time";
	final static String A_PARTITION_STATUS = "Partition Status";
	final static String A_PASSWORD_ALLOW_CHANGE =
		"Password Allow Change";
	final static String A_PASSWORD_EXPIRATION_INTERVAL =
		"Password Expiration Interval";
	final static String A_PASSWORD_EXPIRATION_TIME =
		"Password Expiration Time";
	final static String A_PASSWORD_MINIMUM_LENGTH =
		"Password Minimum Length";
	final static String A_PASSWORD_REQUIRED = "Password Required";
	final static String A_PASSWORD_UNIQUE_REQUIRED =
		"Password Unique Required";
	final static String A_PASSWORDS_USED = "Passwords Used";
	final static String A_PATH = "Path";
	final static String A_PERMANENT_CONFIG_PARMS =
		"Permanent Config Parms";
	final static String A_PHYSICAL_DELIVERY_OFFICE_NAME =
		"Physical Delivery Office Name";
	final static String A_POSTAL_ADDRESS = "Postal Address";
	final static String A_POSTAL_CODE = "Postal Code";
	final static String A_POSTAL_OFFICE_BOX = "Postal Office Box";
	final static String A_POSTMASTER = "Postmaster";
	final static String A_PRINT_SERVER = "Print Server";
	final static String A_PRIVATE_KEY = "Private Key";
	final static String A_PRINTER = "Printer";
	final static String A_PRINTER_CONFIGURATION =
		"Printer Configuration";
	final static String A_PRINTER_CONTROL = "Printer Control";
	final static String A_PRINT_JOB_CONFIGURATION =
		"Print Job Configuration";
	final static String A_PROFILE = "Profile";
	final static String A_PROFILE_MEMBERSHIP = "Profile Membership";
	final static String A_PUBLIC_KEY = "Public Key";
	final static String A_QUEUE = "Queue";
	final static String A_QUEUE_DIRECTORY = "Queue Directory";
	final static String A_RECEIVED_UP_TO = "Received Up To";
	final static String A_REFERENCE = "Reference";
	final static String A_REPLICA = "Replica";
	final static String A_REPLICA_UP_TO = "Replica Up To";
	final static String A_RESOURCE = "Resource";
	final static String A_REVISION = "Revision";
	final static String A_ROLE_OCCUPANT = "Role Occupant";
	final static String A_STATE_OR_PROVINCE_NAME = "S";
	final static String A_STREET_ADDRESS = "SA";
	final static String A_SAP_NAME = "SAP Name";
	final static String A_SECURITY_EQUALS = "Security Equals";
	final static String A_SECURITY_FLAGS = "Security Flags";
	final static String A_SEE_ALSO = "See Also";
	final static String A_SERIAL_NUMBER = "Serial Number";
	final static String A_SERVER = "Server";
	final static String A_SERVER_HOLDS = "Server Holds";
	final static String A_STATUS = "Status";
	final static String A_SUPPORTED_CONNECTIONS =
		"Supported Connections";
	final static String A_SUPPORTED_GATEWAY = "Supported Gateway";
	final static String A_SUPPORTED_SERVICES = "Supported Services";
	final static String A_SUPPORTED_TYPEFACES = "Supported Typefaces";
	final static String A_SURNAME = "Surname";
	/**
	 * A_IN_SYNC_UP_TO holds "Synchronized Up To", not text built from its constant name.
	 */
	final static String A_IN_SYNC_UP_TO = "Synchronized Up To";
	final static String A_TELEPHONE_NUMBER = "Telephone Number";
	final static String A_TITLE = "Title";
	final static String A_TYPE_CREATOR_MAP = "Type Creator Map";
	final static String A_UID = "UID";
	final static String A_UNKNOWN = "Unknown";
	final static String A_UNKNOWN_BASE_CLASS = "Unknown Base Class";
	final static String A_USER = "User";
	final static String A_VERSION = "Version";
	final static String A_VOLUME = "Volume";

	// constants for GroupWise NDS classes

	final static String GWCLASS_DIST_LIST =
		"GroupWise Distribution List";
	final static String GWCLASS_RESOURCE = "GroupWise Resource";
	/**
	 * Three GroupWise class constants are named differently from their values: GWCLASS_ROUTER is
	 * "GroupWise Domain", GWCLASS_SERVER is "GroupWise Post Office" and GWCLASS_SERVICE_MODULE is
	 * "GroupWise Agent".
	 */
	final static String GWCLASS_ROUTER = "GroupWise Domain";
	final static String GWCLASS_SERVER = "GroupWise Post Office";
	final static String GWCLASS_SERVICE_MODULE = "GroupWise Agent";
	final static String GWCLASS_GATEWAY = "GroupWise Gateway";
	final static String GWCLASS_LIBRARY = "GroupWise Library";
	final static String GWCLASS_EXTERNAL_ENTITY =
		"GroupWise External Entity";

	// constants for GroupWise NDS attributes

	final static String GWATTR_GRPWISE_ADDR = "NGW: GroupWise ID";
	/**
	 * GroupWise attribute values carry the prefix "NGW: ", a colon and then one space, as part of
	 * the name itself; leaving it out gives a different string, as the obsolete constants below
	 * show.
	 */
	final static String GWATTR_CC_MEMBER = "NGW: Carbon Copy Member";
	final static String GWATTR_BC_MEMBER = "NGW: Blind Copy Member";
	final static String GWATTR_LOCATION = "NGW: Location";
	final static String GWATTR_LANGUAGE = "NGW: Language";
	final static String GWATTR_TYPE = "NGW: Type";
	final static String GWATTR_TIME_ZONE = "NGW: Time Zone ID";
	final static String GWATTR_FID = "NGW: File ID";
	final static String GWATTR_VERSION = "NGW: Version";
	final static String GWATTR_NET_TYPE = "NGW: Network Type";
	final static String GWATTR_PLATFORM = "NGW: Platform";
	final static String GWATTR_LINK_CONFIG =
		"NGW: Link Configuration";
	/**
	 * As with the classes, GWATTR_ROUTER is "NGW: Domain" and GWATTR_SERVER is "NGW: Post Office".
	 */
	final static String GWATTR_ROUTER = "NGW: Domain";
	final static String GWATTR_SERVER = "NGW: Post Office";
	final static String GWATTR_OBJECT_ID = "NGW: Object ID";
	final static String GWATTR_VISIBILITY = "NGW: Visibility";
	final static String GWATTR_USER_ACCOUNT = "NGW: Account ID";
	final static String GWATTR_RC_MEMBER = "NGW: Resource Member";
	final static String GWATTR_DL_MEMBER =
		"NGW: Distribution List Member";
	final static String GWATTR_LIB_MEMBER = "NGW: Library Member";
	/**
	 * GWATTR_RC_OWNER, "NGW: Owner", differs from A_OWNER, "Owner", only by the prefix.
	 */
	final static String GWATTR_RC_OWNER = "NGW: Owner";
	final static String GWATTR_NETID = "NGW: External Net ID";
	final static String GWATTR_EXPIRE_TIME =
		"NGW: Mailbox Expiration Time";
	final static String GWATTR_START_VER_NUM =
		"NGW: Starting Version Number";
	final static String GWATTR_ARC_MAX_SIZE =
		"NGW: Archive Max Size";
	final static String GWATTR_BLOB_SIZE =
		"NGW: Document Area Size";
	final static String GWATTR_LIB_LOCAL_NAME =
		"NGW: Library Display Name";
	final static String GWATTR_GATEWAY_ACCESS =
		"NGW: Gateway Access";
	final static String GWATTR_ACCESS_MODE = "NGW: Access Mode";

	/**
	 * These two use another form, a lower-case ngw start with camel case and no spaces or colon,
	 * so they must be written exactly as given.
	 */
	final static String GWATTR_DEFAULT_POST_OFFICE =
		"ngwDefaultPostOffice";
	final static String GWATTR_DEFAULT_WEB_ACCESS =
		"ngwDefaultWebAccess";

	// obsolete/deprecated constants

	final static String GWATTR_GRPWISE_ADDR_OBSOLETE =
		"GroupWise ID";
	/**
	 * The obsolete member constants hold the current values without the "NGW: " prefix; for
	 * example GWATTR_GRPWISE_ADDR_OBSOLETE is "GroupWise ID" against "NGW: GroupWise ID".
	 */
	final static String GWATTR_CC_MEMBER_OBSOLETE =
		"Carbon Copy Member";
	final static String GWATTR_BC_MEMBER_OBSOLETE =
		"Blind Copy Member";
	/**
	 * This one keeps the prefix and differs from GWATTR_TIME_ZONE only by the missing " ID" at the
	 * end.
	 */
	final static String GWATTR_TIME_ZONE_OBSOLETE = "NGW: Time Zone";

	final static String NDAATTR_PORT = "NDA: Port";
	/**
	 * Unlike the attribute names around them, the HTTP and MTP values are short tags that end in a
	 * colon.
	 */
	final static String NDAATTR_PORT_HTTP = "HTTP:";
	final static String NDAATTR_PORT_MTP = "MTP:";
	/**
	 * The nda names, like the ngw ones below, are camel case without a prefix or spaces.
	 */
	final static String NDAATTR_XIS_SETTINGS = "ndaXISSettings";
	final static String NDAATTR_XML_STREAM = "ndaXMLStream";
	final static String NDAATTR_XML_STRING = "ndaXMLString";

	final static String NGWLDAPSERVERADDRESS =
		"ngwLDAPServerAddress";
	final static String NGWPROXYSERVERADDRESS =
		"ngwProxyServerAddress";
	final static String NGW_RUNTIME_DLMEMBERSHIP =
		"ngwRuntimeDLMembership";
	/**
	 * ROOT_NAME includes the square brackets: "[Root]".
	 */
	final static String ROOT_NAME = "[Root]";

	// constants for attribute privilege masks

	final static int DS_ATTR_COMPARE = 0x00000001;
	/**
	 * Each attribute privilege is one bit, so rights combine with | and are tested with &; for
	 * example DS_ATTR_READ | DS_ATTR_WRITE is 0x06, and (0x06 & DS_ATTR_WRITE) != 0 is true while
	 * (0x06 & DS_ATTR_COMPARE) is 0.
	 */
	final static int DS_ATTR_READ = 0x00000002;
	final static int DS_ATTR_WRITE = 0x00000004;
	final static int DS_ATTR_SELF = 0x00000008;
	/**
	 * The attribute masks go from 0x08 straight to 0x20; no constant in this set has the value
	 * 0x10.
	 */
	final static int DS_ATTR_SUPERVISOR = 0x00000020;
	final static int DS_ATTR_INHERIT_CTL = 0x00000040;

	// constants for entry privilege masks

	final static int DS_ENTRY_BROWSE = 0x00000001;
	/**
	 * Entry masks reuse the low bits of the attribute masks: DS_ENTRY_BROWSE and DS_ATTR_COMPARE
	 * are both 0x01, ADD matches READ at 0x02, DELETE matches WRITE at 0x04 and RENAME matches
	 * SELF at 0x08, so an int alone does not say which set it came from.
	 */
	final static int DS_ENTRY_ADD = 0x00000002;
	final static int DS_ENTRY_DELETE = 0x00000004;
	final static int DS_ENTRY_RENAME = 0x00000008;
	/**
	 * Supervisor is 0x10 for entries but 0x20 for attributes, so the two constants cannot replace
	 * each other; both sets share 0x40 for inherit control.
	 */
	final static int DS_ENTRY_SUPERVISOR = 0x00000010;
	final static int DS_ENTRY_INHERIT_CTL = 0x00000040;

	// offsets and size of the location record

	final static int OFFSET_VER = 0;
	/**
	 * The offsets imply a packed layout: the version takes the single byte before offset 1, and
	 * each later field spans four bytes, name length 1 to 4, location type 5 to 8 and name space
	 * type 9 to 12.
	 */
	final static int OFFSET_NAME_LEN = 1;
	final static int OFFSET_LOC_TYPE = 5;
	final static int OFFSET_NAMESPACE_TYPE = 9;

	/**
	 * LOC_T_SIZE is the end of the last field: 1 + 4 + 4 + 4 = 13, so a buffer shorter than 13
	 * bytes cannot hold the name space type at offset 9.
	 */
	final static int LOC_T_SIZE = 13;
	/**
	 * The cast makes the version a byte value, the same width as the one byte before
	 * OFFSET_NAME_LEN.
	 */
	final static byte LOC_T_VER = (byte) 0x03;

	// constants for server database types

	final static int DS_DOMAIN_DB = 0;
	/**
	 * Database types are the consecutive ints 0, 1 and 2; a new type needs a value not already
	 * taken in this group.
	 */
	final static int DS_POSTOFFICE_DB = 1;
	final static int DS_GATEWAY_HOME_DIR = 2;

	/**
	 * NAMESPACE_DOS is 0, the same number as DS_DOMAIN_DB, so which group a 0 belongs to depends
	 * on where it is used.
	 */
	final static int NAMESPACE_DOS = 0;

	/**
	 * EMAIL_ADDRTYPE_GROUPWISE is the only address type constant here, with the value 7.
	 */
	final static int EMAIL_ADDRTYPE_GROUPWISE = 7;
}
