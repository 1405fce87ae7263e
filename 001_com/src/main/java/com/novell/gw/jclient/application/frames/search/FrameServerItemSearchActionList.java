/*
 * Action list for the server item search frame, adding no commands of its own.
 */
package com.novell.gw.jclient.application.frames.search;

import com.syreren.ApplicationFrame;
import com.syreren.mvc.Command;
import com.novell.gw.jclient.application.frames.GWFrameActionList;

import org.apache.log4j.Logger;

/**
 * Action list for frame "Server Item Search"
 */
public class FrameServerItemSearchActionList extends GWFrameActionList {

	private static Logger logger = Logger.getLogger(FrameServerItemSearchActionList.class);

	public FrameServerItemSearchActionList(ApplicationFrame fram) {
		super(fram);
	}

	/**
	 * Passes each command unchanged to the inherited handler in GWFrameActionList.
	 */
	protected void doCommand(Command command) {
		super.doCommand(command);
	}
}
