/*
 * Check box menu item that takes the application's component orientation in every constructor. The
 * constructors are package-private, so code outside this package cannot construct or subclass it
 * directly. MenuItemFactory in this package creates it from an action or text.
 */
package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;

public class OrientableCheckBoxMenuItem extends JCheckBoxMenuItem {

	OrientableCheckBoxMenuItem() {
		super();
		init();
	}

	OrientableCheckBoxMenuItem(String text) {
		super(text);
		init();
	}

	OrientableCheckBoxMenuItem(String text, boolean selected) {
		super(text, selected);
		init();
	}

	OrientableCheckBoxMenuItem(Action a) {
		super(a);
		init();
	}

	OrientableCheckBoxMenuItem(Icon icon) {
		super(icon);
		init();
	}

	OrientableCheckBoxMenuItem(String text, Icon icon) {
		super(text, icon);
		init();
	}

	OrientableCheckBoxMenuItem(String text, Icon icon, boolean selected) {
		super(text, icon, selected);
		init();
	}

	private void init() {
		setComponentOrientation(UIUtils.getComponentOrientation());
	}
	
	/**
	 * With no explicit name, the item reports its text as its name.
	 */
	public String getName() {
		return super.getName() != null ? super.getName() : getText();
	}
}
