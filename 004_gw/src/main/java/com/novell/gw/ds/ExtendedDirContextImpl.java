/*
 * Gives an abstract directory context default behavior: all attribute reads and writes go through
 * the shared attrStrategy, and each add, set or remove of an attribute is reported to property
 * change listeners. Before each change, the old attribute is cloned so that listeners get a
 * snapshot taken before the change. The short DirContext overloads pass the empty name "" to their
 * name-taking versions, so they act on this context itself. The lookup, search and listBindings
 * calls used by getObject, getObjects, toString and traverse come from subclasses, and so do
 * getAttributes and getAttrInfo.
 */
package com.novell.gw.ds;

import com.novell.gw.util.ContainerListener;
import com.novell.gw.util.Debug;
import com.novell.gw.util.NotComparableException;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;

import javax.naming.Binding;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;

/**
 * The abstract implementation of
 * {@link com.novell.gw.ds.ExtendedDirContext}&nbsp;--
 * a basic default implementation that delegates attribute handling to an
 * {@link AttrStrategy} and fires property change events when attributes
 * are added, set or removed.
 */
public abstract class ExtendedDirContextImpl implements ExtendedDirContext{

    // attribute handling and property change support
    protected AttrStrategy attrStrategy = new WriteThroughAttrStrategy(this);
    /**
     * Transient, so it is not serialized with the object; listeners registered here get the events
     * from addAttr, setAttr and removeAttr.
     */
    protected transient PropertyChangeSupport propSupport = new PropertyChangeSupport(this);

    /**
     * Return a handle to the implementation AttrStrategy (default WriteThroughAttrStrategy).
     */
    public AttrStrategy getAttrStrategy()
    {
    	return attrStrategy;
    }

    /**
     * Set the AttrStrategy implementation to be used by the ExtendedDirContext (default WriteThroughAttrStrategy).
     */
    public void setAttrStrategy(AttrStrategy newStrategy)
    {
    	// Replacing the strategy does not move attributes or pending changes from the old
    	// strategy; later calls see only the new one.
    	attrStrategy = newStrategy;
    }

    /**
     * Reset the ExtendedDirContext to its initial state. Empty method, per default (override as needed).
     */
    public void reset()
    {
    }

    // ---------------------------------------------------------------------
    // inherited from javax.naming.directory.DirContext
    // ---------------------------------------------------------------------

    /**
     * @see javax.naming.directory.DirContext
     */
    public void modifyAttributes(final int op, final Attributes attrs)
	throws NamingException {
	// The empty name "" addresses this context itself, so the change applies to its own
	// attributes.
	modifyAttributes("",op,attrs);
    }

    /**
     * @see javax.naming.directory.DirContext
     */
    public void modifyAttributes(final ModificationItem[] mods)
	throws NamingException {
	modifyAttributes("",mods);
    }

    /**
     * @see javax.naming.directory.DirContext
     */
    public NamingEnumeration search(final Attributes matchingAttrs)
	throws NamingException {
	// All four search overloads here fill in "" as the base name; what each search does depends on
	// the subclass's name-taking version.
	return search("",matchingAttrs);
    }

    /**
     * @see javax.naming.directory.DirContext
     */
    public NamingEnumeration search(final Attributes matchingAttrs,
				    final String[] attributesToReturn)
	throws NamingException {
	return search("",matchingAttrs,attributesToReturn);
    }

    /**
     * @see javax.naming.directory.DirContext
     */
    public NamingEnumeration search(final String filterExpr,
				    final SearchControls cons)
	throws NamingException {
	return search("",filterExpr,cons);
    }

    /**
     * @see javax.naming.directory.DirContext
     */
    public NamingEnumeration search(final String filterExpr,
				    final Object[] filterArgs,
				    final SearchControls cons)
	throws NamingException {
	return search("",filterExpr,filterArgs,cons);
    }

    /*-- ExtendedDirContext methods ---------------------------------------*/

    public Attributes getAttrs() throws NamingException
    {
	return attrStrategy.getAttrs();
    }

    public Attributes getAttrs(String[] attrIds) throws NamingException
    {
    	return attrStrategy.getAttrs(attrIds);
    }

    public Attributes getSpecifiedAttrs(String[] attrIds) throws NamingException
    {
    	return attrStrategy.getSpecifiedAttrs(attrIds);
    }

    public Attribute getAttr(String attrName) throws NamingException
    {
    	return attrStrategy.getAttr(attrName);
    }

