/*
 * Checked exception for this UI package, with an optional message.
 */
package com.novell.gw.admin.ui;

public class DsuiException extends Exception {

	public DsuiException() {
		super();
	}

	public DsuiException(String message) {
		super(message);
	}

}
