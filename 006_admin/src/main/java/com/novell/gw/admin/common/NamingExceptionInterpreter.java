package com.novell.gw.admin.common;

import com.novell.gw.util.Resource;

import javax.naming.NamingException;

/**
 * Default implementation for NamingException objects
 *
 */    
    
public class NamingExceptionInterpreter extends AbstractErrorInterpreter
{
    /**
     * Constructs the NamingExceptionInterpreter object with the Resource
     * to be used for retrieving language specific message strings.
     *
     * @param resource   The Resource object used to retrieve language specific
     *                   message strings.
     */
    public NamingExceptionInterpreter(Resource resource)
    {
        super(resource);
    }
    
    /**
     * Constructs the NamingExceptionInterpreter object and loads the
     * common resource file.
     */
    public NamingExceptionInterpreter()
    {
        super("com.novell.gw.admin.common.CommonResources");
    }


    public boolean handles(Exception ex)
    {
        // Subclasses of NamingException are accepted too.
        if (ex instanceof NamingException)
            return true;
        else
            return false;
    }
    
    public ErrorDescription getErrorDescription(Exception ex)
    {
        ErrorDescription err = super.getErrorDescription(ex);
        NamingException nmx = (NamingException)ex;
        // When the exception carries an unresolved remaining name, that name becomes the affected
        // object.
        if(nmx.getRemainingName() != null)
        {
            err.setAffectedObject(nmx.getRemainingName().toString());
        }
        err.setCause(ex);
        return err;
    }
}
