package com.novell.gw.jclient.application.controls.gwcalendar;

import com.novell.gw.jclient.api.enums.CalendarViewType;

/**
 *
 * <p>Title: ViewsToggleEvent.java</p>
 * <p>Description: Objects of this class are used to propagate
 * change of selected view in calendar to a window in order
 * to toggle displayed view
 * </p>
 */

public class ViewsToggleEvent
{
	/**
	 * Holds the view before and after a switch. oldValue is null when the toggle was built with a
	 * null type and never switched.
	 */
	private CalendarViewType oldValue;
	private CalendarViewType newValue;

	public ViewsToggleEvent(CalendarViewType oldValue, CalendarViewType newValue)
	{
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	/**
	 * Getter of the property <tt>oldValue</tt>
	 * @return Returns the oldValue.
	 * @uml.property  name="oldValue"
	 */
	public CalendarViewType getOldValue()
	{
		return oldValue;
	}

	/**
	 * Getter of the property <tt>newValue</tt>
	 * @return  Returns the newValue.
	 * @uml.property  name="newValue"
	 */
	public CalendarViewType getNewValue()
	{
		return newValue;
	}
}
