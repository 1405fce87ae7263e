/*
 * Page setup action for help pages, marked deprecated, that runs the same browser panel print call
 * as the help print action. Its enabled state follows document loading in the same way: off at
 * construction and while loading, on once loaded.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.browser.AbstractWebPanelAction;
import com.novell.gw.jclient.application.controls.panelviews.BrowserPanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

@Deprecated
public class ActionPrintHelpPageSetup extends AbstractWebPanelAction{

	/**
	 * @param actionList
	 */
	public ActionPrintHelpPageSetup(ActionList actionList) {
		super(actionList, ActionKey.PRINT_HELP_PAGE_SETUP, StringResources.PAGE_SETUP);

		this.setIcon(ImageResources.ACT_PRINT);

		// Starts disabled; only the document-loaded handler turns it on.
		setEnabled(false);
	}

	@Override
    protected void performAction(ActionEvent event) {
		// no page setup dialog; prints the help page directly
   		getBrowserPanel().print(true);
    }

	@Override
	protected void handle_BROWSER_PANEL_DOCUMENT_LOADED(BrowserPanel bp) {
		setEnabled(true);
	}

	@Override
	protected void handle_BROWSER_PANEL_DOCUMENT_LOADING(BrowserPanel bp) {
		// A new load disables the action until that document finishes loading.
		setEnabled(false);
	}	
}
