package com.novell.gw.directory;

import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Dho;

import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attribute;

/**
 * Directory context class used to manipulate domain directory records (record type 101).
 */
public class DomainDirContext extends GwDirContext {

	/**
	 * Initialize a new instance using default values for the directory entry. 
	 * The following are set by default:
	 * <ul>
	 * <li>Record Type: <code>101<br></code>
	 * </ul>
	 */
	public DomainDirContext() throws NamingException {
		this(true);
	}

	/**
	 * Initialize a new instance with or without default settings for the directory entry.
	 * If specified, the following are set by default:
	 * <ul>
	 * <li>Record Type: <code>101<br></code>
	 * </ul>
	 * 
	 * @param	init	If true, apply default attribute settings.
	 */
	public DomainDirContext(boolean init) throws NamingException {
		// No explicit super call; the no-argument GwDirContext constructor runs first.
		if (init) {
			setAttrValue("Record Type", new Integer (101));  
		}
	}

	/** 
	 * Construct a Distinguished Hierarchical Object from the domain name. 
	 * @param nameIsDN Not used for this entry type.
	 * @return Distinguished hierarchical object representation, or null if the domain name attribute is missing.
	 * @throws NamingException Thrown if the attributes cannot be read.
	 */
	public Dho buildDHO(boolean nameIsDN) throws NamingException {
		Dho dho = null;
		// Only attribute 50035 is requested; when it is absent the lookup gives null and the
		// method returns null.
		Attribute domNameAttr = getAttributes("", new String[] {String.valueOf(FDocConst.ATTR_DOM_NAME)}).get(String.valueOf(FDocConst.ATTR_DOM_NAME));
		if (domNameAttr != null) {
			//nameIsDN not used for this entry type 
			String domName= (String)domNameAttr.get();
			// The domain name alone forms the result, so nameIsDN true and false give the same
			// object.
			dho = new Dho(domName, null, null);
		}
		return dho;
	}

	/**
	 * Create a subcontext of this context. Domains cannot have subcontexts, so this
	 * operation is explicitly prohibited.
	 * @param 	base Parent context to create subcontext.
	 * @return 	Never returns normally.
	 * @throws NamingException Always, the operation is not supported.
	 */
	public ExtendedDirContext createSubcontext(ExtendedDirContext base) throws NamingException {
		// Throws unconditionally, so no child context can be created through this overload.
		throw new OperationNotSupportedException ();
	}

//	Domain collection methods		
	 /** Compares the domain's administration date with the given value.
	 * @param qfi The value to compare with.
	 * @return The comparison result of the underlying implementation.
	 * @throws NamingException Thrown if the comparison fails.
	 */
	public int compareAdminDate(int qfi) throws NamingException {
		// qfi is passed through unchanged; the meaning of the returned int comes from impl.
		return impl.compareAdminDate(qfi);
	}
	
	 /** Compares the domain's administration version with the given version.
	 * @param version The version to compare with.
	 * @return The comparison result of the underlying implementation.
	 * @throws NamingException Thrown if the comparison fails.
	 */
	public int compareAdminVersion(String version) throws NamingException {
		// The version string is passed through unchanged, and the result comes from impl.
		return impl.compareAdminVersion(version);
	}
	
}
