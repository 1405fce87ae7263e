package com.novell.gw.admin.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;

/***
 * <p><b><font color=ff6400> Defines the domain directory context.</font></b>
 * 
 * <p><br>Internal class used for API - do not reference
 * <p>
 *
 */

public class DomainDirContext extends GwDirContext {
	/** instantiate with initialized attributes.
	 * @throws NamingException
	 */
	public DomainDirContext() throws NamingException {
		this(true);
	}
	
	/**
	 * Only the ExtendedDirContext form of createSubcontext is refused here. Everything else comes
	 * from GwDirContext.
	 */
	public DomainDirContext(boolean initAttrs) throws NamingException {
		if (initAttrs) {
			setAttrValue("Record Type", new Integer(101));
		}
	}

	/** throws OperationNotSupportedException */
	public ExtendedDirContext createSubcontext(ExtendedDirContext c) throws NamingException {
		throw new OperationNotSupportedException();
	}
}
