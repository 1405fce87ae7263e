/*
 * Binds a daily calendar MVC view to a controller by passing it to AbstractMVCController's
 * constructor; commands that reach doCommand produce no action here.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.dailycalendar;

import com.syreren.mvc.AbstractMVCController;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

class DailyCalendarController extends AbstractMVCController {

    private static Logger logger = Logger.getLogger( DailyCalendarController.class );

    DailyCalendarController(MVCView v) {
        super(v);
    }

    protected void doCommand(Command command) {
    }
}
