package com.novell.gw.jclient.api.interfaces.folder;

import com.novell.gw.folder.CalendarFolder;
import com.novell.gw.jclient.api.APIInternal;

/**
 * This interface represents a calendar folder.
 */
public interface ICalendarFolder extends IFolder {

	@APIInternal
	public CalendarFolder getNativeFolder();

}
