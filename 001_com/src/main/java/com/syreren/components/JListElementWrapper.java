package com.syreren.components;

import com.syreren.utils.Utils;

import org.apache.log4j.Logger;

/**
 * This class wraps an object to provide its string representation using getter's method
 * 
 */
public class JListElementWrapper<O>
{
    private static Logger logger = Logger.getLogger(JListElementWrapper.class);
    
    /** Method's name */
    private String stringGetterName;
    
    /** java object */
    private O object;
    
    /**
     * Constructs the JListElementWrpaper for the specified java object with stringGetterName
     * @param object java object
     * @param stringGetterName name't of the getter's method that will be used for getting the string representation of the object
     */
    public JListElementWrapper(O object, String stringGetterName)
    {
        // Both checks fail early, so toString always has an object to fall back on.
        if( object == null ) throw new IllegalArgumentException("object is null");
        if( Utils.isNullOrEmpty(stringGetterName)) throw new IllegalArgumentException("not a valid stringGetterName: '" + stringGetterName + '\'');
        
        this.object = object;
        this.stringGetterName = stringGetterName;
    }
    
    /**
     * Returns the encapsulated object
     * @return the encapsulated object
     */
    public O getObject()
    {
        return object;
    }
    
    public String toString()
    {
        try
        {
            // Looked up by name on every call. The getter must be public, take no arguments and
            // return a String, e.g. "getName".
            return (String)object.getClass().getMethod(stringGetterName).invoke(object);
        } catch(Exception me)
        {
            logger.error(me);
            logger.debug(me, me);
            
            // Any failure, such as a missing getter or a non-String result, falls back to the
            // object's own toString.
            return object.toString();
        }
    }
    
}
