/*
 * Reads and writes the attributes of the entry that the held DirContext itself names, always
 * addressing it by the empty name. Nothing is cached: every getter queries the directory again.
 * Every add, set or remove is sent at once as a one-item modifyAttributes call, and
 * removeAttrFromBuffers and applyModifications have empty bodies. The convenience getters build on
 * getAttrs, while hasAttr and getAttrCount turn a NamingException into false or 0.
 */
package com.novell.gw.ds;

import java.io.Serializable;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.ModificationItem;

public class WriteThroughAttrStrategy
    implements AttrStrategy, Serializable
{
    private DirContext ctx = null;

    public WriteThroughAttrStrategy( DirContext ctx )
    {
        this.ctx = ctx;
    }

    public Attributes getAttrs()
        throws NamingException
    {
        // The empty name addresses the object this context stands for, so all reads and writes
        // target that one entry.
        return ctx.getAttributes( "" );
    }

    public Attributes getAttrs( String[] ids )
        throws NamingException
    {
        return ctx.getAttributes( "", ids );
    }

    public Attributes getSpecifiedAttrs( String[] ids )
        throws NamingException
    {
        return getAttrs( ids );
    }

    public Attribute getAttr( String id )
        throws NamingException
    {
        // Asks the directory for just this ID. get returns null when the entry lacks it.
        return getAttrs( new String[]{id} ).get( id );
    }

    public Object getAttrValue( String id, int val )
        throws NamingException
    {
        Object rv = null;
        Attribute attr = getAttr( id );
        if ( attr != null )
        {
            NamingEnumeration attrVals = attr.getAll();
            // val is 1-based. For val 2, the loop skips the first value at i = 1 and returns the
            // second at i = 2. A val of 0, or one above the value count, yields null.
            for ( int i = 1;
                attrVals.hasMoreElements() && i <= val; ++i )
            {
                if ( i == val )
                    rv = attrVals.nextElement();
                else
                    attrVals.nextElement();
            }
        }
        return rv;
    }

    public NamingEnumeration getAttrIds()
        throws NamingException
    {
        Attributes attrs = getAttrs();
        // Fetches every attribute with its values only to list their IDs.
        return attrs.getIDs();
    }

    public void addAttr( Attribute attr )
        throws NamingException
    {
        // ADD_ATTRIBUTE adds these values to any the attribute already has.
        ModificationItem[] m = new ModificationItem[]{new ModificationItem( DirContext.ADD_ATTRIBUTE, attr )};
        ctx.modifyAttributes( "", m );
    }

    public void setAttr( Attribute attr )
        throws NamingException
    {
        ModificationItem[] m = new ModificationItem[]{new ModificationItem( DirContext.REPLACE_ATTRIBUTE, attr )};
        ctx.modifyAttributes( "", m );
    }

    public void setAttrValue( String attrId, Object attrVal )
        throws NamingException
    {
        // Replaces all existing values with this single one.
        setAttr( new BasicAttribute( attrId, attrVal ) );
    }

    public void removeAttr( Attribute attr )
        throws NamingException
    {
        ModificationItem[] m = new ModificationItem[]{new ModificationItem( DirContext.REMOVE_ATTRIBUTE, attr )};
        ctx.modifyAttributes( "", m );
    }

    public void removeAttrFromBuffers( String attr )
    {
    }

    public boolean hasAttr( String id )
    {
        try
        {
            return ( getAttr( id ) != null );
        }
        catch ( NamingException ne )
        {
        }
        // Any NamingException counts as the attribute being absent.
        return false;
    }

    public int getAttrCount()
    {
        try
        {
            return getAttrs().size();
        }
        catch ( NamingException ne )
        {
        }
        // A failed read reports 0, the same as an entry with no attributes.
        return 0;
    }

    public void applyModifications()
    {
    }
}

// end of file
