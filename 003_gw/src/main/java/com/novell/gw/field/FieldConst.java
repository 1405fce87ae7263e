/*
 * Declares the int field identifiers used for messaging; some fields are reachable under more than
 * one name, so a few constants share a value. The spam constants at the end mix field numbers
 * (1511 to 1515) with small values from 0 to 3 grouped after them.
 */
package com.novell.gw.field;

/**
* The interface that defines constant values of valid GW field identifiers for
* messaging.
*/
public interface FieldConst
{
    int ADT_BEGIN_RANGE = 5 ;
    int ADT_DURATION = 7 ;
    int ADT_END_RANGE = 8 ;
    int ADT_KEY = 4 ;
    int VIEW_MODE = 12 ;
    int COLUMN_WIDTH = 19 ;
    int ATTACH_OPTIONS = 21 ;
    /**
     * FOLDER has the same value, 21, as ATTACH_OPTIONS, so a comparison on a field number cannot
     * tell them apart, and the two cannot both label cases of one switch.
     */
    int FOLDER = 21 ;
    int ATTACH_RECORD_FORMAT = 26 ;
    int ATTACH_TYPE = 28 ;
    int BC_BUFFER = 33 ;
    int BEGIN_SECS = 34 ;
    int BOX_TYPE = 35 ;
    int CALLER_COMMPANY_TEXT = 36 ;
    int CALLER_NAME = 37 ;
    int CALLER_PHONE_NUMBER = 38 ;
    int CC_BUFFER = 39 ;
    int COPY_TYPE = 44 ;
    int CREATE_DATE = 45 ;
    int DESCRIPTION = 50 ;
    int DOMAIN_ID = 52 ;
    int NGW_UW_MIME_ENCODING = 1304 ;
    int DISPLAY_FLAGS = 1404 ;
    int DS_EXT_GUID = 50097 ;
    int DS_GUID = 50080 ;
    int DS_IDOM_NAME = 50045 ;
    int DS_OBJ_ADR_FORMAT = 50013 ;
    int DS_PREF_EMAIL_ID = 50319 ;
    int E_ADDTL_ROUTE = 42077 ;
    int E_DIST_HOST = 42019 ;
    int E_MESSAGE = 42060 ;
    int E_FID = 42061 ;
    int E_READ_SEARCH = 42119 ;
    int E_UNRESOLVED = 42051 ;
    int E_USER_TYPE = 42057 ;
    int END_SECS = 53 ;
    int FOLDER_DRN = 60 ;
    int FROM_TEXT = 61 ;
    int HOST_ID = 71 ;
    int ITEM_TYPE = 76 ;
    int NAME = 88 ;
    int NGW_HSZ_RECORD_ID = 420 ;
    int NGW_HWZ_EMAIL_ADDRESS = 584 ;
    int NGW_HWZ_EXTENSION = 408 ;
    int NGW_HWZ_LIBRARY_ID = 255 ;
    int NGW_HWZ_OBJECT_NAME = 199 ;
    /**
     * This shares the value 37 with CALLER_NAME.
     */
    int NGW_HWZ_USER_FULL_NAME = 37 ;
    int NGW_HWZ_USER_GIVEN_NAME = 278 ;
    int NGW_HWZ_USER_LAST_NAME = 279 ;
    int NGW_UD_SUBTYPE = 503 ;
    int NGW_UDW_CHECKLIST_DUE_DATE = 1436 ;
    int NGW_UDW_CREATE_ACCESS = 724 ;
    int NGW_UDW_DELETE_ACCESS = 725 ;
    int NGW_UDW_DOC_NUM = 220 ;
    int NGW_UDW_READ_ACCESS = 722 ;
    int NGW_UDW_WRITE_ACCESS = 723 ;
    /**
     * This shares the value 28 with ATTACH_TYPE.
     */
    int NGW_UW_TYPE = 28 ;
    int NGW_UW_VER_NUM = 221 ;
    int PHONE = 94 ;
    int PLACE_TEXT = 95 ;
    int PR_BUFFER = 97 ;
    int REPLY_REQUEST_DATE = 98 ;
    int SECURITY = 102 ;
    int SEND_OPTIONS = 103 ;
    int SENDER_PRIORITY = 112 ;
    int SENDER_USER_ID = 114 ;
    int SUBJECT_TEXT = 116 ;
    int TODO_ASSIGNED_DATE = 119 ;
    int TODO_CATEGORY = 120 ;
    int TODO_PRIORITY = 122 ;
    int USER_ID = 128 ;
    int USER_STATUS = 131 ;
    int VIEW_NAME = 118 ;
    int NGW_HSZ_ACCOUNT_ID = 896 ;
    int NGW_UD_OPENED_TOTALS = 388 ;
    int ACCEPT_LEVEL = 133 ;
	int SPAM_MATCH_STRING = 1511;
	int SPAM_MATCH_TYPE = 1512;
	/**
	 * The SPAM_MATCH_TYPE_ values 0 to 2 are grouped under SPAM_MATCH_TYPE; no field number
	 * declared here uses them.
	 */
	int SPAM_MATCH_TYPE_ALL_TYPES = 0;
	int SPAM_MATCH_TYPE_FULL_EMAIL_ADDR = 1;
	int SPAM_MATCH_TYPE_IDOMAIN_ID = 2;
	int SPAM_LIST_TYPE = 1513;
	/**
	 * The SPAM_LIST_TYPE_ values 0 to 3 are grouped under SPAM_LIST_TYPE, and 0 here, as with the
	 * match types, is named ALL_TYPES.
	 */
	int SPAM_LIST_TYPE_ALL_TYPES = 0;
	int SPAM_LIST_TYPE_TRUST = 1;
	int SPAM_LIST_TYPE_BLOCK = 2;
	int SPAM_LIST_TYPE_JUNK = 3;
	int SPAM_LIST_ENTRY_USE_COUNT = 1514;
	int NGW_DATE_LAST_USED = 1515;
}
