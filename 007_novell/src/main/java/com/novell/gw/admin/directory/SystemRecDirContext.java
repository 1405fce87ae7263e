/*
 * Names system records by placing the value of attribute 50155 under {SYSTEM RECORDS}. It throws
 * OperationNotSupportedException from all three createSubcontext forms. getName removes that value
 * from attrs into objName, and restoreName writes it back, so the two are called in that order.
 */
package com.novell.gw.admin.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

public class SystemRecDirContext extends GwDirContext {
	
	public SystemRecDirContext() throws NamingException {
		this( true );
	}
	
	public SystemRecDirContext( boolean addDefaultVals ) throws NamingException {
	  if ( addDefaultVals ) {
	    setAttrValue( "Record Type", new Integer( 145 ) );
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
	  NameParser parser = getNameParser("");
	  Name name = parser.parse("{SYSTEM RECORDS}");
	  objName = (String) attrs.remove( String.valueOf(50155) )
	              .get();
	  // Unlike MTAProfileDirContext, the value is parsed before it is appended, so a value the
	  // parser splits adds several components rather than one.
	  name.addAll( parser.parse(objName) );
	  return name.toString();
	}

	void restoreName() throws NamingException {
	  // objName is whatever the last getName stored; it is null if getName was never called.
	  setAttrValue( String.valueOf(50155), objName );
	}
}
