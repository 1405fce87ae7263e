package com.novell.gw.ds;

import com.novell.gw.util.Debug;
import com.novell.gw.util.EngineResource;

import java.io.Serializable;
import java.util.Enumeration;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

/**
 * Keeps a local copy of the entry's attributes plus three pending buffers (added, modified,
 * deleted). The copy loads on first access, and applyModifications sends the buffers as one batch.
 */
public class BufferedAttrStrategy implements AttrStrategy, Serializable {
	private static final long serialVersionUID = 1L;

	private DirContext ctx = null;
	private BufferedAttributes currentAttrs = null;
	private BufferedAttributes addedAttrs = null;
	private BufferedAttributes deletedAttrs = null;
	private BufferedAttributes modifiedAttrs = null;

	// The ctx is the context to retrieve attributes for as defined by the JNDI spec for DirContext.getAttributes()
	public BufferedAttrStrategy( DirContext ctx ) {
		this.ctx = ctx;
	}

	public Attributes getAttrs() throws NamingException {
		if (this.currentAttrs == null)
			this.initAttributes();
		return this.currentAttrs;
	}
	public Attributes getAttrs( String[] attrIDs ) throws NamingException {
		if (this.currentAttrs == null)
			this.initAttributes();

		// Builds a fresh set; IDs with no attribute are skipped, not returned empty.
		Attributes attrs = new BasicAttributes();
		for( int i = 0; i < attrIDs.length; i++ ) {
			Attribute attr = this.getAttr( attrIDs[i] );
			if( attr != null )
				attrs.put( attr );
		}
		return attrs;
	}

	/**
	 * Loads only the named IDs, and only if nothing is loaded yet. Once currentAttrs exists, the
	 * whole current set is returned and attrIDs is ignored. Later getAttr calls see only that
	 * subset.
	 */
	public Attributes getSpecifiedAttrs( String[] attrIDs ) throws NamingException {
		if (this.currentAttrs == null) {
			this.initAttributes( attrIDs );
			
		}
		return this.currentAttrs;
	}
	
	public Attribute getAttr( String attrID ) throws NamingException {
		if( this.currentAttrs == null )
			this.initAttributes();
		return this.currentAttrs.get( attrID );
	}

	public Object getAttrValue( String attrID, int index ) throws NamingException {
		Object val = null;

		if( this.currentAttrs == null )
			this.initAttributes();

		Attribute attr = this.getAttr( attrID );
		if( attr == null )
			return val;

		// index is 1-based
		NamingEnumeration attrVals = attr.getAll();
		// Walks to the index-th value, e.g. index 2 returns the second value. Index below 1 or
		// past the end returns null.
		for( int i = 1; attrVals.hasMore() && i <= index; i++ ) {
			Object jnkVal = attrVals.next();
			if( i == index ) {
				val = jnkVal;
				break;
			}
		}
		return val;
	}
		
	public NamingEnumeration getAttrIds() throws NamingException {
		Attributes attrs = this.getAttrs();
		return attrs.getIDs();
	}

	/**
	 * A pending delete of these values is cancelled first, so the batch does not both remove and
	 * add them.
	 */
	public void addAttr( Attribute attrToAdd ) throws NamingException {
		if( this.currentAttrs == null )
			this.initAttributes();

		// Remove the value to add from list of values to delete in case it was already deleted
		this.deletedAttrs.removeValues( attrToAdd );
		// Add value to list of values added
		this.addedAttrs.addValues( attrToAdd );

		// add the value to the current set
		this.currentAttrs.addValues( attrToAdd );
	}

	/**
	 * A set replaces the whole attribute, so pending adds and deletes for that ID no longer apply.
	 * A null attribute throws before anything loads.
	 */
	public void setAttr( Attribute attrToSet ) throws NamingException {
		if( attrToSet == null )
			throw new NamingException( EngineResource.getString( "NullAttribute" ) );

		String attrID = attrToSet.getID();

		if( this.currentAttrs == null )
			this.initAttributes();

		// if setting the attribute value, remove it from the list of values being added and deleted since they are pre-empted.
		this.addedAttrs.remove( attrID );
		this.deletedAttrs.remove( attrID );
		// Add the value to the list of values being modified
		this.modifiedAttrs.put( (Attribute)attrToSet.clone() );

		// Add the attribute to the current set
		this.currentAttrs.put( attrToSet );
	}

	public void setAttrValue( String attrID, Object attrToSet ) throws NamingException {
		this.setAttr( new BasicAttribute( attrID, attrToSet ) );
	}

