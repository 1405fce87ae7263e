/*
 * Abstraction for obtaining today's Calendar, so the factory can swap its source.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import java.util.Calendar;

public interface IGwCalendarUtilProvider {
    Calendar getToday();
}
