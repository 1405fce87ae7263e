/*
 * Declares an EngineException subtype whose only constructor hands its int argument straight to
 * the parent.
 */
package com.novell.gw.ab;

import com.novell.gw.engine.EngineException;

public class UnresolvedAddressException extends EngineException {
	public UnresolvedAddressException(int i) {
		super(i);
	}
}
