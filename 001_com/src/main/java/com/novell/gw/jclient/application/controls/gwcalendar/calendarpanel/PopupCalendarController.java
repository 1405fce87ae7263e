package com.novell.gw.jclient.application.controls.gwcalendar.calendarpanel;

import com.syreren.mvc.AbstractMVCController;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.Timer;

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
            // The popup is hidden after 100 ms without blocking the calling thread, so the
            // selection can be painted first.
            Timer hideTimer = new Timer(100, new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    ((PopupCalendar)getMVCView()).setVisible(false);
                }
            });
            hideTimer.setRepeats(false);
            hideTimer.start();
        }
    }
}
