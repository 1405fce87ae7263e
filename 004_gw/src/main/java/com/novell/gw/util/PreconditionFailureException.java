package com.novell.gw.util;

/**
 * Extends AssertionFailureException, so base-type handlers also catch failed preconditions.
 */
public
class
	PreconditionFailureException
	extends AssertionFailureException
{

	/// Construct a PreconditionFailureException
	public
	PreconditionFailureException()
	{
		super();
	}

	/// Construct a PreconditionFailureException
	public
	PreconditionFailureException( String message )
	{
		super( message );
	}

// class PreconditionFailureException
}
