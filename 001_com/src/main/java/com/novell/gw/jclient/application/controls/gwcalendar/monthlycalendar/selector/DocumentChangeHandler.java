package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

/**
 * Tells a text field which calendar field a typed key shifts, and by how much.
 */
public interface DocumentChangeHandler {

	boolean canHandle(String key);

	int getField(String key);

	int getShift(String key);

	int getDefaultShift();
}
