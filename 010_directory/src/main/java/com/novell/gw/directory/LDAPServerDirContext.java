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

/**********************************************************************
**
**	DESCRIPTION:
**						
**		LDAP server records are contained within the
**		{LDAP SERVER RECORDS} container of the system records.
**								
**********************************************************************/

public class LDAPServerDirContext extends GwDirContext {
	
	// constructors
	public LDAPServerDirContext() throws NamingException {
		this(true);
	}
	/**
	 * Passing false leaves Record Type as it is. The no-argument constructor stamps 148, which
	 * Gwid maps into {LDAP SERVER RECORDS}.
	 */
	public LDAPServerDirContext(boolean createObj) throws NamingException {
		
		if (createObj) {
			// Set the record type
			setAttrValue("Record Type", new Integer(148));
		}
	}	// end LDAPServerDirContext() throws NamingException
	
	// methods
	public Dho buildDHO(boolean isJNDI) throws NamingException {
	/**
	**	DESCRIPTION:
	**						
	**		build/rebuild a DHO for this object.
	**								
	**	ARGS:		isJNDI				TRUE to build the name used for JNDI lookups
	*/
	
		Attributes attrs;
		Attribute attr;
		String gwServerName;
		Dho dho = null;
		
		attrs = getAttributes("", new String[] { String.valueOf(50155) });
		attr = attrs.get(String.valueOf(50155));
		// Without attribute 50155 the result is null, which Gwid construction turns into a
		// missing-name failure. The JNDI form nests the value under {SYSTEM RECORDS} and {LDAP
		// SERVER RECORDS}.
		if (attr != null) {
			gwServerName = (String)attr.get();
			if (isJNDI) {
				dho = new Dho("{SYSTEM RECORDS}", "{LDAP SERVER RECORDS}", gwServerName);
			} else {
				dho = new Dho(gwServerName, null, null);
			}
		}
		return dho;
		
	}	// end buildDHO(boolean)
	//*****************************************************
	public Context createSubcontext(Name n) throws NamingException {
	/**
	**	DESCRIPTION:
	**						
	**		Throw UNSUPPORTED OPERATION EXCEPTION since LDAP server records
	**		cannot contain subcontexts
	*/
	
		throw new OperationNotSupportedException();
	}	// end createSubcontext(Name n)
	//*****************************************************
	public DirContext createSubcontext(Name n, Attributes attrs) throws NamingException {
	/**
	**	DESCRIPTION:
	**						
	**		Throw UNSUPPORTED OPERATION EXCEPTION since LDAP server records
	**		cannot contain subcontexts
	*/
	
		throw new OperationNotSupportedException();
	}	// end createSubcontext(Name n, Attributes attrs) throws NamingException
	//*****************************************************
	public ExtendedDirContext createSubcontext(ExtendedDirContext obj) throws NamingException {
	/**
	**	DESCRIPTION:
	**						
	**		Throw UNSUPPORTED OPERATION EXCEPTION since LDAP server records
	**		cannot contain subcontexts
	*/
	
		throw new OperationNotSupportedException();
	}	// end createSubcontext(ExtendedDirContext)	

	String getName(Attributes attrs) throws javax.naming.NamingException {
	/**
	**	DESCRIPTION:
	**						
	**		return the name of this object.
	*/
	
		Name objectName = getNameParser("").parse("{SYSTEM RECORDS}");
		
		objectName.add("{LDAP SERVER RECORDS}");
		
		// The value is removed from attrs and kept in objName so that restoreName() can put it
		// back.
		objName = (String)attrs.remove(String.valueOf(50155)).get();
		// The value is added as a single component without parsing, so separators inside it stay
		// part of one name.
		objectName.add(objName);
		
		return objectName.toString();
	}	// end getName(Attributes attrs) throws javax.naming.NamingException
	//*****************************************************
	void restoreName() throws javax.naming.NamingException {
	/**
	**	DESCRIPTION:
	**						
	**		restore the name of this object.
	*/
	
		setAttrValue(String.valueOf(50155), objName);
	}	// end restoreName() throws NamingException
	//*****************************************************
}	// end class LDAPServerDirContext
