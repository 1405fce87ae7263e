/*
 * Parser failure raised through the server facade. When its cause is a SAXException, it replaces
 * the explanation with a fixed text saying the WebAccess server changes are missing or not
 * installed correctly. Both constructors run this check after super.
 */
package com.novell.gw.jclient.bl.om.exceptions;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

public class GWParserException extends ServerFacadeException {
	
	private static Logger logger = Logger.getLogger(GWParserException.class);
	
	public static final String INVALID_ELEMENT_FOR_PARSING = "INVALID ELEMENT FOR PARSING";
	public static final String MASSAGE_FOR_SAXEXCEPTION_CAUSE = "";
	
	public GWParserException(String message) {
		super(message);
		proccessCause();
	}
	
	public GWParserException(Throwable cause) {
		// The cause's message becomes this exception's message; a null cause throws
		// NullPointerException here.
		super(cause.getMessage(), cause);
		proccessCause();
	}	
	
	private void proccessCause(){
		if ( getCause() != null ) 
			if ( getCause() instanceof SAXException ) {
				setExplanation("The GroupWise Client currently requires changes to the WebAccess server.  These changes are either not installed or not installed correctly.");
			}
	}
}
