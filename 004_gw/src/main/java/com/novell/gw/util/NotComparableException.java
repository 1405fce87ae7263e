package com.novell.gw.util;

/**
 * A checked exception, so callers must catch it or declare it.
 */
public
class
	NotComparableException
	extends Exception
{

	/// Construct a NotComparableException
	public
	NotComparableException()
	{
		super();
	}

	/// Construct a NotComparableException
	public
	NotComparableException
		( String message )
	{
		super( message );
	}

// class NotComparableException
}
