/*
 * Names three body formats and converts the codes 0, 1 and 2 to them; these codes equal both the
 * FORMAT_ constants and the ordinals.
 */
package com.novell.gw.jclient.api.enums;

public enum MessageSuggestedBodyFormat {
	NONE_PLAIN,
	RTF,
	HTML;
	
	public final static int FORMAT_NONE_PLAIN = 0;
	public final static int FORMAT_RTF = 1;
	public final static int FORMAT_HTML = 2;
	
	public static MessageSuggestedBodyFormat getEnum(int value) {
		if (0 == value) return NONE_PLAIN;
		if (1 == value) return RTF;
		if (2 == value) return HTML;
		throw new IllegalArgumentException("Illegal value: " + value);
	}
}
