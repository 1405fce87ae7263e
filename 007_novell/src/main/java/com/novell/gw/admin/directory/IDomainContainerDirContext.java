/*
 * A GwDirContext that refuses to create subcontexts and to build or restore its name: each of its
 * three overrides throws OperationNotSupportedException, so only behavior inherited from the base
 * context is usable.
 */
package com.novell.gw.admin.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;

public class IDomainContainerDirContext extends GwDirContext
{
	public IDomainContainerDirContext() throws NamingException
	{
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
