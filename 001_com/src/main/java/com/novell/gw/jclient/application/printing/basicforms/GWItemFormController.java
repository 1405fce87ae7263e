/*
 * Controller for GroupWise item print forms; GWItemForm creates one in its constructor and passes
 * it to ControlsUtils.getUserGuid to find the user named in the page header.
 */
package com.novell.gw.jclient.application.printing.basicforms;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

/**
 * Controller class for Mail and Appointments PrintForm.
 * 
 */
public class GWItemFormController extends MVCController {
	private static Logger logger = Logger
			.getLogger(GWItemFormController.class);

	public GWItemFormController(MVCView myView, MVCController parent) {
		super(myView, parent);
	}
}
