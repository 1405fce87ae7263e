/*
 * Callback that is given an AutoDateChangeEvent when a selection changes.
 */
package com.novell.gw.jclient.application.controls.autodate;

public interface AutoDateChangeListener {

	void selectionChanged(AutoDateChangeEvent event);
}
