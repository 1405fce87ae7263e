package com.novell.gw.ds.values;

import com.novell.gw.ds.SearchSupport;
import com.novell.gw.util.EngineResource;
import com.novell.gw.util.Matchable;
import com.novell.gw.util.NotComparableException;
import com.novell.service.schema.SchemaNumber;

import java.io.Serializable;

/**
 * Represents a signed long value
 *
 * Values can be set only to longs
 */
public class LongValue implements SchemaNumber, com.novell.gw.util.Comparable, Matchable, Cloneable, Serializable {
	protected long value;

	/**
	 * Create a Long instance with an initial value of 0
	 */
	public LongValue() {
		value = 0L;
	}

	/**
	 * Create a Long instance with a given value
	 *
	 * @param value Initial value for the Long instance
	 */
	public LongValue(long value) {
		this.value = value;
	}

	/**
	 * Create a Long instance with the value of another instance
	 *
	 * @param value Instance of LongValue
	 */
	public LongValue(LongValue value) {
		this.value = value.value;
	}

	/**
	 * Return a clone of this instance
	 */
	public Object clone() {
		return new LongValue(value);
	}

	/**
	 * Compare this instance to another instance of a Long value
	 *
	 * @param o Instance of Long value against which this instance is compared
	 * @return Zero if the current instance is equal to another Long value
	 */
	public int compareTo(Object o) throws Exception {
		return compare(o);
	}

	/**
	 * Return true if target object is of the same type and contains the same
	 * value as this instance
	 */
	public boolean equals(Object o) {
		if (o instanceof LongValue) {
			// Any LongValue, a DateValue included, is equal when the numbers match.
			return value == (((LongValue) o).longValue());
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
	 * Return an integer value
	 */
	public int intValue() {
		// Keeps the low 32 bits; 4294967297 becomes 1.
		return (int) value;
	}

	/**
	 * Return a long value
	 */
	public long longValue() {
		return value;
	}

	/**
	 * Return a float value
	 */
	public float floatValue() {
		// May round; float is exact only up to 2^24 in magnitude.
		return (float) value;
	}

	/**
	 * Return a double value
	 */
	public double doubleValue() {
		// Exact only up to 2^53 in magnitude.
		return (double) value;
	}

	/**
	 * Return a byte value
	 */
	public byte byteValue() {
		// Keeps the low 8 bits; 300 becomes 44.
		return (byte) value;
	}

	/**
	 * Return a short value
	 */
	public short shortValue() {
		return (short) value;
	}

	/**
	 * Return a string representation of this instance
	 */
	public String toString() {
		return String.valueOf(value);
	}

	/**
	 * Compare this instance to another instance of a long value
	 *
	 * @param val Instance of long value against which this instance is compared
	 * @return Zero if the current instance is equal to another long value
	 */
	public int compare(Object val) throws NotComparableException {
		if (val instanceof LongValue) {
			long v = ((LongValue) val).longValue();
			// Ternaries rather than subtraction, which overflows for Long.MIN_VALUE minus 1.
			return (value > v ? 1 : (value < v ? -1 : 0));
		} else {
			// Non-LongValue arguments throw IllegalArgumentException, not NotComparableException.
			throw new java.lang.IllegalArgumentException(EngineResource.getString("NotLongValueInstance"));
		}
	}

	/**
	 * Filter strings are not supported; always returns false.
	 *
	 * @param filter  Filter string
	 *
	 * @return false
	 */
	public boolean matches(String filter) {
		return false;
	}

	/**
	 * Return true if this instance matches the filter comparison asked for.
	 *
	 * @param filterOp  Filter operator
	 *
	 * @param val A Long, String or SchemaNumber this instance is to be
	 *            compared to.
	 *
	 * @return true if this instance matches the filter expression
	 */
	public boolean matches(int filterOp, Object val) {
		// Long is the only boxed type accepted; an Integer argument falls through to the
		// IllegalArgumentException below.
		if (val instanceof Long) {
			return SearchSupport.compareLong(filterOp, ((Long) val).longValue(), value);
		} else if (val instanceof String) {
			try {
				// Non-numeric strings become an IllegalArgumentException carrying the string.
				return SearchSupport.compareLong(filterOp, Long.parseLong((String) val), value);
			} catch (java.lang.NumberFormatException e) {
				throw new java.lang.IllegalArgumentException(val.toString());
			}
		} else if (val instanceof SchemaNumber) {
			// Uses longValue, so IntegerValue arguments compare without loss.
			return SearchSupport.compareLong(filterOp, ((SchemaNumber) val).longValue(), value);
		} else {
			throw new java.lang.IllegalArgumentException(val.toString());
		}
	}
}