	/**
	 * An attribute with no values removes the whole ID from added, modified and current. It is
	 * still queued as a delete, because deletedAttrs keeps empty attributes.
	 */
	public void removeAttr( Attribute attrToDelete ) throws NamingException {
		if( this.currentAttrs == null )
			this.initAttributes();

		// remove any attr values that are waiting to be added or modified since they are preempted by the delete.
		this.addedAttrs.removeValues( attrToDelete );
		this.modifiedAttrs.removeValues( attrToDelete );
		
		// a whole-attribute delete replaces any value deletes queued earlier for that ID
		if( attrToDelete.size() == 0 )
			this.deletedAttrs.remove( attrToDelete.getID() );
		// add the attr value to delete to list of deleted attributes
		this.deletedAttrs.addValues( attrToDelete );

		// remove the attr value from the current set of attributes for this object
		this.currentAttrs.removeValues( attrToDelete );
	}

	public void removeAttrFromBuffers( String attrToDeleteID ) throws NamingException {
		// No values here, so every removeValues call below drops the whole ID.
		Attribute attrToDelete = new BasicAttribute( attrToDeleteID );

		if( this.currentAttrs == null )
			this.initAttributes();

		// drop the attribute from every buffer without recording a delete
		this.addedAttrs.removeValues( attrToDelete );
		this.modifiedAttrs.removeValues( attrToDelete );
		this.deletedAttrs.removeValues( attrToDelete );

		// remove the attribute from the current set of attributes for this object
		this.currentAttrs.removeValues( attrToDelete );
	}
	
	/**
	 * A load failure reports false instead of throwing.
	 */
	public boolean hasAttr( String attrID ) {
		if( this.currentAttrs == null ) {
			try {
				this.initAttributes();
			} catch( NamingException e ) {
				return false;
			}
		}

		return this.currentAttrs.get( attrID ) != null;
	}

	/**
	 * A load failure reports 0 instead of throwing.
	 */
	public int getAttrCount() {
		if( this.currentAttrs == null ) {
			try {
				this.initAttributes();
			} catch( NamingException e ) {
				return 0;
			}
		}
		return this.currentAttrs.size();
	}

	/**
	* Save/Commits the modifications made against the attributes. The current local attribute values are placed into the managed entry.
	*/
	public void applyModifications() throws NamingException {
		// addedAttrs is null only before the first load, when nothing can be pending.
		if( this.addedAttrs != null ) {
			// Sized to exactly fill: e.g. 1 delete, 2 replaces and 1 add land in mods[0],
			// mods[1..2] and mods[3].
			ModificationItem[] mods = new ModificationItem[ this.addedAttrs.size() + this.modifiedAttrs.size() + this.deletedAttrs.size() ];

			int index = 0;
			// Batch order is removals, then replacements, then additions.
			index = this.extractPendingModifications( this.deletedAttrs, DirContext.REMOVE_ATTRIBUTE, mods, index );
			index = this.extractPendingModifications( this.modifiedAttrs, DirContext.REPLACE_ATTRIBUTE, mods, index );
			index = this.extractPendingModifications( this.addedAttrs, DirContext.ADD_ATTRIBUTE, mods, index );

			// The empty name targets ctx itself. Buffers are cleared only after this returns, so
			// if it throws, the pending changes stay.
			this.ctx.modifyAttributes( "", mods );
			this.resetPendingModifications();
		}
	}

	private void initAttributes() throws NamingException {
		this.initAttributes( null );
	}

	/**
	 * Null attrIDs asks for all attributes. Loading also resets the buffers, discarding any
	 * pending changes.
	 */
	private void initAttributes(String[] attrIDs) throws NamingException {
		NamingEnumeration attrs = this.ctx.getAttributes( "", attrIDs ).getAll();
		this.currentAttrs = new BufferedAttributes( false );

		while (attrs.hasMore()) {
			this.currentAttrs.put((Attribute) attrs.next());
		}
		this.resetPendingModifications();
	}
	/**
	 * Added ignores attributes without values. Modified and deleted keep them, so a
	 * whole-attribute replace or delete is still sent.
	 */
	private void resetPendingModifications() {
		this.addedAttrs = new BufferedAttributes( false );
		this.modifiedAttrs = new BufferedAttributes( true );
		this.deletedAttrs = new BufferedAttributes( true );
	}

	/**
	 * Fills mods from index onward and returns the next free slot.
	 */
	private int extractPendingModifications( Attributes attrs, int modOp, ModificationItem[] mods, int index ) {
		Enumeration attributes = attrs.getAll();
		while( attributes.hasMoreElements() ) {
			Attribute attr = (Attribute)attributes.nextElement();
			if (Debug.trace) Debug.trace( "extractPendingModifications>" + "mods[" + index + "] = new ModificationItem( " + modOp + ", " + attr );
			mods[ index++ ] = new ModificationItem( modOp, attr );
		}
		return index;
	}

}
