package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import java.util.Calendar;

/**
 * Keeps the panel's current date in step with SELECTED_DATE_CHANGED events.
 */
class AppointmentsPanelController extends MVCController {

    /*
     * The constructor
     * 
     * @param theView the associated view
     */
    public AppointmentsPanelController(MVCView theView, MVCController theParentController) {
        super(theView, theParentController);
    }

    
    /**
     * initListeners implementation:
     * 
     * 1) Add an app event listener, listens to SELECTED_DATE_CHANGED event
     */
    protected void initListeners() {
        // The listener is registered at the frame's level, not at this controller's own level.
        Level level = getFrameLevel();
        
        // update the current date if the selected date changed
        AppEventListener appEventListener = new SELECTED_DATE_CHANGED_listener();
        
        // Create the descriptor
        AppEventListenerDescriptor listenerDescriptor = 
            new AppEventListenerDescriptor(level, Commands.SELECTED_DATE_CHANGED, appEventListener);

        // push the descriptor
        this.addListenerDescriptor(listenerDescriptor);
    }

    
    /**
     * Sets the view's current date to the newly selected date, when the event
     * names no calendar or a calendar this controller belongs to
     * 
     */
    private class SELECTED_DATE_CHANGED_listener extends AppEventListener {
        public void handle(AppEvent theEvent) {            
            // The CALENDAR attribute, when set, is the controller of the calendar the event is
            // meant for. Only controllers below it react. Without it, every panel updates.
            Object att = theEvent.getAttribute("CALENDAR");
            
            if (att != null) {
                MVCController topController = (MVCController)att;
                
                if (AppointmentsPanelController.this.isChildOf(topController)) {
                    ((AppointmentsPanel)getMVCView()).setCurrentDate((Calendar)theEvent.getData());
                }
            } else {
                ((AppointmentsPanel)getMVCView()).setCurrentDate((Calendar)theEvent.getData());
            }            
        } 
    }    
    
}
