package com.novell.gw.admin.common;

import com.novell.gw.util.ClassHeirarchy;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Resource;

import java.util.MissingResourceException;

/**
 * Default implementation for the ErrorInterpreter interface
 *
 * A common base class to be used by other ErrorInterpreters
 */

public abstract class AbstractErrorInterpreter implements ErrorInterpreter
{
    /**
     * Language resources used by this ErrorInterpreter
     */
    protected Resource res = null;

    /**
     * Constructs the AbstractErrorInterpreter object and loads a Resource object
     * based on the resource identifier passed in.
     *
     * @param resourceID  The resource identifier of the language resource file
     *                    that is to be loaded.
     */
    public AbstractErrorInterpreter(String resourceID)
    {
        // The bundle is looked up once here, and every key lookup afterwards goes through it.
        res = Resource.getBundle(resourceID);
    }

    public AbstractErrorInterpreter(Resource resource)
    {
        res = resource;
    }

    public abstract boolean handles(Exception ex);

    /**
     * Takes the Exception object that is to be handled and returns an 
     * ErrorDescription populated with a translated message describing the
     * error, as well as the Exception message.
     *
     * @param ex Exception object that is to be handled.
     * @return Object that defines the error.
     */   
    public ErrorDescription getErrorDescription(Exception ex)
    {
        // Subclasses cast ex to the type they accept, so callers must check handles(ex) first.
        Debug.assrtPrecondition(handles(ex) == true, null);
        ErrorDescription err = new ErrorDescription();
        String msg = null;
        String key = getErrorKey(ex);
        Class cls = ex.getClass();
        // Retries until a string is found. After each miss, the key becomes that of the next
        // superclass up the hierarchy through getErrorKey(Class), which an override of
        // getErrorKey(Exception) does not affect.
        while(msg == null)
        {
            try
            {
                
                msg = res.getString(key);
            }
            catch(MissingResourceException e)
            {
                Debug.trace("\n***AbstractErrorInterpreter.getErrorDescription: key= " + key + "\n" + " e= " + e);
                cls = cls.getSuperclass();
                if(cls == null)
                    throw e;
                key = getErrorKey(cls);
            }
        }

        Debug.assrtPostcondition(msg != null, null);
        // The translated text goes on the first line and the exception's own message, when it
        // has one, on the second.
        StringBuffer buf = new StringBuffer(ex.getMessage() == null ? msg : msg + "\n" + ex.getMessage());
        err.setErrorMessage(buf.toString());
        return err;
    }
    
    public String getErrorKey(Exception ex)
    {
        return getErrorKey(ex.getClass());
    }
    
    public String getErrorKey(Class cls)
    {
        return ClassHeirarchy.getSimpleClassName(cls.getName());
    }
}
