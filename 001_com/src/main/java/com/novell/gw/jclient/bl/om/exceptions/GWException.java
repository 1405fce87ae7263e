package com.novell.gw.jclient.bl.om.exceptions;

import org.apache.log4j.Logger;

/**
 * This class represents GroupWare Exception that can occur while performing different operations. It is the root exception
 * in the GW exception hierarchy.
 * <p/>
 *
 */
public class GWException extends Exception {
    private static Logger logger = Logger.getLogger(GWException.class);

    final static String UNKNOWN_EXCEPTION = "Unknown Exception";

    /**
     * Text kept apart from the exception message; unlike the message, it can be replaced through
     * setExplanation.
     */
    private String explanation;

    /**
     * Uses the fixed unknown text for both message and explanation.
     */
    public GWException() {
        this(UNKNOWN_EXCEPTION, UNKNOWN_EXCEPTION, null);
    }

    public GWException(String message) {
        this(message, message, null);
    }

    public GWException(String message, String explanation) {
        this(message, explanation, null);
    }

    /**
     * cause must be non-null; a cause without a message leaves both message and explanation null.
     */
    public GWException(Throwable cause) {
        this(cause.getMessage(), cause.getMessage(), cause);
    }

    public GWException(String message, String explanation, Throwable cause) {
        super(message, cause);
        this.explanation = explanation;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }
}