    public Object getAttrValue(String attrName, int timeout)
	throws NamingException {
	return attrStrategy.getAttrValue(attrName,timeout);
    }

    public Object getAttrValue(String attrName) throws NamingException
    {
    	// The one-argument form always passes a timeout of 1 to the strategy.
    	return getAttrValue(attrName, 1);
    }

    public NamingEnumeration getAttrIds() throws NamingException
    {
    	return attrStrategy.getAttrIds();
    }

    public void addAttr(Attribute attr) throws NamingException
    {
		String attrId = attr.getID();
		Attribute oldAttr = attrStrategy.getAttr(attrId);
        // Cloning here keeps the old value from changing when the strategy updates the same
        // Attribute in place.
        if (oldAttr != null)
        {
            // make a copy of the old attribute
			oldAttr = (Attribute)oldAttr.clone();
        }
        // add the new attribute data
        attrStrategy.addAttr(attr);
        // fire property change
		Attribute newAttr = attrStrategy.getAttr(attrId);
		// The new value is read back from the strategy after the add, so listeners see the merged
		// attribute and not just the argument. PropertyChangeSupport fires nothing when the old
		// and new values are equal and not null.
		propSupport.firePropertyChange(attrId, oldAttr, newAttr);
    }

    public void addAttrValue(String attrName, Object attrValue)
	throws NamingException {
	addAttr(new BasicAttribute(attrName,attrValue));
    }

    public void setAttr(Attribute newAttr)
	throws NamingException {
	// Unlike addAttr, this reports the passed-in attribute as the new value and does not read back
	// what the strategy stored.
	String attrId = newAttr.getID();
		Attribute oldAttr = attrStrategy.getAttr(attrId);
        if (oldAttr != null)
        {
            // make a copy of the old attribute
			oldAttr = (Attribute)oldAttr.clone();
        }
        // set the new attribute data
        attrStrategy.setAttr(newAttr);
        // fire property change
		propSupport.firePropertyChange(attrId, oldAttr, newAttr);
    }

    public void setAttrValue(String attrName, Object attrValue)
	throws NamingException {
		setAttr(new BasicAttribute(attrName,attrValue));
    }

    public void removeAttr(final String attrName)
	throws NamingException {
	// Builds an attribute with this ID and no values; what that removes is up to the strategy's
	// removeAttr.
	removeAttr(new BasicAttribute(attrName));
    }

    public void removeAttr(final Attribute rem_attr)
	throws NamingException {
	String attrId = rem_attr.getID();
		Attribute oldAttr = attrStrategy.getAttr(attrId);
        if (oldAttr != null)
        {
            // make a copy of the old attribute
			oldAttr = (Attribute)oldAttr.clone();
        }
        // remove the attribute data
        attrStrategy.removeAttr(rem_attr);
        // fire property change
		Attribute newAttr = attrStrategy.getAttr(attrId);
		// No event is fired when the attribute was missing before the call; otherwise newAttr may
		// be null if the attribute is now gone, or the remaining values if only some were removed.
		if (oldAttr != null)
		{
			propSupport.firePropertyChange(attrId, oldAttr, newAttr);
		}
    }

    public void removeAttrValue(String attrName, Object attrValue)
	throws NamingException {
	removeAttr(new BasicAttribute(attrName,attrValue));
    }

    public void removeAttrFromBuffers(String attrName)
	throws NamingException {
	attrStrategy.removeAttrFromBuffers(attrName);
    }

    public boolean hasAttr(String attrName)
    {
    	return attrStrategy.hasAttr(attrName);
    }

    public int getAttrCount()
    {
    	return attrStrategy.getAttrCount();
    }

    public Object getAttrSyntax(String attrName)
	throws NamingException
	{
	// Returns null when getAttrInfo finds no information for this name; the same rule holds in
	// getAttrConstraints.
	AttrInfo info = getAttrInfo(attrName);
	if (null != info)
        {
	    return info.syntax;
	}
        else
        {
	    return null;
	}
    }

    public AttrConstraints getAttrConstraints(String attrName)
	throws NamingException
	{
	AttrInfo info = getAttrInfo(attrName);
	if (null != info)
	{
	    return info.constraints;
	}
        else
        {
	    return null;
	}
    }

    public Rights getObjectRights()
	{
	// Each call returns a new FullAccessRights, for the object and for every attribute alike.
	return new FullAccessRights();
    }

