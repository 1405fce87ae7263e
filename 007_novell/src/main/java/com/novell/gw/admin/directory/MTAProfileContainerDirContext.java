/*
 * Gives a directory context that throws OperationNotSupportedException from the ExtendedDirContext
 * form of createSubcontext and from both naming hooks, so getName and restoreName never build or
 * restore a name.
 */
package com.novell.gw.admin.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;

public class MTAProfileContainerDirContext extends GwDirContext {
	public MTAProfileContainerDirContext() throws NamingException {
	  // Only the no-argument parent constructor runs, and no Record Type default is written.
	  super();
	}
	
	public ExtendedDirContext createSubcontext( ExtendedDirContext subctx )
		throws NamingException {
	  throw new OperationNotSupportedException();
	}

	String getName( Attributes attrs ) throws NamingException {
	  throw new OperationNotSupportedException();
	}

	void restoreName()
			throws NamingException {
	  throw new OperationNotSupportedException();
	}

}
