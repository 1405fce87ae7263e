package com.novell.gw.jclient.application.printing;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

/**
 * Controller class for the print manager panel.
 *  
 */
public class PrintManagerController extends MVCController
{
    private static Logger logger = Logger.getLogger (PrintManagerController.class);

    public PrintManagerController(MVCView view, MVCController parent) 
    {
        super(view, parent);
    }

    /**
     * The listener is registered at the frame level with event id 290, which is
     * PRINTING_FORM_CHANGED.
     */
    protected void initListeners() 
    {
        Level level;

        level = getFrameLevel ();
        // 290: PRINTING_FORM_CHANGED event
        addListenerDescriptor 
        (new AppEventListenerDescriptor (level, Commands.PRINTING_FORM_CHANGED, new PRINTING_FORM_CHANGED_listener ()));
    } // protected void initListeners() 

    /**
     * Listens to the PRINTING_FORM_CHANGED events and sets the event data as the model of the view. 
     */
    private class PRINTING_FORM_CHANGED_listener extends AppEventListener
    {
        public void handle(AppEvent evt)
        {
            Object data;

            data = evt.getData ();
            // The event data is passed on unchecked, so it may be of any type or null; the view
            // decides what to do with it.
            getMVCView().setMVCModel(data);
        } // public void handle(AppEvent)
    } // private class PRINTING_FORM_CHANGED_listener extends AppEventListener

} // public class PrintManagerController extends MVCController
