package com.novell.gw.directory;

import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

/**
 * Directory context class used to manipulate ADA directory records (record type 117).
 */
public class ADADirContext extends AgentDirContext {

	private static final long serialVersionUID = 1L;

	/**
	 * Initialize a new instance using default values for the directory entry. 
	 * The following are set by default:
	 * <ul>
	 * <li>Record Type: 117
	 * <li>Associate Agent Flag (63063): 1<br>
	 * </ul>
	 */
	public ADADirContext() throws NamingException {
		// Delegates so the defaults are applied in one place.
		this(true);
	}
	
	/**
	 * Initialize a new instance with or without default settings for the directory entry.
	 * If specified, the following are set by default:
	 * <ul>
	 * <li>Record Type: 117
	 * <li>Associate Agent Flag (63063): 1<br>
	 * </ul>
	 * 
	 * @param	init	If true, apply default attribute settings.
	 */
	public ADADirContext(boolean init) throws NamingException {
	    // The parent is built with false; only the two defaults below are applied, and only when
	    // init is true.
	    super(false);
		if (init) {
			setAttrValue("Record Type", new Integer (117));  
			setAttrValue(String.valueOf(FDocConst.ATTR_APP_TYPE), new Integer(1));
		}
	}

	//Specifier methods

	/**
	 * Initialize the object name based on the specified attributes.
	 * @param attr The existing attribute list.
	 * @return Object name suitable for JNDI context construction.
	 * @throws NamingException Thrown if error building object name from attributes.
	 */
	String getName(Attributes attr) throws NamingException {
		NameParser parser = getNameParser("");
		// remove and save the relative name attribute values 
		domName = (String)attr.remove(String.valueOf(FDocConst.ATTR_DOM_NAME)).get();
		Name relName = parser.parse(domName);
		// The 50062 part is optional; with domain D, host H and object O the name has the parts D,
		// H, O, and without a host D, O.
		Attribute tmp = attr.remove(String.valueOf(FDocConst.ATTR_HOST_NAME));
		if (tmp != null) {
			hostName = (String)tmp.get();
			relName.add(hostName);
		}
		else {
			// Cleared so restoreName does not write back a host from an earlier call.
			hostName = null;
		}
		objName = (String)attr.remove(String.valueOf(FDocConst.ATTR_APP_NAME)).get();
		relName.add(objName);
		return relName.toString();		
	}
	
	/**
	 * Reset the relative name attributes using the saved values.
	 * @throws NamingException Thrown if error encountered restoring the name attributes.
	 */
	void restoreName() throws NamingException {
		// Relies on the fields saved by the last getName call, so it must follow it.
		setAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME), domName);
		if (hostName != null) {
			setAttrValue(String.valueOf(FDocConst.ATTR_HOST_NAME), hostName);
		}
		setAttrValue(String.valueOf(FDocConst.ATTR_APP_NAME), objName);
	}
}
