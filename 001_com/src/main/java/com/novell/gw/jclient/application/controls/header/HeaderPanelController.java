/*
 * Controller for a HeaderPanel that subscribes, at its frame level, to events for header colour,
 * text colour and text size, and forwards each one to the matching handle_ method on its view. The
 * view given to the constructor must be a HeaderPanel, because getHeader casts it back to one.
 */
package com.novell.gw.jclient.application.controls.header;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

public class HeaderPanelController 
	extends MVCController 
{
	public HeaderPanelController(MVCView theView, MVCController theParentController)
	{
		super(theView, theParentController);
	}	

	protected void initListeners()
	{
		AppEventListenerDescriptor descriptor;
		AppEventListener listener;
		// All three listeners share the controller's frame level. Each descriptor ties a listener
		// to an event identifier, two given as literal numbers and one as a Commands constant.
		Level level = getFrameLevel();
		
		// header color changed
		listener = new HEADER_COLOR_CHANGED_listener();
		descriptor = new AppEventListenerDescriptor(level, 570, listener);
		addListenerDescriptor(descriptor);
		
		// header text color changed
		listener = new HEADER_TEXT_COLOR_CHANGED_listener();
		descriptor = new AppEventListenerDescriptor(level, 580, listener);
		addListenerDescriptor(descriptor);
		
		// header text size changed
		listener = new HEADER_TEXT_SIZE_CHANGED_listener();
		descriptor = new AppEventListenerDescriptor(level, Commands.HEADER_TEXT_SIZE_CHANGED, listener);
		addListenerDescriptor(descriptor);				
	}
	
    private HeaderPanel getHeader()
    {
    	return (HeaderPanel)getMVCView();
    }

    private class HEADER_COLOR_CHANGED_listener
        extends AppEventListener
    {
        /**
         * Each listener only delegates; all restyling happens in HeaderPanel.
         */
        public void handle(AppEvent theEvent)
        {
            getHeader().handle_HEADER_COLOR_CHANGED(theEvent);
        }
    }

    private class HEADER_TEXT_COLOR_CHANGED_listener
        extends AppEventListener
    {
        public void handle(AppEvent theEvent)
        {
        	getHeader().handle_HEADER_TEXT_COLOR_CHANGED(theEvent);
        }
    }

    private class HEADER_TEXT_SIZE_CHANGED_listener
        extends AppEventListener
    {
        public void handle(AppEvent theEvent)
        {
        	getHeader().handle_HEADER_TEXT_SIZE_CHANGED(theEvent);
        }
    }

}
