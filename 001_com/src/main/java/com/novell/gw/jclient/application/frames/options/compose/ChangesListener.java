/*
 * Tracks whether an options value has been edited since the last save, and on each edit sends an
 * OPTIONS_VALUE_CHANGED command through the controller if one was given. setValueSaved clears the
 * flag but sends nothing.
 */
package com.novell.gw.jclient.application.frames.options.compose;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;

import org.apache.log4j.Logger;

public class ChangesListener {
	private static Logger logger = Logger.getLogger( ChangesListener.class );

	private boolean valueChanged = false;
	private MVCController controller;
	
	public ChangesListener() {
		// Without a controller, edits are only recorded in the flag and no command is sent.
		this( null );
	}
	
	public ChangesListener( MVCController theMVCController ) {
		controller = theMVCController;
	}

	public void setValueChanged() {
		valueChanged = true;
		sendNotification();
	}

	public boolean valueHasChanged() {
		return valueChanged;
	}

	public void setValueSaved() {
		valueChanged = false;
	}
	
	private void sendNotification() {
		if( controller != null ) {
			Command command = new Command( Commands.OPTIONS_VALUE_CHANGED );
			controller.processCommand( command );
		}
	}
}
