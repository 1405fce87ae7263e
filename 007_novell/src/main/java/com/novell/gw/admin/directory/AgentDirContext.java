package com.novell.gw.admin.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;

/***
 * <p><b><font color=ff6400> Defines the Agent top level container context.</font></b>
 * <p>
 *
 * <p><br>Internal class used for API - do not reference
 * <p>
 *
 */

public class AgentDirContext extends GwDirContext {
	/** Throws OperationNotSupportedException; subclasses pass false.
	 * @throws NamingException
	 */
	public AgentDirContext() throws NamingException {
		this(true);
	}
	
	/**
	 * Only false is accepted and true throws. So the no-argument constructor always fails, and
	 * subclasses such as ADADirContext must call super(false).
	 */
	public AgentDirContext(boolean initAttrs) throws NamingException {
		if (initAttrs) {
			throw new OperationNotSupportedException();
		}
	}
	
	/**
	 *  Throws OperationNotSupportedException
	 *  @see javax.naming.directory.DirContext#createSubcontext(Name)
	 */
	public Context createSubcontext(Name name) throws NamingException {
		throw new OperationNotSupportedException();
	}


	/**
	 *  Throws OperationNotSupportedException
	 *  @see javax.naming.directory.DirContext#createSubcontext(Name, Attributes)
	 */
	public javax.naming.directory.DirContext createSubcontext(Name name,
			Attributes attrs) throws NamingException {
		throw new OperationNotSupportedException();
	}


	/**
	 *  Throws OperationNotSupportedException
	 *  @see GwDirContext#createSubcontext(ExtendedDirContext)
	 */
	public ExtendedDirContext createSubcontext(ExtendedDirContext c)
	throws NamingException {
		throw new OperationNotSupportedException();
	}

	/** Throws OperationNotSupportedException
	 * @see GwDirContext#getName
	 */
	String getName(Attributes attrs) throws NamingException {
		// Naming is refused here. A subclass that can be named must override getName and
		// restoreName together, because restoreName has to put back exactly what getName removed
		// from the attributes.
		throw new OperationNotSupportedException();
	}
	
	/** Throws OperationNotSupportedException
	 * @see GwDirContext#restoreName
	 */
	void restoreName() throws NamingException {
		throw new OperationNotSupportedException();
	}

}
