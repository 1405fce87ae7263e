/*
 * Acts as a container context that refuses subcontext creation, naming and name restoration: each
 * of its three methods throws OperationNotSupportedException without reading or setting any
 * attribute.
 */
package com.novell.gw.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;

public class EventContainerDirContext extends GwDirContext {

	public ExtendedDirContext createSubcontext(ExtendedDirContext base) throws NamingException {
		throw new OperationNotSupportedException ();
	}

	//Specifier methods

	String getName(Attributes attr) throws NamingException {
		throw new OperationNotSupportedException();
	}

	void restoreName() throws NamingException {
		throw new OperationNotSupportedException();
	}

}
