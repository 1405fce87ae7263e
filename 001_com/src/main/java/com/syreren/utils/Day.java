/*
 * Represents a day as a year plus a 1-based day-of-year, built from a Calendar or from raw numbers
 * and ordered by year, then by day. addDays moves the day in place through a Calendar from
 * Calendar.getInstance, which handles leap years and year boundaries. getDifference counts the
 * days between two instances and steps one day at a time when the years differ. Instances are
 * mutable, and makeClone gives an independent copy.
 */
package com.syreren.utils;

import com.syreren.Tested;

import java.util.Calendar;

public class Day implements Comparable<Day>
{
	private int year = 0;
	private int dayOfYear = 1;

	public Day (Calendar calendar)
	{
		setCalendar (calendar);
	}

	public Day (int year, int dayOfYear)
	{
		setYear (year);
		setDayOfYear (dayOfYear);
	}

	public int getDayOfYear ()
	{
		return dayOfYear;
	}

	public void setDayOfYear (int dayOfYear)
	{
		// Only values below 1 are rejected, and the year is stored without any check.
		if (dayOfYear < 1)
		{
			throw new IllegalArgumentException ("invalid dayOfYear: " + dayOfYear);
		}

		this.dayOfYear = dayOfYear;
	}

	public int getYear ()
	{
		return year;
	}

	public void setYear (int year)
	{
		this.year = year;
	}

	public void setCalendar (Calendar calendar)
	{
		if (calendar == null)
		{
			throw new IllegalArgumentException ("calendar is null");
		}

		setYear (calendar.get (Calendar.YEAR));
		setDayOfYear (calendar.get (Calendar.DAY_OF_YEAR));
	}

	@Tested
	public Day addDays (int days)
	{
		// Mutates and returns this instance, so chained calls accumulate. Zero days returns at
		// once without going through a Calendar.
		if (days == 0) return this;
		Calendar calendar = Calendar.getInstance ();
		calendar.set (Calendar.YEAR, year);
		calendar.set (Calendar.DAY_OF_YEAR, dayOfYear);
		// forces the calendar fields to be recomputed before adding
		calendar.get(Calendar.YEAR);
		calendar.add (Calendar.DAY_OF_YEAR, days);
		
		setCalendar (calendar);
		return this;
	}

	@Tested
	public int getDifference (Day day)
	{
		if (day == null)
		{
			throw new IllegalArgumentException ("day is null");
		}

		int days = 0;

		// The result is positive when this day is later. Example: this (2021, 3) and day (2021, 1)
		// give 2.
		if (!equals (day))
		{
			if ( year == day.year )
				days = dayOfYear - day.dayOfYear;
			else
			{
				// Across years, a clone of day is moved one step at a time until it equals this,
				// with each step adding ±1. The cost therefore grows with the distance, and the
				// argument itself is left unchanged.
				int step = (year - day.year >= 0) ? 1 : -1;
				Day beforeDay = day.makeClone ();
				for (; !beforeDay.equals (this); days+=step)
				{
					beforeDay.addDays (step);
				}
			}
		}

		return days;
	}

	public Day makeClone ()
	{
		return new Day (year, dayOfYear);
	}

	@Override
	public String toString ()
	{
		return "Day[" + "year = " + year + ", dayOfYear = " + dayOfYear + ']';
	}

	@Override
	public boolean equals (Object o)
	{
		if (this == o) return true;
		if (o == null || getClass () != o.getClass ()) return false;

		final Day day = (Day) o;

		if (dayOfYear != day.dayOfYear) return false;
		if (year != day.year) return false;

		return true;
	}

	@Override
	public int hashCode ()
	{
		int result;
		result = year;
		result = 31 * result + dayOfYear;
		return result;
	}

	@Override
	@Tested
	public int compareTo (Day day)
	{
		if (day == null)
		{
			throw new IllegalArgumentException ("day is null");
		}
		if (equals (day)) return 0;

		if (year == day.year)
		{
			// Only the sign of the result is meaningful. Same-year days compare by day-of-year,
			// and other days compare by year alone.
			return dayOfYear - day.dayOfYear;
		}

		return year - day.year;
	}
}
