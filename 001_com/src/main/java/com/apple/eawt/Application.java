package com.apple.eawt;

/**
*
* This is a fake class to allow compilation on other than OSX
*
**/
public class Application {
	/**
	 * Empty body, so calling it has no effect.
	 */
	public void setEnabledPreferencesMenu(boolean enabled) {
	}
	
	public void addApplicationListener(ApplicationListener listener) {
	}
}
