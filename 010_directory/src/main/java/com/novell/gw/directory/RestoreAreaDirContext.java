/*
 * Represents an entry of record type 109 whose name is the fixed pair {SYSTEM RECORDS}, {RESTORE
 * AREA RECORDS}. buildDHO reads only the object name attribute and returns null when it is absent.
 * getName takes nothing out of its attrs, so restoreName has nothing to put back. Subcontext
 * creation is refused by all three overloads.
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

public class RestoreAreaDirContext extends GwDirContext
{	public RestoreAreaDirContext () throws NamingException
	{ this (true) ;
	}
	public RestoreAreaDirContext (boolean addRecordType) throws NamingException
	{	super () ;
		if (addRecordType)
		{	this.setAttrValue ("Record Type",
				new Integer (109)) ;
			// SoftwareAreaDirContext sets the same record type but puts 1 in attribute 50075, so
			// this value of 3 is the only difference between the two constructors.
			this.setAttrValue (String.valueOf (50075),
				new Integer (3)) ;
		}
	}

	public Dho buildDHO (boolean withTree) throws NamingException
	{	Dho dho = null ;
		// get the name and address
		Attributes myAttrs = this.getAttributes ("", new String [] { String.valueOf (FDocConst.ATTR_OBJ_NAME) }) ;
		Attribute addressAttr = myAttrs.get (String.valueOf (FDocConst.ATTR_OBJ_NAME)) ;
		if (addressAttr != null)
		{	String poAddress = (String) addressAttr.get () ;
			// true gives the three-part Dho system, restore area, object name; false puts the
			// object name first and leaves the other two parts null.
			if (withTree == true)
			{	// system
				dho = new Dho ("{SYSTEM RECORDS}", "{RESTORE AREA RECORDS}", poAddress) ;
			}
			else
			{	// user / address
				dho = new Dho (poAddress, null, null) ;
		}	}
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

	/**
	 * attrs is not read; the two fixed components are joined by this context's own name parser.
	 */
	String getName (Attributes attrs) throws NamingException
	{	Name name = getNameParser ("").parse ("{SYSTEM RECORDS}") ;
		name.add ("{RESTORE AREA RECORDS}") ;
		return name.toString () ;
	}

	void restoreName ()
	{	// name = the original name !
	}
}
