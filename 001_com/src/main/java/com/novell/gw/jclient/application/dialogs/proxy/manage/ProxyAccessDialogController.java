/*
 * Controller for ProxyAccessOptionsDialog, created by the dialog's constructor with the dialog as
 * its view; the table and access rights pane controllers are given it as their parent.
 */
package com.novell.gw.jclient.application.dialogs.proxy.manage;

import com.syreren.mvc.Command;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.dialogs.GWDialogController;

import org.apache.log4j.Logger;

class ProxyAccessDialogController extends GWDialogController {
	private static Logger logger = Logger.getLogger( ProxyAccessDialogController.class);

	public ProxyAccessDialogController( MVCView view) {
		super( view);
	}

	protected void doCommand( Command command) {
	}
}
