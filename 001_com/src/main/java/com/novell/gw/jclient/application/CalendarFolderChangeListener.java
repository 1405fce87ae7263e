/*
 * Passes engine item-list events on to a GWCalendar view. When the folder's contents change, it
 * logs the event, clears the dirty mark for the matching cached item list and asks the calendar to
 * refresh. That refresh is limited to the days the event covers when the event carries a usable
 * range. The other listener callbacks are accepted and ignored.
 */
package com.novell.gw.jclient.application;

import com.novell.gw.engine.ItemList;
import com.novell.gw.engine.ItemListEvent;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.IItemListListener;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendar;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.bl.om.folders.ItemListsCache;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * A class for notification on calendar folder change.
 *
 */

public class CalendarFolderChangeListener implements IItemListListener {
	
	private static Logger logger = Logger.getLogger(CalendarFolderChangeListener.class);
	
	private GWCalendar calendar;
	
	public CalendarFolderChangeListener(GWCalendar calendar) {
		logger.debug("created: " + this);
		this.calendar = calendar;
	}
	
	/**
	 * Queries the user guid from the calendar's controller, but always returns null.
	 */
	private String getUserGuid() {
		ControlsUtils.getUserGuid(calendar.getController());
		return null;
	}
	
	private void doRefresh(ItemListEvent ile) {
		if (ile.getSource() instanceof ItemList) {
			ItemList engineItemList = (ItemList)ile.getSource();
			// Only events whose source is an engine ItemList clear the cache entry, which is found
			// through its API wrapper; events from other sources still trigger the refresh below.
			ItemListsCache.clearDirty(APIWrapperManager.getItemList(engineItemList), getUserGuid());
		}
		long startTimeInterval = ile.getTimeStart();
		long endTimeInterval = ile.getTimeEnd();
		TimeInterval timeInterval = null;
		// A range is built only for a positive start and an end not before it. For example, a
		// start of 0 or an end earlier than the start leaves timeInterval null, and notifyRefresh
		// receives null.
		if (startTimeInterval > 0 && (endTimeInterval - startTimeInterval >= 0))
			timeInterval = GWCalendarUtils.getDayTimeInterval(new Date(startTimeInterval), new Date(endTimeInterval));
			
		calendar.notifyRefresh(timeInterval);
	}
	
	/* (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IItemListListener#contentsChanged(com.novell.gw.engine.ItemListEvent)
	 */
	public void contentsChanged(ItemListEvent ile) {
		// Dates are built straight from the raw event times, so a start of 0 is logged as the
		// epoch.
		logger.debug("Calendar content changed. Event type: [" + ile.getType() + "]; "  
				+ "start day: [" + new Date(ile.getTimeStart()) + "]; "
				+ "end day: [" + new Date(ile.getTimeEnd()) +  "]");
		logger.debug("calendar folder: " + calendar.getAbstractFolder());
		doRefresh(ile);
	}

	/* (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IItemListListener#moreResultsAvailable(com.novell.gw.engine.ItemListEvent)
	 */
	public void moreResultsAvailable(ItemListEvent ile) {
		
	}

	/* (non-Javadoc)
	 * @see com.novell.gw.jclient.api.interfaces.IItemListListener#queryResultsDone(com.novell.gw.engine.ItemListEvent)
	 */
	public void queryResultsDone(ItemListEvent ile) {
		
	}
	
	public void notifyEmptyList(ItemListEvent ile) {
		
	}
	
	// just for debug
	private static int nextInstanceId = 0;
	/**
	 * Holds a per-instance counter value, used only by toString to tell listeners apart in the
	 * debug log.
	 */
	private int instanceId = nextInstanceId++;
	
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append(getClass().getName());
		sb.append('[');
		sb.append("instanceId="); sb.append(instanceId);
		sb.append(']');
		return sb.toString();
	}
}
