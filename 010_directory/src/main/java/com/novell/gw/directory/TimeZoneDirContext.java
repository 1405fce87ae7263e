/*
 * Represents a time zone entry of record type 103 whose identifier is held in the
 * FDocConst.ATTR_TZ_ID attribute. buildDHO returns null without that attribute; otherwise, when
 * withTree is true, it puts the value under the fixed system and time zone components. getName
 * moves the identifier out of attrs into the inherited objName, and restoreName writes it back, so
 * getName must come first. Subcontext creation is refused.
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

public class TimeZoneDirContext extends GwDirContext
{	public TimeZoneDirContext () throws NamingException
	{ this (true) ;
	}
	public TimeZoneDirContext (boolean addRecordType) throws NamingException
	{	super () ;
		if (addRecordType)
		{	this.setAttrValue ("Record Type",
				new Integer (103)) ;
		}
	}

	public Dho buildDHO (boolean withTree) throws NamingException
	{	Dho dho = null ;
		// get the name and address
		Attributes myAttrs = this.getAttributes ("", new String [] { String.valueOf (FDocConst.ATTR_TZ_ID) }) ;
		Attribute addressAttr = myAttrs.get (String.valueOf (FDocConst.ATTR_TZ_ID)) ;
		if (addressAttr != null)
		{	String poAddress = (String) addressAttr.get () ;
			// true gives system, time zone, identifier; false puts the identifier first with the
			// other two parts null.
			if (withTree == true)
			{	// system
				dho = new Dho ("{SYSTEM RECORDS}", "{TIME ZONE RECORDS}", poAddress) ;
			}
			else
			{	// user / address
				dho = new Dho (poAddress, null, null) ;
			}
		}
		return dho ;
	}
	
	public Context createSubcontext (Name dirName) throws NamingException
	{	throw new OperationNotSupportedException () ;
	}
	
	public DirContext createSubcontext(Name dirName, Attributes attrs) throws NamingException
	{	throw new OperationNotSupportedException () ;
	}

	public ExtendedDirContext createSubcontext (ExtendedDirContext newCtx) throws NamingException
	{	throw new OperationNotSupportedException () ;
	}

	String getName (Attributes attrs) throws NamingException
	{	Name name = getNameParser ("").parse ("{SYSTEM RECORDS}") ;
		name.add ("{TIME ZONE RECORDS}") ;
		// remove returns null when the identifier is absent, so this line then throws
		// NullPointerException; the value is appended as a single name component.
		objName = (String) attrs.remove (String.valueOf (FDocConst.ATTR_TZ_ID)).get () ;
		return name.add (objName).toString () ;
	}

	void restoreName () throws NamingException
	{	this.setAttrValue (String.valueOf (FDocConst.ATTR_TZ_ID), objName) ;
	}
}
