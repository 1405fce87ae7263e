/*
 * Creates an NDialog with a zero empty border and a one-by-one grid layout.
 */
package com.novell.gw.admin.widgets;

import com.novell.application.console.widgets.NDialog;

import java.awt.Component;
import java.awt.GridLayout;

public class GWDialog extends NDialog {
	
	public GWDialog (Component comp, String title, boolean modal) {
		super (comp, title, modal);
		setEmptyBorder(0);
		// A one-by-one GridLayout stretches a single added component to fill the whole dialog.
		setLayout(new GridLayout(1,1));
	}
}
