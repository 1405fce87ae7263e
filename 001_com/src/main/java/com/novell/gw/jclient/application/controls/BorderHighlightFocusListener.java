/*
 * On each focus change, swaps the given component's border between the black focused style and the
 * gray unfocused style from Borders.
 */
package com.novell.gw.jclient.application.controls;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;

public class BorderHighlightFocusListener implements FocusListener {
	private JComponent component;
	
	public BorderHighlightFocusListener(JComponent component) {
		this.component = component;
	}

	public void focusGained(FocusEvent e) {
		this.component.setBorder(Borders.getTextComponentBorder(true));
	}

	public void focusLost(FocusEvent e) {
		this.component.setBorder(Borders.getTextComponentBorder(false));
	}

}
