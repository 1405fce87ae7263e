/*
 * Ties a popup list view to its parent controller through the MVCController base constructor and
 * adds no methods of its own.
 */
package com.novell.gw.jclient.application.controls.popedit;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

/**
 * Controller for <code>PopupList</code>.
 *
 */
class PopupListController extends MVCController
{
	private static Logger logger = Logger.getLogger(PopupListController.class);

	public PopupListController(MVCView theView, MVCController theParentController)
	{
		super(theView, theParentController);
	}
}
