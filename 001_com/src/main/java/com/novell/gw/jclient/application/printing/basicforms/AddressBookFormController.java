/*
 * Controller for the address book print form; AddressBookForm creates one in its constructor and
 * passes itself as the view.
 */
package com.novell.gw.jclient.application.printing.basicforms;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

/**
 * Controller class for address book PrintForm.
 * 
 */
public class AddressBookFormController extends MVCController {
	private static Logger logger = Logger
			.getLogger(AddressBookFormController.class);

	/**
	 * Hands the view and parent straight to MVCController.
	 */
	public AddressBookFormController(MVCView myView, MVCController parent) {
		super(myView, parent);
	}
}
