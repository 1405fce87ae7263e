/*
 * Command failure exception that adds only constructors to GWException. Where no explanation is
 * given the message doubles as it, and the cause-only form takes its message from the cause, so
 * cause must be non-null.
 */
package com.novell.gw.jclient.bl.om.exceptions;

import org.apache.log4j.Logger;

public class GWCommandException extends GWException {
    private static Logger logger = Logger.getLogger(GWCommandException.class);

    public GWCommandException(String message) {
        this(message, message);
    }

    public GWCommandException(String message, String explanation) {
        super(message, explanation);
    }

    public GWCommandException(Throwable cause) {
        this(cause.getMessage(), cause);
    }

    public GWCommandException(String message, Throwable cause) {
        this(message, message, cause);
    }

    public GWCommandException(String message, String explanation, Throwable cause) {
        super(message, explanation, cause);
    }
}
