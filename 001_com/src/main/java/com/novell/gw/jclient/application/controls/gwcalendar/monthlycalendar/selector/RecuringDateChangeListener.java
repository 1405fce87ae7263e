/*
 * Callback that is given a RecuringDateChangeEvent when a recurring date changes.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

public interface RecuringDateChangeListener {

	void valueChanged(RecuringDateChangeEvent event);
}
