/*
 * Seeds Record Type 122 by default. Only the ExtendedDirContext form of createSubcontext is
 * rejected with OperationNotSupportedException; the other creation and naming methods come from
 * GwDirContext.
 */
package com.novell.gw.admin.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;

public class PostOfficeDirContext extends GwDirContext {
	
	public PostOfficeDirContext() throws NamingException {
		this( true );
	}
	
	public PostOfficeDirContext( boolean addDefaultVals ) throws NamingException {
	  if ( addDefaultVals ) {
	    setAttrValue( "Record Type", new Integer( 122 ) );
	  }
	}

	public ExtendedDirContext createSubcontext( ExtendedDirContext subctx )
			throws NamingException {
		throw new OperationNotSupportedException();
	}
}
