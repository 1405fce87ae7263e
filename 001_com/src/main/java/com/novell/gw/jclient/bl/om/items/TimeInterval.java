package com.novell.gw.jclient.bl.om.items;

import java.security.InvalidParameterException;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Represents time span between Start Time and End Time. Offers methods to check if a given time is contained in the interval and check
 * if two intervals have intersection.
 */
public class TimeInterval
{
	/**
	 * Times are epoch milliseconds. Point containment is half-open: start is included and end is
	 * excluded.
	 */
	private static Logger logger = Logger.getLogger(TimeInterval.class);

	private long startDate;

	private long endDate;

	/**
	 * Creates a new instance of TimeInterval with start and end time set to the current time. You should use
	 * <code>setStartDate()</code> and <code>setEndDate()</code> to set the interval later.
	 */
	public TimeInterval()
	{
		// Start and end both equal the current time, giving a zero-length interval.
		this(System.currentTimeMillis());
	}

	/**
	 * Creates a new instance of TimeInterval. Start time of the interval is set to the current time,
	 * end time is set to the given <code>Date</code> object.
	 * 
	 * @param endTime End time.
	 */
	public TimeInterval(Date endTime)
	{
		// Start is the current time, so the interval is negative when endTime is in the past. A
		// null endTime throws NullPointerException.
		this(endTime.getTime());
	}

	/**
	 * Creates a new instance of TimeInterval.
	 * 
	 * @param startTime Start time.
	 * @param endTime End time.
	 */
	public TimeInterval(Date startTime, Date endTime)
	{
		this(startTime.getTime(), endTime.getTime());
	}

	/**
	 * Creates a new instance of TimeInterval. Start time of the interval is set to the current time.
	 * 
	 * @param endTime Long value of time.
	 */
	public TimeInterval(long endTime)
	{
		this(new Date().getTime(), endTime);
	}

	/**
	 * Creates a new instance of TimeInterval.
	 * 
	 * @param startTime Long value of start time.
	 * @param endTime Long value of end time.
	 */
	public TimeInterval(long startTime, long endTime)
	{
		this.startDate = startTime;
		this.endDate = endTime;
	}

	/**
	 * 
	 * @return Long value of start time of the interval.
	 */
	public long getStartDate()
	{
		return (this.startDate);
	}

	/**
	 * Sets start time of the interval
	 * 
	 * @param startTime - start time
	 */
	public void setStartDate(long startTime)
	{
		this.startDate = startTime;
	}

	/**
	 * 
	 * @return Long value of end time of the interval.
	 */
	public long getEndDate()
	{
		return (this.endDate);
	}

	/**
	 * Sets end time of the interval
	 * 
	 * @param endTime - end time
	 */
	public void setEndDate(long endTime)
	{
		this.endDate = endTime;
	}

	/**
	 * 
	 * @return Start time of the interval as <code>Date</code> object.
	 */
	public Date getStartDateAsDate()
	{
		return (new Date(this.startDate));
	}

	/**
	 * Sets start time of interval
	 * 
	 * @param startTime - Date format of start time.
	 */
	public void setStartDateAsDate(Date startTime)
	{
		this.startDate = startTime.getTime();
	}

	/**
	 * 
	 * @return End time of the interval as <code>Date</code> object.
	 */
	public Date getEndDateAsDate()
	{
		return (new Date(this.endDate));
	}

	/**
	 * Sets end time of interval
	 * 
	 * @param endTime - Date format of end time.
	 */
	public void setEndDateAsDate(Date endTime)
	{
		this.endDate = endTime.getTime();
	}

	/**
	 * Returns <code>true</code> if the given time is between start and end time of this interval.
	 * 
	 * @param time - time to check
	 * @return Returns <code>true</code> if the given time is contained in this interval
	 */
	public boolean contains(Date time)
	{
		// Because end is exclusive, a zero-length interval contains no point.
		if ((this.startDate <= time.getTime()) && (this.endDate > time.getTime()))
		{
			return true;
		}
		return false;
	}

	/**
	 * Returns <code>true</code> if the time of the given calendar is between start and end time of this interval.
	 * 
	 * @param cal - time to check
	 * @return Returns <code>true</code> if the given time is contained in this interval
	 */
	public boolean contains(Calendar cal)
	{
		return contains(cal.getTime());
	}

	/**
	 * Returns <code>true</code> if the whole interval duration is between start and end time of this interval.
	 * 
	 * @param interval - interval to check
	 * @return Returns <code>true</code> if the given interval is contained in this interval
	 */
	public boolean contains(TimeInterval interval)
	{
		// Null returns false. An argument whose start is after its end throws
		// InvalidParameterException, while this interval's order is not checked. Both bounds are
		// inclusive, so an interval contains itself.
		if (interval == null)
			return false;

		checkInterval(interval);

		if (this.startDate <= interval.startDate && this.endDate >= interval.endDate)
		{
			return true;
		}

		return false;
	}

	/**
	 * Checks if this interval and given interval intersect.
	 * 
	 * @param interval - interval to check
	 * @return Returns <code>true</code> if the given interval intersects with this interval
	 */
	public boolean hasIntersectionWith(TimeInterval interval)
	{
		// Uses strict comparisons, so intervals that only touch do not intersect. For example,
		// [10,20] and [20,30] give false.
		if (interval == null)
			return false;

		checkInterval(interval);

		boolean isStartDateInHasin = false;
		boolean isEndDateInHasin = false;

		// Check whether startTime or endTime
		// of the given interval lies within this interval.
		if (interval.startDate - this.startDate > 0 && interval.startDate - this.endDate < 0)
		{
			isStartDateInHasin = true;
		}

		if (interval.endDate - this.startDate > 0 && interval.endDate - this.endDate < 0)
		{
			isEndDateInHasin = true;
		}

		if (isStartDateInHasin || isEndDateInHasin)
		{
			return true;
		}

		// Covers the case where the given interval encloses or equals this one, such as [10,20]
		// against itself. This call also validates this interval and may throw.
		if (interval.contains(this))
		{
			return true;
		}

		return false;
	}

	private static void checkInterval(TimeInterval interval) 
	{
		if (interval.startDate > interval.endDate)
		{
			throw new InvalidParameterException("Invalid time interval received. End date should be larger or equal than start date.Interval: ["
						+ interval + ']');
		}
	}

	/**
	 * 
	 * @return Interval duration in minutes
	 */
	public int getDurationInMinutes()
	{
		// Integer division truncates: 119,999 ms gives 1 minute.
		return ((int) ((getEndDate() - getStartDate()) / (60 * 1000)));
	}

	/**
	 * Returns the interval duration in milliseconds
	 * 
	 * @return int interval duration in milliseconds
	 */
	public int getDuration()
	{
		// The cast keeps only the low 32 bits, so spans longer than Integer.MAX_VALUE ms, about
		// 24.8 days, wrap around.
		return ((int) (getEndDate() - getStartDate()));

	}

	/**
	 * @return a string representation of the object.
	 */
	@Override
	public String toString()
	{
		StringBuilder buffer = new StringBuilder();
		buffer.append("Start Time: ");
		buffer.append(getStartDateAsDate());
		buffer.append(" End Time: ");
		buffer.append(getEndDateAsDate());
		buffer.append(" Duration in minutes: ");
		buffer.append(getDurationInMinutes());
		return buffer.toString();
	}
}
