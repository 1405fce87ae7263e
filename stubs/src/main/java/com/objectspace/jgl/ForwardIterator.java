// Small working replacement of the collections library: an iterator that reads, writes and advances.
package com.objectspace.jgl;

import java.util.Enumeration;

public interface ForwardIterator extends Enumeration
{
	Object get();
	void put(Object value);
	void advance();
	Object clone();
}
