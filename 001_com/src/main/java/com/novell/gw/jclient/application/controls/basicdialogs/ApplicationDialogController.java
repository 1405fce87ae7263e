/*
 * Controller base for ApplicationDialog views; it only forwards the view and the parent controller
 * to MVCController.
 */
package com.novell.gw.jclient.application.controls.basicdialogs;

import com.syreren.mvc.MVCController;

public class ApplicationDialogController <T extends ApplicationDialog>
                                          extends MVCController <T> {
	public ApplicationDialogController(T view, MVCController parentController) {
		super(view, parentController);
	}
}
