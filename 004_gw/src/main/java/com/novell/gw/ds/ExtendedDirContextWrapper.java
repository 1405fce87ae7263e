/*
 * Forwards every Context and DirContext operation, unchanged, to one DirContext given at
 * construction, so a subclass gets working JNDI behaviour from that context. No method inspects or
 * alters its arguments or results. Names, attributes, filters and search controls pass straight
 * through. Enumerations, subcontexts and schema contexts come back as the wrapped context's own
 * objects, not as wrappers. Environment changes and close() act on the wrapped context itself, so
 * anyone else holding it sees them, and exceptions from the delegate reach the caller as they are.
 */
package com.novell.gw.ds;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;

public abstract class ExtendedDirContextWrapper
    extends com.novell.gw.ds.ExtendedDirContextImpl
{
    /**
     * The delegate behind every method. Only the constructor assigns it and no method checks it
     * for null, so a null here shows up as a NullPointerException on the first call.
     */
    private DirContext ctx;

    /**
     * Keeps a reference to the given context without copying it, so the caller's context and this
     * wrapper act on the same object from then on.
     */
    public ExtendedDirContextWrapper( DirContext ctx )
    {
        this.ctx = ctx;
    }

        /** Interface Context support. */

    public Object addToEnvironment( String propName, Object propVal )
        throws NamingException
    {
        // Changes the wrapped context's environment, so the property applies to its later
        // operations. The return value is the property's previous value as reported by the
        // delegate.
        return ctx.addToEnvironment( propName, propVal );
    }

    public Object removeFromEnvironment( String propName )
        throws NamingException
    {
        return ctx.removeFromEnvironment( propName );
    }

    public Hashtable getEnvironment()
        throws NamingException
    {
        // Returns whatever environment table the delegate hands back, with no copy kept here.
        return ctx.getEnvironment();
    }

    public void bind( Name name, Object obj )
        throws NamingException
    {
        // Each Name and String overload maps to the delegate's matching overload, so parsing a
        // String name is left to the wrapped context.
        ctx.bind( name, obj );
    }

    public void bind( String name, Object obj )
        throws NamingException
    {
        ctx.bind( name, obj );
    }

    public void close()
        throws NamingException
    {
        // Closes the shared delegate, so the context passed to the constructor is closed as well.
        ctx.close();
    }

    public Name composeName( Name name, Name prefix )
        throws NamingException
    {
        return ctx.composeName( name, prefix );
    }

    public String composeName( String name, String prefix )
        throws NamingException
    {
        return ctx.composeName( name, prefix );
    }

    public Context createSubcontext( Name name )
        throws NamingException
    {
        // The new subcontext comes straight from the delegate and is not wrapped in this class, so
        // later calls on it bypass any subclass behaviour.
        return ctx.createSubcontext( name );
    }

    public Context createSubcontext( String name )
        throws NamingException
    {
        return ctx.createSubcontext( name );
    }

    public void destroySubcontext( Name name )
        throws NamingException
    {
        ctx.destroySubcontext( name );
    }

    public void destroySubcontext( String name )
        throws NamingException
    {
        ctx.destroySubcontext( name );
    }

    public NameParser getNameParser( Name name )
        throws NamingException
    {
        return ctx.getNameParser( name );
    }

    public NameParser getNameParser( String name )
        throws NamingException
    {
        return ctx.getNameParser( name );
    }

    public NamingEnumeration list( Name name )
        throws NamingException
    {
        // Enumerations come straight from the delegate, and closing or exhausting them is the
        // caller's job, as with any NamingEnumeration.
        return ctx.list( name );
    }

    public NamingEnumeration list( String name )
        throws NamingException
    {
        return ctx.list( name );
    }

    public NamingEnumeration listBindings( Name name )
        throws NamingException
    {
        return ctx.listBindings( name );
    }

    public NamingEnumeration listBindings( String name )
        throws NamingException
    {
        return ctx.listBindings( name );
    }

    public Object lookup( Name name )
        throws NamingException
    {
        return ctx.lookup( name );
    }

    public Object lookup( String name )
        throws NamingException
    {
        return ctx.lookup( name );
    }

    public Object lookupLink( Name name )
        throws NamingException
    {
        return ctx.lookupLink( name );
    }

    public Object lookupLink( String name )
        throws NamingException
    {
        return ctx.lookupLink( name );
    }

    public void rebind( Name name, Object obj )
        throws NamingException
    {
        ctx.rebind( name, obj );
    }

    public void rebind( String name, Object obj )
        throws NamingException
    {
        ctx.rebind( name, obj );
    }

    public void rename( Name oldname, Name newname )
        throws NamingException
    {
        ctx.rename( oldname, newname );
    }

    public void rename( String oldname, String newname )
        throws NamingException
    {
        ctx.rename( oldname, newname );
    }

    public void unbind( Name name )
        throws NamingException
    {
        ctx.unbind( name );
    }

    public void unbind( String name )
        throws NamingException
    {
        ctx.unbind( name );
    }

        /** DirContext support. */

    public void bind( Name name, Object obj, Attributes attrs )
        throws NamingException
    {
        // The three-argument bind and rebind pass the attribute set to the delegate, which stores
        // those attributes with the bound object.
        ctx.bind( name, obj, attrs );
    }

    public void bind( String name, Object obj, Attributes attrs )
        throws NamingException
    {
        ctx.bind( name, obj, attrs );
    }

    public DirContext createSubcontext( Name name, Attributes attrs )
        throws NamingException
    {
        return ctx.createSubcontext( name, attrs );
    }

    public DirContext createSubcontext( String name, Attributes attrs )
        throws NamingException
    {
        return ctx.createSubcontext( name, attrs );
    }

    public Attributes getAttributes( Name name )
        throws NamingException
    {
        return ctx.getAttributes( name );
    }

    public Attributes getAttributes( String name )
        throws NamingException
    {
        return ctx.getAttributes( name );
    }

    public Attributes getAttributes( Name name, String[] attrIds )
        throws NamingException
    {
        return ctx.getAttributes( name, attrIds );
    }

    public Attributes getAttributes( String name, String[] attrIds )
        throws NamingException
    {
        return ctx.getAttributes( name, attrIds );
    }

    public DirContext getSchema( Name name )
        throws NamingException
    {
        return ctx.getSchema( name );
    }

    public DirContext getSchema( String name )
        throws NamingException
    {
        return ctx.getSchema( name );
    }

    public DirContext getSchemaClassDefinition( Name name )
        throws NamingException
    {
        return ctx.getSchemaClassDefinition( name );
    }

    public DirContext getSchemaClassDefinition( String name )
        throws NamingException
    {
        return ctx.getSchemaClassDefinition( name );
    }

    public void modifyAttributes( Name name, int mod_op, Attributes attrs )
        throws NamingException
    {
        // mod_op should be one of DirContext.ADD_ATTRIBUTE, REPLACE_ATTRIBUTE or REMOVE_ATTRIBUTE
        // and is not checked here. The delegate applies it to every attribute in attrs.
        ctx.modifyAttributes( name, mod_op, attrs );
    }

    public void modifyAttributes( String name, int mod_op, Attributes attrs )
        throws NamingException
    {
        ctx.modifyAttributes( name, mod_op, attrs );
    }

    public void modifyAttributes( Name name, ModificationItem[] mods )
        throws NamingException
    {
        // The array form lets one call mix add, replace and remove operations, which the delegate
        // applies in array order.
        ctx.modifyAttributes( name, mods );
    }

    public void modifyAttributes( String name, ModificationItem[] mods )
        throws NamingException
    {
        ctx.modifyAttributes( name, mods );
    }

    public void rebind( Name name, Object obj, Attributes attrs )
        throws NamingException
    {
        ctx.rebind( name, obj, attrs );
    }

    public void rebind( String name, Object obj, Attributes attrs )
        throws NamingException
    {
        ctx.rebind( name, obj, attrs );
    }

    public NamingEnumeration search( Name name, Attributes matchingAttributes )
        throws NamingException
    {
        // Matching by attribute set returns entries that hold all the given attributes, with every
        // attribute of each match unless attributesToReturn narrows them.
        return ctx.search( name, matchingAttributes );
    }

    public NamingEnumeration search( String name, Attributes matchingAttributes )
        throws NamingException
    {
        return ctx.search( name, matchingAttributes );
    }

    public NamingEnumeration search( Name name, Attributes matchingAttributes, String[] attributesToReturn )
        throws NamingException
    {
        return ctx.search( name, matchingAttributes, attributesToReturn );
    }

    public NamingEnumeration search( String name, Attributes matchingAttributes, String[] attributesToReturn )
        throws NamingException
    {
        return ctx.search( name, matchingAttributes, attributesToReturn );
    }

    public NamingEnumeration search( Name name, String filter, Object[] filterArgs, SearchControls cons )
        throws NamingException
    {
        // Any {i} placeholders in the filter are filled from filterArgs by the delegate, not by
        // this class.
        return ctx.search( name, filter, filterArgs, cons );
    }

    public NamingEnumeration search( String name, String filter, Object[] filterArgs, SearchControls cons )
        throws NamingException
    {
        return ctx.search( name, filter, filterArgs, cons );
    }

    public NamingEnumeration search( Name name, String filterExpr, SearchControls cons )
        throws NamingException
    {
        return ctx.search( name, filterExpr, cons );
    }

    public NamingEnumeration search( String name, String filterExpr, SearchControls cons )
        throws NamingException
    {
        return ctx.search( name, filterExpr, cons );
    }

        /** Interface Context support. */

    public String getNameInNamespace()
        throws NamingException
    {
        // Reports the wrapped context's full name, so the wrapper sits at the same place in the
        // namespace as its delegate.
        return ctx.getNameInNamespace();
    }
}

// end of file
