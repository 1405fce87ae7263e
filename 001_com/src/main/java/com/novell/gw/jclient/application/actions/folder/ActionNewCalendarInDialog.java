/*
 * Opens the calendars management dialog centred on screen and starts a new calendar folder in it
 * before showing it.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.dialogs.calendars.CalendarsManageDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import org.apache.log4j.Logger;

/**
 * An action to create a new calendar folder in the calendars management dialog.
 */


public class ActionNewCalendarInDialog extends AppAction {
    private static Logger logger = Logger.getLogger( ActionNewCalendarInDialog.class );

	public ActionNewCalendarInDialog(ApplicationFrameActionList actionList) {
		super(actionList, ActionKey.NEW_CALENDAR_IN_DIALOG, StringResources.CALENDAR_D);
	}

	@Override
	protected void performAction (ActionEvent e) {
        // Views that are not JFrames are ignored, because the dialog needs a JFrame owner.
        if(!(actionList.getMVCView() instanceof JFrame)) {
        	return;
        	
        }
        CalendarsManageDialog dlg = new CalendarsManageDialog((JFrame)actionList.getMVCView());
        // Packing first gives the dialog its size, which centring depends on.
        dlg.pack();
        // center window on screen
        UIUtils.centerWindowOnScreen(dlg);
        
        // The new folder is started before setVisible, so it is already in place when the dialog
        // appears.
        dlg.createNewCalendarFolder();
		dlg.setVisible (true);
    }
}
