package com.novell.gw.admin.common;

/**
 * Base class for exceptions caused by the failure to transform objects
 */
public class ObjectTranslationException extends Exception {
    /**
     * Constructor specifying no association with a particular error.
     */
    public ObjectTranslationException(){
        // Leaves the message null, so getMessage returns null for exceptions built this way.
        super();
    }
    
    /**
     * Constructor associating this executable with a particular error
     * @param description description of the error that this exception represents
     */
    public ObjectTranslationException(String description) {
        // The description becomes the exception's message.
        super(description);
    }
}
