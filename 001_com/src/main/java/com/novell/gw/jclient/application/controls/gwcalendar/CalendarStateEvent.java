package com.novell.gw.jclient.application.controls.gwcalendar;

import com.novell.gw.jclient.api.enums.CalendarViewType;

/**
 * An CalendarStateEvent encapsulates settings that should be applied to CalendarView objects sent 
 * within these events.
 */
public class CalendarStateEvent {

	/**
	 * Both values are fixed in the constructor; the event has no setters.
	 */
	private boolean activated;

  private CalendarViewType calendarViewTypeType;

	public CalendarStateEvent(boolean activated, CalendarViewType calendarViewTypeType) {
		this.activated = activated;
    this.calendarViewTypeType = calendarViewTypeType;
	}

	public boolean isActivated() {
		return this.activated;
	}

  public CalendarViewType getViewType() {
    return calendarViewTypeType;
  }
}
