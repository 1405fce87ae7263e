/*
 * NamingEnumeration backed by a Vector that can be filled, read once through a cursor, and
 * serialized. Elements live in vect, while elemEnum is a cursor over it. Every add replaces the
 * cursor with a fresh one, so adding restarts iteration from the first element. The cursor is
 * transient, and readObject rebuilds it at the start after deserialization. After close(),
 * hasMore() returns false.
 */
package com.novell.gw.ds;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

public class SimpleNamingEnumeration
    implements NamingEnumeration, Serializable
{

    private Vector vect;
    transient private java.util.Enumeration elemEnum;

    public SimpleNamingEnumeration()
    {
        this( new java.util.Vector() );
    }

    public SimpleNamingEnumeration( java.util.Enumeration elements )
    {
        this();
        addElements( elements );
    }

    public SimpleNamingEnumeration( java.util.Vector v )
    {
        // Uses the caller's vector itself, not a copy, so later adds through this object also
        // change that vector.
        vect = v;
        elemEnum = vect.elements();
    }

    public void addElement( Object obj )
    {
        if ( obj != null )
        {
            vect.addElement( obj );
            elemEnum = vect.elements();
        }
    }

    public void addElements( java.util.Enumeration elements )
    {
        // Drains the given enumeration. Unlike addElement, this keeps null elements.
        for ( java.util.Enumeration e = elements; e.hasMoreElements(); )
            vect.addElement( e.nextElement() );
        elemEnum = vect.elements();
    }

    public Enumeration elements()
    {
        // A fresh enumeration over all elements, separate from the cursor that hasMore and next
        // advance.
        return vect.elements();
    }

    public boolean hasMoreElements()
    {
        return ( elemEnum != null ) ? elemEnum.hasMoreElements() : false;
    }

    public boolean hasMore()
    {
        return hasMoreElements();
    }

    public Object nextElement()
    {
        Object obj = null;
        try
        {
            // Swallows the NamingException that next() throws at the end, so an exhausted
            // enumeration yields null here.
            obj = next();
        }
        catch ( NamingException ne )
        {
        }
        return obj;
    }

    public Object next()
        throws NamingException
    {
        if ( hasMoreElements() )
            return elemEnum.nextElement();
        throw new NamingException();
    }

    /**
     * Gets the number of objects in this NamingEnumeration
     *
     * @return
     *          The number of objects in the enumeration
     */
    public int size()
    {
        return vect.size();
    }

    private void readObject( ObjectInputStream in )
        throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        elemEnum = vect.elements();
    }

    public void close()
    {
        vect = null;
        elemEnum = null;
    }
}

// end of file
