package com.novell.gw.util;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class provides methods for determining the class hierarchy 
 * of an object.
 *
 * 
 */
public class ClassHeirarchy
{
  public static final String	NAMING_SEPARATOR = ".";

  /**
   * Gets the names of all the class names in this object's
   * name hierarchy.
   * 
   * @param c The Class object.
   * @return a Vector&lt;String&gt; consisting of the names of the class hierarchy
   */
  public static Vector getSubclassNames(Class c, boolean simpleName)
  {
    // Each superclass is inserted at the front, so the list runs root first and, for a class,
    // starts with java.lang.Object; an interface yields only itself.
    Vector subclassNames = new Vector();

    while(c != null)
    {
      String name = (simpleName) ? getSimpleClassName(c) : c.getName();
      subclassNames.insertElementAt(name,0);
      c = c.getSuperclass();
    }

    return(subclassNames);
  }

  /**
   * Gets the class hierarchy name for the specified class.
   * <p>
   * For instance, given the following classes:
   * <ul>
   * <li>Property</li>
   * <li>TextProperty extends Property</li>
   * <li>EMailProperty extends TextProperty</li>
   * <li>Source extends EMailProperty</li>
   * </ul>
   * For an object of Class = Source
   * this method would return "Property.TextProperty.EMailProperty.Source".
   * 
   * @param c - the Class object to heirarchy if for.
   * @return String containing the heriarchy
   */
  public static String	getHeirarchyString(Class c)
  {
    StringBuffer	buffer = new StringBuffer();

    // The list includes java.lang.Object, so the result begins with "Object.", as in
    // "Object.Property.TextProperty".
    for(Enumeration names = getSubclassNames(c,false).elements(); names.hasMoreElements();)
    {
      if (buffer.length() > 0)
        buffer.append(NAMING_SEPARATOR);
      buffer.append(getSimpleClassName((String)names.nextElement()));
    }

    return(buffer.toString());
  }

  /**
   * Gets the class hierarchy name for the specified class. If 'interfaceName' specifies
   * an interface class then the search will stop at that point.  If the interfaceName 
   * does not specify an interface class then the search will stop just prior to the 
   * class that extends the specified superclass.
   * 
   * @param c - the Class object to heirarchy if for.
   * @param interfaceName - hold heirarchy search on class that implements this interface.
   * @return String containing the heriarchy
   * @throws ClassNotFoundException if interfaceName cannot be found
   */
  public static String getHeirarchyString(Class c, String interfaceName, boolean linkMatch)
    throws ClassNotFoundException
  {
    StringBuffer	buffer = new StringBuffer();
    // Throws ClassNotFoundException here, before any walking, if interfaceName cannot be loaded.
    Class interfaceClass =	Class.forName(interfaceName);

    if (interfaceClass.isInterface())
    {
      // build a vector of all the classes
      Vector components = new Vector();

      // If no class declares the interface, c ends null and every class up to java.lang.Object is
      // included.
      while(c != null)
      {
	String className = c.getName();
        // Only interfaces a class declares itself count; a class that inherits the interface from
        // its superclass does not stop the walk.
        if (implementsInterface(className,interfaceName))
          break;  // found interface

	// not an interface, keep looking
        components.insertElementAt(getSimpleClassName(className),0);
	c = c.getSuperclass();
      }

      // if the matching class is to be included in the 
      // hierarchy then set it to the first value.
      if ((c != null) && (linkMatch))
      {
	// With C extends B and B declaring the interface, linkMatch gives "B.C", otherwise "C".
	components.insertElementAt(getSimpleClassName(c.getName()),0);
      }

      // traverse of the component of the hieararchy
      for(Enumeration names = components.elements(); names.hasMoreElements();)
      {
        if (buffer.length() > 0)
	{
          buffer.append(NAMING_SEPARATOR);
        }
        buffer.append((String)names.nextElement());
      }
    }
    else
    {
      // get the hierarchy for the object class
      boolean	subclassMatch = false;
      // Walks root first, so the first match is the class named interfaceName itself and later
      // names are its subclasses. With Object, A, B, C and A given, linkMatch gives "A.B.C",
      // otherwise "B.C"; no match gives "".
      for(Enumeration names = getSubclassNames(c,false).elements(); names.hasMoreElements();)
      {
	String className = (String)names.nextElement();

	if (subclassMatch)
	{
          if (buffer.length() > 0)
          {
            buffer.append(NAMING_SEPARATOR);
          }
          buffer.append(getSimpleClassName(className));
	}
	else if (isSubclassOf(className,interfaceName))
	{
	  subclassMatch = true;
	  if (linkMatch)
	  {
	    buffer.append(getSimpleClassName(className));
	  }
	}
      }
    }

    return(buffer.toString());
  }

  // Gets the Class non-qualified name.
  public static String getSimpleClassName(Class c)
  {
    return(getSimpleClassName(c.getName()));
  }

  // Gets the non-qualified class name.
  public static String getSimpleClassName(String className)
  {
    // Keeps the last dot-separated token: "a.b.C" gives "C", a nested class keeps its "$" part,
    // and a name with no tokens gives null.
    StringTokenizer	tokenizer = new StringTokenizer(className,NAMING_SEPARATOR);
    String		nodeName = null;

    while(tokenizer.hasMoreTokens())
    {
      nodeName = tokenizer.nextToken();
    }

    return(nodeName);
  }

  /**
   * Determines if a class extends or implements a specified class or interface.
   * 
   * @param className - the name of the class to test
   * @param superClassName - the name of the class or interface to be tested for.
   * @return indicates if className is a subclass of superClassName
   */
  public static boolean isSubclassOf(String className, String superClassName)
  {
    try
    {
      // isAssignableFrom also holds when both names are the same class; an unloadable name gives
      // false.
      return(Class.forName(superClassName).isAssignableFrom(Class.forName(className)));
    }
    catch(ClassNotFoundException ex)
    {
      Debug.traceException(ex);
    }

    return(false);
  }

  /**
   * Determines if a class implements a specified interface.
   * 
   * @param className - the name of the class to test
   * @param interfaceName - the name of the interface to test 
   * @return indicates if className implements interfaceName
   */
  public static boolean implementsInterface(String className, String interfaceName)
  {
    try
    {
      Class		targetClass = Class.forName(className);

      // get the class arrays of all the implemented interfaces
      Class [] interfaces = targetClass.getInterfaces();
      // Checks only interfaces declared directly on className; superinterfaces and inherited ones
      // give false, as does an unloadable class.
      for(int i=0; i < interfaces.length; i++)
      {
        if (interfaces[i].getName().equals(interfaceName))
	  return(true);
      }
    }
    catch(ClassNotFoundException ex)
    {
      Debug.traceException(ex);
    }

    return(false);
  }

  // test code
  public static void main(String [] args)
  {
    try
    {
      Class						target = Class.forName("com.novell.gw.admin.monitor.PollerException");
      String rootInterfaceName = "com.novell.gw.admin.common.ExceptionNamingRoot";

      // root interface reference
      String heirarchy = ClassHeirarchy.getHeirarchyString(target,rootInterfaceName, true);
      System.out.println("Heirarchy = " + heirarchy);

      // get the class arrays of all the implemented interfaces
      Class [] interfaces = target.getInterfaces();

      // print the interface names
      System.out.println("Interfaces = ");
      for(int i=0; i < interfaces.length; i++)
      {
        System.out.println(interfaces[i].getName());
      }
    }
    catch(ClassNotFoundException ex)
    {
    }
  }
}
