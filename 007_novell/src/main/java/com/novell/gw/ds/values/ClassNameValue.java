package com.novell.gw.ds.values;

/**
 * Represents a Class name attribute value
 */
public class ClassNameValue extends StringValue {
	/**
	 * Create a new instance of a ClassNameValue object
	 */
	public ClassNameValue() {
		super();
	}

	/**
	 * Create a new instance of a ClassNameValue object
	 *
	 * @param value String to initialize the value
	 */
	public ClassNameValue(String value) {
		super(value);
	}

	/**
	 * Create a new instance of a ClassNameValue object
	 *
	 * @param value String in 8-bit format to initialize the value
	 */
	public ClassNameValue(byte[] value) {
		super(value);
	}

	/**
	 * Create a new instance of a ClassNameValue object from another instance
	 */
	public ClassNameValue(ClassNameValue cnValue) {
		// Copies both the text and the case flag, overwriting what the implicit super() call set.
		super.value = new String(((StringValue) cnValue).value);
		super.caseSensitive = ((StringValue) cnValue).caseSensitive;
	}

	/**
	 * Return a clone of this instance
	 */
	public Object clone() {
		// Only the text is passed, so the clone's caseSensitive is set by the StringValue(String)
		// constructor, not copied.
		return new ClassNameValue(super.value);
	}
}
