/*
 * Wraps a JNDI Attributes set so callers can read or write one attribute's value by name without
 * handling NamingException. Each getter takes the first value of the named attribute and returns
 * null when the attribute is absent; a NamingException is passed to Debug.traceException and also
 * yields null. getInt builds on getInteger, and putObject removes the attribute when given null.
 */
package com.novell.gw.util;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

/** 
 * This class is meant to provide a more object-oriented interface to an
 * Attributes object.
 *
 * 
 */
public class AttributesWrap
{
  private Attributes attrs = null;

  public AttributesWrap(Attributes attrs)
  {
    this.attrs = attrs;
  }

  public Attributes getAttributes()
  {
    return attrs;
  }

  public Integer getInteger(String name)
  {
    Integer value = null;

    try
    {
      Attribute attr = attrs.get(name);

      if (attr != null)
      {
        // A value that is not an Integer makes this cast throw ClassCastException, which the
        // NamingException handler does not catch.
        value = (Integer)attr.get();
      }
    }
    catch(NamingException ex)
    {
      Debug.traceException(ex);
    }

    return(value);
  }

  public int getInt(String name)
  {
    Integer value = getInteger(name);

    if (value == null)
    {
      if (Debug.trace)
        Debug.trace("AttributesWrap.getInt: NULL value - returning -1");
      // A missing attribute and a failed lookup both end up here, so each reads as -1.
      return(-1);
    }
    return(value.intValue());
  }

  public String getString(String name)
  {
    String value = null;

    try
    {
      Attribute attr = attrs.get(name);

      if (attr != null)
      {
        value = (String)attr.get();
      }
    }
    catch(NamingException ex)
    {
      Debug.traceException(ex);
    }

    return(value);
  }

  public Object getObject(String name)
  {
    Object object = null;

    try
    {
      Attribute attr = attrs.get(name);

      if (attr != null)
      {
        object = attr.get();
      }
    }
    catch(NamingException ex)
    {
      Debug.traceException(ex);
    }

    return(object);
  }

  public void putObject(String name, Object object)
  {
    // A null object deletes the attribute rather than storing a null value, so a later get returns
    // null either way.
    if (object == null)
    {
      attrs.remove(name);
    }
    else
    {
      attrs.put(name,object);
    }
  }

  public String toString()
  {
    String text = "AttributesWrap: ";

    try
    {
      NamingEnumeration all = attrs.getAll();
      // Each attribute goes on its own line after the prefix; if the enumeration fails, the lines
      // gathered so far are returned.
      while(all.hasMore())
      {
        text = text + "\n" + all.next();
      }
    }
    catch(NamingException ex)
    {
      Debug.traceException(ex);
    }

    return(text);
  }
}
