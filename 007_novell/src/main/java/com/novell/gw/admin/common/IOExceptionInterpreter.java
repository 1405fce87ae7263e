package com.novell.gw.admin.common;

import com.novell.gw.util.Resource;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Error interpreter class for interpreting and reporting on top of the Java IOException class.
 * Serves as the base class for further sub-class specializations.
 */
public class IOExceptionInterpreter extends AbstractErrorInterpreter {
    /**
     * Create an interpreter object using a specific resource object
     * @param interpreterResource Resource object to be used
     */
    public IOExceptionInterpreter(Resource interpreterResource) {
        super(interpreterResource);
    }

    /**
     * Construct an interpreter object, using this class's default resource object for its interpretation resource
     */
    public IOExceptionInterpreter() {
        // Uses the shared common resource bundle, the same one NamingExceptionInterpreter uses.
        super("com.novell.gw.admin.common.CommonResources");
    }

    /**
     * Interpret an IOException and generate an error description that can be displayed to the user.
     * @param exception the caught IOException object
     * @return a description of the error
     */
    public ErrorDescription getErrorDescription(Exception exception) {

        // The base description is built first; the steps below only add to it.
        ErrorDescription errorDescription = super.getErrorDescription(exception);
        // The cast throws ClassCastException for anything but an IOException, so callers must
        // check handles() first.
        IOException gwException = (IOException)exception;

        // Check for specific IO exceptions that we know about and that can be rendered with extra content
        if (exception instanceof FileNotFoundException) {
            // Only FileNotFoundException gets an affected object, and its message text is used as
            // is.
            errorDescription.setAffectedObject(exception.getMessage());
        }

        // Make available the caught exception's full stack-trace information for display to the user
        errorDescription.setCause(exception);
        return errorDescription;
    }


    /**
     * Indicate whether this error interpreter handles a particular exception. This method should be
     * implemented by sub-classes by determining whether their superclass handles the specified exception type,
     * then determining whether this sub-class can add value to the exception by performing some specialized
     * behavior or by providing specific names that the error message can make use of.
     * @param exception a particular error condition
     * @return true if this interpreter can add value over the interpretation of a superclass
     */
    public boolean handles(Exception exception) {
        // Subclasses of IOException match too, so FileNotFoundException and the rest all land
        // here.
        return (exception instanceof IOException) ? true : false;
    }
}
