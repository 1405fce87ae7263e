/*
 * Mutable value for one cell of the month grid: its pixel bounds, grid index, text, date, colour
 * and bold flag. The date is cloned on the way in and out, so no caller can change a stored date
 * through a shared reference. Equality rests on the index alone.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar;

import com.novell.gw.jclient.application.controls.gwcalendar.DateAndTimeFormattingUtils;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Calendar;

public class DayCell
{
	private Rectangle bounds;
	
	private int index;
	
	private String text;
	
	private Calendar time;
	
	private Color foreground;
	
	private boolean bold;

	public void setBounds(int x, int y, int width, int height)
	{
		bounds = new Rectangle(x, y, width, height);
	}
	
	public Rectangle getBounds()
	{
		return bounds;
	}

	/**
	 * Both edges are inclusive, so a point on the right or bottom border counts, unlike
	 * Rectangle.contains; bounds must be set first or this throws NullPointerException.
	 */
	public boolean contains(Point p)
	{
		if (p.x >= bounds.x && p.y >= bounds.y)
		{
			if (p.x <= bounds.x + bounds.width && p.y <= bounds.y + bounds.height)
				return true;
		}

		return false;
	}
	
	public int getIndex()
	{
		return index;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public String getText()
	{
		return text;
	}
	
	public void setText(String text)
	{
		this.text = text;
	}

	public void setTime(Calendar time)
	{
		this.time = time == null ? null : (Calendar) time.clone();
	}

	public Calendar getTime()
	{
		return time == null ? null : (Calendar) time.clone();
	}

	public void setForeground(Color foreground)
	{
		this.foreground = foreground;
	}
	
	public Color getForeground()
	{
		return foreground;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// Compares only the index, so a label cell and a day cell with the same index are equal;
		// hashCode matches by returning the index.
		if (!(obj instanceof DayCell))
			return false;
	
		return ((DayCell)obj).index == index;
	}

	@Override
	public int hashCode()
	{
		return index;
	}

	public boolean isBold()
	{
		return bold;
	}

	public void setBold(boolean bold)
	{
		this.bold = bold;
	}
	
	@Override
	public String toString() {
	  StringBuilder result = new StringBuilder();
	  result.append(getClass().getSimpleName());
	  result.append(" [");
	  result.append("text: ");
	  result.append(text);
	  result.append(", time: ");
	  result.append(DateAndTimeFormattingUtils.calendarToLogString(time));
    result.append(", index: ");
    result.append(index);
	  result.append(']');
	  return result.toString();
	}
}
