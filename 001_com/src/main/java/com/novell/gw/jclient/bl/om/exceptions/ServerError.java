package com.novell.gw.jclient.bl.om.exceptions;

import org.apache.log4j.Logger;

/**
 * Represents a standard error returned by the server facade.
 */
public class ServerError extends ServerFacadeException {

	private static Logger logger = Logger.getLogger(ServerError.class);
	
	/** Error ID */
	protected int error_id;
	
	protected String error_action;
	
	protected String error_dump;
	
	/**
	 * Constructor using an error id.
	 * 
	 * @param error_id error id.
	 */
	public ServerError(int error_id) {
		// The message is the id in decimal, so 8209 gives "8209"; a later setError_id does not
		// change the message.
		super(String.valueOf(error_id));
		this.error_id = error_id;	
	}



	/**
	 * Returns the error id.
	 * 
	 * @return error id.
	 */
	public int getError_id() {
		return error_id;
	}

	/**
	 * Sets the error id.
	 * 
	 * @param error_id error id.
	 */
	public void setError_id(int error_id) {
		this.error_id = error_id;
	}

	/**
	 * Returns the error text.
	 * 
	 * @return error text.
	 */
	public String getError_text() {
		// Error text has no field of its own: it is the inherited explanation, which starts out
		// equal to the id string.
		return getExplanation();
	}

	/**
	 * Sets the error text.
	 * 
	 * @param text error text.
	 */
	public void setError_text(String text) {
		setExplanation(text);
	}

	/**
	 * Returns the error action.
	 * 
	 * @return error action.
	 */
	public String getError_action() {
		return error_action;
	}

	/**
	 * Sets the error action.
	 * 
	 * @param error_action error action.
	 */
	public void setError_action(String error_action) {
		this.error_action = error_action;
	}

	/**
	 * Returns the error dump info.
	 * 
	 * @return error dump
	 */
	public String getError_dump() {
		return error_dump;
	}

	/**
	 * Sets the error dump info.
	 * 
	 * @param error_dump error dump
	 */
	public void setError_dump(String error_dump) {
		this.error_dump = error_dump;
	}
	
	/**
	 * Uses the current id and explanation, joined by three spaces, e.g. "8209   Text".
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer() ;
		buf.append( error_id ) ;
		buf.append( "   "  ) ;
		buf.append( getExplanation() ) ;
		
		return buf.toString() ;
	}
}
