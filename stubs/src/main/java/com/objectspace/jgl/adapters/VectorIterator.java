// Small working replacement of the collections library: iterators over a java.util.Vector.
package com.objectspace.jgl.adapters;

import com.objectspace.jgl.ArrayIterator;
import java.util.Vector;

public class VectorIterator extends ArrayIterator
{
	@SuppressWarnings("unchecked")
	private VectorIterator(Vector vector, int index) { super(vector, index); }

	public static VectorIterator begin(Vector vector) { return new VectorIterator(vector, 0); }

	public static VectorIterator end(Vector vector) { return new VectorIterator(vector, vector.size()); }
}
