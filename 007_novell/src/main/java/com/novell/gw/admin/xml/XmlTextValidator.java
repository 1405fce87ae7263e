package com.novell.gw.admin.xml;

import java.awt.AWTEvent;

// XmlTextValidator - implement this interface to make use of the XmlEventQueue class
// for handling text validation

public interface XmlTextValidator
{
	/**
	 * XmlEventQueue asks this only for mouse presses and key releases; true means validation
	 * applies.
	 */
	public boolean isEventRelevant(AWTEvent event);
	
	public boolean isTextValid();
	
	public void invalidateText();
	
	/**
	 * XmlEventQueue calls this before letting the event through.
	 */
	public void validateText();
}
