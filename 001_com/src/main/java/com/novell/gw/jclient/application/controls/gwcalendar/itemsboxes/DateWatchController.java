/*
 * Keeps a DateWatchPanel's date in step with SELECTED_DATE_CHANGED events on the frame level.
 * initListeners registers one listener for them. When an event carries a calendar controller in
 * its CALENDAR attribute, the panel updates only if this controller is under that one; events
 * without the attribute always update it. The event data is cast to Calendar and the view is cast
 * to DateWatchPanel.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.commands.AttributeKey;
import com.novell.gw.jclient.application.commands.Commands;

import java.util.Calendar;

import org.apache.log4j.Logger;

/** <p>Title: DateWatchController</p >
  * <p>Description: Controller for {@link DateWatchPanel}</p >
  */

public class DateWatchController extends MVCController {
    private static Logger logger = Logger.getLogger(DateWatchController.class);

    //-------------------------------------------------------------------------
    // Initialise
    //-------------------------------------------------------------------------
    public DateWatchController(MVCView v, MVCController parent) {
        super(v, parent);
    }

    //-------------------------------------------------------------------------
    // MVCController
    //-------------------------------------------------------------------------
    
    protected void initListeners() {
        final Level level = getFrameLevel();
        addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.SELECTED_DATE_CHANGED, new SELECTED_DATE_CHANGED_listener()));
    }
    
    //-------------------------------------------------------------------------
    // Event Listeners
    //-------------------------------------------------------------------------
    
    private class SELECTED_DATE_CHANGED_listener extends AppEventListener {
        public void handle(AppEvent event) {
            Object attr = event.getAttribute( AttributeKey.CALENDAR );
            if( attr != null ) {
                // The isChildOf test ties the update to the calendar named in the attribute, so
                // date changes tagged with some other calendar controller leave this panel alone.
                if( isChildOf( (MVCController)attr ) ) {
                    ((DateWatchPanel)getMVCView()).setCurrentDate((Calendar)event.getData());
                }
            } else {
                ((DateWatchPanel)getMVCView()).setCurrentDate((Calendar)event.getData());
            }
        }
    }
}
