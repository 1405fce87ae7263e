/*
 * Lets callers register, remove, or remove all Observer objects on an implementer.
 */
package com.novell.gw.util;

public interface Observable {
	void addObserver(Observer observer);	
	void removeObserver(Observer observer);	
	void clearObservers();	
}
