package com.novell.gw.jclient.application.notify.enums;

/** 
* <p> 
* Defines a message priority enumeration type
* </p>
*/ 
public enum MessagePriority
{
	/**
	 * Declared from highest to lowest; ordinal() and compareTo() follow this order.
	 */
	HIGH,
	STANDARD,
	LOW;
}
