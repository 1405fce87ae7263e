/*
 * Default provider that gets today's date from GWCalendarUtils.getToday.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import java.util.Calendar;

public class GwCalendarUtilProviderImpl implements IGwCalendarUtilProvider {
	public Calendar getToday() {
		return GWCalendarUtils.getToday();
	}
}
