/*
 * Placeholder for a calendar folder that does not exist yet. It reports the calendar type and
 * calendar-child status and answers two calendar display questions with fixed values. Everything
 * else comes from FakeNewFolderImpl.
 */
package com.novell.gw.jclient.api.impl.folder;

import com.novell.gw.folder.CalendarFolder;
import com.novell.gw.jclient.api.enums.FolderType;
import com.novell.gw.jclient.api.interfaces.folder.ICalendarFolder;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;

import java.awt.Color;

public class FakeNewCalendarFolderImpl extends FakeNewFolderImpl implements
		ICalendarFolder {

	public FakeNewCalendarFolderImpl(IFolder parentFolder, String name) {
		super(parentFolder, name);
	}

	@Override
	public FolderType getType() {
		return FolderType.CALENDAR;
	}

	@Override
	public boolean isCalendarChildFolder() {
		return true;
	}

	@Override
	public Color getCalendarColor() {
		// The base class throws here; this returns null instead, so callers asking for a
		// placeholder calendar's color must handle null.
		return null;
	}

	@Override
	public boolean isSubCalendarShown() {
		return true;
	}

	@Override
	public CalendarFolder getNativeFolder() {
		// This narrows the return type to CalendarFolder, but it still throws, because there is no
		// native folder behind a placeholder.
		throw new UnsupportedOperationException("Method not implemented");
	}

}
