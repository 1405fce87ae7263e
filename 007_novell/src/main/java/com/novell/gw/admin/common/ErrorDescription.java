package com.novell.gw.admin.common;

import com.novell.gw.util.EngineResource;

import java.util.Date;

/**
 * provides the structure to support a complete textual report on an error that has occurred in an engine. 
 *	objects of this class are returned from <code>ErrorInterpreter</code> implementations and are used
 *	by <code>ErrorDialog</code> presentations of error messages.
 *
 */

public class ErrorDescription
{

	/**
   *  text message describing the error within the engine itself.
   */

	protected String errorMessage = null;

	/**
   *  text message describing what was going on when the error occurred. examples might be
	 *  "Failed to connect while trying to login".
   */

	protected String contextMessage = null;

	/** 
	 * comment on affected objects. this provides enough information to identify which objects are
	 * not correct if the error was not due to system failure.
	 */

	protected String affectedObject = null;

	/**
  *  <code>Exception</code> that was thrown, describing the failure behind the user request. 
  *	<code>ErrorInterpreter</code> implementations can interpret this in order to massage a "better" description
	*  for the <code>ErrorDescription</code> <i>errorMessage</i> field.
	*/

	protected Exception cause = null;

	/**
   *  date/time information about when this error occurred.
	 */

	protected Date time = new Date();

	/**
	 * constructor for <code>ErrorDescription</code> objects.
	 * @param errorMessages text describing the error in more detail than the <i>contextMessage</i>. use
	 *									<i>contextMessage</i> for more general userfriendly messages.
	 * @param contextMessages simple error information like "could not login", "cannot open connection", etc.
	 *													text should obviously be in user understandable language.
	 * @param affectedObjects names of application level objects who's states may not be accurate. 
	 * @param causes exceptions that caused the error report to be generated.
   */

	public ErrorDescription(String errorMessages, String contextMessages, 
													String affectedObjects, Exception causes)
	{
		// Each argument is stored as given, and null is allowed for all of them. The time stays at
		// the creation time.
		errorMessage = errorMessages;
		contextMessage = contextMessages;
		affectedObject = affectedObjects;
		cause = causes;
	}

	/**
	 * All text fields and the cause start null. The time is the moment of construction.
	 */
	public ErrorDescription()
	{
	}

	/**
	 * returns the message describing the error that occurred.
	 * @return text message describing the error in the <code>ErrorDescription</code>. note value is not localized.
	 */

	public String getErrorMessage()
	{
		return errorMessage;
	}

	/**
	 * set the message describing the error that occurred in the <code>ErrorDescription</code>.
	 * @param message string describing the error in the <code>ErrorDescription</code>
	 */

	public void setErrorMessage(String message)
	{
		errorMessage = message;
	}

	/**
	 * gets the message that describes what was going on when the error occurred.
	 * @return description of what was going on at the time the error occurred. note value is not localized.
	 */

	public String getContextMessage()
	{
		return contextMessage;
	}

	/**
   * sets the text that reports what was going on when the error occurred.
   * @param message text describing what was going on as the error occurred.
   */

	public void setContextMessage(String message)
	{
		contextMessage = message;
	}

	/**
	 * gets the name/description(s) of all objects affected by the error. used to further delimit the error when
	 * it occurred. if a human operator knows what was going on, this information helps to identify if a particular
	 * object state is not correct after the error eccurred.
	 * @return names of application level objects who's states may not be accurate.
	 */

	public String getAffectedObject()
	{
		// Already text, because ApplicationExceptionInterpreter stores the affected object's
		// toString() result.
		return affectedObject;
	}

	/**
	 * sets the names/descriptions of all objects affected by the error.
	 * @param affected list of objects that were affected by the error.
	 */

	public void setAffectedObject(String affected)
	{
		affectedObject = affected;
	}

	/**
	 * gets the cause of the failure behind the user processing.
	 * @return <code>Exception</code> that was thrown, describing the problem behind the user request.
	 */

	public Exception getCause()
	{
		return cause;
	}

	/**
	 * sets the cause of the failure behind the user processing.
	 * @param ce <code>Exception</code> that was thrown, describing the problem behind the user request.
	 */

	public void setCause(Exception ce)
	{
		cause = ce;
	}

	/**
	 * retrieves the time at which this error occurred. unless set explicitly, this is the time
	 * at which the <code>ErrorDescription</code> object was created.
	 * @return date/time information about when this error occurred.
	 */

	public Date getTime() 
	{
		return time;
	}

	/** 
	 * sets the time at which this error occurred.
	 * @param tm date/time information about when this error occurred.
	 */

	public void setTime(Date tm) 
	{
		// toString dereferences time, so it must be non-null whenever a description is printed.
		time = tm;
	}

	/**
	 * builds a string description for the error description. this consists of the <i>errorMessage</i>, 
	 *	<i>contextMessage</i>,	<i>affectedObject</i>, <i>time</i>, and <i>cause</i> fields, each
	 *	formatted on a single line.
	 *
   * @return report for the error that occurred.
	 */

	public String toString()
	{
		// Each label comes from EngineResource, and each field is placed on its own line.
		StringBuffer sb = new StringBuffer();
		// errorMessage and contextMessage are appended directly, so a null prints as "null".
		// affectedObject and cause print as empty when null.
		sb.append(EngineResource.getString("ErrorMessage") + " " + errorMessage + "\n");
		sb.append(EngineResource.getString("ContextMessage") + " " + contextMessage + "\n");
		sb.append(EngineResource.getString("AffectedObject") + " " 
					+ (affectedObject != null ? affectedObject.toString() : "") + "\n");
		sb.append(EngineResource.getString("Time") + " " + time.toString() + "\n");
		// The last line has no trailing newline.
		sb.append(EngineResource.getString("Cause") + " " 
					+ (cause != null ? cause.toString() : ""));

		return sb.toString();
	}

}
