/*
 * Swing label that passes every constructor straight to JLabel and changes only setText, which
 * pads text ending in lowercase y.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import javax.swing.Icon;
import javax.swing.JLabel;

public class ABLabel extends JLabel {

	public ABLabel(String str, Icon icon, int alignement) {
		super(str, icon, alignement);
	}

	public ABLabel(String str, int i) {
		super(str, i);
	}

	public ABLabel(String str) {
		super(str);
	}

	public ABLabel(Icon icon, int i) {
		super(icon, i);
	}

	public ABLabel(Icon icon) {
		super(icon);
	}

	public ABLabel() {
	}

	/**
	 * Appends a trailing space to texts ending with "y".
	 */
	@Override
	public void setText(String text) {
		// Example: "Directory" becomes "Directory " and "Name" stays as it is, while null or empty
		// text passes through unchanged.
		if ((text != null) && (text.length() > 0) && (text.substring(text.length() - 1).equals("y"))) {
			text = text + ' ';
		}
		super.setText(text);
	}


}
