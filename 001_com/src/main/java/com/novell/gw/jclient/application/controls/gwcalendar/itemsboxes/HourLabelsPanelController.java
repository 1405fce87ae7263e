package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.level.Level;
import com.syreren.mvc.MVCController;

/*
 * Controller for a HourLabelsPanel class. Listens for the current time adjustment event and
 * passes the new date to the view.
 */
public class HourLabelsPanelController extends com.syreren.mvc.MVCController
{
	/**
	* constructor
	*
	* @param theView
	* @param theParentController
	*/
	public HourLabelsPanelController(com.syreren.mvc.MVCView theView, com.syreren.mvc.MVCController theParentController)
	{
		super(theView, theParentController);
	}

	
	/**
	* This method is typically overriden in subclasses, that will register own specific (subclasses of AppEventListener class) listeners in this method
	*
	* @see com.syreren.mvc.MVCController#initListeners()
	*/
	protected void initListeners()
	{
		Level level = getFrameLevel();
		com.syreren.event.AppEventListener listener = new SELECTED_DATE_CHANGED_listener();
		// Listens for the same id 70 as DateWatchController, so both react to one adjustment
		// command.
		com.syreren.mvc.AppEventListenerDescriptor descriptor = new com.syreren.mvc.AppEventListenerDescriptor(level, Commands.SELECTED_DATE_CHANGED, listener);
		addListenerDescriptor(descriptor);		
	}


	private class SELECTED_DATE_CHANGED_listener extends com.syreren.event.AppEventListener
	{
		public void handle(com.syreren.event.AppEvent theEvent)
		{
			// Same filter as DateWatchController: with a "CALENDAR" attribute, only views under
			// that calendar update. Without it, all do.
			Object att = theEvent.getAttribute("CALENDAR");
			if (att != null)
			{
				MVCController topController = (MVCController) att;
				if (isChildOf(topController))
				{
					// The event data is handed to the view unchanged, as its model.
					getMVCView().setMVCModel(theEvent.getData());
				}
			}
			else
			{
				getMVCView().setMVCModel(theEvent.getData());
			}
		}
	}

}
