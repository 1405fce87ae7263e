package com.novell.gw.jclient.application.alarm;

import com.syreren.mvc.AbstractMVCController;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

/**
 * 
 * This class is the controller
 * for the MVC Pattern
 *
 */
public class AlarmMessageController extends AbstractMVCController{

	private static Logger logger = Logger.getLogger(AlarmMessageController.class);
	
	public AlarmMessageController(MVCView view){
		super(view);
	}
	
	/**
	 * Does nothing, so every command routed through this controller is dropped at this level.
	 */
	protected void doCommand(Command cmd) {
		// Getting a command from the Caller
	}
}
