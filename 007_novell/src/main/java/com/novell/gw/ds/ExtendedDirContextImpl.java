package com.novell.gw.ds;

import com.novell.gw.util.ContainerListener;
import com.novell.gw.util.Debug;
import com.novell.gw.util.NotComparableException;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;

/**
  Basic implementation of a directory context.
  @see com.novell.gw.util.Debug
*/
public abstract class ExtendedDirContextImpl implements ExtendedDirContext
{
	/**
	 * Every attribute read, write, buffer and commit call below is delegated to this strategy; the
	 * default one is built around this context.
	 */
	protected AttrStrategy				attrStrategy = new WriteThroughAttrStrategy(this);
	/// Utility property change listener functions
	protected transient PropertyChangeSupport propSupport
		= new PropertyChangeSupport( this );

	/**
	 * Both fields are initialised at declaration, so the strategy and the listener support exist
	 * before any subclass constructor body runs.
	 */
	public ExtendedDirContextImpl() { }

	public AttrStrategy getAttrStrategy()
	{
		return attrStrategy;
	}

	/**
	 * a must not be null, because every attribute method dereferences it. Changes held by the
	 * previous strategy are not carried over, and registered property listeners stay attached.
	 */
	public void setAttrStrategy( AttrStrategy a )
	{
		attrStrategy = a;
		return;
	}

	/**
	  Refresh the cached attributes with the attributes from JNDI.
	  <P>
	  This method is described in ExtendedDirContext (or its superclasses.)
	 */
	public void reset() throws NamingException
	{
		// In this class reset has no effect, so the attributes held by the strategy stay as they
		// are.
		return;
	}

	/// Directory operations methods

	// ModifyAttributes

	/** This is a convenience method for javax.naming.directory.modifyAttributes(int, Attributes)
	 */
	public void modifyAttributes( int modificationOperation, Attributes attributes ) throws NamingException {
		// In JNDI the empty name denotes this context itself, so these convenience forms act on
		// this object rather than on a child.
		modifyAttributes("", modificationOperation, attributes );
		return;
	}

	/** This is a convenience method for javax.naming.directory.modifyAttributes(ModificationItem[])
	 */
	public void modifyAttributes( ModificationItem[] mods ) throws NamingException {
		modifyAttributes("", mods);
		return;
	}

	// Search

	/** This is a convenience method for javax.naming.directory.search(Attributes)
	 */
	public NamingEnumeration search( Attributes atts ) throws NamingException {
		// An empty name searches relative to this context, as in the overloads above.
		return search("", atts);
	}
	/** This is a convenience method for javax.naming.directory.search(Attributes, String[])
	 */
	public NamingEnumeration search( Attributes atts, String[] attrs ) throws NamingException {
		return search("", atts, attrs);
	}
	/** This is a convenience method for javax.naming.directory.search(String, SearchControls)
	 */
	public NamingEnumeration search( String filter, SearchControls cons ) throws NamingException {
		return search("", filter, cons);
	}
	/** This is a convenience method for javax.naming.directory.search(String, Object[], SearchControls)
	 */
	public NamingEnumeration search( String filter, Object[] filterArgs, SearchControls cons ) throws NamingException {
		return search("", filter, filterArgs, cons);
	}

	/// Common Attributes methods

	// Get Attributes

	/**
	  Get the set of attributes that have been read from the directory.
	  Attributes set with set<type>Attr are not seen until commit() is
	  called (or a new context is created with the updated name.)
	*/
	public Attributes getAttrs() throws NamingException
	{
		return attrStrategy.getAttrs();
	}

	/**
	  Get the set of attributes that have been read from the directory.
	  Attributes set with set<type>Attr are not seen until commit() is
	  called (or a new context is created with the updated name.)
	  This will return attributes even if the user does not have Read
	  rights to them, but will return null if it has already attempted to
	  read them and the user did not have Read rights to them.

	  @param	attrIDs	- the attributes of interest, or null for all
	  attributes
	*/
	public Attributes getAttrs( String[] attrIDs ) throws NamingException
	{
		return attrStrategy.getAttrs( attrIDs );
	}

