/*
 * Wraps a ServerError so it can be thrown as a facade exception with the same message, and adds a
 * compose ID and a list of ids beside it. The explanation and the toString text are read from the
 * wrapped error on each call.
 */
package com.novell.gw.jclient.bl.om.exceptions;

import java.util.ArrayList;

 public class ComposeServerError extends ServerFacadeException {

	 private ServerError serverError ;
	 
	 private String composeID ;
	 private ArrayList ids = new ArrayList() ;
	 
	public ComposeServerError(ServerError serverError) {
		// A null serverError throws NullPointerException here, before anything is stored.
		super(serverError.getMessage());
		this.serverError = serverError;
	}
	
	public String getExplanation() {
		return serverError.getExplanation();
	}
	
	public String toString() {
		StringBuffer buf = new StringBuffer() ;
		// Same layout as ServerError.toString: the id, three spaces, then the explanation, e.g.
		// "42   text".
		buf.append( serverError.getError_id() ) ;
		buf.append( "   "  ) ;
		buf.append( serverError.getExplanation() ) ;
		return buf.toString() ;
	}

	public void setComposeID(String string) {
		composeID = string;
	}

	public ArrayList getIds() {
		return ids;
	}

	/**
	 * Replaces the stored ids with the given ones.
	 */
	public void setIds(ArrayList al) {
		// The list object is kept and refilled, so a list got from getIds sees the new contents;
		// passing getIds() itself clears it first and leaves it empty.
		ids.clear();
		this.ids.addAll(al);
	}

}
