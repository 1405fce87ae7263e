/*
 * Callback that is given a Command to perform.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.yearlycalendar;

import com.syreren.mvc.Command;

public interface CommandListener {

	void perform(Command cmd);
}
