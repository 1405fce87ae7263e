/*
 * Callback contract for code that reacts when a calendar folder changes.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

public interface CalendarDataListener {
	
	/**
	 * Receives the folder that changed.
	 */
	public void calendarFolderChanged(AbstractFolder calendarFolder);
}
