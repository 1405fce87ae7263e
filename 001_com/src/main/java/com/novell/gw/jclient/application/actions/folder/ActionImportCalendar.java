/*
 * Opens the import calendar dialog with the action list's view as its parent. The three-argument
 * constructor lets the same behaviour run under another key and label, and the one-argument form
 * fills in the IMPORT_CALENDAR defaults.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.dialogs.calendars.ImportCalendarDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

/**
 * An action to open the Import Calendar dialog.
 */


public class ActionImportCalendar extends AppAction {


	public ActionImportCalendar(ActionList actionList, ActionKey actionKey, String name) {
		super(actionList, actionKey, name);
	}

	public ActionImportCalendar(ActionList actionList) {
	    this(actionList, ActionKey.IMPORT_CALENDAR, StringResources.IMPORT_CALENDAR_D);
	}


	@Override
	protected void performAction (ActionEvent e) {
		
		 // The cast throws ClassCastException if the view is not an ApplicationFrame.
		 ApplicationFrame parentFrame = (ApplicationFrame)getActionList().getMVCView();
		 ImportCalendarDialog dlg = new ImportCalendarDialog (parentFrame);
		 dlg.setVisible (true);
	}
}
