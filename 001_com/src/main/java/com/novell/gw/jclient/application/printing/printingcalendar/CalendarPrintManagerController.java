/*
 * Controller for CalendarPrintManager. It adds nothing to MVCController and only passes the view
 * and the parent controller to the superclass.
 */
package com.novell.gw.jclient.application.printing.printingcalendar;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

public class CalendarPrintManagerController extends MVCController
{
    private static Logger logger =
    Logger.getLogger (CalendarPrintManagerController.class);
    
    public CalendarPrintManagerController (MVCView view,
            MVCController parentController)
    {
        super (view, parentController);
    }
}
