/*
 * Extends the active item label controller so an appointment label refreshes its subject text when
 * date and time options change. initListeners adds one listener, bound to the frame's level, for
 * the DATE_TIME_OPTIONS_CHANGED command. Its handler casts this controller's view to
 * AppointmentItemLabel, so the controller must be paired with a view of that type.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

/*
 * Controller for AppointmentItemLabel components
 */
public class AppointmentItemLabelController extends ActiveItemLabelController {

    public AppointmentItemLabelController(final MVCView mvcView, final MVCController parentController) {
        super(mvcView, parentController);
    }

    protected void initListeners() {
        // Calls the superclass first so the listeners it registers stay in place alongside the one
        // added here.
        super.initListeners();

        Level level = getFrameLevel();

        // Receive DATE_TIME_CHANGED event
        AppEventListener listener = new DATE_TIME_CHANGED_listener();
        AppEventListenerDescriptor descriptor = new AppEventListenerDescriptor(level, Commands.DATE_TIME_OPTIONS_CHANGED, listener);
        addListenerDescriptor(descriptor);
    }

    /**
     * Process DATE_TIME_CHANGED event
     */
    private class DATE_TIME_CHANGED_listener extends AppEventListener {

        public void handle(AppEvent event) {
            AppointmentItemLabel appointmentItemLabel = (AppointmentItemLabel) AppointmentItemLabelController.this.getMVCView();
            appointmentItemLabel.updateSubjectText();
        }
    }

}
