package com.novell.gw.admin.widgets;

import com.novell.gw.util.Debug;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * The editor is itself the calendar that holds the edited time. df is bound to it for formatting
 * and parsing.
 */
public class TimeEditor extends GregorianCalendar
{
	private DateFormat df = null;
	private GWTextField tf = null;
	private String origStr = null;
	private boolean usesAM_PM = false;
	private PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	public TimeEditor( int totalSeconds )
	{
		super();

		Debug.trace("\nTimeEditor seconds = " + totalSeconds);

		df = DateFormat.getTimeInstance(DateFormat.SHORT);

		tf = new GWTextField(5);
		tf.addFocusListener(new FocusAdapter()
		{
			public void focusLost(FocusEvent e)
			{
				GWTextField tf = (GWTextField) e.getSource();
				String s = tf.getText();
				parseTimeString(s);
			}
		});

		// The value wraps to one day, and leftover seconds are not stored. For example, 90061
		// becomes 3661, which is hour 1, minute 1. getTotalSeconds then returns 3660.
		int seconds = totalSeconds % (3600 * 24);
		set(HOUR_OF_DAY, seconds / 3600);
		set(MINUTE, (seconds % 3600) / 60);
		df.setCalendar(this);
		this.origStr = getTimeString();
		tf.setText(origStr);

		Debug.trace("TimeEditor minutes = " + getTotalMinutes());

		// The AM/PM marker is used only for a US default locale and only affects parsing, not the
		// format.
		if ((Locale.getDefault()).getCountry().equals("US"))
		{
			this.usesAM_PM = true;
		}
	}

	public void setEnabled(boolean enabled)
	{
		tf.setEnabled(enabled);
		
		return;
	}

	/**
	 * On null or unparsable input the field reverts to origStr. On success the text is reformatted
	 * and "Date" is fired with the constructor text as the old value, or null when the time
	 * returns to it.
	 */
	private void parseTimeString(String str)
	{
		Debug.trace("TimeEditor.parseTimeString: str= " + str);

		if (str == null)
		{
			tf.setText(origStr);
			return;
		}

		String timeStr = str;

		if (this.usesAM_PM == true)
		{
			String buf = str.toUpperCase();
			// The first 'A' is used, else the first 'P'. Without either, the input reverts.
			int i = buf.indexOf('A');
			if (i == -1)
				i = buf.indexOf('P');
			if (i == -1)
			{
				tf.setText(origStr);
				return;
			}
			int j = buf.indexOf(':');

			// Want to allow user to not enter in the minutes and just have the
			// colon put in

			// Want to allow user to not enter in the 'M' and just have it put
			// in

			// Want to add in a space that might be missing
			StringBuffer tmpBuf = new StringBuffer(buf.toUpperCase());
			// Reading past the end throws, which is how a trailing marker gets its 'M' appended.
			try
			{
				if (tmpBuf.charAt(i + 1) != 'M')
				{
					tmpBuf.insert(i + 1, 'M');
				}
			}
			catch (IndexOutOfBoundsException e)
			{
				tmpBuf.append('M');
			}
			// For example, "9a" becomes "9AM" and then "9:00 AM". "9:30p" becomes "9:30PM" and
			// then gets a space at index 4, giving "9:30 PM".
			if (j == -1)
			{
				if (i > 0 && tmpBuf.charAt(i - 1) == ' ')
					tmpBuf.insert(i - 1, ":00");
				else
					tmpBuf.insert(i, ":00 ");
			}
			timeStr = tmpBuf.toString();

			if (timeStr.indexOf(' ') == -1)
			{
				StringBuffer tmpBuf2 = new StringBuffer(timeStr);
				tmpBuf2.insert(i, ' ');
				timeStr = tmpBuf2.toString();
			}
		}
		java.util.Date d = null;
		// Taken before parsing, since df parses into this calendar.
		String prevStr = getTimeString();
		try
		{
			d = df.parse(timeStr);
		}
		catch (ParseException e)
		{
			Debug.trace("====================TimeEditor.parseTimeString: "
				+ "ParseException on string " + timeStr);
		}

		// If a mess was entered, or a non-mess but valid, time, set it in this
		// date
		if (d == null)
		{
			tf.setText(origStr);
		}
		else
		{
			this.setTime(d);
			String timeStr2 = getTimeString();
			tf.setText(timeStr2);
			pcs.firePropertyChange("Date",
				(timeStr2.equals(origStr) && !timeStr2.equals(prevStr)) ? null : origStr, timeStr2);
		}
	}

	public void addPropertyChangeListener(PropertyChangeListener p)
	{
		pcs.addPropertyChangeListener(p);
	}

	public void removePropertyChangeListener(PropertyChangeListener p)
	{
		pcs.removePropertyChangeListener(p);
	}

	public int getTotalMinutes()
	{
		return 60 * get(HOUR_OF_DAY) + get(MINUTE);
	}

	/**
	 * Resolution is whole minutes only.
	 */
	public int getTotalSeconds()
	{
		int i = getTotalMinutes() * 60;
		return i;
	}

	public boolean isModified()
	{
		boolean b = true;
		String tfStr = tf.getText();
		// Compares the field text to the constructor text, ignoring case.
		if (origStr.equalsIgnoreCase(tfStr) == false)
			b = true;
		else
			b = false;
		return b;
	}

	private String getTimeString()
	{
		java.util.Date aTime = this.getTime();
		String s = df.format(aTime);
		return s;
	}

	public GWTextField getTextField()
	{
		return tf;
	}

	public String toString()
	{
		return "TimeEditor: " + getTimeString();
	}
}
