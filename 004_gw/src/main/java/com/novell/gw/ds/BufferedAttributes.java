/*
 * Extends BasicAttributes with value-level merging and removal, for use as buffers of current
 * values and of pending adds, replaces and deletes. addValues merges an attribute's values into
 * the stored entry for its ID. removeValues strips values and drops an attribute once its last
 * value goes. The constructor flag decides whether an attribute with no values may be recorded,
 * which is how a buffer holds a whole-attribute entry.
 */
package com.novell.gw.ds;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;

public class BufferedAttributes extends BasicAttributes {
	private static final long serialVersionUID = 1L;

	/**
	 * When true, adding an attribute with no values records it as an empty entry, such as a
	 * whole-attribute delete; when false, such an add is ignored.
	 */
	private boolean addEmptyAttrFlag = false;

	public BufferedAttributes( boolean addEmptyAttr ) {
		super();
		this.addEmptyAttrFlag = addEmptyAttr;
	}

	public BufferedAttributes( boolean addEmptyAttr, String attrID, Object val ) {
		super( attrID, val );

		this.addEmptyAttrFlag = addEmptyAttr;
	}

	public void addValues( Attribute adding ) throws NamingException {
		boolean doAdd = true;
		String attrID = adding.getID();

		Attribute existing = this.get( attrID );
		NamingEnumeration addingValues = adding.getAll();

		if( existing == null ) {
			if( adding.size() > 0 || this.addEmptyAttrFlag ) {
				// create an empty attribute to receive the values
				existing = new BasicAttribute( attrID );
				this.put( existing );
			}
		} else {
			// an existing empty attribute stays empty
			if( existing.size() == 0 )
				doAdd = false;
		}

		// existing is null only when the ID was absent, the incoming attribute had no values and
		// the flag was off.
		if( doAdd && existing != null ) {
			while( addingValues.hasMore() ) {
				Object val = addingValues.next();
				existing.add( val );
			}
		}
	}
	public void removeValues( Attribute removing ) throws NamingException {
		String attrID = removing.getID();

		if( removing.size() == 0 ) {
			// remove everything for this attribute
			this.remove( attrID );
		} else {
			// the member recipient attributes are handled as one group
			if( attrID.equals( "Member To" ) || attrID.equals( "Member CC" ) || attrID.equals( "Member BC" ) ) {
				// Removing a value under any one of these three IDs also removes it from the other
				// two, e.g. removing X from Member CC removes X from Member To and Member BC as
				// well.
				this.removeValueFromAttr( removing, "Member To" );
				this.removeValueFromAttr( removing, "Member CC" );
				this.removeValueFromAttr( removing, "Member BC" );
			} else {
				this.removeValueFromAttr( removing, attrID );
			}
		}
	}
		
	private void removeValueFromAttr( Attribute removing, String attrID ) throws NamingException {
		Attribute removeFrom = this.get( attrID );
		if( removeFrom == null )
			return;
		
		boolean removed = false;
		NamingEnumeration removingValues = removing.getAll();

		while( removingValues.hasMore() ) {
			Object val = removingValues.next();
			if( removeFrom.remove( val ) )
				removed = true;
		}

		// The removed test keeps an attribute that was already empty before this call, such as a
		// whole-attribute marker, from being dropped.
		if( removeFrom.size() == 0 && removed ) {
			// drop the attribute once its last value is gone
			this.remove( attrID );
		}
	}

}
