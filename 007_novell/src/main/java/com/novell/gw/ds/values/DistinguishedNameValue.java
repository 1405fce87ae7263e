package com.novell.gw.ds.values;

/**
 * Represents a distinguished name attribute value
 */
public class DistinguishedNameValue extends StringValue {
	/**
	 * Create a new instance of a DistinguishedNameValue object
	 */
	public DistinguishedNameValue() {
		super();
	}

	/**
	 * Create a new instance of a DistinguishedNameValue object
	 *
	 * @param value String to initialize the value
	 */
	public DistinguishedNameValue(String value) {
		super(value);
	}

	/**
	 * Create a new instance of a DistinguishedNameValue object
	 *
	 * @param value String in 8-bit format to initialize the value
	 */
	public DistinguishedNameValue(byte[] value) {
		super(value);
	}

	/**
	 * Create a new instance of a DistinguishedNameValue object from another
	 * instance
	 */
	public DistinguishedNameValue(DistinguishedNameValue value) {
		// Copies both the text and the case flag, overwriting what the implicit super() call set.
		super.value = new String(((StringValue) value).value);
		super.caseSensitive = ((StringValue) value).caseSensitive;
	}

	/**
	 * Return a clone of this instance
	 */
	public Object clone() {
		// Only the text is passed on, so the clone's caseSensitive is set by the
		// StringValue(String) constructor rather than copied from this instance.
		return new DistinguishedNameValue(super.value);
	}
}
