/*
 * Converts attribute values stored as whole seconds into formatted date text for display, and
 * converts Date objects back into seconds for storage.
 */
package com.novell.gw.admin.ui.mvc;

import java.text.DateFormat;
import java.util.Date;

/**
 * DateValueFormat class to convert date / time values
 * stored as seconds to and from a formatted date.
 */
 public class DateValueFormat implements ValueFormat
{
	protected DateFormat dateFormat;

	public DateValueFormat()
	{
		dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
	}

	public DateValueFormat(int dateStyle, int timeStyle)
	{
		dateFormat = DateFormat.getDateTimeInstance( dateStyle, timeStyle );
	}

	public DateValueFormat(DateFormat format)
	{
		dateFormat = format;
	}

	public Object getFormatValue(Object obj)
	{
		if (obj == null)
			return null;
			
		int val = ((Integer)obj).intValue();
		// Zero counts as no date and yields null, so an unset attribute is never shown as the 1970
		// epoch.
		if (val == 0)
			return null;
			
		// Widening to long before multiplying keeps large second counts such as 2,000,000,000 from
		// overflowing int when turned into milliseconds.
		Date d = new Date((long)val * 1000l);
		return dateFormat.format(d);
	}

	public Object getRawValue(Object obj)
	{
		if (obj == null)
			return null;
			
		Date d = (Date)obj;
		int val = (int)(d.getTime() / 1000l);
		return new Integer(val);
		
	}
}
