/*
 * Callback with no arguments, invoked on each clock tick.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

public interface ClockListener {

	void clockTik();
}
