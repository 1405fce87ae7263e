/*
 * Controller for CalendarChecksPanel: the constructor hands the view to AbstractMVCController, and
 * doCommand passes the object of command 710 to the inherited setMVCModel.
 */
package com.novell.gw.jclient.application.printing.printingcalendar;

import com.syreren.mvc.AbstractMVCController;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

/**
 * Used by {@link CalendarChecksPanel}
 */
public class CalendarChecksPanelController extends AbstractMVCController {

    private static Logger logger =
       Logger.getLogger(CalendarChecksPanelController.class);


    public CalendarChecksPanelController(MVCView view) {
        super(view);
    }

    protected void doCommand(Command command)
    {
        // 710: printing type sent to the panel
        if(command.isEqualsID(710)){
             // Every other command ID is ignored without notice.
             setMVCModel(command.getCommandObject());
        }
    }

}
// class CalendarChecksPanelController
