package com.novell.gw.util;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**  Utility methods for maintaining the class heirarchy 
 *
 */
public class ClassHeirarchy 
{
    /** Separator used in heirarchy names
       - java uses "." as the NAMING_SEPARATOR
     */
    public static final String NAMING_SEPARATOR = ".";

    /**
     * Get a Vector of the given class and all its super classes,
     * with the root of the inheritance heirarchy first.
     * @param clazz Class - the object to get the heirarchy based on
     * @param simple boolean, if true return just the class name, otherwise the 
     * full name
     */
    public static Vector 
    getSubclassNames( Class clazz, boolean simple )
    {
        Vector classVector = new Vector();

        Class nextClass = null;

        nextClass = clazz;

        while( nextClass != null )
        {

            // Inserting at index 0 puts the root first: Integer gives java.lang.Object,
            // java.lang.Number, java.lang.Integer.
            classVector.insertElementAt( simple ? getSimpleClassName(nextClass) : nextClass.getName(), 0 );
            // getSuperclass is null for Object, interfaces and primitives, so an interface yields
            // just its own name.
            nextClass = nextClass.getSuperclass();

        }

        return classVector;

    }

    /**
     * Returns a heirarchy name string by concatenating all
     * names of preceeding super class names for the class 
     * represented by clazz.  The heirarchy is denoted by
     * the NAMING_SEPARATOR.
     * @param clazz Class - the object to get the name for 
     * @see NAMING_SEPARATOR
     * @see getSimpleClassName
     * @return String
     */
    public static String
    getHeirarchyString( Class clazz )
    {
        StringBuffer heirarchyName = new StringBuffer();


        Enumeration tmpClasses = getSubclassNames(clazz,false).elements();

        while( tmpClasses.hasMoreElements() )
        {
            if (heirarchyName.length() > 0)
                heirarchyName.append(NAMING_SEPARATOR);
            // Names are shortened after collection: Integer gives "Object.Number.Integer".
            heirarchyName.append(getSimpleClassName((String)tmpClasses.nextElement())) ;
        }

        return heirarchyName.toString();
    }

    /**
     * Returns the heirarchy name of classes that exend or implement the 
     * the class represented by ancestor.
     * @param clazz Class - the object to get the heirarchy based on
     * @param ancestorName String -  the fully qualified class name of the 
     * class we are looking for
     * @param inclusive boolean - include the ancestor name in return heirarchy
     * @see Class.getInterfaces
     * @throws ClassNotFoundException
     */
    public static String
    getHeirarchyString( Class clazz, String ancestorName, boolean inclusive ) 
    throws java.lang.ClassNotFoundException
    {
        StringBuffer heirarchyName = new StringBuffer();

        // ClassNotFoundException for an unknown ancestor propagates to the caller.
        Class ancestor = Class.forName(ancestorName);

        if ( ancestor.isInterface() )
        {

            Vector inheritanceVector = new Vector();

            Class c = clazz;

            // Walks up from clazz to the first class that itself declares the interface; only
            // direct interfaces are checked. If no class declares it, every class up to Object is
            // collected.
            while( c != null && ! implementsInterface( c.getName(), ancestorName ) )
            {
                // Inserting at 0 keeps the topmost class first.
                inheritanceVector.insertElementAt(getSimpleClassName((c.getName())),0);
                c = c.getSuperclass() ;
            }

            // The declaring class is left out unless inclusive is set, and then it goes first.
            if ( c != null && inclusive )
                inheritanceVector.insertElementAt(getSimpleClassName((c.getName())),0);

            Enumeration tmpClasses = inheritanceVector.elements();

            while( tmpClasses.hasMoreElements() )
            {
                if (heirarchyName.length() > 0)
                    heirarchyName.append(NAMING_SEPARATOR);
                heirarchyName.append((String)tmpClasses.nextElement()) ;
            }


        }
        else
        {
            Enumeration tmpClasses = getSubclassNames(clazz,false).elements();

            boolean isFound = false;

            while( tmpClasses.hasMoreElements() )
            {
                String tmpClassName = (String)tmpClasses.nextElement();
                // Names run root first, so the first assignable name is the class nearest Object
                // that is the ancestor or extends it. Every class below it follows.
                if ( isFound == true )
                {
                    if (heirarchyName.length() > 0)
                        heirarchyName.append(NAMING_SEPARATOR);
                    heirarchyName.append(getSimpleClassName(tmpClassName)) ;
                }
                else if ( isSubclassOf(tmpClassName,ancestorName) )
                {
                    isFound = true;
                    if ( inclusive )
                        heirarchyName.append(getSimpleClassName(tmpClassName)) ;
                }

            }
        }

        return heirarchyName.toString();
    }
    /**
     * Returns the simple java class name, as one would
     * find it in a java package listing.
     * @param clazz the class
     */
    public static String
    getSimpleClassName( Class clazz )
    {
        return(  getSimpleClassName( clazz.getName()) );
    }

