package com.novell.gw.jclient.application.controls.standardgwitemtable;

import org.apache.log4j.Logger;

/**
 * Numeric field identifiers for item columns. Values are fixed identifiers, not positions, so gaps
 * are expected. Constants marked C belong to contacts.
 */
public class FieldID {
    private static Logger logger = Logger.getLogger(FieldID.class);

    /** Carbon Copy */
    public static final int CC = 44;

    /** Item Date (sent date) */
    public static final int DATE = 34;

    /** Document number */
    public static final int DOCUMENT_NUM = 220; //gwDocumentNum_e

    /** Folder number */
    public static final int FOLDER = 21;

    /** Sender */
    public static final int FROM = 61;

    /** Item Name */
    public static final int NAME = 88;

    /** Size */
    public static final int SIZE = 27;

    /** Source */
    public static final int SOURCE = 35;

    /** Subject (Description) */
    public static final int SUBJECT = 116;

    /** Item To */
    public static final int TO = 97;

    /****************************** Contacts ******************************/

    /** Department */
    public static final int DEPARTMENT = 422; //C

    /** E-Mail address */
    public static final int E_MAIL_ADDRESS = 816; //C

    /** Type of contact */
    public static final int E_MAIL_TYPE = 50; //C

    /** First name */
    public static final int FIRST_NAME = 278; //C

    /** Last name */
    public static final int LAST_NAME = 279; //C

    /** Mailstop field ID */
    public static final int MAILSTOP = 429; //C

    /** Office Phone Number field ID */
    public static final int OFFICE_PHONE_NUMBER = 38; // C

    /** Organization field ID */
    public static final int ORGANIZATION = 355; //C

    /** Phone Number */
    public static final int PHONE_NUMBER = 31; //C

    /** Category field ID */
    public static final int CATEGORY = 1403; //C

	/** Message Status field ID */
	public static final int MESSAGE_STATUS = 885; //C

}
