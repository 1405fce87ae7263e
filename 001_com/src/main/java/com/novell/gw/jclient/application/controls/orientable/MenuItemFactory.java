/*
 * Creates menus, menu items and check box menu items as the orientable subclasses of this package,
 * so each one starts in the application's component orientation.
 */
package com.novell.gw.jclient.application.controls.orientable;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class MenuItemFactory {

	/**
	 * Returns false on every call; it does not depend on platform or settings.
	 */
	public static boolean isCustomCheckBoxMenuItemAllowed() {
		return false;
	}
	
	
	public static JMenuItem createCkeckBoxMenuItem(Action a) {
		return new OrientableCheckBoxMenuItem(a);
	}
	
	public static JMenuItem createCkeckBoxMenuItem(String text) {
		return new OrientableCheckBoxMenuItem(text);
	}
	
	public static JMenuItem createMenuItem(Action a) {
		return new OrientableMenuItem(a);
	}
	
	public static JMenuItem createMenuItem(String text) {
		return new OrientableMenuItem(text);
	}

	public static JMenu createMenu(String text) {
		return new OrientableMenu(text);
	}
	
}
