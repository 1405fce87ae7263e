package com.novell.gw.jclient.bl.om.items;

/**
 * Represents time span between start time and end time. Offers a set of getter methods to return different formats of time
 * duration like days, hours and minutes.
 */
public class TimeDuration implements Cloneable
{
	/**
	 * Creates a new instance of TimeDuration.
	 * 
	 * @param startTime
	 *            start time of busy time.
	 * @param endTime
	 *            end time of busy time.
	 */
	public TimeDuration(int startTime, int endTime)
	{
		this.start = startTime;
		this.end = endTime;
	}

	/**
	 * Updates the start time of TimeDuration, keeping the duration. The end time is limited to 1439 minutes.
	 * 
	 * @param startTime
	 *            start time of Busy time.
	 */
	public void updateStartMinutes(int startTime)
	{
		// The end is computed from the old duration before start is overwritten. Reversing these
		// two lines would give a duration of zero. The cap can shorten the span: start 1400 with
		// duration 60 becomes end 1439, duration 39.
		this.end = startTime + this.getDuration();
		this.start = startTime;
		if (this.end > 1439)
			this.end = 1439;
	}

	/**
	 * 
	 * @return start time of Busy time.
	 */
	public int getStartMinutes()
	{
		return (this.start);
	}

	/**
	 * 
	 * @return end time of Busy time.
	 */
	public int getEndMinutes()
	{
		return (this.end);
	}

	/**
	 * 
	 * @return duration in minutes.
	 */
	public int getDuration()
	{
		return (this.end - this.start);
	}

	/**
	 * 
	 * @return duration in days.
	 */
	public int getDays()
	{
		// Example: a duration of 1500 gives 1 day, 1 hour, 0 minutes. A negative duration gives
		// negative parts.
		return (this.getDuration() / (60 * 24));
	}

	/**
	 * 
	 * @return duration in hours.
	 */
	public int getHours()
	{
		return ((this.getDuration() % (60 * 24)) / 60);
	}

	/**
	 * 
	 * @return duration in minutes.
	 */
	public int getMinutes()
	{
		return ((this.getDuration() % (60 * 24)) % 60);
	}

	/**
	 * The equals method implements an equivalence relation on non-null object references. Two TimeDuration objects that contains same start and
	 * end time have same durations.
	 * 
	 * @param obj
	 *            the reference object with which to compare.
	 * @return <code>true</code> if this object is the same as the obj argument; <code>false</code> otherwise.
	 */
	@Override
	public boolean equals(final Object obj)
	{
		if (obj instanceof TimeDuration)
		{
			TimeDuration td = (TimeDuration) obj;
			return td.start == this.start && td.end == this.end;
		}

		return false;
	}

	/**
	 * The hashCode method provides this behavior for hash tables such as those provided by the java.util.Hashtable class.
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		// Uses the same two fields as equals, so equal objects hash the same.
		return prime * this.start + this.end;
	}

	/**
	 * @return a string representation of the object.
	 */
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder(TimeDuration.class.getSimpleName());
		builder.append('[');
		builder.append(this.start);
		builder.append(" - ");
		builder.append(this.end);
		builder.append(" (");
		builder.append(this.start / 60);
		builder.append(':');
		builder.append(this.start % 60);
		builder.append(" - ");
		builder.append(this.end / 60);
		builder.append(':');
		builder.append(this.end % 60);
		builder.append(", duration: ");
		builder.append(getDays());
		builder.append(" days, ");
		builder.append(getHours());
		builder.append(" hours, ");
		builder.append(getMinutes());
		builder.append(" minutes");
		builder.append(")]");

		return (builder.toString());
	}

	/**
	 * Creates and returns a copy of this object.
	 */
	@Override
	public Object clone()
	{
		try
		{
			// A shallow copy is enough because the only fields are two ints.
			return super.clone();
		} catch (CloneNotSupportedException e)
		{
			throw new RuntimeException(e); // shouldn't pop
		}
	}

	/**
	 * Updates the end duration of the TimeDuration object.
	 * 
	 * @param dur
	 *            duration in minutes.
	 */
	public void updateDuration(int dur)
	{
		// Measured from the current start, then capped. Start 1430 with duration 30 ends at 1439.
		this.end = this.start + dur;
		if (this.end > 1439)
			this.end = 1439;
	}

	private int start;
	private int end;
}
