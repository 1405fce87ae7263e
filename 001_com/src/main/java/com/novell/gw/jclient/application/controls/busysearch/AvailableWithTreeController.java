/*
 * An MVC controller that only passes the view and the parent controller to MVCController; it
 * declares a logger but no behaviour of its own.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

public class AvailableWithTreeController extends MVCController {
	private static Logger logger = Logger.getLogger(AvailableWithTreeController.class);

	public AvailableWithTreeController(MVCView calendarView, MVCController calendarController){
		super(calendarView, calendarController);
	}
	
}
