package com.novell.gw.util;

/**
 * This Exception class is thrown when an assertion fails
 */
public class AssertionFailureException extends RuntimeException
{
	/**
     * Default constructor
     */
	public AssertionFailureException()
	{
		// Unchecked, so methods that raise it need no throws clause.
		super();
	}

     /**
      * Constructor with msg
      * @param msg a String containing the cause of the exception
      */
	public AssertionFailureException(String msg)
	{
		super(msg);
	}

} // AssertionFailureException
