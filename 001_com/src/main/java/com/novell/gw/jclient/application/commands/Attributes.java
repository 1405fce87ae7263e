package com.novell.gw.jclient.application.commands;

/**
 * <code>Attributes</code> is the interface that contains
 * the constants used as attribute values.
 */
@Deprecated
public interface Attributes {
	
	/** A refresh is forced. */
	public static final String FORCE_REFRESH = "FORCE_REFRESH";
	
	/** The frame has the focus */
	public static final String FOCUSED = "FOCUSED";
	
}
