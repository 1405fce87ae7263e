/*
 * Keeps the password pane's focus in step with the options dialog by listening, at the frame's
 * level, for page selection, save and apply events. A page selection records the shown page name
 * in lastCard and refocuses the pane when that name is "Security". A save only marks lastCommand.
 * The next apply refocuses the pane if that mark is set and then clears it, so a save followed by
 * an apply is the only pair of events that moves focus this way.
 */
package com.novell.gw.jclient.application.frames.options.compose.security;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

public class ChangePasswordPaneController extends MVCController
{
	
	//--- Instance Fields ---
	
	private static Logger logger = Logger.getLogger(ChangePasswordPaneController.class);
	/**
	 * Holds Commands.OPTIONS_SAVED between a save and the next apply, and -1 at all other times.
	 */
	private int lastCommand = -1;
	
	/**
	 * Name of the most recently selected options page; null until the first selection event
	 * arrives.
	 */
	private String lastCard = null;
	
	//--- Constructor ---
	
	public ChangePasswordPaneController(MVCView mvcView, MVCController parentController)
	{
		super(mvcView,parentController);
	}
	
	//--- Methods ---
	
	public boolean isViewCardDisplayed()
	{
		// The literal comes first in the comparison, so a null lastCard gives false instead of
		// throwing.
		return "Security".equals(lastCard);
	}
	
	//--- Event Handling ---
	
    /**
     * Registers the listeners for the options page selection, apply
     * and save events.
     */
	@Override
	protected void initListeners()
	{
		super.initListeners();
		Level frameLevel = getFrameLevel();
		
		OPTIONS_PAGE_SELECTED_Listener pageSelectedListener = new OPTIONS_PAGE_SELECTED_Listener();
		addListenerDescriptor( new AppEventListenerDescriptor( frameLevel, Commands.OPTIONS_PAGE_SELECTED, pageSelectedListener ) );
		
		OPTIONS_APPLY_Listener applyListener = new OPTIONS_APPLY_Listener();
		addListenerDescriptor( new AppEventListenerDescriptor( frameLevel, Commands.OPTIONS_APPLY, applyListener ) );
		
		OPTIONS_SAVED_Listener savedListener = new OPTIONS_SAVED_Listener();
		addListenerDescriptor( new AppEventListenerDescriptor( frameLevel, Commands.OPTIONS_SAVED, savedListener ) );
	}

	/**
     * This event listener listens for the OPTIONS_PAGE_SELECTED notifications.
     */
	private class OPTIONS_PAGE_SELECTED_Listener extends AppEventListener
	{
		@Override
		public void handle(AppEvent event)
		{
			// The event data is cast to String, so page selection events must carry the page name.
			lastCard = ((String)event.getData());
			
			if( "Security".equals(event.getData()) )
			{
				if( ((ChangePasswordPane)getMVCView()).isFocusUpdateAllowed() )
				{
					((ChangePasswordPane)getMVCView()).updateFocus();
				}
			}
		}
	}
	
	/**
	 * This event listener listens for the OPTIONS_APPLY.
	 */
	private class OPTIONS_APPLY_Listener extends AppEventListener
	{
		@Override
		public void handle(AppEvent event)
		{
			if( lastCommand == Commands.OPTIONS_SAVED )
			{
				if( ((ChangePasswordPane)getMVCView()).isFocusUpdateAllowed() )
				{
					((ChangePasswordPane)getMVCView()).updateFocus();
				}
			}
			
			// Reset on every apply, so a second apply without a new save leaves focus alone.
			lastCommand = -1;
		}
	}
	
	/**
     * This event listener listens for the OPTIONS_SAVED.
     */
	private class OPTIONS_SAVED_Listener extends AppEventListener
	{
		@Override
		public void handle(AppEvent event)
		{
			lastCommand = Commands.OPTIONS_SAVED;
		}
	}
}
