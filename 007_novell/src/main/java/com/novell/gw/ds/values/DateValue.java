package com.novell.gw.ds.values;

import com.novell.gw.util.EngineResource;
import com.novell.gw.util.NotComparableException;

import java.util.Date;

/**
 * Represents a Date attribute value
 */
public class DateValue extends LongValue {
	/**
	 * Create a new instance of a DateValue object with current date and time
	 */
	public DateValue() {
		// Milliseconds since the epoch, as returned by Date.getTime.
		super((new Date()).getTime());
	}

	/**
	 * Create a new instance of a DateValue object
	 *
	 * @param value Long value to initialize the instance
	 */
	public DateValue(long value) {
		super(value);
	}

	/**
	 * Create a new instance of a DateValue object from another instance
	 */
	public DateValue(DateValue value) {
		super(((LongValue) value).value);
	}

	/**
	 * Return a clone of this instance
	 */
	public Object clone() {
		return new DateValue(super.value);
	}

	/**
	 * Compare this instance to another instance of a date value
	 *
	 * @param o Instance of date value against which this instance is compared
	 * @return Zero if the current instance is equal to another date value
	 */
	public int compareTo(Object o) throws Exception {
		return compare(o);
	}

	/**
	 * Return true if target object is of the same type and contains the same
	 * value as this instance
	 */
	public boolean equals(Object o) {
		// Only another DateValue can be equal; a plain LongValue holding the same number is not.
		if (o instanceof DateValue) {
			return super.value == ((DateValue) o).longValue();
		} else {
			return false;
		}
	}

	/**
	 * Return the name of the attribute schema
	 */
	public String getName() {
		return "";
	}

	/**
	 * Return the OID of the syntax. Used by SchemaAttribute implementations.
	 */
	public String getSyntaxId() {
		return "";
	}

	/**
	 * Return a string representation of this instance
	 */
	public String toString() {
		// Formatted by Date.toString, which uses the default time zone.
		return new Date(super.value).toString();
	}

	/**
	 * Compare this instance to another instance of a date value
	 *
	 * @param val Instance of date value against which this instance is compared
	 * @return Zero if the current instance is equal to another date value
	 */
	public int compare(Object val) throws NotComparableException {
		if (val instanceof DateValue) {
			long v = ((DateValue) val).longValue();
			// Ternaries rather than subtraction, which could overflow for far-apart values.
			return (super.value > v ? 1 : (super.value < v ? -1 : 0));
		}

		// Non-date arguments throw IllegalArgumentException, not NotComparableException.
		throw new java.lang.IllegalArgumentException(EngineResource.getString("NotDateValueInstance"));
	}
}
