package com.novell.gw.admin.config;

import com.novell.application.console.snapin.ObjectEntry;

/**
 * Thrown by convertOE methods. Identifies the ObjectEntry that caused a failure in converting an EXPANDED
 * objectentry, and the message as to why.
 */
public class ConversionException extends Exception
{
	/**
	 * The entry whose conversion failed. The constructor stores it as given, so it may be null.
	 */
	public ObjectEntry oeSave;

	/**
	 * Create the new Exception with the specified message and identification of which object caused an error in the
	 * conversion of expanded to collapsed
	 * 
	 * @param oe - ObjectEntry that caused the error
	 * @param message - reason for the failure
	 */
	public ConversionException(ObjectEntry oe, String message)
	{
		super(message);
		this.oeSave = oe;
	}
}
