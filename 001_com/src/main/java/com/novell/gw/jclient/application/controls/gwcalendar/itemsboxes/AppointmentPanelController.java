/*
 * Keeps an appointment panel's displayed date in step with SELECTED_DATE_CHANGED events. The
 * constructor passes the view and parent to the base controller. initListeners registers one
 * listener for those events at the frame's level. That listener casts the view to AppointmentPanel
 * and the event data to Calendar, then sets the panel's current date.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import java.util.Calendar;

import org.apache.log4j.Logger;

class AppointmentPanelController extends MVCController {


    private static Logger logger = Logger.getLogger(AppointmentPanelController.class);


    public AppointmentPanelController(MVCView theView, MVCController theParentController) {
        super(theView, theParentController);
    }


    protected void initListeners() {


        AppEventListener listener;
        AppEventListenerDescriptor descriptor;
        // The one descriptor built here uses the frame's level.
        Level level = getFrameLevel();

        // selected date changed
        listener = new SELECTED_DATE_CHANGED_listener();
        descriptor = new AppEventListenerDescriptor(
                level,
                Commands.SELECTED_DATE_CHANGED,
                listener);
        addListenerDescriptor(descriptor);
    }


    private class SELECTED_DATE_CHANGED_listener extends AppEventListener {
        /**
         * The view must be an AppointmentPanel and the event data a Calendar.
         */
        public void handle(AppEvent theEvent) {
            // A CALENDAR attribute, when present, must be an MVCController, or the cast throws
            // ClassCastException.
            Object att = theEvent.getAttribute("CALENDAR");

            if (att != null) {
                MVCController topController = (MVCController) att;
                // With the attribute, the date changes only when this controller is a child of the
                // given controller. Without it, the date always changes.
                if (isChildOf(topController)) {
                    ((AppointmentPanel) getMVCView()).setCurrentDate((Calendar) theEvent.getData());
                }
            } else {
                ((AppointmentPanel) getMVCView()).setCurrentDate((Calendar) theEvent.getData());
            }
        }

    }


}
