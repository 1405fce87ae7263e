/*
 * A GwDirContext that refuses three operations, throwing OperationNotSupportedException for
 * creating a subcontext, taking a name from attributes and restoring the name.
 */
package com.novell.gw.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;

public class ServiceContainerDirContext extends GwDirContext
{
	/**
	 * Callers get the exception instead of a new context, so nothing can be created beneath this
	 * one.
	 */
	public ExtendedDirContext createSubcontext (ExtendedDirContext clone) throws NamingException
	{	throw new OperationNotSupportedException () ;
	}

	String getName (Attributes attrs) throws NamingException
	{	throw new OperationNotSupportedException () ;
	}

	void restoreName () throws NamingException
	{	throw new OperationNotSupportedException () ;
	}
}
