package com.novell.gw.admin.gwcheck;

/**
 * A bad command line argument of the mailbox check program.
 */
public class GWCheckException extends Exception
{
	public GWCheckException(String msg)
	{
		super(msg);
	}
}
