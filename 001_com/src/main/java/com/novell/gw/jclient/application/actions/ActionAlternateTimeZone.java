/*
 * Fires the alternate time zone dialog. Each invocation builds a new dialog on the controller's
 * view and shows it, and nothing is kept between calls.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.novell.gw.jclient.application.dialogs.AlternateTimeZoneDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

public class ActionAlternateTimeZone extends AppAction
{
	public ActionAlternateTimeZone(ActionList actionList) {
		super(actionList, ActionKey.ALTERNATE_TIME_ZONE, StringResources.ADDITIONAL_TIME_ZONE_D);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The view is cast to JFrame, so this action needs a controller whose view is a frame;
		// otherwise this throws ClassCastException.
		new AlternateTimeZoneDialog((JFrame) getController().getMVCView(), getController()).setVisible(true);
	}
}
