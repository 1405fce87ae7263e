package com.novell.gw.ds.values;

import com.novell.gw.util.EngineResource;
import com.novell.gw.util.Matchable;
import com.novell.gw.util.NotComparableException;
import com.novell.service.rfc1960.SearchStringComponent;
import com.novell.service.schema.SchemaNumber;

import java.io.Serializable;

/**
 * Represents a signed integer value
 *
 * Values can be set only to integers
 */
public class IntegerValue implements SchemaNumber, com.novell.gw.util.Comparable, Matchable, Cloneable, Serializable {
	protected int value;

	/**
	 * Create an Integer instance with an initial value of 0
	 */
	public IntegerValue() {
		value = 0;
	}

	/**
	 * Create an Integer instance with a given value
	 *
	 * @param value Initial value for the Integer instance
	 */
	public IntegerValue(int value) {
		this.value = value;
	}

	/**
	 * Create an Integer instance with the value of another instance
	 *
	 * @param value Instance of an IntegerValue
	 */
	public IntegerValue(IntegerValue value) {
		this.value = value.value;
	}

	/**
	 * Return a clone of this instance
	 */
	public Object clone() {
		return new IntegerValue(value);
	}

	/**
	 * Compare this instance with another instance of this class
	 *
	 * @param o Instance of Integer against which this instance is compared
	 * @return Zero if the current instance is equal to another integer
	 */
	public int compareTo(Object o) throws Exception {
		return compare(o);
	}

	/**
	 * Return true if target object is of the same type and contains the same
	 * value as this object
	 */
	public boolean equals(Object o) {
		if (o instanceof IntegerValue) {
			// Any IntegerValue, subclasses included, is equal when the numbers match.
			return value == (((IntegerValue) o).intValue());
		} else {
			return false;
		}
	}

	/**
	 * Return the value, so equal instances have the same hash code
	 */
	public int hashCode() {
		return value;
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
	 * Return an integer value - value is of same type
	 */
	public int intValue() {
		return value;
	}

	/**
	 * Return a long value - in order to support long datatype value is not of the
	 * same type
	 */
	public long longValue() {
		return value;
	}

	/**
	 * Return a float value
	 */
	public float floatValue() {
		// Exact only up to 2^24 in magnitude; 16777217 becomes 16777216.
		return value;
	}

	/**
	 * Return a double value
	 */
	public double doubleValue() {
		return value;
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
		// Keeps the low 16 bits; 70000 becomes 4464.
		return (short) value;
	}

	/**
	 * Return a string representation of this instance Convert integer value to
	 * string
	 */
	public String toString() {
		return String.valueOf(value);
	}

	/**
	 * Compare this instance to another instance of an integer value
	 *
	 * @param val Instance of integer value against which this instance is compared
	 * @return Zero if the current instance is equal to another integer value
	 */
	public int compare(Object val) throws NotComparableException {
		if (val instanceof IntegerValue) {
			int v = ((IntegerValue) val).intValue();
			// Ternaries rather than value - v, which overflows for Integer.MIN_VALUE against 1.
			return (value > v ? 1 : (value < v ? -1 : 0));
		} else {
			// Non-IntegerValue arguments throw IllegalArgumentException, not
			// NotComparableException.
			throw new java.lang.IllegalArgumentException(
					EngineResource.getString("NotIntegerValueInstance"));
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
	 * @param val An Integer, String or SchemaNumber this instance is to be
	 *            compared to.
	 *
	 * @return true if this instance matches the filter expression
	 */
	public boolean matches(int filterOp, Object val) {
		if (val instanceof Integer) {
			return SearchStringComponent.compareInt(filterOp, ((Integer) val).intValue(), value);
		} else if (val instanceof String) {
			try {
				// Non-numeric strings become an IllegalArgumentException carrying the string.
				return SearchStringComponent.compareInt(filterOp, Integer.parseInt((String) val), value);
			} catch (java.lang.NumberFormatException e) {
				throw new java.lang.IllegalArgumentException(val.toString());
			}
		} else if (val instanceof SchemaNumber) {
			// Goes through intValue, so a wider number is truncated first; a LongValue of
			// 4294967297 compares as 1.
			return SearchStringComponent.compareInt(filterOp, ((SchemaNumber) val).intValue(), value);
		} else {
			// A Long or any other type is rejected here rather than treated as no match.
			throw new java.lang.IllegalArgumentException(val.toString());
		}
	}
}
