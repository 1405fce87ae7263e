/*
 * Controller for TableProxyAccess, created by the table with itself as the view;
 * ProxyAccessOptionsDialog then sets its parent to the dialog's controller.
 */
package com.novell.gw.jclient.application.dialogs.proxy.manage;

import com.syreren.mvc.AbstractMVCController;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

class TableProxyAccessController extends AbstractMVCController {
	private static Logger logger = Logger.getLogger( TableProxyAccessController.class);

	public TableProxyAccessController( MVCView view) {
		super( view);
	}

	/* (non-Javadoc)
	 * @see com.syreren.mvc.AbstractMVCController#doCommand(com.syreren.mvc.Command)
	 */
	protected void doCommand( Command command) {
	}
}
