/*
 * Adds no behaviour to MVCController; the constructor only passes the view and parent controller
 * to the base class.
 */
package com.novell.gw.jclient.application.printing.printingcalendar;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

public class CalendarOptionsPanelController extends MVCController {
	
	public CalendarOptionsPanelController(MVCView view, MVCController parent) {
		super(view, parent);
	}

}
