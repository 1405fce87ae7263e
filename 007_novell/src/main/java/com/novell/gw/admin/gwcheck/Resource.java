/*
 * Static helpers over this package's resource bundle: string lookup, formatting with up to three
 * arguments, integer values, and factories for buttons and labels whose text comes from the
 * bundle.
 */
package com.novell.gw.admin.gwcheck;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.RB;
import com.novell.utility.localization.Loc;

import java.awt.Component;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;

public class Resource {
	private static final com.novell.gw.util.Resource
		rb = com.novell.gw.util.Resource.getBundle("com.novell.gw.admin.gwcheck.GWCheck");

	public static String getString(String name) {
		return rb.getString2(name);
	}

	public static String putStringInFormat
			(String name, String arg0, String arg1, String arg2) {
		return rb.putStringInFormat(name, arg0, arg1, arg2);
	}

	public static String putStringInFormat
			(String name, String arg0) {
		// The two unused format arguments are passed as null.
		return putStringInFormat(name, arg0, null, null);
	}

	public static String getStringWithColon(String name) {		
		// get string then call the real method
		return putStringInFormat("csColonized", getString(name));
	}

	public static int parseInt(String name, int defaultVal) {
		return rb.parseInt(name, defaultVal);
	}    

	public static int getResourceInt(String key, int defaultVal) {
		return rb.getResourceInt(key, defaultVal);
	}

	public static JButton getButton(String name) {
	    // The bundle text becomes the button's label. Loc.setText then applies it again, and the
	    // button is given a zero margin and the standard fixed button size.
	    JButton button = NConeFactory.novellJButton (new JButton(), getString(name), "Button");
	    button.setMargin(new Insets(0, 0, 0, 0));
	    com.novell.gw.util.Misc.setAbsoluteSize(button, RB.STD_BTN_SIZE);
	    Loc.setText(button, getString(name));

	    return button;
	    
	}	

	/**
	 * A label for the component, with its hot character tied to it.
	 */
	public static JLabel getLabel(String name, Component component) {
	    String text = getString(name);
	    // The label is created showing the raw text and given a name with the hot character
	    // removed; Loc.setText then ties the label to the component.
	    JLabel label = NConeFactory.novellJLabel(new JLabel(text), Loc.removeHotChar(text), "");
	    Loc.setText(label, component, text);
	    return label;
	}
}
