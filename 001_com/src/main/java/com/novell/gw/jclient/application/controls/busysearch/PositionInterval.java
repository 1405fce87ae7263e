/*
 * Holds a fixed pair of start and end positions and reports the distance between them. A negative
 * position is logged and clamped to 0. Equality and hashing both use the two positions, so two
 * intervals with the same pair work the same way as map keys.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import org.apache.log4j.Logger;

/**
 * <pre>
 * Interval between a start and an end position.
 * Negative positions are replaced with 0.
 *
 * Instances are immutable
 * </pre>
 *
 */
public class PositionInterval
{
	static private Logger logger = Logger.getLogger(PositionInterval.class);

	private int startPosition = -1;
	private int endPosition = -1;

	public PositionInterval(int startPosition, int endPosition)
	{
		if (startPosition < 0)
		{
			logger.error("startPosition less than 0: " + startPosition);
			startPosition = 0;
		}

		if (endPosition < 0)
		{
			logger.error("endPosition less than 0: " + endPosition);
			endPosition = 0;
		}

		this.endPosition = endPosition;
		this.startPosition = startPosition;
	}

	public int getEndPosition()
	{
		return endPosition;
	}

	public int getStartPosition()
	{
		return startPosition;
	}

	public int getLength()
	{
		// Absolute difference, so the order of the positions does not matter: (7,3) gives 4, and
		// (-3,5) was clamped to (0,5), giving 5.
		return Math.abs(endPosition - startPosition);
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer(getClass().getName()).append('[');
		sb.append(startPosition).append(',');
		sb.append(endPosition).append(']');

		return sb.toString();
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}

		// Requires an exact class match, so an instance of a subclass never equals a plain
		// PositionInterval.
		if (obj == null || this.getClass() != obj.getClass())
		{
			return false;
		}

		PositionInterval interval = (PositionInterval) obj;
		if (this.startPosition == interval.startPosition && this.endPosition == interval.endPosition)
		{
			return true;
		}

		return false;
	}

	public int hashCode()
	{
		int result = startPosition;

		int conversion = endPosition;

		// For example, (2,5) hashes to 31*2+5 = 67.
		result = 31 * result + conversion;
		return result;
	}
}
