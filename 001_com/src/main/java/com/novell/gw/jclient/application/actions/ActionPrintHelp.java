/*
 * Prints the page shown in the browser panel. It is enabled only while a document is loaded: the
 * constructor disables it, the loaded event enables it and the loading event disables it again.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.actions.browser.AbstractWebPanelAction;
import com.novell.gw.jclient.application.controls.panelviews.BrowserPanel;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionPrintHelp extends AbstractWebPanelAction{


	public ActionPrintHelp(ActionList actionList) {
		super(actionList, ActionKey.PRINT_HELP, StringResources.PRINT);

		this.setIcon(ImageResources.ACT_PRINT);

		setEnabled(false);
	}



	@Override
    protected void performAction(ActionEvent event) {
   		// Makes the same print(true) call on the browser panel as the help page setup action.
   		getBrowserPanel().print(true);
    }

	@Override
	protected void handle_BROWSER_PANEL_DOCUMENT_LOADED(BrowserPanel bp) {
        setEnabled(true);
	}

	@Override
	protected void handle_BROWSER_PANEL_DOCUMENT_LOADING(BrowserPanel bp) {
        setEnabled(false);
	}
}
