/*
 * Callback that is given a CalendarEvent when a calendar model changes.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar;

public interface CalendarModelListener {

	void modelChanged(CalendarEvent event);
}
