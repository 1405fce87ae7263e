/*
 * Represents a user entry of record type 106 and derives its address from stored attributes. Both
 * builders fetch three attributes of this entry together and return a Dho only when all three
 * exist. buildNewDHO reads the member domain, host and name ids, and buildDHO reads the domain,
 * host and object name ids. getEmailAddress tries buildNewDHO first, falls back to buildDHO, and
 * returns an empty string instead of failing. Subcontext creation is refused, and the X.400
 * context and password setting pass to impl.
 */
package com.novell.gw.directory;

import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

public class UserDirContext extends GwDirContext 
{	protected UserDirContext (UserDirContext clone)
	{	super (clone) ;
	}

	/**
	 * Builds a user from an EntityDirContext, then sets the FDocConst.ATTR_EXT_ENTITY attribute to
	 * null; no Record Type is set here.
	 */
	public UserDirContext (EntityDirContext restore) throws NamingException
	{	super (restore) ;
		this.setAttrValue (
			String.valueOf (FDocConst.ATTR_EXT_ENTITY),
			null) ;
	}

	public UserDirContext () throws NamingException
	{ this (true) ;
	}

	/**
	 * With false no Record Type is set; the no-argument constructor passes true.
	 */
	public UserDirContext (boolean addRecordType) throws NamingException
	{	super () ;
		if (addRecordType)
		{	this.setAttrValue ("Record Type",
				new Integer (106)) ;
	}	}

	/**
	 * withTree is never read, so the false passed by getEmailAddress has no effect on the outcome.
	 */
	public Dho buildDHO (boolean withTree) throws NamingException
	{	Dho dho = null ;
		// get the name and address
		String [] attrList = new String [] {
				String.valueOf (FDocConst.ATTR_DOM_NAME),
				String.valueOf (FDocConst.ATTR_HOST_NAME),
				String.valueOf (FDocConst.ATTR_OBJ_NAME) } ;
		Attributes myAttrs = this.getAttributes ("", attrList) ;
		Attribute locationAttr = myAttrs.get (String.valueOf (FDocConst.ATTR_DOM_NAME)) ;
		if (locationAttr != null)
		{	String locationDN = (String) locationAttr.get () ;
			Attribute addressAttr = myAttrs.get (String.valueOf (FDocConst.ATTR_HOST_NAME)) ;
			if (addressAttr != null)
			{	String poAddress = (String) addressAttr.get () ;
				Attribute GWPO_Routing = myAttrs.get (String.valueOf (FDocConst.ATTR_OBJ_NAME)) ;
				if (GWPO_Routing != null)
				{	String gwpoRouting = (String) GWPO_Routing.get () ;
					// Example: a missing object name attribute stops the nesting before this line
					// and null is returned.
					dho = new Dho (locationDN, poAddress, gwpoRouting) ;
		}	}	}
		return dho ;
	}

	public Dho buildNewDHO () throws NamingException
	{	Dho dho = null ;
		String [] attrList = new String [] {
			String.valueOf (FDocConst.ATTR_MEMBER_DOM_NAME),
			String.valueOf (FDocConst.ATTR_MEMBER_HOST_NAME),
			String.valueOf (FDocConst.ATTR_MEMBER_NAME) } ;
		// The empty name means this entry itself; only the three member ids are fetched.
		Attributes myAttrs = this.getAttributes ("", attrList) ;
		Attribute homeAttr = myAttrs.get (String.valueOf (FDocConst.ATTR_MEMBER_DOM_NAME)) ;
		if (homeAttr != null)
		{	String locationDN = (String) homeAttr.get () ;
			Attribute addressAttr = myAttrs.get (String.valueOf (FDocConst.ATTR_MEMBER_HOST_NAME)) ;
			if (addressAttr != null)
			{	String poAddress = (String) addressAttr.get () ;
				Attribute routingAttr = myAttrs.get (String.valueOf (FDocConst.ATTR_MEMBER_NAME)) ;
				if (routingAttr != null)
				{	String gwpoRouting = (String) routingAttr.get () ;
					dho = new Dho (locationDN, poAddress, gwpoRouting) ;
		}	}	}
		return dho ;
	}

	public String getEmailAddress ()
	{	// prefer the new-style domain object, fall back to the old one
		// Stays empty when no Dho can be built or a NamingException is thrown, so callers get ""
		// rather than an exception. A stored value of another type still escapes as
		// ClassCastException.
		String address = "" ;
		try
		{	Dho dho = this.buildNewDHO () ;
			// null here means at least one member attribute is missing; the domain, host and
			// object name set is tried next.
			if (dho == null)
			{	dho = this.buildDHO (false) ;
			}
			// Both builders returning null leaves address empty, and a trace is written only when
			// Debug.trace is on.
			if (dho != null)
			{	address = dho.getAddress () ;
			}
			else
			{	if (Debug.trace == true) Debug.traceException (new NamingException ("No User DHO: No EMail Address Generated")) ;
		}	}
		catch (NamingException ignoree) {} // trade return val for exception
		return address ;
	}

	public Context createSubcontext (Name dirName) throws NamingException
	{	throw new OperationNotSupportedException () ;
	}

	public DirContext createSubcontext(Name newName, Attributes attrs) throws NamingException
	{	throw new OperationNotSupportedException () ;
	}

	public ExtendedDirContext createSubcontext (ExtendedDirContext newCtx) throws NamingException
	{	throw new OperationNotSupportedException () ;
	}

	/**
	 * Both of these delegate to impl with no local checks.
	 */
	public X400DirContext getX400DirContext () throws NamingException
	{	return impl.getX400DirContext () ;
	}

	public void setUserPassword (String ldapURL, String password) throws NamingException
	{	impl.setUserPassword (ldapURL, password) ;
	}
}
