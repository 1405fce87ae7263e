// Small working replacement of the collections library: sorts a range in place by a "less than" predicate.
package com.objectspace.jgl.algorithms;

import com.objectspace.jgl.BinaryPredicate;
import com.objectspace.jgl.ForwardIterator;
import java.util.ArrayList;
import java.util.List;

public final class Sorting
{
	private Sorting() {}

	public static void sort(ForwardIterator first, ForwardIterator last, final BinaryPredicate less)
	{
		List<Object> items = new ArrayList<Object>();
		for (ForwardIterator i = (ForwardIterator) first.clone(); !i.equals(last); i.advance())
			items.add(i.get());
		items.sort((a, b) -> less.execute(a, b) ? -1 : less.execute(b, a) ? 1 : 0);
		ForwardIterator out = (ForwardIterator) first.clone();
		for (Object item : items)
		{
			out.put(item);
			out.advance();
		}
	}
}
