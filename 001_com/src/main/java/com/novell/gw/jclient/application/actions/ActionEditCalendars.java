/*
 * Opens the calendars management dialog through its static show method, parented to the window
 * that contains the action list's owner component; it keeps no state.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.dialogs.calendars.CalendarsManageDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

@SuppressWarnings("serial")
public class ActionEditCalendars extends AppAction
{
    public ActionEditCalendars(ActionList actionList)
    {
        super(actionList, ActionKey.EDIT_CALENDARS, StringResources.CALENDARS_D);
    }

    @Override
    protected void performAction(ActionEvent e)
    {
        CalendarsManageDialog.show(ControlsUtils.getWindowForComponent(this.getActionList().getOwnerComponent()));
    }
}
