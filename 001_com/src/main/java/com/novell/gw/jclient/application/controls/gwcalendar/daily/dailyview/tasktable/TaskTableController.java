package com.novell.gw.jclient.application.controls.gwcalendar.daily.dailyview.tasktable;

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
 * The TaskTableController figure out what commands has occur .
 *            In this controller are define methods that are 
 *            called when user invokes commands, doing some processing 
 *            and decide to which occurs
 *            which OM command procesors the TaskTable MVCView 
 *            should be notified
 *
 */

class TaskTableController extends AbstractGWItemsTableController {
	private static Logger logger = Logger.getLogger(TaskTableController.class);
	
	/**
	 * Constructor for the TaskTableController object.
	 *	@param MVCView  the MVCView
	 */
	TaskTableController(MVCView MVCView)
	{
		super(MVCView);
	}
	
	/**
	 *  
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
			// The command object must be a Date. It is stored on the view so that command 216
			// reloads the same day.
			Date date = (Date) command.getCommandObject();
			((TaskTable)getMVCView()).setDate(date);
			setMVCModel(loadItems(date));			
		} else if (command.isEqualsID(110)){
	    	ItemDescription selectedItem = (ItemDescription) command.getCommandObject(); 
	    	getMVCView().setMVCModel(selectedItem.getItem());	
		} else if (command.isEqualsID(216) ){
			Date date =((TaskTable)getMVCView()).getDate();
        	// Before any date has been chosen, the reload uses the current date.
        	if (date == null) {
				date = new Date();
        	}
			setMVCModel(loadItems(date));
		}
	}

	/**
	 *  
	 *	@param date the start date of the date range
	 *
	 *  @return IDObjects Collection
	 */
	private static IDObjectsCollection loadItems(Date date)
	{
		// If the search fails, this empty collection is returned, so the table is cleared after
		// the error dialog is shown.
		IDObjectsCollection tmpItems=new IDObjectsCollection();
		
		try {
			tmpItems = GWClient.getGwCommandManager().searchTasks(GWCalendarUtils.getDayTimeInterval(date));
		} catch (GWCommandException gwe) {
			logger.error(gwe, gwe);
			ErrorDialog.processGWException(gwe);
		} 
		return tmpItems;
	}
}
