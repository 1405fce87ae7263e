// Small working replacement of the collections library: a position in a java.util.List.
package com.objectspace.jgl;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * Moves only forward over a java.util.List; JGL's ArrayIterator is a random-access iterator that
 * can also retreat and measure distance.
 */
public class ArrayIterator implements ForwardIterator
{
	protected final List<Object> list;
	protected int index;

	public ArrayIterator(List<Object> list, int index)
	{
		this.list = list;
		this.index = index;
	}

	public int index() { return index; }

	public boolean hasMoreElements() { return index < list.size(); }

	public Object nextElement()
	{
		if (!hasMoreElements()) throw new NoSuchElementException();
		return list.get(index++);
	}

	public Object get() { return list.get(index); }

	public void put(Object value) { list.set(index, value); }

	public void advance() { index++; }

	public Object clone() { return new ArrayIterator(list, index); }

	public boolean equals(Object o)
	{
		return o instanceof ArrayIterator && ((ArrayIterator) o).list == list && ((ArrayIterator) o).index == index;
	}

	public int hashCode() { return System.identityHashCode(list) + index; }
}
