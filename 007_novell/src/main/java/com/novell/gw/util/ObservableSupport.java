/*
 * Declares Observable's three methods plus notifyObservers taking an EventObject, without
 * extending Observable.
 */
package com.novell.gw.util;

import java.util.EventObject;

public interface ObservableSupport {
	void addObserver(Observer observer);	
	void removeObserver(Observer observer);	
	void clearObservers();	
	void notifyObservers(EventObject anEvent);
}