	/**
	  Get the set of specified attributes.  Attempts to fetch the
	  attributes if they have not yet been fetched.  Any attributes to
	  which the user does not have Read rights are omitted.

	  @param	attrIDs	- the attributes of interest (may not be null)
	*/
	public Attributes getSpecifiedAttrs( String[] attrIDs ) throws NamingException
	{
		return attrStrategy.getSpecifiedAttrs( attrIDs );
	}

	/**
	  Get the specified attributes.
	  Attributes set with set<type>Attr are not seen until commit() is
	  called (or a new context is created with the updated name.)

	  @param	attrID	- the attribute of interest
	 */
	public Attribute getAttr( String attrID ) throws NamingException
	{
		return attrStrategy.getAttr( attrID );
	}

	/**
	  Get the specified attribute value.
	  Attributes set with set<type>Attr are not seen until commit() is
	  called (or a new context is created with the updated name.)

	  @param	attrID	- the attribute of interest
	  @param	valueno	- the value number of interest
	 */
	public Object getAttrValue( String attrID, int valueno )
			throws NamingException
	{
		return attrStrategy.getAttrValue( attrID, valueno );
	}

	/**
	  Get the (first) value of a specified attribute.
	  Attributes set with set<type>Attr are not seen until commit() is
	  called (or a new context is created with the updated name.)

	  @param	attrID	- the attribute of interest
	  @return	the value (an object of the appropriate class based on declared syntax)
	  for the first value of the attribute.
	 */
	public Object getAttrValue( String attrID )
			throws NamingException
	{
		// Value numbers passed to the strategy start at 1, so 1 selects the first value, not the
		// second.
		return getAttrValue( attrID, 1 );
	}

	/**
	@return	Get the IDs of the attributes that have been retrieved.
	Attributes set with set<type>Attr are not seen until commit() is
	called (or a new context is created with the updated name.)
	*/
	public NamingEnumeration getAttrIds() throws NamingException
	{
		return attrStrategy.getAttrIds();
	}

	/**
	  Add the specified attribute to this instance, removing
	  any attribute of the same ID that is present.
	*/
	public void addAttr( Attribute attr ) throws NamingException
	{
		// changes are not seen until the next instantiation with updated name, or commit()
		String	id = attr.getID();
		// The old attribute is cloned before the change. If the strategy alters that same instance
		// in place, the old and new values would be one object. PropertyChangeSupport fires
		// nothing when both values are non-null and equal, so without the clone the event could be
		// lost.
		Attribute	oldval = attrStrategy.getAttr(id);
		if( oldval != null ) oldval = (Attribute)oldval.clone();
		attrStrategy.addAttr( attr );
		// The new value is read back from the strategy rather than taken from attr, so listeners
		// see whatever the strategy actually holds for this ID.
		Attribute	newval = attrStrategy.getAttr(id);
		// The property name in the event is the attribute ID, so listeners can filter per
		// attribute.
		propSupport.firePropertyChange( id, oldval, newval );
	}

	/**
	  Add the specified attribute (and value) to this instance, removing
	  any attribute of the same ID that is present.
	  Changes are not seen until the next instantiation with updated name, or commit().
	 */
	public void addAttrValue( String attrID, Object val ) throws NamingException
	{
		addAttr( new BasicAttribute( attrID, val ) );
		return;
	}

	/** Multiple changes may be made before calling commit() to commit them to
	 the underlying LDAP directory. */
	public void setAttr( Attribute attr ) throws NamingException
	{
		// changes are not seen until the next instantiation with updated name, or commit()
		Attribute	oldval = attrStrategy.getAttr(attr.getID());
		// The clone is needed for the same reason as in addAttr.
		if( oldval != null ) oldval = (Attribute)oldval.clone();
		attrStrategy.setAttr(attr);
		// Unlike addAttr, the event carries attr itself as the new value, not a re-read from the
		// strategy.
		propSupport.firePropertyChange( attr.getID(), oldval, attr );
	}

