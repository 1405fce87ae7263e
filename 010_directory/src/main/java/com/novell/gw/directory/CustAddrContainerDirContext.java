package com.novell.gw.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;

/**
 * Directory context class used to represent the container of custom address
 * records. Subcontext creation and naming are not supported.
 */
public class CustAddrContainerDirContext extends GwDirContext {

	/**
	 * Fixed serial version, so serialized forms stay compatible while fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Create a subcontext of this context. Custom address book containers have no subcontexts, so this
	 * operation is explicitly prohibited.
	 * @param 	base Parent context to create subcontext.
	 * @return 	Never returns normally.
	 * @throws NamingException The operation is prohibited (unsupported).
	 */
	public ExtendedDirContext createSubcontext(ExtendedDirContext base) throws NamingException {
		// Throws unconditionally, so a custom address container never gains child contexts.
		throw new OperationNotSupportedException ();
	}

	//Specifier methods

	/**
	 * Initialize the object name based on the specified attributes.
	 * Custom address book containers cannot be named.
	 * @param attr Attribute list for the context.
	 * @return Never returns normally.
	 * @throws NamingException Always, the operation is not supported.
	 */
	String getName(Attributes attr) throws NamingException {
		// Naming always fails, so no context name can be derived from attributes for this
		// container.
		throw new OperationNotSupportedException();
	}

	/**
	 * Reset relative name attributes with preserved values.
	 * Custom address book container objects cannot be named.
	 * @throws NamingException Always, the operation is not supported.
	 */
	void restoreName() throws NamingException {
		// Also throws, since getName never saves any parts to restore.
		throw new OperationNotSupportedException();
	}

}
