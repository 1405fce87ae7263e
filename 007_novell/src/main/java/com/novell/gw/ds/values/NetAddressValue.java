package com.novell.gw.ds.values;

import com.novell.gw.ds.SearchSupport;
import com.novell.gw.util.Matchable;
import com.novell.gw.util.NotComparableException;
import com.novell.service.schema.SchemaComposite;
import com.novell.service.schema.SchemaValue;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Represents a network address value
 */
public class NetAddressValue implements SchemaComposite, com.novell.gw.util.Comparable, Matchable, Cloneable, Serializable {
	/**
	 * Type codes; the constructors accept any int, not only these.
	 */
	public static final int TYPE_NULL = -1;
	public static final int TYPE_IPX = 0;
	public static final int TYPE_IP = 1;
	public static final int TYPE_NSAP = 4;
	public static final int TYPE_APPLETALK = 5;

	protected int type;
	protected byte[] value;
	private static String[] compositeIds = new String[3];
	static {
		compositeIds[0] = "type";
		compositeIds[1] = "length";
		compositeIds[2] = "address";
	}

	/**
	 * Create a new instance of an NetAddressValue object
	 */
	public NetAddressValue() {
		type = TYPE_NULL;
		// Empty address with TYPE_NULL; toString then yields "-1:".
		value = new byte[0];
	}

	/**
	 * Create a new instance of an NetAddressValue object
	 *
	 * @param type An integer specifying the type of address
	 * @param value A byte[] specifying the address
	 */
	public NetAddressValue(int type, byte[] value) {
		this.type = type;
		// Copied so later changes to the caller's array do not alter this value; value must not be
		// null.
		this.value = (byte[]) value.clone();
	}

	/**
	 * Create a new instance of an NetAddressValue object from another instance
	 *
	 * @param value NetAddressValue from which to initialize this instance
	 */
	public NetAddressValue(NetAddressValue value) {
		// Copies the address bytes, so the two instances share no array.
		this.value = (byte[]) value.value.clone();
		type = value.type;
	}

	/**
	 * Return a clone of this instance
	 */
	public Object clone() {
		// The constructor copies the array, so the clone shares no bytes with this instance.
		return new NetAddressValue(type, value);
	}

	/**
	 * Compare this instance to another instance of a network address
	 *
	 * @param o Instance of network address against which this instance is compared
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
		if (o instanceof NetAddressValue) {
			NetAddressValue val = (NetAddressValue) o;
			if (type == val.type) {
				// Types must match and compareBytes must return zero for the two byte arrays.
				return SearchSupport.compareBytes(value, val.value) == 0;
			}
		}
		return false;
	}

	/**
	 * Return a hash code consistent with equals
	 */
	public int hashCode() {
		return 31 * type + Arrays.hashCode(value);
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
		if (attrID.equals(compositeIds[0])) { // First item in composite array is the
												// "type"
			return new IntegerValue((int) type);
		} else if (attrID.equals(compositeIds[1])) {
			// Taken from the array, not stored, so it always agrees with the address.
			return new IntegerValue((int) value.length);
		} else if (attrID.equals(compositeIds[2])) { // Third item in array is the
														// "address"
			return new OctetStringValue(value);
		}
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
			vect.addElement(getValue(compositeIds[i]));
		}
		return vect.elements();
	}

	/**
	 * Return a String representation of this instance
	 */
	public String toString() {
		StringBuffer addr = new StringBuffer();
		addr.append(String.valueOf(type) + ":");
		for (int i = 0; i < value.length; i++) {
			if (i > 0) {
				addr.append(' ');
			}
			// Masking stops sign extension: byte -1 gives 255, printed FF rather than FFFFFFFF.
			int val = (value[i] & 0x00FF);
			String hexStr = Integer.toHexString(val);
			// No zero padding: type 1 with bytes 0x0A, 0x00, 0xFF yields "1:A 0 FF".
			addr.append(hexStr.toUpperCase());
		}
		return addr.toString();
	}

	/**
	 * Network addresses are not ordered; always throws
	 *
	 * @param val Instance of network address against which this instance is compared
	 * @throws NotComparableException always
	 */
	public int compare(Object val) throws NotComparableException {
		// compareTo also reaches this, so network addresses cannot be sorted.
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