	/** Changes are not seen until the next instantiation with updated name
	 or commit(). */
	public void setAttrValue( String attrID, Object val ) throws NamingException
	{
		// changes are not seen until the next instantiation with updated name, or commit()
		setAttr( new BasicAttribute( attrID, val ) );
		return;
	}

	/** Multiple changes may be made before calling commit() to commit them to
	 the underlying LDAP directory. */
	public void removeAttr( String attrID ) throws NamingException
	{
		// changes are not seen until the next instantiation with updated name, or commit()
		removeAttr( new BasicAttribute( attrID ) );
		return;
	}

	/** Listeners are notified only if the attribute was present before. */
	public void removeAttr( Attribute attr ) throws NamingException
	{
		// changes are not seen until the next instantiation with updated
		// name, or commit()
		String	id = attr.getID();
		Attribute	oldval = attrStrategy.getAttr(id);
		if( oldval != null ) oldval = (Attribute)oldval.clone();
		// Both removeAttr(String) and removeAttrValue arrive here. The first passes an attribute
		// with no values; the second passes a single value.
		attrStrategy.removeAttr(attr);
		// The new value is re-read rather than assumed null, because a value-only removal may
		// leave part of the attribute behind in the strategy.
		Attribute	newval = attrStrategy.getAttr(id);
		if( oldval != null )
		{
			propSupport.firePropertyChange(id, oldval, newval);
		}
	}

	/** Multiple changes may be made before calling commit() to commit them to
	 the underlying LDAP directory. */
	public void removeAttrValue( String attrID, Object value )
			throws NamingException
	{
		// A single-valued BasicAttribute is built, so only this value is named for removal, not
		// the whole attribute.
		removeAttr( new BasicAttribute( attrID, value ) );
	}

	/** Removes an attribute from the attribute strategy's buffers. */
	public void removeAttrFromBuffers( String attrID ) throws NamingException
	{
		attrStrategy.removeAttrFromBuffers(attrID);
		return;
	}
	public boolean hasAttr( String id )
	{
		return attrStrategy.hasAttr(id);
	}
	public int getAttrCount()
	{
		return attrStrategy.getAttrCount();
	}

	/// Meta-Data methods

	/**
	  @return the attribute syntax for the specified attribute,
	  or null if the syntax cannot be determined.
	 */
	public Object getAttrSyntax( String attrID ) throws NamingException
	{
		AttrInfo	attrinfo = getAttrInfo( attrID );
		// A missing AttrInfo yields null rather than an exception; getAttrConstraints does the
		// same.
		return (attrinfo != null) ? attrinfo.syntax : null;
	}

	/**
	  @return the attribute constraints for the specified attribute,
	  or null if the constraints cannot be determined.
	 */
	public AttrConstraints getAttrConstraints( String attrID ) throws NamingException
	{
		AttrInfo	attrinfo = getAttrInfo( attrID );
		return (attrinfo != null) ? attrinfo.constraints : null;
	}

	/// Access Control methods

	/**
	  Get the object access rights that the current principal has on the
	  named object instance.  The returned "rights" object indicates which
	  access operations the principal is allowed to perform on this object.
	 */
	public Rights getObjectRights()
	{
		// A new FullAccessRights is returned on every call, so the result never depends on the
		// current principal in this class.
		return new FullAccessRights();
	}

	/**
	  Get the object access rights that the current principal has on the
	  specified attribute within the named object instance.  The returned
	  "rights" object indicates which access operations the principal is
	  allowed to perform on this attribute.
	 */
	public Rights getAttrRights( String attrID )
	{
		return new FullAccessRights();
	}

	public abstract ExtendedDirContext createSubcontext( ExtendedDirContext attributes ) throws NamingException;

