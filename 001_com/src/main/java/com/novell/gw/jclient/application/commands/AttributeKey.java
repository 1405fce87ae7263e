package com.novell.gw.jclient.application.commands;

/**
 * The AttributeKey enumeration is used for storing and
 * retrieving different attributes.
 */
public enum AttributeKey {
    
	/** The frame. */
	FRAME, 
	
	/** The frame title. */
	FRAME_TITLE, 
	
	/** The force refresh. */
	FORCE_REFRESH, 
	
	/** The focused. */
	FOCUSED, 
	
	/** The calendar. */
	CALENDAR, 
	
	/** The source. */
	SOURCE
}
