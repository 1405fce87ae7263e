package com.novell.gw.admin.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

/**
 * Seeds Record Type 108 by default and throws OperationNotSupportedException from all three
 * createSubcontext forms. getName and restoreName are not overridden in this class, so naming
 * comes from GwDirContext.
 */
public class ResourceDirContext extends GwDirContext {
	
	public ResourceDirContext() throws NamingException {
		this( true );
	}
	
	public ResourceDirContext( boolean addDefaultVals ) throws NamingException {
	  // Passing false leaves Record Type unset; the no-argument constructor passes true.
	  if ( addDefaultVals ) {
	    setAttrValue("Record Type", new Integer( 108 ) );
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

}