	public abstract NamingEnumeration search( String name, String filter, Object[] filterArgs, SearchControls cons ) throws NamingException;
	public abstract NamingEnumeration search( Name name, String filter, Object[] filterArgs, SearchControls cons ) throws NamingException;
	public abstract NamingEnumeration search( String name, String filter, SearchControls cons ) throws NamingException;
	public abstract NamingEnumeration search( Name name, String filter, SearchControls cons ) throws NamingException;
	public abstract NamingEnumeration search( String name, Attributes matchingAttributes ) throws NamingException;
	public abstract NamingEnumeration search( Name name, Attributes matchingAttributes ) throws NamingException;		
	public abstract NamingEnumeration search( String name, Attributes matchingAttributes, String[] attributesToReturn ) throws NamingException;
	public abstract NamingEnumeration search( Name name, Attributes matchingAttributes, String[] attributesToReturn ) throws NamingException;

	// Schema

	public abstract DirContext getSchemaClassDefinition( String name ) throws NamingException;
	public abstract DirContext getSchemaClassDefinition( Name name ) throws NamingException;
	public abstract DirContext getSchema( String name ) throws NamingException;
	public abstract DirContext getSchema( Name name ) throws NamingException;

	public abstract DirContext createSubcontext( String name, Attributes attributes ) throws NamingException;
	public abstract DirContext createSubcontext( Name name, Attributes attributes) throws NamingException;

	// D binds

	/** Rebind the named object together with the given attributes. */
	public abstract void rebind( String name, Object obj, Attributes attrs ) throws NamingException;
	/** Rebind the named object together with the given attributes. */
	public abstract void rebind( Name name, Object obj, Attributes attrs) throws NamingException;

	/** Bind the named object together with the given attributes. */
	public abstract void bind( String name, Object obj, Attributes attrs ) throws NamingException;
	/** Bind the named object together with the given attributes. */
	public abstract void bind( Name name, Object obj, Attributes attrs ) throws NamingException;

	/**
	  Change the attributes of the named object.  When and how the
	  changes are persistenced is implementation-dependent.
	 */
	public abstract void modifyAttributes( String name, ModificationItem[] mods ) throws NamingException;
	/**
	  Change the attributes of the named object.  When and how the
	  changes are persistenced is implementation-dependent.
	 */
	public abstract void modifyAttributes( Name name, ModificationItem[] mods ) throws NamingException;
	/** Change the attributes of the named object using a single modification operation. */
	public abstract void modifyAttributes( String name, int type, Attributes attrs ) throws NamingException;
	/** Change the attributes of the named object using a single modification operation. */
	public abstract void modifyAttributes( Name name, int type, Attributes attrs ) throws NamingException;

	// G data

	/**
	  Get the attributes of the named object.  Most objects support only
	  a single value for each attribute.
	 */
	public abstract Attributes getAttributes( String name, String[] attrIds ) throws NamingException;
	/**
	  Get the attributes of the named object.  Most objects support only
	  a single value for each attribute.
	 */
	public abstract Attributes getAttributes( Name name, String[] attrIds ) throws NamingException;

	/**
	  Get the attributes of the named object.  Most objects support only
	  a single value for each attribute.
	 */
	public abstract Attributes getAttributes( String name ) throws NamingException;
	/**
	  Get the attributes of the named object.  Most objects support only
	  a single value for each attribute.
	 */
	public abstract Attributes getAttributes( Name name ) throws NamingException;

	/// Context methods

	/**
	  Get the name of the object in its namespace.
	 */
	public abstract String getNameInNamespace() throws NamingException;
	/**
	  Close the context and release any resources associated with it.
	  Do not use the context after this method is called.
	 */
	public abstract void close() throws NamingException;

	/**
	  Get the environment associated with the context.
	 */
	public abstract Hashtable getEnvironment() throws NamingException;
	/**
	  Remove the specified property from the environment associated
	  with the context.
	 */
	public abstract Object removeFromEnvironment( String propName ) throws NamingException;
	/**
	  Add the specified property to the environment associated
	  with the context.
	 */
	public abstract Object addToEnvironment( String propName, Object propVal ) throws NamingException;
	public abstract String composeName( String name, String prefix ) throws NamingException;
	public abstract Name composeName( Name name, Name prefix ) throws NamingException;

