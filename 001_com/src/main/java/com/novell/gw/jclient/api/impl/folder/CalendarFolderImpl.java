package com.novell.gw.jclient.api.impl.folder;

import com.novell.gw.folder.CalendarFolder;
import com.novell.gw.jclient.api.interfaces.folder.ICalendarFolder;

import org.apache.log4j.Logger;

/**
 * Wrapper for a native CalendarFolder.
 */
public class CalendarFolderImpl extends FolderImpl implements ICalendarFolder {

	static private Logger logger = Logger
			.getLogger(CalendarFolderImpl.class);

	// no need to set this in our super-class constructor because we know the
	// value will be a calendar folder
	protected CalendarFolder calendarFolder;

	protected CalendarFolderImpl(CalendarFolder folder) {
		super(folder);
		// Read after super() so the superclass field is already set. It is cached under its own
		// type so getNativeFolder needs no cast on each call.
		this.calendarFolder = (CalendarFolder) this.folder;
	}

	@Override
	public CalendarFolder getNativeFolder() {
		return calendarFolder;
	}
}
