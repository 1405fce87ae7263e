/*
 * Carries a date with flags saying which of day, month and year changed, decoded from a bit mask,
 * plus a CalendarEventType. CalendarComponent builds these for uncommitted previews, with masks
 * from GWCalendarUtils.getChangeMask.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar;

import java.util.Calendar;

public class CalendarEvent
{
	/**
	 * Mask bits: day 1, month 2, year 4; a mask of 6 marks month and year changed but not day.
	 */
	public static final int DAY_CHANGED = 0x01;
	public static final int MONTH_CHANGED = DAY_CHANGED << 1;
	public static final int YEAR_CHANGED = DAY_CHANGED << 2;

	private boolean dayChanged;
	private boolean monthChanged;
	private boolean yearChanged;
	private Calendar date;
	private CalendarEventType type = CalendarEventType.OTHER;

	public CalendarEvent (int changeMask, Calendar date)
	{
		this.date = date;
		this.dayChanged = (changeMask & DAY_CHANGED) != 0;
		this.monthChanged = (changeMask & MONTH_CHANGED) != 0;
		this.yearChanged = (changeMask & YEAR_CHANGED) != 0;
	}

	/**
	 * A null type falls back to OTHER, so getType never returns null.
	 */
	public CalendarEvent (int changeMask, Calendar date, CalendarEventType type)
	{
		this (changeMask, date);
		this.type = type == null ? CalendarEventType.OTHER : type;
	}

	public boolean isDayChanged ()
	{
		return this.dayChanged;
	}

	public boolean isMonthChanged ()
	{
		return this.monthChanged;
	}

	public boolean isYearChanged ()
	{
		return this.yearChanged;
	}

	public Calendar getDate ()
	{
		return this.date;
	}

	public CalendarEventType getType ()
	{
		return this.type;
	}
}
