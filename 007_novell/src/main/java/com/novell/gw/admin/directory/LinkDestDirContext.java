/*
 * A GwDirContext for link records that rejects subcontext creation and builds its name from the
 * domain name and the link destination domain name. getName removes both attributes and saves them
 * in the inherited domName and hostName fields. restoreName writes them back together with the
 * link direction, so it relies on getName having run first on the same instance.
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

public class LinkDestDirContext extends GwDirContext
{
	public LinkDestDirContext() throws NamingException
	{
		this(true);
	}

	public LinkDestDirContext(boolean setAttributes) throws NamingException
	{
		if (setAttributes)
		{
			// Link record type and link direction
			((ExtendedDirContextImpl)this).setAttrValue("Record Type", new Integer(127)); //$NON-NLS-1$
			((ExtendedDirContextImpl)this).setAttrValue("Link Direction", new Integer(2)); //$NON-NLS-1$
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
		// Removing keeps these values out of the returned attribute set; a missing one makes get
		// throw NullPointerException. Example: domain A and destination B give the name A followed
		// by B.
		super.domName = (String)attrs.remove( String.valueOf(FDocConst.ATTR_DOM_NAME) ).get();
		Name name = nParser.parse(super.domName); 
		super.hostName = (String)attrs.remove( String.valueOf(FDocConst.ATTR_LINK_DEST_DOM_NAME) ).get();
		name.add(super.hostName);
		return(name.toString());
	}

	/**
	 * The link direction is rewritten here with the same value the default constructor sets, so a
	 * restored object carries it even if it was built with false.
	 */
	void restoreName() throws NamingException
	{
		((ExtendedDirContextImpl)this).setAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME), super.domName);
		((ExtendedDirContextImpl)this).setAttrValue(String.valueOf(FDocConst.ATTR_LINK_DEST_DOM_NAME), super.hostName);
		((ExtendedDirContextImpl)this).setAttrValue("Link Direction", new Integer(2)); //$NON-NLS-1$
	}
}
