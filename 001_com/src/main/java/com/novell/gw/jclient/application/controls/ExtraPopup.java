package com.novell.gw.jclient.application.controls;

import javax.swing.Action;

/**
 * Simple popup window
 */
public interface ExtraPopup {
	/**
	 * Show the popup at the given location
	 * @param x The X coordinate
	 * @param y The Y coordinate
	 */
	public void show(int x, int y);
	
	/**
	 * Hide the current popup
	 */
	public void hide();
	
	/**
	 * Add an action to the content of the popup
	 */
	public void add(Action action);
	
	/**
	 * Add a separator to the current popup
	 */
	public void addSeparator();
}
