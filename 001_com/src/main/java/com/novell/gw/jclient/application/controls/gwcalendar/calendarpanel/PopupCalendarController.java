package com.novell.gw.jclient.application.controls.gwcalendar.calendarpanel;

import com.syreren.mvc.AbstractMVCController;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCView;

public class PopupCalendarController extends AbstractMVCController
{
    private static org.apache.log4j.Logger logger = org.apache.log4j.Logger.getLogger(
        com.novell.gw.jclient.application.controls.gwcalendar.calendarpanel.CalendarPanelController.class);

    public PopupCalendarController(MVCView mvcView)
    {
        super(mvcView);
    }

    protected void doCommand(Command com)
    {
        // a date was picked: take it over and close the popup
        if (com.isEqualsID(150)) {
            // Command 150 carries the picked date; it is passed on as model before the popup is
            // hidden.
            setMVCModel(com.getCommandObject());
            try {
                // This blocks the calling thread for 100 ms. An interruption is only logged, and
                // the popup is still hidden.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                logger.debug(e);
            }

            ((PopupCalendar)getMVCView()).setVisible(false);
        }
    }
}
