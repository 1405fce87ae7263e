package com.novell.gw.jclient.application.printing.printingaddressbook;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

/**
 * The controller class for the panel that allows the selection of the printing type,
 * printing form and its parameters.
 * 
 */
public class AddressBookPrintManagerController extends MVCController {
	private static Logger logger = Logger.getLogger(AddressBookPrintManagerController.class.getName());
		
	/**
	 * Constructor
	 */
	public AddressBookPrintManagerController(MVCView view, MVCController parentController) {
		// This adds no behaviour of its own; the print manager view and its parent controller go
		// straight to MVCController.
		super(view, parentController);
	}

}
