/*
 * A DateFormatter whose getActions returns null, so it installs no increment or decrement key
 * actions of its own on the text field.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

import java.text.DateFormat;

import javax.swing.Action;
import javax.swing.text.DateFormatter;

public class CalendarDateFormatter extends DateFormatter {

    public CalendarDateFormatter(DateFormat format) {
        super(format);
    }

    @Override
    protected Action[] getActions() {
        return null;
    }
    
}
