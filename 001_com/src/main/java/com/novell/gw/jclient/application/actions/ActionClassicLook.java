/*
 * Action for the look identified by type 1 that hands the switch to its superclass and is disabled
 * both when built and after it runs.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

public class ActionClassicLook extends AbstractActionChangeLook {

	/**
	 * @param theAppActionList
	 */
	public ActionClassicLook(ActionList theAppActionList) {
		super(theAppActionList, ActionKey.CHANGE_TO_CLASSIC_LOOK, StringResources.CLASSIC_LOOK);
		// classic look type
		lookType = 1;
		setEnabled(false);

	}

	/* (non-Javadoc)
	 * @see com.syreren.AppAction#performAction(java.awt.event.ActionEvent)
	 */
	protected void performAction(ActionEvent e) {
		super.performAction(e);
		// Disabled again after the switch, so it stays unavailable until other code re-enables it.
		setEnabled(false);
	}
}
