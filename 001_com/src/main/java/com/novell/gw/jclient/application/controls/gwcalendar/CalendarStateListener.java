/*
 * Callback for calendar state change events and calendar refresh events.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

public interface CalendarStateListener {

	void change(CalendarStateEvent event);

	void refresh(CalendarRefreshEvent event);
}
