package com.novell.gw.admin.common;

import com.novell.gw.util.ClassHeirarchy;
import com.novell.gw.util.Debug;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * a mechanism for engine based processing to inform other pieces of program logic of an error condition that
 * has occurred during operation.
 * 
	class MyApplicationException extends ApplicationException implements ExceptionNamingRoot
	{
		...
	}
 *
 */

public class ApplicationException extends Exception
{

	/**
   *  string indicator for the type of application exception represented by this object.
   */

	protected String errorIdentifier = null; 

	/**
   *  date/time information about when this application exception occurred.
	 */

	protected Date time = new Date();

	/** 
	 * object affected by the given application exception. an object that "caused" the exception.
	 */

	protected Object affectedObject = null;

	/**
   *  <code>Exception</code> objects that were caught, and left this exception occurring.
   */

	protected Vector rootCauses = new Vector();

	/**
	 * create a new application exception object.
   * @param identifier used to identify the type of application exception.
   * @param msg error message for the application exception. this is the text that should be displayed on
   *        the application error dialog or otherwise should accompany the log stack trace.
	 */

	public ApplicationException(String identifier, String msg)
	{
		super(msg);
		// A null identifier leaves errorIdentifier null. getIdentifier then falls back to the
		// class name, and getErrorKey adds no suffix.
		if (identifier != null)
			errorIdentifier = new String(identifier);
	}

	/**
	 * create a new application exception object.
   * @param identifier used to identify the type of application exception.
	 */

	public ApplicationException(String identifier)
	{
		// This constructor leaves the Exception message null.
		if (identifier != null)
			errorIdentifier = new String(identifier);
	}

	/**
	 * create a new application exception object.
   *
	 */

	public ApplicationException()
	{
	}

	/** 
	 * retrieve the affected object. this is an object class supplied by the caller - hopefully that object
	 * supplies its own toString() method for display purposes.
	 * @return the affected object.
	 */

	public Object getAffectedObject()
	{
		return affectedObject;
	}

	/**
	 * set the affected object. this is an object class supplied by the caller - hopefully that object
	 * supplies its own toString() method for display purposes.
	 * @param obj object affected by this exception.
	 */

	public void setAffectedObject(Object obj)
	{
		affectedObject = obj;
	}
	
	/**
	 * retrieve the first exception in the applications that caused this application exception to be
	 * thrown.
	 * @return the (first) cause of this application exception.
	 */

	public Exception getRootCause()
	{
		// Only the first cause is returned. It is null when no cause was ever set.
		if (rootCauses.size() >= 1)
			return(Exception)rootCauses.elementAt(0);
		else
			return null;
	}

	/**
	 * set the root cause of the <code>ApplicationException</code> processing.
	 * @param e <code>Exception</code> that occurred, thus causing this application exception to occur.
	 */

	public void setRootCause(Exception e)
	{
		// This replaces any earlier list with a one-element list rather than appending.
		rootCauses = new Vector();
		rootCauses.addElement(e);
	}

	/**
	 * retrieves the list of reasons why this application exception occurred. example: this application
	 * exception catches multiple different exceptions that all describe the same problem - this method
	 * returns the list of those different exception.
	 * @return enumeration of the causes associated with this application exception.
	 */

	public Enumeration getRootCauses()
	{
		return rootCauses.elements();
	}

	/** 
	 * sets the list of reasons why this application exception occurred. 
	 * @param causes list of exceptions that cause this application exception to be thrown.
	 */

	public void setRootCauses(Exception[] causes)
	{
		// The array must not be null. Its order is kept, so causes[0] becomes getRootCause().
		rootCauses = new Vector(causes.length);
		for (int i = 0; i < causes.length; i++)
			rootCauses.addElement(causes[i]);
	}

	/**
	 * retrieves the time at which this application exception occurred. the time is captured
	 * when the <code>ApplicationException</code> object is created.
	 * @return date/time information about when this application exception occurred.
	 */

	public Date getTime() 
	{
		// The time is fixed by the field initializer when the exception is constructed. No setter
		// exists.
		return time;
	}

	/**
	 * retrieve the error identifier.
	 * @return error identifier string. if errorIdentifier is null, then the simple class name is returned.
	 */

	public String getIdentifier()
	{
		// With no explicit identifier, the simple class name stands in as the identifier.
		if (errorIdentifier == null)
			return ClassHeirarchy.getSimpleClassName(getClass());
		else
			return errorIdentifier;
	}

	/** 
	 * constructs and returns the error key for this application exception. the error key is the class heirachy
	 * for this application exception, stopping the packages heirachy on the ExceptionNamingRoot interface -
	 * with the errorIdentifier stuck at the end.
	 * @return error key for this application exception.
	 */

	public String getErrorKey()
	{
		try
		{
			// The naming root is given by name, so ClassHeirarchy has to resolve it, and that is
			// where ClassNotFoundException can arise.
			String heirachy = ClassHeirarchy.getHeirarchyString(getClass(), 
											"com.novell.gw.admin.common.ExceptionNamingRoot", true);
			StringBuffer buf = new StringBuffer(heirachy);
			if (errorIdentifier != null)
			{
				// If the hierarchy string is "Login" and the identifier is "badPassword", the key
				// is "Login.badPassword". An empty hierarchy gives just "badPassword".
				if (buf.length() > 0) // might be trivial situation where interface == root of tree
					buf.append(".");
				buf.append(errorIdentifier);
			}
			return buf.toString();
		}
		catch(ClassNotFoundException e)
		{
			Debug.traceException(e);
			Debug.assert_(false, "Class not found: " + e.getMessage());
			// After the assertion, an empty key is returned.
			return "";
		}
	}

	/**
	 * returns string representing this application exception. the information displayed includes the
	 * error key, affected object, the time at which the exception was created, and all root causes
	 * for this exception (if any).
	 *
	 * @return String representation of this application exception.
	 */

	public String toString()
	{
		// super.toString() supplies the class name and message. getErrorKey below may trace a
		// ClassNotFoundException while building this text.
		StringBuffer buf = new StringBuffer(super.toString() + "\n");
		buf.append("error key: " + getErrorKey() + "\n");
		buf.append("time: " + time.toString() + "\n");
		buf.append("affected object: " + affectedObject + "\n");
		// Vector's toString lists every cause in brackets, for example "[java.io.IOException: x]".
		buf.append("root cause(s): " + rootCauses + "\n");
		return buf.toString();
	}

}
