/*
 * Builds compound names for agent records in two shapes, chosen by whether the attributes carry a
 * host name. getName moves the naming values out of attrs into fields, and restoreName writes them
 * back, so the two are called in that order on one instance.
 */
package com.novell.gw.admin.directory;

import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

public class MTADirContext extends AgentDirContext {
	
	public MTADirContext() throws NamingException {
		this( true );
	}
	
	public MTADirContext( boolean addDefaultVals ) throws NamingException {
		// Passes false to the AgentDirContext constructor; the values below are set only when
		// addDefaultVals is true.
		super( false );
		if ( addDefaultVals ) {
			setAttrValue( "Record Type", new Integer( 116 ) );
			setAttrValue( String.valueOf( FDocConst.ATTR_APP_TYPE ), new Integer( 3 ) );
		}
	}
	
	String getName( Attributes attrs ) throws NamingException {
		NameParser parser = getNameParser("");
		domName = (String) attrs.remove( String.valueOf( FDocConst.ATTR_DOM_NAME ) ).get();
	  Name name = parser.parse( domName );
	  Attribute hn = attrs.remove( String.valueOf( FDocConst.ATTR_HOST_NAME ) );
	  // With a host name the name is domain, host, application, and Record Type changes from 116
	  // to 117; for example domain D, host H and application A give the components D, H, A.
	  if ( hn != null ) {
	  	setAttrValue( "Record Type", new Integer( 117 ) );
		  hostName = (String) hn.get();
		  name.add( hostName );
		  objName = (String) attrs.remove( String.valueOf( FDocConst.ATTR_APP_NAME ) ).get();
		  name.add( objName );
	  } else {
	  	// Without a host name the admin-name attribute is only read, not removed, and is added
	  	// after the domain; if it is absent the literal MTA is used instead.
	  	Attribute an = attrs.get( String.valueOf( FDocConst.ATTR_ADMIN_NAME ) );
			if ( an != null ) {
				name.add( (String) an.get() );
			} else {
				name.add("MTA");
			}
	  	// Clearing both fields makes restoreName write back only the domain.
	  	hostName = null;
	  	objName = null;
	  }
	  return name.toString();
	}
	
	void restoreName() throws NamingException {
	  setAttrValue( String.valueOf( FDocConst.ATTR_DOM_NAME ), domName );
	  if  ( hostName != null ) {
		  setAttrValue( String.valueOf( FDocConst.ATTR_HOST_NAME ), hostName );
		  setAttrValue( String.valueOf( FDocConst.ATTR_APP_NAME ), objName );
	  }
	}
}
