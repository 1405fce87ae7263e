/*
 * Callback that is given a DateChangeEvent when a date value changes.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector;

public interface DateValueChangeListener {

	void valueChanged(DateChangeEvent event);
}
