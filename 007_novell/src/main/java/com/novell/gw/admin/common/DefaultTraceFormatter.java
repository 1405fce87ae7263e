package com.novell.gw.admin.common;

import com.novell.gw.util.Resource;

import java.text.MessageFormat;
import java.util.Date;

/**
 * default trace message formatting object formats the message together
 * with a timestamp. The format string is loaded from 
 * the resource bundle "CommonResources".
 */

public class DefaultTraceFormatter implements TraceFormatter
{

	/**
	 * The format string is read once during class initialization. A missing "trace.format" key
	 * makes class initialization fail.
	 */
	protected static String formatString = Resource.getBundle(
										"com.novell.gw.admin.common.CommonResources").getString("trace.format");

	public String format(String category, String msg)
	{
		// Only the current time, as {0}, and the message, as {1}, are handed to the format. The
		// category is not part of the output.
		Object[] args = new Object[] 
		{
			new Date(), msg 
		};
		return MessageFormat.format(formatString, args);
	}

}
