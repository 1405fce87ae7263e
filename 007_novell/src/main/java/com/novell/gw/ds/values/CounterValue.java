package com.novell.gw.ds.values;

/**
 * Represents a counter attribute
 *
 * Values can be set only to integers
 */
public class CounterValue extends UnsignedIntegerValue {
	/**
	 * Create a Counter instance with an initial value of 0
	 */
	public CounterValue() {
		// The implicit UnsignedIntegerValue() call runs first; this then sets 0 explicitly.
		super.value = 0;
	}

	/**
	 * Create a Counter instance with a given value
	 *
	 * @param value Initial value for the Counter instance
	 */
	public CounterValue(long value) {
		super(value);
	}

	/**
	 * Create a Counter instance with the value of another instance
	 *
	 * @param value Instance of a CounterValue
	 */
	public CounterValue(CounterValue value) {
		super(value);
	}

	/**
	 * Return a clone of this instance
	 */
	public Object clone() {
		// Rebuilds from the raw value rather than through the copy constructor.
		return new CounterValue(super.value);
	}
}
