package com.novell.gw.admin.common;

import com.novell.gw.util.Resource;

/**
 * Default implementation for the ErrorInterpreter interface
 *
 */

public class ApplicationExceptionInterpreter extends AbstractErrorInterpreter
{
    /**
     * Constructs the ApplicationExceptionInterpreter object and loads the
     * common resource file.
     */
    public ApplicationExceptionInterpreter()
    {
        super("com.novell.gw.admin.common.CommonResources");
    }
    
    /**
     * Constructs the ApplicationExceptionInterpreter object with the Resource
     * to be used for retrieving language specific message strings.
     *
     * @param resource   The Resource object used to retrieve language specific
     *                   message strings.
     */
    public ApplicationExceptionInterpreter(Resource resource)
    {
        super(resource);
    }


    /**
     * Constructs the ApplicationExceptionInterpreter object and loads a Resource object
     * based on the application resource identifier passed in.
     *
     * @param resourceID  The resource identifier of the language resource file
     *                    that is to be loaded.
     */
    public ApplicationExceptionInterpreter(String resourceID)
    {
        super(resourceID);
    }
    
    public boolean handles(Exception ex)
    {
        // Subclasses of ApplicationException are accepted too.
        if (ex instanceof ApplicationException)
            return true;
        else
            return false;
    }
    
    public ErrorDescription getErrorDescription(Exception ex)
    {
        ErrorDescription err = super.getErrorDescription(ex);
        // The exception's creation time replaces the time at which the description was built.
        err.setTime(((ApplicationException)ex).getTime());
        if(((ApplicationException)ex).getAffectedObject() != null)
        {
            // The object is converted with toString because ErrorDescription keeps the affected
            // object only as a String.
            err.setAffectedObject(((ApplicationException)ex).getAffectedObject().toString());
        }
        err.setCause(ex);
        return err;
    }
    
    public String getErrorKey(Exception ex)
    {
        // This casts without checking, so it must only see exceptions that handles accepts. The
        // superclass fallback in getErrorDescription uses getErrorKey(Class), not this method.
        return ((ApplicationException)ex).getErrorKey();
    }
}
