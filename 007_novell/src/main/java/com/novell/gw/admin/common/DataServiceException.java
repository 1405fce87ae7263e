package com.novell.gw.admin.common;

/**
 * exception thrown when a <code>DataService</code> operation fails.
 */

public class DataServiceException extends Exception
{

	/**
	 * constructor for data service exceptions without a message.
	 */

	public DataServiceException()
	{
		super();
	}

	/**
	 * constructor for data service exceptions.
	 * @param msg text message indicating what caused the error.
	 */

	public DataServiceException(String msg)
	{
		// msg becomes getMessage(), which AbstractErrorInterpreter appends below the bundle text.
		super(msg);
	}

}
