package com.novell.gw.ds;

import com.novell.gw.util.EngineResource;

import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.DirContext;

/**
 * Simple reference implementation of the ExtendedDirContext interface
 */
public class SimpleExDirContextWrapper extends ExtendedDirContextWrapper {
	/**
	 * Create the wrapper over the initial context
	 */
	public SimpleExDirContextWrapper(DirContext ctx) {
		// The wrapper adds no state of its own; every call goes through the context held by
		// ExtendedDirContextWrapper.
		super(ctx);
	}

	/**
	 * Creating subcontexts is not supported by this wrapper
	 */
	public com.novell.gw.ds.ExtendedDirContext createSubcontext(com.novell.gw.ds.ExtendedDirContext c)
			throws NamingException {

		// Always throws, so callers cannot create children through this wrapper.
		throw new OperationNotSupportedException(
				EngineResource.getString("CreateNotSupported"));
	}

	/**
	 * Returns null for every name, so callers must treat null as no attribute information.
	 */
	public AttrInfo getAttrInfo(String name) {
		return null;
	}
}
