package com.novell.gw.jclient.application.controls.timepicker;

import java.text.ParseException;
import java.util.Calendar;

/**
 * Turns a time of day into text and back.
 */
public interface TimeFormat {

	String format(Calendar c);

	Calendar parse(String text) throws ParseException;
}
