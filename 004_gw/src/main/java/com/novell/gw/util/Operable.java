package com.novell.gw.util;

/**
 * The data argument is input and output, so the caller's object may be changed even when another
 * object is returned.
 */
public
interface
	Operable
{

/**
	A method that operates on @c data returning the result.

	@par Semantics

	@note This method is not re-entrant or thread-safe.

	@par Performance

	The implementor is responsible for efficiency as the method may be called
	repeatedly.  The implementor must be careful to free no longer used resources
	and not consume resources that accumulate indefinitely.

*/
Object
	doOperation
		(	Object data	// input/output parameter
			);

}
