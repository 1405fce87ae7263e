/*
 * Hook letting CalendarModel's setDate replace a date before it is stored.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar;

import java.util.Calendar;

public interface DateVerifier
{
	Calendar verify(Calendar date);
}
