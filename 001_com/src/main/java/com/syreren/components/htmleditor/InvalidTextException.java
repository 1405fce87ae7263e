package com.syreren.components.htmleditor;

/**
 * Thrown when the view fronted by HTMLViewer is not able to process the
 * content set on it.
 */
public class InvalidTextException
       extends RuntimeException {

    /**
     * Constructs a new InvalidTextException with the reason for the
     * exception.
     */
    public InvalidTextException(Throwable cause) {
        // Unchecked. The failure that made the content unusable is kept as the cause.
        super(cause);
    }
}
