package com.novell.gw.ds.values;

/**
 * Represents a Fax Number value
 */
public class FaxNumberValue extends StringValue {
	/**
	 * Create a new instance of an FaxNumberValue object
	 */
	public FaxNumberValue() {
		super();
	}

	/**
	 * Create a new instance of an FaxNumberValue object
	 *
	 * @param value String to initialize the value
	 */
	public FaxNumberValue(String value) {
		super(value);
	}

	/**
	 * Create a new instance of an FaxNumberValue object
	 *
	 * @param value String in 8bit format to initialize the value
	 */
	public FaxNumberValue(byte[] value) {
		super(value);
	}

	/**
	 * Create a new instance of an FaxNumberValue object from another instance
	 */
	public FaxNumberValue(FaxNumberValue value) {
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
		return new FaxNumberValue(super.value);
	}
}
