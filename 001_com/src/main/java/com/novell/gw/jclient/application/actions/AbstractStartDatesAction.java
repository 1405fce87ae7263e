package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.utils.Day;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;

/**
 * Abstract action class that provides the default
 * implementation for actions that need start days.
 * The user must implement the checkSelection method.
 * 
 */
public abstract class AbstractStartDatesAction extends AppAction
{
	/**
	 * Defaults to a one-element array holding today until the first START_DAYS_CHANGED event
	 * arrives.
	 */
	protected Day[] startDays = new Day[] {new Day(GWCalendarUtils.getToday())};

	public AbstractStartDatesAction(ActionList actionList, ActionKey key,String name)
	{
		super(actionList, key, name);
	}

	/**
	 * Check the current selected days to determine if this action should be
	 * enabled or disabled.
	 */
	protected abstract void checkSelection();
	
	/**
	 * Hook for subclasses. It is empty by default and runs after checkSelection on each start days
	 * change.
	 */
	protected void processStartDaysChanged()
	{		
	}

	/**
	 * registers the application event listeners
	 * for the commands of this class
	 */
	protected void registerListeners() 
	{
		Level level = getController().getFrameLevel();
		addListenerDescriptor(
				new AppEventListenerDescriptor(level,
				Commands.START_DAYS_CHANGED,new START_DAYS_CHANGED_Listener()));
	}
	
	/**
	 * Responds to the start days changed event. Sets the start days
	 * from the event data.
	 */
	private class START_DAYS_CHANGED_Listener extends AppEventListener 
	{
		public void handle(AppEvent event) 
		{
            // The array is replaced by the event's data, so checkSelection and
            // processStartDaysChanged both see the new days, in that order.
            startDays = (Day[])event.getData();
            checkSelection();
            processStartDaysChanged();
        }
    }
}
