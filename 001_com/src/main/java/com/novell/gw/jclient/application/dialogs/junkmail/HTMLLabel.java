package com.novell.gw.jclient.application.dialogs.junkmail;

import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;

/**
 * Label that shows its text as HTML, so long text wraps and markup in it is rendered.
 */
public class HTMLLabel extends OrientableLabel {

	public HTMLLabel() {
		super();
	}

	public HTMLLabel(String text) {
		super();
		setText(text);
	}

	public void setText(String text) {
		if (text != null && !text.regionMatches(true, 0, "<html>", 0, 6)) {
			text = "<html>" + text + "</html>";
		}
		super.setText(text);
	}
}
