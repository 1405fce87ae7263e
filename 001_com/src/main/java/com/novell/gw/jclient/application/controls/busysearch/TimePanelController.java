/*
 * Connects a TimePanel to the busy-search event flow by registering two listeners on the panel's
 * frame level. An event for command 680 passes the carried block's time interval to the panel's
 * setAppointmentTime. An event for command 690 passes the carried recipient list to
 * setRecipientDescriptionList, but only while the panel is showing.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

/**
 * TimePanelController is presentation Control for displaying recipients occupied time and managing appointment time on it.
 */
public class TimePanelController extends MVCController
{
    private static Logger logger = Logger.getLogger(TimePanelController.class);

    public TimePanelController(MVCView timePanel, MVCController controller)
    {
        super(timePanel, controller);
    }


    protected void initListeners()
    {
        // Both listeners are registered at the frame level found for this controller's level.
        Level level = LevelManager.getInstance().getFrameLevel(getLevel());
        // 690: recipient description changed
        AppEventListener listener = new BUSY_SEARCH_RECIPIENT_DESCRIPTION_CHANGED_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level, 690, listener));

        // 680: time block info
        listener = new BUSY_SEARCH_TIME_BLOCK_INFO_listener();
        addListenerDescriptor(new AppEventListenerDescriptor(level, 680, listener));
    }


     /**
     * cast mvc view
     */
     private TimePanel getTimePanel()
     {
         // Assumes the view passed to the constructor is a TimePanel; any other view type fails
         // this cast.
         return ((TimePanel)getMVCView());
     }


     /**
     * class to handle time block info events
     */
    private class BUSY_SEARCH_TIME_BLOCK_INFO_listener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
            // Ignores events whose source is this listener object itself.
            if (event.getSource() != this)
            {
                TimeBlockInfo timeBlockInfo = (TimeBlockInfo)event.getData();
                // Only the interval is used; the rest of the block info is discarded.
                getTimePanel().setAppointmentTime(timeBlockInfo.getTimeInterval());
            }
        }
    }


    /**
     * class to handle recipient description changed events
     */
    private class BUSY_SEARCH_RECIPIENT_DESCRIPTION_CHANGED_listener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
            // The isShowing check skips hidden panels.
            if (event.getSource() != this && getTimePanel().isShowing())
                getTimePanel().setRecipientDescriptionList((RecipientDescriptionsList)event.getData());
        }
    }


    static Class class$com$novell$gw$jclient$application$controls$busysearch$TimePanelController;

    /**
     * Loads a class by name and rethrows a ClassNotFoundException as NoClassDefFoundError with the
     * same message.
     */
    static Class class$(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
