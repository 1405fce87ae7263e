/*
 * Builds a three-part domain, host and application name for an agent record. getName removes all
 * three attributes from attrs and keeps them in fields. restoreName writes those same fields back,
 * so it must follow getName on the same instance.
 */
package com.novell.gw.admin.directory;

import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;

public class POADirContext extends AgentDirContext {
	
	public POADirContext() throws NamingException {
		this( true );
	}
	
	public POADirContext( boolean addDefaultVals ) throws NamingException {
		super( false );
		if ( addDefaultVals ) {
			setAttrValue( "Record Type", new Integer( 117 ) );
			// Record type 117 and application type 2 are written only when defaults are requested.
			// MTADirContext switches to the same record type 117 when a host name is present.
			setAttrValue( String.valueOf( FDocConst.ATTR_APP_TYPE ), new Integer( 2 ) );
		}
	}
	
	String getName( Attributes attrs ) throws NamingException {
		NameParser parser = getNameParser("");
		domName = (String) attrs.remove( String.valueOf( FDocConst.ATTR_DOM_NAME ) ).get();
	  Name name = parser.parse( domName );
	  // Unlike MTADirContext, the host name is required here: if it is missing, remove returns
	  // null and this step does not complete.
	  hostName = (String) attrs.remove( String.valueOf( FDocConst.ATTR_HOST_NAME ) ).get();
	  name.add( hostName );
	  objName = (String) attrs.remove( String.valueOf( FDocConst.ATTR_APP_NAME ) ).get();
	  name.add( objName );
	  return name.toString();
	}
	
	void restoreName() throws NamingException {
	  setAttrValue( String.valueOf( FDocConst.ATTR_DOM_NAME ), domName );
	  setAttrValue( String.valueOf( FDocConst.ATTR_HOST_NAME ), hostName );
	  setAttrValue( String.valueOf( FDocConst.ATTR_APP_NAME ), objName );
	}
	
}