    public Rights getAttrRights(String attrName)
	{
	return new FullAccessRights();
    }

    public void commit() throws NamingException
    {
		// Pushes the strategy's pending changes through; what is pending depends on the strategy
		// in use.
		attrStrategy.applyModifications();
    }

    /**
     * Add a property change listener. Objects listening for the firing of
     * property change events.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
		propSupport.addPropertyChangeListener(listener);
    }

    /**
     * Remove a property change listener.
     */
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
		propSupport.removePropertyChangeListener(listener);
    }

	/**
	 * The container listener methods do nothing, so listeners added here never get events.
	 */
	public void addContainerListener(ContainerListener listener)
    {
    }

	public void removeContainerListener(ContainerListener listener)
    {
    }

    public void clearContainerListeners()
    {
    }

    public int compare(Object o) throws NotComparableException
    {
    	// Any comparison fails by default; matches below returns false for every filter.
    	throw new NotComparableException();
    }

    public boolean matches(String filter)
    {
    	return false;
    }

	public boolean matches(int matchOp, Object matchTerm)
	{
		return false;
	}

	public Object getObject(String name) throws NamingException
    {
	return lookup(name);
    }

	public Object getObject(String filter, Object[] filterArgs)
		throws NamingException
	{
	    // Searches with a default SearchControls; only the first result is returned, or null if
	    // there is none.
	    NamingEnumeration nav = search(filter, filterArgs, new SearchControls());
	    try
	    {
		return nav.hasMore() ? nav.next() : null;
	    }
	    finally
	    {
		// Closes the enumeration even after returning a result or throwing, so the rest of the
		// search is dropped.
		nav.close();
	    }
    }

	public Enumeration getObjects(String filter, Object[] filterArgs)
		throws NamingException
	{
	    // The caller owns the returned enumeration and must close it.
	    return search(filter, filterArgs, new SearchControls());
    }

    public String toString()
    {
		StringBuffer sb = new StringBuffer("ExtendedDirContextImpl.toString [");
		try
		{
			// Reads the attributes through getAttributes(""); if that throws, the trace is logged
			// and the output is just the prefix and "]".
			Attributes as = getAttributes("");
			NamingEnumeration all = as.getAll();
			Attribute a;
			Object o;
			String id;
			int i;
			i = 0;
			while (all.hasMore())
			{
				// Attributes go one per line and values are joined with " | "; for example, cn
				// with values a and b gives "cn: a | b".
				if (i > 0)
				{
					sb.append("\n");
				}
				a = (Attribute)all.next();
				a.getAll();
				id = a.getID();
				sb.append(id + ": ");
				NamingEnumeration es = a.getAll();
				int j = 0;
				while (es.hasMore())
				{
					o = es.next();
					if (j > 0)
					{
						sb.append(" | ");
					}
					sb.append(o);
					j++;
				}
				i++;
			}
		}
		catch (Exception e)
		{
			Debug.traceException(e);
		}
		sb.append("]");
		return sb.toString();
    }

    public void traverse(NodeInspector includedInspector)
    {
	//request the context's current bindings
	NamingEnumeration bindingEnum = null;
	try
	{
	    bindingEnum = listBindings("");
	    while (bindingEnum.hasMore())
	    {
		// handle each node
		Binding oneBinding = (Binding)bindingEnum.next();
		Object theObject = oneBinding.getObject();
		// let the inspector do its job
		includedInspector.inspectNode(theObject);
		// A plain DirContext is wrapped so that it can be walked with the same traverse method.
		if (theObject instanceof DirContext
                    && !(theObject instanceof ExtendedDirContext))
                {
		    // wrap a bare DirContext into an ExtendedDirContext
		    theObject = new SimpleExDirContextWrapper((DirContext)theObject);
		}
		if (theObject instanceof ExtendedDirContext)
		{
			// traverse any node that is an ExtendedDirContext
		    ExtendedDirContext innerContext = (ExtendedDirContext)theObject;
		    // Depth-first recursion; a NamingException at any level stops that level only, and the
		    // levels above it go on.
		    innerContext.traverse(includedInspector);
		}
	    }
	}
        catch (NamingException e)
	{
	    // do nothing. recursion simply terminates.
	}
	finally
	{
	    if (bindingEnum != null)
	    {
		// Errors while closing are ignored, so that cleanup can't hide the result of the walk.
		try { bindingEnum.close(); } catch (NamingException e) {}
	    }
	}
    }

}
