/*
 * Represents a system record of type 145 whose identifying value lives in attribute 50155.
 * buildDHO returns null without that attribute; otherwise, when withContent is true, it places the
 * value under {SYSTEM RECORDS}. getName moves the value out of attrs into the inherited objName,
 * and restoreName writes it back, so the two must be called in that order. Both compare methods
 * pass straight to impl.
 */
package com.novell.gw.directory;

import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Dho;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

public class SystemRecDirContext extends GwDirContext
{	public SystemRecDirContext () throws NamingException
	{ this (true) ;
	}
	public SystemRecDirContext (boolean addRecordType) throws NamingException
	{	super () ;
		if (addRecordType)
		{	this.setAttrValue ("Record Type",
				new Integer (145)) ;
		}
	}

	public Dho buildDHO (boolean withContent) throws NamingException
	{	Dho dho = null ;
		Attributes myAttrs = this.getAttributes ("", new String [] { String.valueOf (50155) }) ;
		Attribute sysdomAttr = myAttrs.get (String.valueOf (50155)) ;
		if (sysdomAttr != null)
		{	String sysdom = (String) sysdomAttr.get () ;
			// true gives a two-part Dho of {SYSTEM RECORDS} and the value with null third; false
			// gives the value alone.
			if (withContent == true)
			{	dho = new Dho ("{SYSTEM RECORDS}", sysdom, null) ;
			}
			else
			{	dho = new Dho (sysdom, null, null) ;
		}	}
		return dho ;
	}

	public Context createSubcontext (Name dirName) throws NamingException
	{	throw new OperationNotSupportedException () ;
	}

	public DirContext createSubcontext (Name newName, Attributes attrs) throws NamingException
	{	throw new OperationNotSupportedException () ;
	}

	public ExtendedDirContext createSubcontext (ExtendedDirContext newCtx) throws NamingException
	{	throw new OperationNotSupportedException () ;
	}

	String getName (Attributes attrs) throws NamingException
	{	NameParser parser = getNameParser ("") ;
		Name name = parser.parse ("{SYSTEM RECORDS}") ;
		// If attrs lacks 50155, remove returns null and this line throws NullPointerException.
		objName = (String) attrs.remove (String.valueOf (50155)).get () ;
		// Unlike the service and time zone classes, the value is parsed here, so a value holding
		// separators adds several components rather than one.
		name.addAll (parser.parse (objName)) ;
		return name.toString () ;
	}

	void restoreName () throws NamingException
	{	this.setAttrValue (String.valueOf (50155), objName) ;
	}

	public int compareAdminDate (int seconds) throws NamingException
	{	return impl.compareAdminDate (seconds) ;
	}

	public int compareAdminVersion (String version) throws NamingException
	{	return impl.compareAdminVersion (version) ;
	}
}
