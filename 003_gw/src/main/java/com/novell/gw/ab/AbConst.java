/*
 * Holds the integer constants of the address book package: three duplicate-handling codes, two
 * contact name formats, four property value type codes and the property ids. As interface fields
 * they are implicitly public static final compile-time constants. The property ids run without
 * gaps from 0 to 113, so each one can index an array of NUM_PROPERTIES slots.
 */
package com.novell.gw.ab;

/** 
* <p> This interface contains constants used throughout the Address Book framework
* to identify contact property types.
*/

public interface AbConst
{

	/**
	 * Codes 0, 1 and 2 form their own set and share values with the type codes and property ids,
	 * so the sets must not be mixed.
	 */
	int DUP_FAIL   = 0;
	int DUP_ALLOW  = 1;
	int DUP_REMOVE = 2;


	//	contact formats.
	int FORMAT_FIRSTLAST = 50091;
	/**
	 * Both format codes lie far outside the property id range 0 to 113 and differ from each other,
	 * so neither can collide with an id.
	 */
	int FORMAT_LASTFIRST = 50093;

    
	//	Contact property types
	int PROP_TYPE_STRING = 0;
	/**
	 * Type codes 0 to 3 give a property's value kind; a type code equal to a property id, such as
	 * 0 and PROP_ENTRY_ID, means something unrelated.
	 */
	int PROP_TYPE_NUMERIC = 1;
	int PROP_TYPE_DATE = 2;
	int PROP_TYPE_STRINGLIST = 3;

	// Address Book property ids.

