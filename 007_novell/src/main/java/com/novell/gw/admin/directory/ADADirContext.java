/*
 * Represents a directory-agent record. When created, it sets the record type (117) and the
 * application type (1). getName takes the domain, the optional host and the application name out
 * of an attribute set and builds a name from them. It keeps those three values so that restoreName
 * can write them back as attributes.
 */
package com.novell.gw.admin.directory;

import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

/***
 * <p><b><font color=ff6400> Defines a Directory Agent context.</font></b>
 * 
 * <p><br>Internal class used for API - do not reference
 * <p>
 *
 */

public class ADADirContext extends AgentDirContext {
	/** instantiate with initialized attributes.
	 * @throws NamingException
	 */
	public ADADirContext() throws NamingException {
		this(true);
	}
	
	public ADADirContext(boolean initAttrs) throws NamingException {
		// Passes false because the parent constructor throws OperationNotSupportedException on
		// true, so this class sets its own attributes instead.
		super(false);
		if (initAttrs) {
			setAttrValue("Record Type", new Integer(117));
			setAttrValue(String.valueOf(FDocConst.ATTR_APP_TYPE), new Integer(1));
		}
	}
	
	/** {@inheritDoc}
	 */
	String getName(Attributes attrs) 
	throws NamingException
	{
		NameParser parser;
		Attribute attr;
		Name name;
		
		parser = getNameParser("");
		
		// domain name
		domName = (String)attrs.remove(String.valueOf(FDocConst.ATTR_DOM_NAME)).get();
		// The values are removed from the set rather than read, so they do not stay in it next to
		// the name built from them. The domain and application name must be present; restoreName
		// is how they are put back.
		name = parser.parse(domName);
		
		// host name, optional
		if ((attr = attrs.remove(String.valueOf(FDocConst.ATTR_HOST_NAME))) != null) {
			hostName = (String)attr.get();
			name.add(hostName);
		}
		else {
			// Cleared so that restoreName does not write back a host left over from an earlier
			// getName call.
			hostName = null;
		}
		
		// object name
		objName = (String)attrs.remove(String.valueOf(FDocConst.ATTR_APP_NAME)).get();
		name.add(objName);

		return name.toString();
	}
	
	/** {@inheritDoc}
	 */
	void restoreName() throws NamingException {
		setAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME), domName);
		if (hostName != null) {
			setAttrValue(String.valueOf(FDocConst.ATTR_HOST_NAME), hostName);
		}
		setAttrValue(String.valueOf(FDocConst.ATTR_APP_NAME), objName);
	}

}
