/*
 * Pairs an optional Bounds range with a Vector of allowed values for an attribute; both public
 * fields default to null.
 */
package com.novell.gw.ds;

import java.util.Vector;

public class AttrConstraints {

        public Bounds bounds = null;

        public Vector values = null;

	// these constructors are package private
	AttrConstraints() {
	}

	AttrConstraints(Bounds b, Vector valueList) {
		bounds = b;
		values = valueList;
	}
}
