package com.novell.gw.jclient.application.dialogs.proxy;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

/**
 * Controller for the proxy dialog; adds nothing beyond binding MVCController to the view.
 */
class ProxyDialogController extends MVCController 
{
	/**
	 * Constructor of the proxy dialog controller
	 * @param theView the parent view for the controller
	 * @param theParentController the parent controller of ProxyDialogController
	 */
	public ProxyDialogController( MVCView theView, MVCController theParentController )
	{
		super( theView, theParentController );
	}
}
