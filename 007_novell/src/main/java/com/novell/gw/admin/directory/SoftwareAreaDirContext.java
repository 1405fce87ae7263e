/*
 * Names one fixed system-record entry and throws OperationNotSupportedException from all three
 * createSubcontext forms. getName ignores attrs and returns the components {SYSTEM RECORDS} and
 * {SOFTWARE AREA RECORDS}. Nothing is removed, so restoreName has nothing to write back.
 */
package com.novell.gw.admin.directory;

import com.novell.gw.ds.ExtendedDirContext;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;

public class SoftwareAreaDirContext extends GwDirContext {
	
	public SoftwareAreaDirContext() throws NamingException {
		this( true );
	}
	
	public SoftwareAreaDirContext( boolean addDefaultVals ) throws NamingException {
  	if ( addDefaultVals ) {
  		setAttrValue( "Record Type", new Integer( 109 ) );
  		// Attribute 50075 set to 1 separates this record from RestoreAreaDirContext, which writes
  		// the same record type 109 with 50075 set to 3.
  		setAttrValue( String.valueOf( 50075 ), new Integer( 1 ) );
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
	  Name name = getNameParser("").parse("{SYSTEM RECORDS}");
	  name.add( "{SOFTWARE AREA RECORDS}" );
	  return name.toString();
	}

	/**
	 * Empty because getName took no values out of the attributes.
	 */
	void restoreName() throws NamingException {
	  return;
	}

}
