/*
 * Names profile records under a fixed two-level system-records path and throws
 * OperationNotSupportedException from all three createSubcontext forms. getName moves attribute
 * 50155 out of attrs into objName, and restoreName writes objName back, so restoreName relies on
 * an earlier getName.
 */
package com.novell.gw.admin.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

public class MTAProfileDirContext extends GwDirContext {
	
	public MTAProfileDirContext() throws NamingException {
		this( true );
	}
	
	public MTAProfileDirContext( boolean addDefaultVals ) throws NamingException {
	  if ( addDefaultVals ) {
	    setAttrValue( "Record Type", new Integer( 138 ) );
	  }
	}

	public Context createSubcontext( Name name )
	    throws NamingException {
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
	  // Only the first literal goes through the name parser; the second literal and objName are
	  // each added as one component, so objName P gives {SYSTEM RECORDS}, {MTA PROFILE RECORDS},
	  // P.
	  Name name = getNameParser("").parse("{SYSTEM RECORDS}");
	  name.add("{MTA PROFILE RECORDS}");
	  objName = (String) attrs.remove( String.valueOf(50155) )
	              .get();
	  name.add(objName);
	  return name.toString();
	}

	void restoreName() throws NamingException {
	  setAttrValue( String.valueOf( 50155 ), objName );
	}
}
