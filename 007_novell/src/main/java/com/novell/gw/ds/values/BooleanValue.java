package com.novell.gw.ds.values;

import com.novell.gw.util.Matchable;
import com.novell.gw.util.NotComparableException;
import com.novell.service.rfc1960.SearchStringComponent;
import com.novell.service.schema.SchemaBoolean;

import java.io.Serializable;

/**
 * Represents a Boolean value
 */
public class BooleanValue implements SchemaBoolean, com.novell.gw.util.Comparable, Matchable, Cloneable, Serializable {
	protected boolean value;

	/**
	 * Create a new instance of this value with an initial value of FALSE
	 */
	public BooleanValue() {
		value = false;
	}

	/**
	 * Create a new instance of this value with a given boolean value
	 */
	public BooleanValue(boolean v) {
		value = v;
	}

	/**
	 * Create a new instance of this value with the value held by another
	 * instance
	 */
	public BooleanValue(BooleanValue v) {
		value = v.value;
	}

	/**
	 * Return a clone of this instance
	 */
	public Object clone() {
		return new BooleanValue(value);
	}

	/**
	 * Compare this instance to another instance of BooleanValue
	 */
	public int compareTo(Object o) throws Exception {
		return compare(o);
	}

	/**
	 * Return true if target object is of the same type and contains the same
	 * value as this instance
	 */
	public boolean equals(Object o) {
		if (o instanceof BooleanValue) {
			// Any BooleanValue, subclasses included, is equal when the flags match.
			return value == (((BooleanValue) o).booleanValue());
		} else {
			return false;
		}
	}

	/**
	 * Return a hash code consistent with equals
	 */
	public int hashCode() {
		return Boolean.hashCode(value);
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
	 * Return an unboxed boolean of this value
	 */
	public boolean booleanValue() {
		return value;
	}

	public String toString() {
		// Yields "true" or "false".
		return new Boolean(value).toString();
	}

	/**
	 * Boolean values are not ordered; always throws
	 *
	 * @param val
	 *            Value against which this instance is compared
	 * @throws NotComparableException
	 *             always
	 */
	public int compare(Object val) throws NotComparableException {
		// compareTo also reaches this, so BooleanValue instances cannot be sorted.
		throw new NotComparableException();
	}

	/**
	 * Filter strings are not supported; always returns false.
	 *
	 * @param filter
	 *            Filter string
	 *
	 * @return false
	 */
	public boolean matches(String filter) {
		return false;
	}

	/**
	 * Return true if this instance matches the filter comparison asked for.
	 *
	 * @param filterOp
	 *            Filter operator
	 *
	 * @param val
	 *            A Boolean, String or SchemaBoolean this instance is to be
	 *            compared to.
	 *
	 * @return true if this instance matches the filter expression
	 */
	public boolean matches(int filterOp, Object val) {
		if (val instanceof Boolean) {
			// Boolean and SchemaBoolean arguments are mapped to 1 for true and 0 for false before
			// comparing.
			return SearchStringComponent.compareBoolean(filterOp, ((Boolean) val).booleanValue() ? 1 : 0, value);
		} else if (val instanceof String) {
			try {
				// Strings are passed unparsed; a NumberFormatException raised while reading them
				// becomes an IllegalArgumentException carrying the string.
				return SearchStringComponent.compareBoolean(filterOp, (String) val, value);
			} catch (java.lang.NumberFormatException e) {
				throw new java.lang.IllegalArgumentException(val.toString());
			}
		} else if (val instanceof SchemaBoolean) {
			return SearchStringComponent.compareBoolean(filterOp, ((SchemaBoolean) val).booleanValue() ? 1 : 0, value);
		} else {
			// Any other argument type is rejected rather than reported as no match.
			throw new java.lang.IllegalArgumentException(val.toString());
		}
	}
}
