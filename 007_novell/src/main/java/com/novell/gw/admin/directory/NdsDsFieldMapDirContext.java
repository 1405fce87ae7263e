/*
 * Defines a context that can only seed a Record Type of 5. Every createSubcontext form and both
 * naming hooks throw OperationNotSupportedException, so instances can neither be named through
 * getName nor given children.
 */
package com.novell.gw.admin.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

public class NdsDsFieldMapDirContext extends GwDirContext {
	
	public NdsDsFieldMapDirContext() throws NamingException {
		this( true );
	}
	
	public NdsDsFieldMapDirContext( boolean addDefaultVals ) throws NamingException {
		// With false nothing is written here and Record Type stays unset; the no-argument
		// constructor passes true.
		if ( addDefaultVals ) {
			setAttrValue( "Record Type", new Integer( 5 ) );
		}
	}

	public Context createSubcontext( Name name ) throws NamingException {
	  throw new OperationNotSupportedException();
	}

	public DirContext createSubcontext( Name name, Attributes attrs )
			throws NamingException {
	  throw new OperationNotSupportedException();
	}

	public ExtendedDirContext createSubcontext( ExtendedDirContext subctx )
			throws NamingException {
	  throw new OperationNotSupportedException();
	}

	String getName( Attributes attrs ) throws NamingException {
	  throw new OperationNotSupportedException();
	}

	void restoreName() throws NamingException {
	  throw new OperationNotSupportedException();
	}

}
