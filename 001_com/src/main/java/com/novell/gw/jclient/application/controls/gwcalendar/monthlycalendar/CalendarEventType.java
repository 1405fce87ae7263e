/*
 * Tags a CalendarEvent as a day selection, a month or year navigation, or other.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar;

public enum CalendarEventType
{
	SELECT, NAVIGATE, OTHER
}
