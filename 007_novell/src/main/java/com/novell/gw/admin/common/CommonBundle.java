/*
 * Supplies one message pattern that DefaultErrorDialog uses to join an error message and its
 * affected object.
 */
package com.novell.gw.admin.common;

import java.util.ListResourceBundle;

/**
 * Common error message resources.
 */

public class CommonBundle extends ListResourceBundle
{
	public Object[][] getContents()
	{
		return contents;
	}
	
	/**
	 * DefaultErrorDialog fills {0} with the error message and {1} with the affected object, for
	 * example "Disk full:  mailbox1".
	 */
	private Object[][] contents = 
	{
	  { "ErrorDialogFmt", "{0}:  {1}" }
	};
}
