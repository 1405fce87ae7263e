/*
 * Acts as the help frame's controller and registers the back, forward and print-help actions when
 * it is constructed, so the help toolbar can look them up.
 */
package com.novell.gw.jclient.application.frames.help;

import com.syreren.ApplicationFrame;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.actions.ActionPrintHelp;
import com.novell.gw.jclient.application.actions.browser.ActionWebPanelGoBack;
import com.novell.gw.jclient.application.actions.browser.ActionWebPanelGoForward;

import org.apache.log4j.Logger;

public class FrameHelpActionList extends ApplicationFrameActionList {
	private static Logger logger = Logger.getLogger(FrameHelpActionList.class);
	
	/**
	 * The superclass gets the parent and controller before createActions runs.
	 */
	public FrameHelpActionList(ApplicationFrame parent,MVCController controller) {
		super(parent, controller);
		createActions();
	}
	
	private void createActions() {
		addAction(new ActionWebPanelGoBack(this));
		addAction(new ActionWebPanelGoForward(this));
		addAction(new ActionPrintHelp(this));
	}
}
