/*
 * A Swing toolbar preset as transparent, rollover-enabled and fixed in place, with its orientation
 * taken from UIUtils and its own separator component.
 */
package com.novell.gw.jclient.application.controls.toolbars;

import com.syreren.components.customizedbutton.ToolBarSeparator;
import com.syreren.utils.UIUtils;

import java.awt.LayoutManager;

import javax.swing.JToolBar;

public class GWToolBar extends JToolBar {

	public GWToolBar () {
		super();
		setOpaque(false);
		setRollover(true);
		setFloatable(false);
		setComponentOrientation(UIUtils.getComponentOrientation());
	}

	public GWToolBar (LayoutManager layout) {
		// this() applies the shared setup first, and then the given layout replaces the default
		// one.
		this();
		setLayout(layout);
	}

	@Override
	public void addSeparator() {
    	add(new ToolBarSeparator());
	}
}
