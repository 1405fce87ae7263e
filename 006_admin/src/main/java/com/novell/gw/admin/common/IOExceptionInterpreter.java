package com.novell.gw.admin.common;

import com.novell.gw.util.Resource;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Default implementation for handling IOExceptions
 *
 */    
    
public class IOExceptionInterpreter extends AbstractErrorInterpreter
{
    /**
     * Constructs the IOExceptionInterpreter object with the Resource
     * to be used for retrieving language specific message strings.
     *
     * @param resource   The Resource object used to retrieve language specific
     *                   message strings.
     */
    public IOExceptionInterpreter(Resource resource)
    {
        super(resource);
    }
    
    /**
     * Constructs the IOExceptionInterpreter object and loads the
     * common resource file.
     */
    public IOExceptionInterpreter()
    {
        super("com.novell.gw.admin.common.CommonResources");
    }
    
    public boolean handles(Exception ex)
    {
        // Covers every IOException subclass, FileNotFoundException included.
        if (ex instanceof IOException)
            return true;
        else
            return false;
    }
    
    public ErrorDescription getErrorDescription(Exception ex)
    {
        // The superclass builds the key from the simple class name, so each IOException subclass
        // can have its own string.
        ErrorDescription err = super.getErrorDescription(ex);
        IOException iox = (IOException)ex;
        if(ex instanceof FileNotFoundException)
        {
            // For FileNotFoundException, the exception message becomes the affected object, and it
            // also already appears in the error text built by the superclass.
            err.setAffectedObject(ex.getMessage());
        }
        err.setCause(ex);
        return err;
    }
}
