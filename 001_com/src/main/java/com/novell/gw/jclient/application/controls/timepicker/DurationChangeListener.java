/*
 * Callback that is given a DurationChangeEvent when a duration value changes.
 */
package com.novell.gw.jclient.application.controls.timepicker;

public interface DurationChangeListener {

	void valueChanged(DurationChangeEvent event);
}
