package com.novell.gw.ds.values;

import com.novell.gw.util.Matchable;
import com.novell.gw.util.NotComparableException;
import com.novell.service.schema.SchemaComposite;
import com.novell.service.schema.SchemaValue;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Represents an e-mail address value
 */
public class EMailAddressValue implements SchemaComposite, com.novell.gw.util.Comparable, Matchable, Cloneable, Serializable {
	protected int type;

	protected java.lang.String address;
	/**
	 * Shared component names. Their order fixes the order of getValueIds and getValues, and count
	 * returns their number, 2.
	 */
	private static String[] compositeIds = new String[2];
	static {
		compositeIds[0] = "type";
		compositeIds[1] = "address";
	}

	/**
	 * Create a new instance of an EMailAddress object
	 */
	public EMailAddressValue() {
		// -1 marks an unset type; the address starts empty, never null.
		type = -1;
		address = new String();
	}

	/**
	 * Create a new instance of an EMailAddress object
	 *
	 * @param type A number indicating the type of this email address
	 * @param address A java.lang.String containing the email address
	 */
	public EMailAddressValue(int type, String address) {
		this.type = type;
		// address must not be null; the String constructor throws NullPointerException on null.
		this.address = new String(address);
	}

	/**
	 * Create a new instance of an EMailAddress object from another instance
	 *
	 * @param value Email value from which to initialize this instance
	 */
	public EMailAddressValue(EMailAddressValue value) {
		address = new String(value.address);
		type = value.type;
	}

	/**
	 * Return a clone of this instance
	 */
	public Object clone() {
		return new EMailAddressValue(type, address);
	}

	/**
	 * Compare this instance to another instance of an email address
	 *
	 * @param o Instance of email address against which this instance is compared
	 * @throws NotComparableException always
	 */
	public int compareTo(Object o) throws Exception {
		return compare(o);
	}

	/**
	 * Return true if target object is of the same type and contains the same
	 * value as this instance
	 */
	public boolean equals(Object o) {
		if (o instanceof EMailAddressValue) {
			EMailAddressValue v = (EMailAddressValue) o;
			if (type == v.type) {
				// Both type and address must match; the address comparison is case-sensitive.
				return address.equals(v.address);
			}
		}
		return false;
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
	 * Return the number of elements in the composite array
	 */
	public int count() {
		return compositeIds.length;
	}

	/**
	 * Return a compositeId component of the structure with the given attribute ID
	 *
	 * @param attrID The requested attribute identifier
	 * @return SchemaValue associated with the specific components
	 */
	public SchemaValue getValue(String attrID) {
		// attrID must not be null. Each call builds a new value object, so changing it leaves this
		// instance unchanged.
		if (attrID.equals(compositeIds[0])) { // First item in composite array is the
												// "type"
			return new IntegerValue(type);
		} else if (attrID.equals(compositeIds[1])) { // Second item in array is the
														// "address"
			return new StringValue(address);
		}
		// Unknown ids yield null.
		return null;
	}

	/**
	 * Return an enumeration of value identifiers
	 */
	public Enumeration getValueIds() {
		Vector ids = new Vector();
		for (int i = 0; i < compositeIds.length; i++) {
			ids.addElement(compositeIds[i]);
		}
		return ids.elements();
	}

	/**
	 * Return an enumeration of all values
	 */
	public Enumeration getValues() {
		Vector vect = new Vector();
		for (int i = 0; i < compositeIds.length; i++) {
			// Order follows compositeIds: type first, then address.
			vect.addElement(getValue(compositeIds[i]));
		}
		return vect.elements();
	}

	/**
	 * Return a java.lang.String representation of this instance
	 */
	public String toString() {
		StringBuffer addr = new StringBuffer();
		// Example: type 3 with address x yields "3: x".
		addr.append(Integer.toString(type));
		addr.append(": ");
		addr.append(address);
		return addr.toString();
	}

	/**
	 * Email addresses are not ordered; always throws
	 *
	 * @param val Instance of email address against which this instance is compared
	 * @throws NotComparableException always
	 */
	public int compare(Object val) throws NotComparableException {
		// compareTo also reaches this, so e-mail values cannot be sorted.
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
	 * Filter comparisons are not supported; always returns false.
	 *
	 * @param filterOp
	 *            Filter operator
	 *
	 * @param val
	 *            An object representing what this instance is to be compared to.
	 *
	 * @return false
	 */
	public boolean matches(int filterOp, Object val) {
		return false;
	}
}
