package com.novell.gw.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;

/**********************************************************************
**
**	DESCRIPTION:
**						
**		The LDAP servers are contained within System records.  
**		This class is used for LDAP server Containers.
**								
**********************************************************************/

public class LDAPServerContainerDirContext extends GwDirContext {
	
	// methods
	public ExtendedDirContext createSubcontext(ExtendedDirContext obj) throws NamingException {
	/** 
	*	Creating subcontexts in this container is not supported.
	*	
	**/
		throw new OperationNotSupportedException();
	}	// end createSubcontext(ExtendedDirContext)
	
	//*****************************************************
	String getName(Attributes attrs) throws javax.naming.NamingException {
	/**
	**	DESCRIPTION:
	**						
	**		LDAP server containers are system objects and have no name.
	*/
	
		throw new OperationNotSupportedException();
	}	// end getName(Attributes attrs) throws javax.naming.NamingException
	//*****************************************************
	void restoreName() throws javax.naming.NamingException {
	/**
	**	DESCRIPTION:
	**						
	**		LDAP server containers are system objects and have no name.
	*/
	
		throw new OperationNotSupportedException();
	}	// end restoreName() throws NamingException
	//*****************************************************
}	// end class LDAPServerContainerDirContext
