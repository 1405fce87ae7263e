/*
 * An exception that records when it was created, an ordered list of root-cause exceptions, an
 * optional error identifier and an optional affected object. getErrorKey builds a resource lookup
 * key from the class's place below a naming root class, followed by the identifier. getIdentifier
 * gives the identifier or, without one, the simple class name. The root-cause setters replace the
 * whole list rather than adding to it, and toString prints every field.
 */
package com.novell.gw.admin.common;

import com.novell.gw.util.ClassHeirarchy;
import com.novell.gw.util.Debug;

import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Models an application specific exception
 *
 */
public class ApplicationException extends Exception
{
    /**
     * Set at construction; this class offers no setter for it.
     */
    protected Date time;
    protected Vector rootCauses;
    protected String errorIdentifier = null;
    protected Object affectedObject = null;
    
    public ApplicationException()
    {
        time = new Date();
        rootCauses = new Vector();
    }

    public ApplicationException(String errorIdentifier)
    {
        this();
        if(errorIdentifier != null) this.errorIdentifier = new String(errorIdentifier);
    }

    /**
     * Repeats the set-up done by the no-argument constructor, because a constructor can call
     * either this(...) or super(msg), not both.
     */
    public ApplicationException(String errorIdentifier, String msg)
    {
        super(msg);
        time = new Date();
        rootCauses = new Vector();
        if(errorIdentifier != null) this.errorIdentifier = new String(errorIdentifier);
    }

    public Object getAffectedObject()
    {
        return affectedObject;
    }
    
    public void setAffectedObject(Object affectedObject)
    {
        this.affectedObject = affectedObject;
    }
    
    public Exception getRootCause()
    {
        // Only the first cause is returned; an empty list gives null.
        if(rootCauses.size() >= 1)
        {
            return (Exception)rootCauses.elementAt(0);
        }
        else
        {
            return null;
        }
    }

    public void setRootCause(Exception rootCause)
    {
        // Discards any earlier causes, so afterwards the list holds exactly this one element, even
        // when it is null.
        rootCauses = new Vector();
        rootCauses.addElement(rootCause);
    }
   
    public Enumeration getRootCauses()
    {
        return rootCauses.elements();
    }

    public void setRootCauses(Exception[] rootCauses)
    {
        // Copies the array elements in order into a fresh list; a null array fails when its length
        // is read.
        this.rootCauses = new Vector(rootCauses.length);
        for(int i = 0; i < rootCauses.length; i++)
        {
            this.rootCauses.addElement(rootCauses[i]);
        }
    }

    public Date getTime()
    {
        return time;
    }

    public String getIdentifier()
    {
        if(errorIdentifier == null)
        {
            return(ClassHeirarchy.getSimpleClassName(this.getClass()));
        }
        else
        {
            return errorIdentifier;
        }
    }
    
    public String getErrorKey()
    {
        try
        {
            String errHeirarchy = ClassHeirarchy.getHeirarchyString(this.getClass(),
                                                      "com.novell.gw.admin.common.ExceptionNamingRoot",
                                                      true);
            StringBuffer key = new StringBuffer(errHeirarchy);
            // For hierarchy "A.B" and identifier "X" the key is "A.B.X"; with an empty hierarchy
            // it is just "X", because the dot is added only after existing text.
            if(errorIdentifier != null)
            {
                if(key.length() > 0)
                {
                    key.append(".");
                }
                key.append(errorIdentifier);
            }
            return key.toString();
         }
         catch(ClassNotFoundException e)
         {
            Debug.traceException(e);
            Debug.traceDlg("ApplicationException.getErrorKey: ex= " + e);
         }
         // Reached only when ClassHeirarchy throws ClassNotFoundException.
         return "";
    }

    public String toString()
    {
        StringBuffer retVal = new StringBuffer(super.toString() + "\n");
        retVal.append("error key: " + getErrorKey() + "\n");
        retVal.append("time: " + time.toString() + "\n");
        retVal.append("affected object: " + affectedObject + "\n");
        retVal.append("root cause(s): " + rootCauses + "\n");
        return retVal.toString();
    }
}
