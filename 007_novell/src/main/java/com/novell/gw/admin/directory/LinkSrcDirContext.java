/*
 * Builds a directory context that cannot hold children: each createSubcontext form throws
 * OperationNotSupportedException. Construction can seed a record type and a link direction.
 * getName turns the domain and destination-domain attributes into a two-part name and keeps both
 * values in fields. restoreName writes those fields back, so it depends on an earlier getName on
 * the same instance.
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

public class LinkSrcDirContext extends GwDirContext {
	
	public LinkSrcDirContext() throws NamingException {
		this( true );
	}
	
	public LinkSrcDirContext( boolean addDefaultVals ) throws NamingException {
		if ( addDefaultVals ) {
			// Both defaults are written only when addDefaultVals is true; passing false leaves
			// Record Type and Link Direction unset.
			setAttrValue( "Record Type", new Integer( 127 ) );
			setAttrValue( "Link Direction", new Integer( 1 ) );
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
		// remove takes the value out of attrs so it is not stored again as an ordinary attribute;
		// attrs must carry it, because a missing attribute makes remove return null.
		domName = (String) attrs.remove( String.valueOf( FDocConst.ATTR_DOM_NAME ) ).get();
	  Name name = parser.parse( domName );
	  hostName = (String) attrs.remove(
	    String.valueOf( FDocConst.ATTR_LINK_DEST_DOM_NAME ) ).get();
	  name.add( hostName );
	  return name.toString();
	}

	void restoreName() throws NamingException {
	  setAttrValue( String.valueOf( FDocConst.ATTR_DOM_NAME ), domName );
	  setAttrValue( String.valueOf( FDocConst.ATTR_LINK_DEST_DOM_NAME ), hostName );
	  // Link Direction is reset to 1 whatever value it held before.
	  setAttrValue( "Link Direction", new Integer( 1 ) );
	}

}
