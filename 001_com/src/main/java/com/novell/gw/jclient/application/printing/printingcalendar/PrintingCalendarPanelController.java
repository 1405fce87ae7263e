/*
 * Controller that, once initListeners runs, forwards PRINTING_ITEM_CHANGED events registered at
 * its frame level to its view by passing the event data to the view's setMVCModel.
 * CalendarPrintManager sends that command id with an Integer printing type.
 */
package com.novell.gw.jclient.application.printing.printingcalendar;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

public class PrintingCalendarPanelController extends MVCController
{
    private static Logger logger =
    Logger.getLogger (PrintingCalendarPanelController.class);

    public PrintingCalendarPanelController (MVCView view,
            MVCController parentController)
    {
        super (view, parentController);
    }

    protected void initListeners ()
    {
        Level level = getFrameLevel ();

        PRINTING_ITEM_CHANGED_listener printing_item_changed_listener = new PRINTING_ITEM_CHANGED_listener ();
        // The listener is registered under the level that getFrameLevel returns, together with the
        // command id that identifies the event.
        addListenerDescriptor (new AppEventListenerDescriptor (level, Commands.PRINTING_ITEM_CHANGED, printing_item_changed_listener));
    }

    private class PRINTING_ITEM_CHANGED_listener extends AppEventListener
    {
        public void handle (AppEvent ae)
        {
            Object data = ae.getData ();
            // The data is passed on without a type check, so the view decides how to handle it.
            getMVCView ().setMVCModel (data);
        }
    }
}