	int PROP_ENTRY_ID					= 0;
	int PROP_BOOK_ID					= 1;
	int PROP_BOOK_NAME					= 2;
	/**
	 * Office and home address fields share one order, so each home id is the office id plus 7:
	 * street 34 becomes 41, country 39 becomes 46.
	 */
	int PROP_DISPLAY_NAME				= 3;
	int PROP_FIRST_NAME					= 4;
	int PROP_MIDDLE_NAME				= 5;
	int PROP_LAST_NAME					= 6;
	int PROP_NAME_PREFIX				= 7;
	int PROP_NAME_SUFFIX				= 8;
	int PROP_EMAIL_ADDRESS				= 9;
	int PROP_EMAIL_ADDRESSES			= 10;
	int PROP_USER_NAME					= 11;
	int PROP_POST_OFFICE				= 12;
	int PROP_DOMAIN						= 13;
	int PROP_INTERNET_DOMAIN			= 14;
	int PROP_ADDITIONAL_ROUTING			= 15;
	int PROP_PREFERRED_EMAIL_ID			= 16;
	int PROP_EMAIL_ADDRESS_FORMAT		= 17;
	int PROP_GUID						= 18;
	int PROP_EXTERNAL_GUID				= 19;
	int PROP_FID						= 20;
	int PROP_NETID						= 21;
	int PROP_DISTINGUISHED_NAME			= 22;
	int PROP_OBJECT_TYPE				= 23;
	int PROP_COMMENTS					= 24;
	int PROP_IM_ADDRESS					= 25;
	int PROP_IM_ADDRESSES				= 26;
	int PROP_PHONE_DEFAULT				= 27;
	int PROP_PHONE_OFFICE				= 28;
	int PROP_PHONE_HOME					= 29;
	int PROP_PHONE_MOBILE				= 30;
	int PROP_PHONE_FAX					= 31;
	int PROP_PHONE_PAGER				= 32;
	int PROP_ADDRESS_OFFICE_DESCRIPTION	= 33;
	int PROP_ADDRESS_OFFICE_STREET		= 34;
	int PROP_ADDRESS_OFFICE_LOCATION	= 35;
	int PROP_ADDRESS_OFFICE_CITY		= 36;
	int PROP_ADDRESS_OFFICE_STATE		= 37;
	int PROP_ADDRESS_OFFICE_POSTALCODE	= 38;
	int PROP_ADDRESS_OFFICE_COUNTRY		= 39;
	int PROP_ADDRESS_HOME_DESCRIPTION	= 40;
	int PROP_ADDRESS_HOME_STREET		= 41;
	int PROP_ADDRESS_HOME_LOCATION		= 42;
	int PROP_ADDRESS_HOME_CITY			= 43;
	int PROP_ADDRESS_HOME_STATE			= 44;
	int PROP_ADDRESS_HOME_POSTALCODE	= 45;
	int PROP_ADDRESS_HOME_COUNTRY		= 46;
	int PROP_TITLE						= 47;
	int PROP_DEPARTMENT					= 48;
	int PROP_ORGANIZATION_ID			= 49;
	int PROP_ORGANIZATION_NAME			= 50;
	int PROP_WEBSITE_OFFICE				= 51;
	int PROP_WEBSITE_HOME				= 52;
	int PROP_BIRTHDAY					= 53;
	int PROP_PRIMARY_CONTACT_ID			= 54;
	int PROP_PRIMARY_CONTACT_NAME		= 55;
	int PROP_RESOURCE_TYPE				= 56;
	int PROP_RESOURCE_OWNER_ID			= 57;
	int PROP_RESOURCE_OWNER_NAME		= 58;
	int PROP_CATEGORIES					= 59;
	int PROP_PRIMARY_CATEGORY			= 60;
	int PROP_CREATE_DATE				= 61;
	int PROP_MODIFIED_DATE				= 62;
	int PROP_REFERENCE_DATE				= 63;
	int PROP_REFERENCE_COUNT			= 64;
	int PROP_VERSION					= 65;
	int PROP_DISTRIBUTION_TYPE			= 66;
	int PROP_WEDDING_ANNIVERSARY		= 67;
	int PROP_SPOUSE						= 68;
	int PROP_NICKNAME					= 69;
	/**
	 * The four user-defined fields are consecutive, so field n has id 69 plus n, giving 70 for the
	 * first and 73 for the fourth.
	 */
	int PROP_CONTACT_USERDEF1			= 70;
	int PROP_CONTACT_USERDEF2			= 71;
	int PROP_CONTACT_USERDEF3			= 72;
	int PROP_CONTACT_USERDEF4			= 73;
	int PROP_LOCATION					= 74;
	int PROP_ORGANIZATIONAL_ID			= 75;
	int PROP_PROFESSION					= 76;
	int PROP_CUSTOMER_ID				= 77;
	int PROP_GOVERNMENT_ID				= 78;
	int PROP_MANAGER					= 79;
	int PROP_INTERNET_FREEBUSY_ADDRESS	= 80;
	int PROP_ASSISTANT_NAME				= 81;
	int PROP_CALLBACK_PHONE_NUMBER		= 82;
	int PROP_BUSINESS2_PHONE_NUMBER		= 83;
	int PROP_RADIO_PHONE_NUMBER			= 84;
	int PROP_CAR_PHONE_NUMBER			= 85;
	int PROP_OTHER_PHONE_NUMBER			= 86;
	int PROP_TELEX_PHONE_NUMBER			= 87;
	int PROP_ISDN_PHONE_NUMBER			= 88;
	int PROP_ASSISTANT_PHONE_NUMBER		= 89;
	int PROP_HOME2_PHONE_NUMBER			= 90;
	int PROP_OTHER_FAX_NUMBER			= 91;
	int PROP_HOME_FAX_PHONE_NUMBER		= 92;
	int PROP_TTYTDD_PHONE_NUMBER		= 93;
	int PROP_MAIN_COMPANY_PHONE_NUMBER	= 94;
	/**
	 * Other and mailing address fields follow the same order, so each mailing id is the other id
	 * plus 6: street 95 becomes 101, PO box 100 becomes 106.
	 */
	int PROP_OTHER_ADDRESS_STREET		= 95;
	int PROP_OTHER_ADDRESS_CITY			= 96;
	int PROP_OTHER_ADDRESS_STATE		= 97;
	int PROP_OTHER_ADDRESS_POSTAL_CODE	= 98;
	int PROP_OTHER_ADDRESS_COUNTRY		= 99;
	int PROP_OTHER_ADDRESS_PO_BOX		= 100;
	int PROP_MAILING_ADDRESS_STREET		= 101;
	int PROP_MAILING_ADDRESS_CITY		= 102;
	int PROP_MAILING_ADDRESS_STATE		= 103;
	int PROP_MAILING_ADDRESS_POSTAL_CODE = 104;
	int PROP_MAILING_ADDRESS_COUNTRY	= 105;
	int PROP_MAILING_ADDRESS_PO_BOX		= 106;
	int PROP_HOME_ADDRESS_PO_BOX		= 107;
	int PROP_PO_BOX						= 108;
	int PROP_FTP_SITE					= 109;
	int PROP_COMPUTER_NETWORK_NAME		= 110;
	int PROP_MILEAGE					= 111;
	int PROP_CHILDREN					= 112;
	int PROP_HOBBIES					= 113;
		

	/**
	 * Equals the highest id, PROP_HOBBIES at 113, plus one; a new property needs id 114 and this
	 * count raised to 115, or an array sized by it cannot hold the new id.
	 */
	int NUM_PROPERTIES = 114;


}
