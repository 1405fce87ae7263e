/*
 * Plain holder for the parts of one error report: the error text, a context message, the name of
 * the affected object, the causing exception and a time. Values are stored as given, without
 * checks. toString prints each value under a label looked up through EngineResource, one per line.
 */
package com.novell.gw.admin.common;

import com.novell.gw.util.EngineResource;

import java.util.Date;

/**
 * Error Encapsulation class
 *
 */   
    
public class ErrorDescription
{
        
    protected String errorMessage = null;
    protected String contextMessage = null;
    protected String affectedObject = null;
    protected Exception cause = null;
    /**
     * Defaults to the moment of construction; ApplicationExceptionInterpreter replaces it with the
     * exception's own time.
     */
    protected Date time = new Date();
    
    /**
     * Leaves time at its construction-time default.
     */
    public ErrorDescription(String errorMessage, String contextMessage, String affectedObject, Exception cause)
    {
        this.errorMessage = errorMessage;
        this.contextMessage = contextMessage;
        this.affectedObject = affectedObject;
        this.cause = cause;
    }
    
    public ErrorDescription()
    {
        ;
    }
    
    public String getErrorMessage()
    {
        return errorMessage;
    }
    
    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }
    
    public String getContextMessage()
    {
        return contextMessage;
    }
    
    public void setContextMessage(String contextMessage)
    {
        this.contextMessage = contextMessage;
    }
    
    public String getAffectedObject()
    {
        return affectedObject;
    }
    
    public void setAffectedObject(String affectedObject)
    {
        this.affectedObject = affectedObject;
    }
    
    public Exception getCause()
    {
        return cause;
    }
    
    public void setCause(Exception cause)
    {
        this.cause = cause;
    }
    
    public Date getTime()
    {
        return time;
    }
    
    public void setTime(Date time)
    {
        this.time = time;
    }
    
    public String toString()
    {
        StringBuffer retString = new StringBuffer();
        // A null error or context message prints as the word null through string concatenation,
        // while a null affected object or cause prints as empty text.
        retString.append(EngineResource.getString("ErrorMessage") + " " + errorMessage + "\n");
        retString.append(EngineResource.getString("ContextMessage") + " " + contextMessage + "\n");
        retString.append(EngineResource.getString("AffectedObject") + " " + (affectedObject != null ? affectedObject.toString() : "") + "\n");
        retString.append(EngineResource.getString("Time") + " " + time.toString() + "\n");
        // The last line has no trailing newline.
        retString.append(EngineResource.getString("Cause") + " " + (cause != null ? cause.toString() : ""));
        
        return retString.toString();
    }
}
