package com.novell.gw.jclient.application.controls.gwcalendar.daily.dailyview.remindernotetable;

import com.syreren.cache.IDObjectsCollection;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.standardgwitemtable.AbstractGWItemsTableController;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 
 * The ReminderNoteTableController is holds methods that are 
 *            called when user invokes commands, doing some processing 
 *            and decide to which occurs
 *            OM command procesors the ReminderNoteTable MVCView 
 *            should be notified.
 *
 */
class ReminderNoteTableController extends AbstractGWItemsTableController {
	private static Logger logger = Logger.getLogger(ReminderNoteTableController.class);

	/**
	 * Constructor for the ReminderNoteTableController object
	 * 
	 * @param MVCView  the MVC view
	 */
	ReminderNoteTableController(MVCView MVCView)
	{
		super(MVCView);
	}

	/**
	 *  receives commands from the view, process the appropriate method 
	 *   associates with a command and passes to the response object 
	 *   associated with it
	 *
	 *  @param command the command object
	 */
	protected void doCommand(Command command)
	{
		// The base controller sees every command first; only the three IDs below get handling
		// specific to this view.
		super.doCommand(command);

		// 150: a date was chosen, 110: an item was selected, 216: reload for the stored date
		if (command.isEqualsID(150)){
			// The command object must be a Date. It is stored on the view so that command 216 can
			// reload the same day later.
			Date date = (Date) command.getCommandObject();
			((ReminderNoteTable)getMVCView()).setDate(date);
			setMVCModel(loadItems(date));			
		} else if (command.isEqualsID(110)){
	    	ItemDescription selectedItem = (ItemDescription) command.getCommandObject();
	
	    	// The view either selects the item, if it is a note in this table, or clears its
	    	// selection.
	    	getMVCView().setMVCModel(selectedItem.getItem());	
		} else if (command.isEqualsID(216)){
			Date date =((ReminderNoteTable)getMVCView()).getDate();
        	// Before any date has been chosen, the reload uses the current date.
        	if (date == null) {
				date = new Date();
        	}
			setMVCModel(loadItems(date));
		}
	}

	/**
	 * loads the items into the view 
	 * 
	 *	@param date the start date of the date range
	 *
	 *  @return IDObjects Collection
	 */
	private static IDObjectsCollection loadItems(Date date)
	{
		// If the search fails, this empty collection is returned, so after the error dialog the
		// table is left with no rows, not the old ones.
		IDObjectsCollection tmpItems= new IDObjectsCollection();
		try {
			// The search only covers the interval GWCalendarUtils builds for the given date.
			tmpItems = GWClient.getGwCommandManager().searchReminderNotes(
					GWCalendarUtils.getDayTimeInterval(date));
		} catch (GWCommandException gwe) {
			logger.error(gwe, gwe);
			logger.debug(gwe, gwe);
			ErrorDialog.processGWException(gwe);
		} 
		return tmpItems;
	}
}
