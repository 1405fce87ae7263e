package com.novell.gw.admin.common;

import com.novell.gw.util.Resource;

import javax.naming.NamingException;

/**
 * Error interpreter class for interpreting and reporting on top of the JNDI NamingException class.
 * Serves as the base class for further sub-class specializations.
 */
public class NamingExceptionInterpreter extends AbstractErrorInterpreter {
    /**
     * Create an interpreter object using a specific resource object
     * @param interpreterResource Resource object to be used
     */
    public NamingExceptionInterpreter(Resource interpreterResource) {
        super(interpreterResource);
    }

    /**
     * Construct an interpreter object, using this class's default resource object for its interpretation resource
     */
    public NamingExceptionInterpreter() {
        // Uses the shared common resource bundle, the same one IOExceptionInterpreter uses.
        super("com.novell.gw.admin.common.CommonResources");
    }

    /**
     * Interpret a NamingException and generate an error description that can be displayed to the user
     * @param exception the caught NamingException object
     * @return a description of the error
     */
    public ErrorDescription getErrorDescription(Exception exception) {

        // The base description is built first; the steps below only add to it.
        ErrorDescription errorDescription = super.getErrorDescription(exception);
        // The cast throws ClassCastException for anything but a NamingException, so callers must
        // check handles() first.
        NamingException gwException = (NamingException)exception;

        // Display any special information regarding this name related exception
        if (gwException.getRemainingName() != null) {
            // The remaining name is the part of the name that was not resolved. It becomes the
            // affected object only when present.
            errorDescription.setAffectedObject(gwException.getRemainingName().toString());
        }

        // Make available the caught exception's full stack-trace information for display to the user
        errorDescription.setCause(exception);
        return errorDescription;
    }


    /**
     * Indicate whether this error interpreter handles a particular JNDI exception. This method should be
     * implemented by sub-classes by determining whether their superclass handles the specified exception type,
     * then determining whether this sub-class can add value to the exception by performing some specialized
     * behavior or by providing specific names that the error message can make use of.
     * @param exception a particular error condition
     * @return true if this interpreter can add value over the interpretation of a superclass
     */
    public boolean handles(Exception exception) {
        // Every NamingException subclass matches as well.
        return (exception instanceof NamingException) ? true : false;
    }
}
