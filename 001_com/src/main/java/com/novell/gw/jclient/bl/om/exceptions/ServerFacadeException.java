/*
 * Base exception for server facade failures; each constructor hands its arguments straight to
 * GWCommandException and adds no state.
 */
package com.novell.gw.jclient.bl.om.exceptions;

import org.apache.log4j.Logger;

public class ServerFacadeException extends GWCommandException {
	
	private static Logger logger = Logger.getLogger(ServerFacadeException.class);
	
	public static final String UNEXPECTED_TYPE_WAS_RECEIVED = "UNEXPECTED TYPE WAS RECEIVED";
	
    public ServerFacadeException(final String explanation) {
        super(explanation);
    }

    /**
     * Message and explanation are given separately here, unlike the one-string form, which passes
     * a single explanation.
     */
    public ServerFacadeException(final String message, final String explanation) {
        super(message, explanation);
    }

    public ServerFacadeException(final Throwable message) {
        super(message);
    }

    public ServerFacadeException(final String explanation, final Throwable cause) {
        super(explanation, cause);
    }
}
