/*
 * Scroll bar that takes its component orientation from UIUtils when it is built.
 */
package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import javax.swing.JScrollBar;

public class OrientableScrollBar extends JScrollBar {

	public OrientableScrollBar(int orientation) {
		super(orientation);
		setComponentOrientation(UIUtils.getComponentOrientation());
	}

}
