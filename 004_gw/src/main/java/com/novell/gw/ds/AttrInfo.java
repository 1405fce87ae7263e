/*
 * Holds an attribute's syntax object together with its AttrConstraints; either field may be left
 * null.
 */
package com.novell.gw.ds;

public class AttrInfo {

        public Object syntax = null;

	public AttrConstraints constraints = null;

	public AttrInfo() {
	}

	public AttrInfo( Object s, AttrConstraints c ) {
		syntax = s;
		constraints = c;
	}
}
