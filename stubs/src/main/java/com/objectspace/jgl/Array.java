// Small working replacement of the collections library: a growable array over java.util.ArrayList.
package com.objectspace.jgl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Only the Container operations, with a few extra constructors and copy; JGL's Array is a full
 * Sequence that also offers pushBack, insert, remove by value and other operations.
 */
public class Array implements Container
{
	private final ArrayList<Object> store;

	public Array() { store = new ArrayList<Object>(); }

	public Array(int n) { this(n, null); }

	public Array(int n, Object value) { store = new ArrayList<Object>(Collections.nCopies(n, value)); }

	public Array(Object[] array) { store = new ArrayList<Object>(Arrays.asList(array)); }

	/** Replaces my contents with those of array. */
	public void copy(Array array)
	{
		store.clear();
		store.addAll(array.store);
	}

	public Object at(int index) { return store.get(index); }

	public Object add(Object value)
	{
		store.add(value);
		return null;
	}

	public void clear() { store.clear(); }

	public Enumeration elements() { return start(); }

	public ForwardIterator start() { return new ArrayIterator(store, 0); }

	public ForwardIterator finish() { return new ArrayIterator(store, store.size()); }

	public boolean isEmpty() { return store.isEmpty(); }

	public int maxSize() { return Integer.MAX_VALUE; }

	public int size() { return store.size(); }

	public Object remove(Enumeration position) { return store.remove(((ArrayIterator) position).index()); }

	public int remove(Enumeration first, Enumeration last)
	{
		int from = ((ArrayIterator) first).index(), to = ((ArrayIterator) last).index();
		store.subList(from, to).clear();
		return to - from;
	}

	public Object clone()
	{
		Array copy = new Array();
		copy.copy(this);
		return copy;
	}

	public boolean equals(Object o) { return o instanceof Array && store.equals(((Array) o).store); }

	public int hashCode() { return store.hashCode(); }

	public String toString() { return "Array" + store; }
}
