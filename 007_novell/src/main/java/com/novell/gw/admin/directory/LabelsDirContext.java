/*
 * A GwDirContext whose default constructor tags it with the labels record type and which supports
 * no naming or nesting. All three createSubcontext overloads, getName and restoreName throw
 * OperationNotSupportedException. An instance can be constructed and carry attributes, but it
 * can't be named or given children through these methods.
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

public class LabelsDirContext extends GwDirContext
{
	public LabelsDirContext() throws NamingException
	{
		this(true);
	}
	
	public LabelsDirContext(boolean setAttributes) throws NamingException
	{
		// With false, no record type attribute is set.
		if (setAttributes)
		{
			// Labels record type
			((ExtendedDirContextImpl)this).setAttrValue("Record Type", new Integer(5)); //$NON-NLS-1$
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

	String getName(Attributes attrs) throws NamingException
	{
		throw new OperationNotSupportedException();
	}

	void restoreName() throws NamingException
	{
		throw new OperationNotSupportedException();
	}
}
