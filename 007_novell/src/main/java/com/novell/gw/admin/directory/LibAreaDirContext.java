/*
 * A GwDirContext for library areas that rejects every createSubcontext overload and builds its
 * name from the domain and host name attributes. It reads those attributes with get rather than
 * remove, so they stay in the set and restoreName has nothing to put back.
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

public class LibAreaDirContext extends GwDirContext
{
	public LibAreaDirContext() throws NamingException
	{
		this(true);
	}
	
	public LibAreaDirContext(boolean setAttributes) throws NamingException
	{
		// With false, neither the record type nor attribute 50075 is set.
		if (setAttributes)
		{
			// Library area record type and level
			((ExtendedDirContextImpl)this).setAttrValue("Record Type", new Integer(109)); //$NON-NLS-1$
			((ExtendedDirContextImpl)this).setAttrValue(String.valueOf(50075), new Integer(2));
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
		// Example: a domain name that parses to D plus host name H give the name D then H, in the
		// parser's syntax. If either attribute is missing, the inner get returns null and the
		// outer get throws NullPointerException.
		Name name = nParser.parse( (String)attrs.get( String.valueOf(FDocConst.ATTR_DOM_NAME) ).get() );
		name.add( (String)attrs.get( String.valueOf(FDocConst.ATTR_HOST_NAME) ).get() );
		return(name.toString());
	}

	void restoreName() throws NamingException
	{

	}
}
