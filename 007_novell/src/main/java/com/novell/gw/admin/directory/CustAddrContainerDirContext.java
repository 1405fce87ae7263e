package com.novell.gw.admin.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;

/***
 * <p><b><font color=ff6400> Defines the Custom Address directory container context.</font></b>
 * 
 * <p><br>Internal class used for API - do not reference
 * <p>
 *
 */

public class CustAddrContainerDirContext extends GwDirContext {
	/**
	 * This is a container node only. createSubcontext, getName and restoreName all throw
	 * OperationNotSupportedException, so nothing can be created, named or restored through it.
	 */
	public CustAddrContainerDirContext() throws NamingException {
	}
	
	
	/**
	 *  Throws OperationNotSupportedException
	 *  @see GwDirContext#createSubcontext(ExtendedDirContext)
	 */
	public ExtendedDirContext createSubcontext(ExtendedDirContext c)
	throws NamingException {
		throw new OperationNotSupportedException();
	}

	/**
	 *  Throws OperationNotSupportedException
	 * @see GwDirContext#getName(Attributes)
	 */
	String getName(Attributes attrs) throws NamingException {
		throw new OperationNotSupportedException();
	}

	/**
	 *  Throws OperationNotSupportedException
	 * @see GwDirContext#restoreName
	 */
	void restoreName() throws NamingException {
		throw new OperationNotSupportedException();
	}
}
