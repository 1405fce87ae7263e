/*
 * Carries a numeric path error code with a naming error message, building a default text from the
 * code when no message is given.
 */
package com.novell.gw.directory.util;

import java.text.MessageFormat;

import javax.naming.NamingException;

/**
 *  Thrown if an error occurs in any of the path routines.
 */
public class PathException extends NamingException
{
	private static final String DEF_ERR_MESSAGE = "A path error occurred [{0}]";

	private static String getDefaultMessage( int error_code )
	{
		return MessageFormat.format( DEF_ERR_MESSAGE, new Object[]{Integer.toHexString(error_code)});
	}

	public PathException( int error_code, String error_msg )
	{
		// A null or empty message is replaced, so code 255 gives "A path error occurred [ff]".
		super( error_msg != null && error_msg.length() > 0 ? error_msg : getDefaultMessage( error_code ));
		this.error_code = error_code;
	}

	public int getErrorCode()
	{
		return error_code;
	}
	
	private int error_code;	
}
