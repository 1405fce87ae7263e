package com.novell.gw.ds;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

/**
 * Simple implementation of NamingEnumeration using Vector for backing store
 */
public class SimpleNamingEnumeration implements NamingEnumeration, Serializable {
	private Vector vect;

	/**
	 * Read position over vect; transient, so readObject rebuilds it after deserialization.
	 */
	private transient Enumeration currentEnum;

	/**
	 * Construct an empty naming enumeration
	 */
	public SimpleNamingEnumeration() throws NamingException {
		this(new Vector());
	}

	/**
	 * Construct a naming enumeration with an enumeration of any object This
	 * strips down the enumeration and adds elements to the vector
	 */
	public SimpleNamingEnumeration(Enumeration en) throws NamingException {
		this(); // Call default constructor
		addElements(en);
	}

	/**
	 * Construct a naming enumeration backed by the given vector
	 */
	public SimpleNamingEnumeration(Vector vect) throws NamingException {
		// The vector is kept, not copied, so later changes the caller makes to it are seen here.
		this.vect = vect;
		currentEnum = vect.elements();
	}

	/**
	 * Add element to the enumeration
	 */
	public void addElement(Object obj) {
		if (obj != null) {
			vect.addElement(obj);
			// Adding rewinds the cursor to the first element, so elements already read come back
			// again. Null objects are skipped.
			currentEnum = vect.elements();
		}
	}

	/**
	 * Add enumeration elements to this enumeration
	 */
	public void addElements(Enumeration en) {
		while (en.hasMoreElements()) {
			// Unlike addElement, null elements are added here.
			vect.addElement(en.nextElement());
		}
		// Rewinds the cursor, as addElement does.
		currentEnum = vect.elements();
	}

	/**
	 * Return enumeration of elements
	 */
	public Enumeration elements() {
		return vect.elements();
	}

	/**
	 * Return true if there are more elements
	 */
	public boolean hasMoreElements() {
		return (currentEnum != null) ? currentEnum.hasMoreElements() : false;
	}

	/**
	 * Return true if there are more elements (interface implementation)
	 */
	public boolean hasMore() throws NamingException {
		return hasMoreElements();
	}

	/**
	 * This actually returns the next element
	 */
	public Object nextElement() {
		Object obj;
		try {
			obj = this.next();
		} catch (NamingException e) {
			// An exhausted enumeration yields null here instead of an exception.
			obj = null;
		}
		return obj;
	}

	/**
	 * This actually returns the next element (interface implementation)
	 */
	public Object next() throws NamingException {
		if (hasMoreElements()) {
			return currentEnum.nextElement();
		} else {
			throw new NamingException();
		}
	}

	/**
	 * Returns the number of elements using vector
	 */
	public int size() {
		return vect.size();
	}

	/**
	 * ObjectInputStream override
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// A deserialized instance starts again from the first element.
		currentEnum = vect.elements();
	}

	/**
	 * Close enumeration
	 */
	public void close() {
		vect = null;
		// After close, hasMore returns false.
		currentEnum = null;
	}
}
