/*
 * Seeds Record Type 107 by default and throws OperationNotSupportedException from all three
 * createSubcontext forms. getName and restoreName are not overridden in this class, so naming
 * comes from GwDirContext.
 */
package com.novell.gw.admin.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

public class NicknameDirContext extends GwDirContext {
	
	public NicknameDirContext() throws NamingException {
		this( true );
	}
	
	public NicknameDirContext( boolean addDefaultVals ) throws NamingException {
	  // The no-argument constructor passes true, so default-built instances carry 107.
	  if ( addDefaultVals ) {
	    setAttrValue("Record Type", new Integer( 107 ) );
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
