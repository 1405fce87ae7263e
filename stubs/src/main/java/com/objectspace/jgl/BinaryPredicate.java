// Small working replacement of the collections library: a two-argument test (e.g. "less than").
package com.objectspace.jgl;

public interface BinaryPredicate
{
	boolean execute(Object first, Object second);
}
