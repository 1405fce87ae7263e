/*
 * Passes two command ids on through the inherited setMVCModel. For 150 it passes the command's
 * payload, which DailyPanel uses when it is a Date. For 216 it passes the Command itself, which
 * DailyPanel takes as a request to reload busy days on every calendar; other ids are ignored.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.daily;

import com.syreren.mvc.Command;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.gwcalendar.calendarpanel.CalendarPanelController;

public class DailyPanelController extends CalendarPanelController
{
    private static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(
        com.novell.gw.jclient.application.controls.gwcalendar.daily.DailyPanelController.class);

    public DailyPanelController(MVCView mvcView)
    {
        super(mvcView);
    }

    protected void doCommand(Command com)
    {
        // 150: date selected, 216: refresh calendar elements
        if (com.isEqualsID(150)) {
            setMVCModel(com.getCommandObject());
        }
        else if (com.isEqualsID(216)) {
            setMVCModel(com);
        }

    }
}
