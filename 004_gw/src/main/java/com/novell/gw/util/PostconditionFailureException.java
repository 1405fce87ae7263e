package com.novell.gw.util;

/**
 * Extends AssertionFailureException, so a handler for the base type also catches a failed
 * postcondition.
 */
public
class
	PostconditionFailureException
	extends AssertionFailureException
{

	/// Construct a PostconditionFailureException
	public
	PostconditionFailureException()
	{
		super();
	}

	/// Construct a PostconditionFailureException
	public
	PostconditionFailureException( String message )
	{
		super( message );
	}

// class PostconditionFailureException
}
