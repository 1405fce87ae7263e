/*
 * Gives a directory entry of record type 108 a way to turn its stored attributes into a Dho. Each
 * builder asks for three attributes of this entry in one getAttributes call and reads them in
 * nested order. It makes a Dho only when all three exist and returns null otherwise. buildDHO uses
 * the domain, host and object name ids, and buildNewDHO uses the member domain, member host and
 * member name ids. Every createSubcontext overload throws OperationNotSupportedException, so
 * nothing can be created below this entry.
 */
package com.novell.gw.directory;

import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Dho;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

public class ResourceDirContext extends GwDirContext
{	public ResourceDirContext() throws NamingException
	{ this (true) ;
	}
	/**
	 * With false no Record Type value is set; the no-argument constructor passes true.
	 */
	public ResourceDirContext (boolean addRecordType) throws NamingException
	{	super () ;
		if (addRecordType)
		{	this.setAttrValue ("Record Type",
				new Integer (108)) ;
		}
	}

	/**
	 * withTree is never read, so both values give the same result. Each value is cast to String,
	 * so a stored value of another type throws ClassCastException.
	 */
	public Dho buildDHO (boolean withTree) throws NamingException
	{	Dho dho = null ;
		// get the name and address
		String [] attrList = new String [] {
				String.valueOf (FDocConst.ATTR_DOM_NAME),
				String.valueOf (FDocConst.ATTR_HOST_NAME),
				String.valueOf (FDocConst.ATTR_OBJ_NAME) };
		// The empty name means this entry itself, and attrList limits the fetch to the three ids.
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
					// Example: if the host attribute is missing, the nesting stops before this
					// line and null is returned.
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

	public Context createSubcontext (Name dirName) throws NamingException
	{	throw new OperationNotSupportedException () ;
	}

	public DirContext createSubcontext(Name newName, Attributes attrs) throws NamingException
	{	throw new OperationNotSupportedException () ;
	}

	public ExtendedDirContext createSubcontext (ExtendedDirContext newCtx) throws NamingException
	{	throw new OperationNotSupportedException () ;
	}
}
