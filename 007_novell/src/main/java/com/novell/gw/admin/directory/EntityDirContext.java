package com.novell.gw.admin.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;

/***
 * <p><b><font color=ff6400> Defines the entity directory context.</font></b>
 * 
 * <p><br>Internal class used for API - do not reference
 * <p>
 *
 */

public class EntityDirContext extends UserDirContext {
	/** instantiate with initialized attributes.
	 * @throws NamingException
	 */
	public EntityDirContext() throws NamingException {
		this(true);
	}
	
	/**
	 * The parent constructor gets the same flag and runs first, then this class adds its own
	 * attribute. With false, nothing is set here. Naming comes from UserDirContext, while all
	 * three createSubcontext forms are refused.
	 */
	public EntityDirContext(boolean initAttrs) throws NamingException {
		super(initAttrs);
		if (initAttrs) {
			setAttrValue(String.valueOf(FDocConst.ATTR_EXT_ENTITY), new Integer(1));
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

}