    /**
     * Returns the simple class name for the given
     * class name, ignoring package names etc.
     * @see getSimpleClassName(Class)
     */
    public static String
    getSimpleClassName( String className )
    {

        // Keeps the last dot-separated token. Nested names such as Outer$Inner stay whole, and a
        // name with no tokens gives null.
        StringTokenizer tokenizer = new StringTokenizer(className,".");
        String name = null;
        while (tokenizer.hasMoreTokens())
            name = tokenizer.nextToken();

        return name;
    }

    /**
     * returns true if the class represented by superclassName is the
     * super class of the class represented by className
     * @param className String
     * @param superclassName String
     * @return boolean, true if the class represented by superclassName is the
     *                  super class of the class represented by className, otherwise false
     * @see Class.isAssignableFrom
     * @see Debug.traceException
     */
    public static boolean
    isSubclassOf( String className, String superclassName )
    {
        boolean isSubclass = false;

        Class superClass = null;

        try
        {
            superClass = Class.forName(superclassName);

            // isAssignableFrom is also true for the same class and for implemented interfaces.
            isSubclass = superClass.isAssignableFrom(Class.forName(className));

        }
        catch (ClassNotFoundException cnfe)
        {
           // An unknown name is traced and treated as not a subclass.
           Debug.traceException(cnfe);
        }

        return isSubclass;
    }


    /**
     * Returns true if the class represented by className directly implements the interface 
     * represented by interfaceName
     * @param className String
     * @param interfaceName String
     * @return boolean
     * @see Class.getInterfaces
     * @see Debug.traceException
     */

    public static boolean
    implementsInterface( String className, String interfaceName )
    {
        boolean implementsInterface = false;



        try
        {
            Class cl = Class.forName(className);

            Class [] interfaces = cl.getInterfaces();

            for ( int i=0; i < interfaces.length;i++ )
            {
                // Only interfaces the class declares directly count; those inherited from
                // superclasses or superinterfaces do not.
                if (interfaces[i].getName().equals(interfaceName))
                {
                    implementsInterface = true;
                    break;
                }
            }

        }
        catch (ClassNotFoundException cnfe)
        {
           Debug.traceException(cnfe);
        }

        return implementsInterface;
    }

    /**
     * Prints the hierarchy and direct interfaces of a sample class. A missing class is silently
     * ignored.
     */
    public static void
    main( String[] args )
    {
        try
        {
            Class tmp = Class.forName("com.novell.gw.admin.monitor.PollerException");


            String heirarchy = ClassHeirarchy.getHeirarchyString(tmp, "com.novell.gw.admin.common.ExceptionNamingRoot", true);
            System.out.println( "Heirarchy = " + heirarchy );

            Class [] interfaces = tmp.getInterfaces();
            System.out.println("Interfaces = ");
            for ( int i=0; i < interfaces.length;i++ )
            {
                System.out.println(interfaces[i].getName());
            }
        } catch (ClassNotFoundException cnfe){}
    }
}
