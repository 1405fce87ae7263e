/*
 * Callback that is given a ViewsToggleEvent when a views toggle changes.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

public interface ViewsToggleChangeListener {

	void changed(ViewsToggleEvent event);
}
