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

/**********************************************************************
**
**	DESCRIPTION:
**						
**		Internet domain records are contained within the
**		{IDOMAIN RECORDS} container of the system records.
**								
**********************************************************************/

public class IDomainDirContext extends GwDirContext {
	
	// constructors
	public IDomainDirContext() throws NamingException {
		this(true);
	}
	/**
	 * Passing false leaves Record Type as it is. The no-argument constructor always stamps 146,
	 * which Gwid maps into {IDOMAIN RECORDS}.
	 */
	public IDomainDirContext(boolean createObj) throws NamingException {
		
		if (createObj) {		
			// Set the record type
			setAttrValue("Record Type", new Integer(146));
		}
	}	// end IDomainDirContext() throws NamingException
	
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
		String uid;
		Dho dho = null;
		
		attrs = getAttributes("", new String[] { String.valueOf(50155) });
		attr = attrs.get(String.valueOf(50155));
		// Without attribute 50155 the result is null, which Gwid construction turns into a
		// missing-name failure.
		if (attr != null) {
			uid = (String)attr.get();
			// The JNDI form places the value under {SYSTEM RECORDS} and {IDOMAIN RECORDS}. The
			// plain form carries only the value, as the first component.
			if (isJNDI) {
				dho = new Dho("{SYSTEM RECORDS}", "{IDOMAIN RECORDS}", uid);
			} else {
				dho = new Dho(uid, null, null);
			}
		}
		return dho;
		
	}	// end buildDHO(boolean)
	//*****************************************************
	public Context createSubcontext(Name n) throws NamingException {
	/**
	**	DESCRIPTION:
	**						
	**		Throw UNSUPPORTED OPERATION EXCEPTION since internet domain records
	**		cannot contain subcontexts
	*/
	
		throw new OperationNotSupportedException();
	}	// end createSubcontext(Name n)
	//*****************************************************
	public DirContext createSubcontext(Name n, Attributes attrs) throws NamingException {
	/**
	**	DESCRIPTION:
	**						
	**		Throw UNSUPPORTED OPERATION EXCEPTION since internet domain records
	**		cannot contain subcontexts
	*/
	
		throw new OperationNotSupportedException();
	}	// end createSubcontext(Name n, Attributes attrs) throws NamingException
	//*****************************************************
	public ExtendedDirContext createSubcontext(ExtendedDirContext obj) throws NamingException {
	/**
	**	DESCRIPTION:
	**						
	**		Throw UNSUPPORTED OPERATION EXCEPTION since internet domain records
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
	
		NameParser nameParser = getNameParser("");
		Name objectName = nameParser.parse("{SYSTEM RECORDS}");
		
		objectName.add("{IDOMAIN RECORDS}");
		
		// The value is removed from attrs and kept in objName so that restoreName() can put it
		// back. It is parsed, so a value containing name separators adds several components.
		objName = (String)attrs.remove(String.valueOf(50155)).get();
		objectName.addAll(nameParser.parse(objName));
		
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
}	// end class IDomainDirContext