	public abstract NameParser getNameParser( String name ) throws NamingException;
	public abstract NameParser getNameParser( Name name ) throws NamingException;
	/**
	  Resolve the named object, following no terminal link.
	 */
	public abstract Object lookupLink( String name ) throws NamingException;
	/**
	  Resolve the named object, following no terminal link.
	 */
	public abstract Object lookupLink( Name name ) throws NamingException;

	/// L Context methods

	/**
	  Create a subcontext (other than by a rebind or bind of a
	  DirContext.) What type of object is created is implementation
	  dependent.

	  @param name - the name of the new context
	 */
	public abstract Context createSubcontext( String name ) throws NamingException;
	public abstract Context createSubcontext( Name name ) throws NamingException;

	/** Destroy the specified subcontext (other than by an unbind of a
	 DirContext.) */
	public abstract void destroySubcontext( String name ) throws NamingException;
	public abstract void destroySubcontext( Name name ) throws NamingException;

	/** Enumerate the named objects in the subcontext. */
	public abstract NamingEnumeration listBindings( String name ) throws NamingException;
	/** Enumerate the named objects in the subcontext. */
	public abstract NamingEnumeration listBindings( Name name ) throws NamingException;

	/**
	 List the children of the context.
	 */
	public abstract NamingEnumeration list( String name ) throws NamingException;
	/**
	 List the children of the context.
	 */
	public abstract NamingEnumeration list( Name name ) throws NamingException;

	/**
	  Change the name of a DirContext or a child DirContext.
	 */
	public abstract void rename( String oldCtx, String newCtx ) throws NamingException;
	/**
	  Change the name of a DirContext or a child DirContext.
	 */
	public abstract void rename( Name oldCtx, Name newCtx ) throws NamingException;

	/**
	  Remove the bound object that has the specified name relative
	  to the current DirContext.
	 */
	public abstract void unbind( String name ) throws NamingException;

	public abstract void unbind( Name name ) throws NamingException;

	/**
	  Register the specified object with the specified name relative
	  to the current DirContext.
	 */
	public abstract void rebind( String name, Object obj ) throws NamingException;
	/**
	  Register the specified object with the specified name relative
	  to the current DirContext.
	 */
	public abstract void rebind( Name name, Object obj ) throws NamingException;

	/**
	 Bind the specified object to the specified name
	 relative to the current DirContext.
	 */
	public abstract void bind( String name, Object obj ) throws NamingException;
	/**
	 Bind the specified object to the specified name
	 relative to the current DirContext.
	 */

	public abstract void bind( Name name, Object obj ) throws NamingException;

	public abstract Object lookup( String name ) throws NamingException;

	public abstract Object lookup( Name name ) throws NamingException;

	/** @return		the schema information for the attribute, or null
	if that information cannot be found. */
	public abstract AttrInfo getAttrInfo( String attrID ) throws NamingException;

