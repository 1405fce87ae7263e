package com.novell.gw.jclient.application.controls.busysearch;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

/**
 * This class is responsible for handling basic busy search tasks.
 */
public class TimeGridPanelController extends MVCController {

    // TODO: add here/refactor naming of methods

    private static Logger logger = Logger.getLogger(TimeGridPanelController.class);

    /**
     * Constructs the controller for the time grid panel
     * @param view - MVCView for which the controller is created
     * @param mvcc - Parent MVCController to which this will be added
     */
    public TimeGridPanelController(MVCView view, MVCController mvcc) {
        super (view, mvcc);
    }

    /**
     * This method initialize the Level to be associated with primary
     * frame and also registers the corresponding listener.
     */
    protected void initListeners() {
        // define frame level
        Level frameLevel = getFrameLevel();
        AppEventListener listener = null;

        // add listener handling the change of recipient descriptions
        listener = new BUSY_SEARCH_RECIPIENT_DESCRIPTION_CHANGED_listener();
        addListenerDescriptor (new AppEventListenerDescriptor(frameLevel, Commands.BUSY_SEARCH_RECIPIENT_DESCRIPTION_CHANGED, listener));

        // Listens for command 680, which TimeGridPanel sends with the selected block and
        // appointment interval.
        listener = new BUSY_SEARCH_TIME_BLOCK_INFO_listener();
        addListenerDescriptor (new AppEventListenerDescriptor(frameLevel, Commands.BUSY_SEARCH_TIME_BLOCK_INFO, listener));
   }

    private TimeGridPanel getPanel(){
        return (TimeGridPanel)getMVCView();
    }

    // ************************************************************************************************
    //                                        LISTENERS
    // ************************************************************************************************

    private class BUSY_SEARCH_RECIPIENT_DESCRIPTION_CHANGED_listener extends AppEventListener {
    	public void handle(AppEvent ae) {
    		if (ae.getSource() != this) { // If we initiate this event we shouldn't re-handle it.
    			// Rebuilding is skipped while the panel is not showing, so a hidden panel keeps
    			// its old rectangles until the next change or setMVCModel.
    			if (getPanel().isShowing())
    			getPanel().processRecipientListChange(); // TODO : is this real case to return if data are not initialized ?
    		}
		}

    }

    private class BUSY_SEARCH_TIME_BLOCK_INFO_listener extends AppEventListener {
    	public void handle(AppEvent ae) {
    		// TODO: in future we can set additional flag whether set new
    		// calendar or not. And some action which ...
    		if (ae.getSource() != this) { // If we initiate this event we shouldn't re-handle it.
				// The data must be a TimeBlockInfo, as TimeGridPanel sends with command 680;
				// anything else fails the cast.
				TimeBlockInfo timeBlockInfo = (TimeBlockInfo)ae.getData();
				getPanel().setAppointmentTime(timeBlockInfo.getTimeInterval());
			}
		}

    }

}
