/*
 * Acts as AlarmDialog's controller: the dialog creates it with itself as the view and sends each
 * button's command to it, and doCommand here has an empty body.
 */
package com.novell.gw.jclient.application.alarm;

import com.syreren.mvc.AbstractMVCController;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

public class AlarmDialogController extends AbstractMVCController{

	private static Logger logger = Logger.getLogger(AlarmDialogController.class);
	
	public AlarmDialogController(MVCView view){
		super(view);
	}
	
	protected void doCommand(Command cmd) {
		// Getting a command from the Caller
	}
}
