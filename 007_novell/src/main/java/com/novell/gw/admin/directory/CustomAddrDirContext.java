package com.novell.gw.admin.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;

/***
 * <p><b><font color=ff6400> Defines the custom address record context.</font></b>
 * 
 * <p><br>Internal class used for API - do not reference
 * <p>
 *
 */

public class CustomAddrDirContext extends GwDirContext {
	/** instantiate with initialized attributes.
	 * @throws NamingException
	 */
	public CustomAddrDirContext() throws NamingException {
		this(true);
	}
	
	/**
	 * The record type is set only when initAttrs is true. Passing false leaves this class with no
	 * preset attributes.
	 */
	public CustomAddrDirContext(boolean initAttrs) throws NamingException {
		if (initAttrs) {
			setAttrValue("Record Type", new Integer(129));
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


	/**
	 *  Returns the custom address record relative name.
	 */
	String getName(Attributes attrs) throws NamingException {
		NameParser parser = getNameParser("");
		Name name = parser.parse("{SYSTEM RECORDS}");
		name.add("{CUSTOM ADDRESS RECORDS}");
		// The object name is removed from attrs, and restoreName puts it back. It is parsed and
		// added with addAll, so a value the parser splits adds several components after the two
		// fixed ones. A missing attribute makes remove return null.
		objName = (String)attrs.remove(String.valueOf(FDocConst.ATTR_CUST_ADDR_ID)).get();
		name.addAll(parser.parse(objName));
		return name.toString();
	}


	/** {@inheritDoc}
	 */
	void restoreName() throws NamingException {
		setAttrValue(String.valueOf(FDocConst.ATTR_CUST_ADDR_ID), objName);
	}


}
