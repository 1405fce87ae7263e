package com.novell.gw.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;

/**
 * Directory context class representing the container of action records.
 * Subcontext creation and naming are not supported.
 */
public class ActionContainerDirContext extends GwDirContext {

	/**
	 * Create a subcontext of this context. Action Resource Containers cannot contain
	 * subcontexts, so this operation is explicitly prohibited.
	 * @param base Parent context to create this context.
	 * @return Never returns normally.
	 * @throws NamingException Always, the operation is not supported.
	 */
	public ExtendedDirContext createSubcontext(ExtendedDirContext base) throws NamingException {
		// Throws unconditionally, so no child context can ever be created under this container.
		throw new OperationNotSupportedException ();
	}
	
	/**
	 * Initialize the object name based on the specified attributes.
	 * Action Resource Containers cannot be named.
	 * @param attr Attribute list for the context.
	 * @return Never returns normally.
	 * @throws NamingException Always, the operation is not supported.
	 */
	String getName(Attributes attr) throws NamingException {
		// Naming always fails, so callers cannot derive a context name from attributes for this
		// container.
		throw new OperationNotSupportedException();
	}

	/**
	 * Reset relative name attributes with preserved values.
	 * Action Resource Container objects cannot be named.
	 * @throws NamingException Always, the operation is not supported.
	 */
	void restoreName() throws NamingException {
		// Also throws, since getName never saves any parts to restore.
		throw new OperationNotSupportedException();
	}

}
