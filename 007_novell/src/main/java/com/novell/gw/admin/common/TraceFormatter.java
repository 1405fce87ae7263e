package com.novell.gw.admin.common;

/**********************************************************
 * Interface for formatters which can be used to transform the data in
 * a trace message to provide context information such as date and time.
 * 
 **********************************************************/

public interface TraceFormatter
{
	/**************************************************
	 * This method merges any required context with the trace string passed in
	 * to the format method and returns the new string. It may return in the same string
	 * which was passed in if formatting is disabled.
	 * 
	 * @param className - the name of the class from which the message originated
	 * @param traceMessage - the message to be formatted, already printf formatted
	 */
	public String format (String className, String traceMessage);
}
