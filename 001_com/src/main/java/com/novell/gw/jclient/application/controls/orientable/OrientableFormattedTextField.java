/*
 * Formatted text field that applies the application's component orientation at the end of each of
 * its constructors, whichever formatter, format or value constructor is used.
 */
package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import java.text.Format;

import javax.swing.JFormattedTextField;

public class OrientableFormattedTextField extends JFormattedTextField {

	public OrientableFormattedTextField() {
		super();
		// The orientation is read once, here. No listener exists, so later changes to the
		// application orientation leave existing fields as they are.
		setComponentOrientation(UIUtils.getComponentOrientation());
	}

	public OrientableFormattedTextField(AbstractFormatterFactory factory) {
		super(factory);
		setComponentOrientation(UIUtils.getComponentOrientation());
	}

	public OrientableFormattedTextField(AbstractFormatterFactory factory,
			Object currentValue) {
		super(factory, currentValue);
		setComponentOrientation(UIUtils.getComponentOrientation());
	}

	public OrientableFormattedTextField(Format format) {
		super(format);
		setComponentOrientation(UIUtils.getComponentOrientation());
	}

	public OrientableFormattedTextField(AbstractFormatter formatter) {
		super(formatter);
		setComponentOrientation(UIUtils.getComponentOrientation());
	}

	public OrientableFormattedTextField(Object value) {
		super(value);
		setComponentOrientation(UIUtils.getComponentOrientation());
	}
	
	
}
