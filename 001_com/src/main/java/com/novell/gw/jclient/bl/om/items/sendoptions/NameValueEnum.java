package com.novell.gw.jclient.bl.om.items.sendoptions;

/**
 * A send option shown by its name and stored by its int value. Two options of the same class are
 * equal when their values are, so an option built from a stored setting matches the listed constant.
 */
public abstract class NameValueEnum implements java.io.Serializable {
	private final String name;
	private final int value;

	protected NameValueEnum(String theName, int theValue) {
		name = theName;
		value = theValue;
	}

	public String getName() {
		return name;
	}

	public int getValue() {
		return value;
	}

	public String toString() {
		return name;
	}

	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && ((NameValueEnum) o).value == value;
	}

	public int hashCode() {
		return value;
	}
}
