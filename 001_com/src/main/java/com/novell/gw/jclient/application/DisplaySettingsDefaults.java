/*
 * Interface fields are implicitly static and final; both defaults are true.
 */
package com.novell.gw.jclient.application;

public interface DisplaySettingsDefaults {
	public boolean SHOW_CALENDAR_MONTHPICKER = true;
	public boolean SHOW_CALENDAR_TOOLBAR = true;
}
