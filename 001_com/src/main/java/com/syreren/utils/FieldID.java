/*
 * Holds named integer identifiers for message and address-book fields, so code can refer to a
 * field by name rather than by its number. The class has no behaviour beyond these constants.
 */
package com.syreren.utils;

import org.apache.log4j.Logger;

public class FieldID {
	private static Logger logger = Logger.getLogger(FieldID.class);
	/**
	 * Each value is fixed. Changing one changes which field every user of that name refers to.
	 */
	public static final int CC = 44;
	public static final int DATE = 34;
	public static final int DOCUMENT_NUM = 220;
	public static final int FOLDER = 21;
	public static final int FROM = 61;
	public static final int MESSAGE_STATUS = 885;
	public static final int NAME = 88;
	public static final int SIZE = 27;
	public static final int SOURCE = 35;
	public static final int SUBJECT = 116;
	public static final int TO = 97;
	public static final int DEPARTMENT = 422;
	public static final int E_MAIL_ADDRESS = 816;
	public static final int E_MAIL_TYPE = 50;
	public static final int FIRST_NAME = 278;
	public static final int LAST_NAME = 279;
	public static final int MAILSTOP = 429;
	public static final int OFFICE_PHONE_NUMBER = 38;
	public static final int ORGANIZATION = 355;
	public static final int PHONE_NUMBER = 31;
	public static final int CATEGORY = 1403;
}
