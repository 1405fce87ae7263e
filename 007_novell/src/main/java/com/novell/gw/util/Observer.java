/*
 * Declares one callback, handleEvent, which receives a java.util.EventObject.
 */
package com.novell.gw.util;

import java.util.EventObject;

public interface Observer {

	public void handleEvent(EventObject anEvent);

}
