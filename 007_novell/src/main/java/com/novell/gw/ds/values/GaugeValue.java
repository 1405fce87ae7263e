package com.novell.gw.ds.values;

/**
 * Represents a gauge attribute
 *
 * Values can be set only to integers
 */
public class GaugeValue extends UnsignedIntegerValue {
	/**
	 * Create a gauge instance with an initial value of 0
	 */
	public GaugeValue() {
		// The implicit UnsignedIntegerValue() call runs first; this then sets 0 explicitly.
		super.value = 0;
	}

	/**
	 * Create a gauge instance with the given value
	 *
	 * @param value Initial value for the gauge instance
	 */
	public GaugeValue(long value) {
		super(value);
	}

	/**
	 * Create a gauge instance with the value of the given gauge
	 *
	 * @param value Instance of a gauge
	 */
	public GaugeValue(GaugeValue value) {
		super(value);
	}

	/**
	 * Return a clone of this instance
	 */
	public Object clone() {
		// Rebuilds from the raw value, not through the copy constructor.
		return new GaugeValue(super.value);
	}
}
