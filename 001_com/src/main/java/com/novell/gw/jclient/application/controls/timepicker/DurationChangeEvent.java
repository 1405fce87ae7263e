/*
 * Immutable apart from one flag, this event carries a TimeDuration, its source, and two flags
 * saying whether the start date was decremented or incremented along with the change. Each
 * constructor builds on fewer defaults.
 */
package com.novell.gw.jclient.application.controls.timepicker;

import com.novell.gw.jclient.bl.om.items.TimeDuration;

public class DurationChangeEvent
{
	private TimeDuration duration;
	private Object source;
	private boolean startDateDecremented = false;
	private boolean startDateIncremented = false;

	public DurationChangeEvent(TimeDuration duration, Object source)
	{
		// Both start-date flags default to false.
		this(duration, source, false);
	}

	/**
	 * Leaves startDateIncremented false; only the four-argument constructor or
	 * setStartDateIncremented sets it.
	 */
	public DurationChangeEvent(TimeDuration duration, Object source, boolean startDateDecremented)
	{
		this.duration = duration;
		this.source = source;
		this.startDateDecremented = startDateDecremented;
	}


	public DurationChangeEvent(TimeDuration duration, Object source, boolean startDateDecremented, boolean startDateIncremented)
	{
		this.duration = duration;
		this.source = source;
		this.startDateDecremented = startDateDecremented;
		this.startDateIncremented = startDateIncremented;
	}

	public TimeDuration getDuration()
	{
		return duration;
	}

	public Object getSource()
	{
		return source;
	}

	public boolean isStartDateDecremented()
	{
		return startDateDecremented;
	}

	public boolean isStartDateIncremented()
	{
		return startDateIncremented;
	}

	/**
	 * The only mutator, letting the increment flag be set after construction while the duration,
	 * source and decrement flag stay fixed.
	 */
	public void setStartDateIncremented(boolean val)
	{
		this.startDateIncremented = val;
	}

}
