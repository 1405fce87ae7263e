package com.novell.gw.jclient.application.controls.gwcalendar.weekly.weeklyview;

import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.commands.AttributeKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarView;
import com.novell.gw.jclient.application.controls.gwcalendar.CalendarViewController;

import org.apache.log4j.Logger;

/**
 * This is the WeeklyViewController, the controller associated with
 * the form (WeeklyView) which paints one week.
 * 
 */
public class WeeklyViewController extends CalendarViewController
{
	private static Logger logger = Logger.getLogger(WeeklyViewController.class);

	/**
	 * Basic constructor, which associates a view and a parent controller
	 * 
	 * @param view
	 * @param parentController
	 */
	public WeeklyViewController(CalendarView view, MVCController parentController)
	{
		super(view, parentController);
	}

	/**
	 * Registers the listeners of the superclass and then the weekly size
	 * changed and autosize listeners.
	 */
	protected void initListeners()
	{
		super.initListeners();

		// Both listeners are registered at the frame level, after the superclass listeners.
		addListenerDescriptor(new AppEventListenerDescriptor(getFrameLevel(),
				Commands.WEEKLY_SIZE_CHANGED, new WEEKLY_SIZE_CHANGED_listener()));

		addListenerDescriptor(new AppEventListenerDescriptor(getFrameLevel(),
				Commands.AUTOSIZE_ALL_DAY_EVENTS_PANE,
				new AUTOSIZE_ALL_DAY_EVENTS_PANE_listener()));
	}

	/**
	 * This inner EventListener is the listener for WEEKLY_SIZE_CHANGED. It
	 * updates the model unless the event targets a calendar this controller
	 * does not belong to.
	 * 
	 */
	private class WEEKLY_SIZE_CHANGED_listener extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			// An event without a CALENDAR attribute applies to every weekly view. With one, it
			// applies only to views that are children of that calendar's controller.
			Object calObj = event.getAttribute(AttributeKey.CALENDAR);
			if(calObj != null)
			{
				MVCController controller = (MVCController)calObj;
				if (isChildOf(controller))
					getMVCView().setMVCModel(event.getData());
			}
			else
				getMVCView().setMVCModel(event.getData());
		}
	}

	private class AUTOSIZE_ALL_DAY_EVENTS_PANE_listener extends AppEventListener
	{
		public void handle(AppEvent event)
		{
			// The view is rebuilt whether autosize is true or false. The flag is only logged.
			boolean autosize = (Boolean) event.getData();
			logger.debug("-----------    [WeeklyViewController]1 Autosize is allowed: " + autosize);
			((WeeklyView) getMVCView()).rebuild();
		}

	}
}
