/*
 * A GwDirContext for library records that blocks all three createSubcontext overloads and
 * otherwise inherits the base behavior, including naming. The default constructor sets the record
 * type, while the boolean constructor with false leaves it unset.
 */
package com.novell.gw.admin.directory;

import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.ExtendedDirContextImpl;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

public class LibraryDirContext extends GwDirContext
{
	public LibraryDirContext() throws NamingException
	{
		this(true);
	}
	
	public LibraryDirContext(boolean setAttributes) throws NamingException
	{
		if (setAttributes)
		{
			// Library record type
			((ExtendedDirContextImpl)this).setAttrValue("Record Type", new Integer(133)); //$NON-NLS-1$
		}
	}

	public Context createSubcontext(Name name) throws NamingException
	{
		throw new OperationNotSupportedException();
	}
	
	public DirContext createSubcontext(Name name, Attributes attrs) throws NamingException
	{
		throw new OperationNotSupportedException();
	}

	public ExtendedDirContext createSubcontext(ExtendedDirContext eDirContext) throws NamingException
	{
		throw new OperationNotSupportedException();
	}
}