	// Utility property change listener functions
	/**
	  Add a property change listener on this context.
	  <p>Listeners will be notified of changes to the attributes.
	 */
	public void addPropertyChangeListener( PropertyChangeListener pcl )
	{
		// Listeners receive events from addAttr, setAttr and removeAttr, keyed by attribute ID.
		propSupport.addPropertyChangeListener(pcl);
		return;
	}
	/**
	  Remove the specified property change listener from this context.
	 */
	public void removePropertyChangeListener( PropertyChangeListener pcl )
	{
		propSupport.removePropertyChangeListener(pcl);
		return;
	}
	/**
	  Add a container change listener on this context.
	  This implementation ignores the listener.
	 */
	public void addContainerListener(ContainerListener cl)
	{
		return;
	}
	/**
	  Remove the specified container listener from this context.
	 */
	public void removeContainerListener(ContainerListener cl) {}
	public void clearContainerListeners() {}
	/**
	  Write pending updates to the underlying directory.
	 */
	public void commit()
			throws NamingException
	{
		// Pending changes reach the directory only here; nothing in the attribute methods above
		// writes them out itself.
		attrStrategy.applyModifications();
		return;
	}
	/**
	  This implementation is never comparable.

	  @param	other	- the other context to compare with
	  @exception	NotComparableException always
	 */
	public int compare( Object other ) throws NotComparableException
	{
		// The exception is thrown for every argument, including null and this context itself.
		throw new NotComparableException();
	}
	public boolean matches( String query )
	{
		// Both matches overloads return false unconditionally in this class.
		return false;
	}
	/**
	  A convenience method that retrieves an attribute using the JNDI API
	  and performs a comparison on its value.
	 */
	public boolean matches( int operator, Object value )
	{
		return false;
	}
	/**
	  Look up the named object.

	  @param	name	- the name of the object
	  @return		the object bound to the name
	 */
	public Object getObject( String name) throws NamingException
	{
		return lookup(name);
	}
	/** @return the first object matching the filter, or null if none matches. */
	public Object getObject( String filter, Object[] filterArgs) throws NamingException
	{
		Object	o = null;
		// A default SearchControls searches one level below this context with no count or time
		// limit. Only the first result is read.
		NamingEnumeration	n = search(filter, filterArgs, new SearchControls());
		// With no match, null is returned rather than an exception.
		try {
			if( n.hasMore() ) o = n.next();
		} finally {
			n.close();
		}
		return o;
	}
	public Enumeration	getObjects( String filter, Object[] filterArgs) throws NamingException
	{
		// This is the same search as getObject, but every match is returned. A NamingEnumeration
		// is also an Enumeration, so it can be returned as one directly.
		return search(filter, filterArgs, new SearchControls());
	}

	/** Lists all attributes of this context with their values. */
	public String toString()
	{
		StringBuffer	sb = new StringBuffer( "ExtendedDirContextImpl.toString [" );
		try {
			// Attributes are fetched through getAttributes("") rather than from the strategy, so
			// changes not yet committed do not appear in this text.
			NamingEnumeration	n = getAttributes("").getAll();
			// The output has one line per attribute, with values separated by " | ". For example,
			// cn with values a and b, then sn with value c, gives "ExtendedDirContextImpl.toString
			// [cn: a | b\nsn: c]".
			for( int ll = 0; n.hasMore(); ll++ ) {
				if( ll > 0 ) sb.append("\n");
				Attribute	a = (Attribute)n.next();
				Enumeration	en = a.getAll();
				sb.append( a.getID() + ": " );
				NamingEnumeration	e = a.getAll();
				for( int mm = 0; e.hasMore(); mm++ ) {
					Object	o = e.next();
					if( mm > 0 ) sb.append(" | ");
					sb.append( o );
				}
			}
		} catch(Exception e) { Debug.traceException(e); }
		sb.append("]");
		return sb.toString();
	}
	public void traverse( NodeInspector inspector )
			throws NamingException
	{
		NamingEnumeration	choices = null;
		try {
			// The walk is pre-order: each bound object is passed to the inspector before its own
			// children are visited. Objects that are not directory contexts are inspected but not
			// descended into.
			choices = listBindings( "" );
			while( choices.hasMore() ) {
				Binding	b = (Binding)choices.next();
				Object	o = b.getObject();
				inspector.inspectNode(o);
				// plain DirContexts are wrapped so they can be traversed too
				if( o instanceof DirContext ) {
					if( !(o instanceof ExtendedDirContext) ) {
						// The wrapped object is used only for descending; the inspector has
						// already seen the unwrapped object.
						o = new SimpleExDirContextWrapper((DirContext)o);
					}
				}
				if( o instanceof ExtendedDirContext ) {
					((ExtendedDirContext)o).traverse(inspector);
				}
			}
		} catch( NamingException ne ) {
		} finally {
			if( choices != null ) {
				try { choices.close(); } catch( NamingException ne ) {}
			}
		}
		return;
	}
}
