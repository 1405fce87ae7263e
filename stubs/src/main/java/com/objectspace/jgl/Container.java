// Small working replacement of the collections library: the container operations the project calls.
package com.objectspace.jgl;

import java.util.Enumeration;

public interface Container extends Cloneable
{
	Object add(Object value);
	void clear();
	Object clone();
	Enumeration elements();
	ForwardIterator start();
	ForwardIterator finish();
	boolean isEmpty();
	int maxSize();
	int size();
	Object remove(Enumeration position);
	int remove(Enumeration first, Enumeration last);
}
