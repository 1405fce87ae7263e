/*
 * An UnsignedIntegerValue subtype that adds no behaviour; clone returns a TimeTicksValue holding
 * the same number.
 */
package com.novell.gw.ds.values;

/**
 * TimeTicks value object
 */
public class TimeTicksValue extends UnsignedIntegerValue
{
	public TimeTicksValue ()
	{
		super ();
		value = 0;
	}
	
	public TimeTicksValue (long value_)
	{
		super (value_);
	}
	
	public TimeTicksValue (TimeTicksValue value_)
	{
		super (value_);
	}
	
	public Object clone ()
	{
		return new TimeTicksValue (value);
	}
}
