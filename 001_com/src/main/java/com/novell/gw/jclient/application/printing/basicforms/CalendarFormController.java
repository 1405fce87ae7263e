/*
 * Controller for a calendar print form that adds nothing to MVCController except its own logger.
 */
package com.novell.gw.jclient.application.printing.basicforms;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

public class CalendarFormController extends MVCController {
	private static Logger logger = Logger
			.getLogger(CalendarFormController.class);

	/**
	 * Passes the view and parent on unchanged.
	 */
	public CalendarFormController(MVCView modelAsView, MVCController parent) {
		super(modelAsView, parent);

	}
}
