/*
 * Implements an item action that asks the user for accept options in an option pane and then
 * accepts the current calendar item with them. performAction reads the item, shows the pane and
 * picks the accept overload by item type: appointments also get an accept level and a calendar,
 * tasks and reminder notes a calendar, and any other item only the comment. After accepting, it
 * closes any open frame for the item and calls openNextIfNeed from the base class. Enablement
 * follows item selection through canAccept, and storage mode change events also set it.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ApplicationFrameActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.actions.AcceptDeclineOptionPane;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.StorageMode;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import java.awt.event.ActionEvent;

import org.apache.log4j.Logger;

public class ActionAcceptWithOptions extends AbstractWillOpenNextItemAction
{
	private static Logger logger = Logger.getLogger(ActionAcceptWithOptions.class);

	public ActionAcceptWithOptions(ApplicationFrameActionList theAppActionList)
	{
		super(theAppActionList, ActionKey.ACCEPT_WITH_OPTIONS, StringResources.ACTION_ACCEPT_WITH_OPTIONS, ImageResources.ACT_ACCEPT_WITHOPTIONS);
		setToolTipText(StringResources.DESCRIPTION_ACCEPT_WITH_OPTIONS);
	}

	protected void performAction(ActionEvent e)
	{
		AbstractItem gwItem = getItem();

		AcceptDeclineOptionPane.Options result = AcceptDeclineOptionPane.showAcceptWithOptionsOptionPane(getActionList().getOwnerComponent(), gwItem);

		// A null result means the pane was dismissed without confirming, so nothing is accepted,
		// no frame is closed and no next item is opened.
		if (result == null)
		{
			return;
		}

		if (gwItem instanceof AppointmentItem)
		{
			((AppointmentItem) gwItem).accept(result.getComment(), result.getAcceptLevel(), result.getCalendar());
		}
		else if (gwItem instanceof TaskItem || gwItem instanceof ReminderNote)
		{
			((AbstractCalendarItem) gwItem).accept(result.getComment(), result.getCalendar());
		}
		else
		{
			((AbstractCalendarItem) gwItem).accept(result.getComment());
		}
		
		// Runs only after the accept call has returned, so an exception from accept leaves the
		// item's frame open.
		UIUtils.closeOpenFrameForItem(gwItem);
	    openNextIfNeed();
	}

	@Override
	protected void registerListeners()
	{
		super.registerListeners();
		// Registered at the controller's frame level, after the listeners that the base class
		// registers.
		Level level = getController().getFrameLevel();
		// listen for store mode changes (event id 800)
		addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.STORE_MODE_CHANGED, new STORE_MODE_CHANGED_Listener()));
	}

	@Override
	protected boolean checkEnableOnSelect()
	{
		// Requires hasItems to be true before the current item is read and asked whether it can be
		// accepted.
		return hasItems() && getItem().canAccept();
	}
	
	
	private class STORE_MODE_CHANGED_Listener extends AppEventListener
	{
		public void handle(AppEvent theEvent)
		{
			// The event data is cast to StorageMode, and the action is enabled only when that mode
			// reports normal.
			ActionAcceptWithOptions.this.setEnabled(((StorageMode) theEvent.getData()).isNormal());
		}
	}
}
