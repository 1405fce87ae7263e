package com.apple.eawt;

/**
*
* This is a fake class to allow compilation on other than OSX
*
**/
public class ApplicationEvent {
	/**
	 * Empty body, so marking an event handled does nothing.
	 */
	public void setHandled(boolean fake) {
	}
}
