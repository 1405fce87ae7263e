package com.novell.gw.ds.values;

/**
 * Represents a numeric string
 */
public class NumericStringValue extends StringValue {
	/**
	 * Create a new instance of an NumericStringValue object
	 */
	public NumericStringValue() {
		super();
	}

	/**
	 * Create a new instance of an NumericStringValue object
	 *
	 * @param value String to initialize the value
	 */
	public NumericStringValue(String value) {
		super(value);
	}

	/**
	 * Create a new instance of an NumericStringValue object
	 *
	 * @param value String in 8bit format to initialize the value
	 */
	public NumericStringValue(byte[] value) {
		super(value);
	}

	/**
	 * Create a new instance of an NumericStringValue object from another instance
	 */
	public NumericStringValue(NumericStringValue value) {
		// Copies both the text and the case flag, overwriting what the implicit super() call set.
		super.value = new String(((StringValue) value).value);
		super.caseSensitive = ((StringValue) value).caseSensitive;
	}

	/**
	 * Return a clone of this instance
	 */
	public Object clone() {
		// Only the text is passed, so the clone's caseSensitive is set by the StringValue(String)
		// constructor, not copied.
		return new NumericStringValue(super.value);
	}
}
