/*
 * Callback that is given a TypesToggleEvent when a types toggle changes.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

public interface TypesToggleChangeListener {

	void changed(TypesToggleEvent event);
}
