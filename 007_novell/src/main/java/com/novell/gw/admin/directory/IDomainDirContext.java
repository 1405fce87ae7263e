/*
 * A GwDirContext for one record type that refuses subcontext creation but builds its own name.
 * getName takes attribute 50155 out of the attribute set and keeps it in the inherited objName
 * field, and restoreName writes that value back. restoreName therefore only has a value to restore
 * after getName has run on the same instance.
 */
package com.novell.gw.admin.directory;

import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.ExtendedDirContextImpl;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

public class IDomainDirContext extends GwDirContext
{
	public IDomainDirContext() throws NamingException
	{
		this(true);
	}

	public IDomainDirContext(boolean setAttributes) throws NamingException
	{
		// Passing false skips setting the record type attribute.
		if (setAttributes)
		{
			// iDomain record type
			((ExtendedDirContextImpl)this).setAttrValue("Record Type", new Integer(146)); //$NON-NLS-1$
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
		NameParser nParser = getNameParser(""); //$NON-NLS-1$
		// Example: for an objName that parses to X, the result is {SYSTEM RECORDS}, then {IDOMAIN
		// RECORDS}, then the components of X.
		Name name = nParser.parse("{SYSTEM RECORDS}"); //$NON-NLS-1$
		name.add("{IDOMAIN RECORDS}"); //$NON-NLS-1$
		// Removing the value keeps it out of the attributes the caller goes on to use; if it is
		// missing, remove returns null and get throws NullPointerException.
		super.objName = (String)attrs.remove(String.valueOf(50155)).get();
		name.addAll(nParser.parse(super.objName)); 
		return(name.toString());
	}

	void restoreName() throws NamingException
	{
		((ExtendedDirContextImpl)this).setAttrValue(String.valueOf(50155), super.objName);
	}
}
