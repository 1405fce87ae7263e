package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar;

public interface CalendarConstants {

	/** Width kept for the status icon of a calendar item label when icons are aligned. */
	int ICON_PLACE_WIDTH = 16;
}
