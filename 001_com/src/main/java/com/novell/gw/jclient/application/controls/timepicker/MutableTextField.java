package com.novell.gw.jclient.application.controls.timepicker;

/**
 * A text field whose typed text is turned into its value on commit.
 */
public interface MutableTextField {

	void commit();
}
