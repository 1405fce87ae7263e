/*
 * A CalendarScrollPane whose three constructors each call init after the superclass constructor,
 * so the arrow-key bindings are replaced whichever constructor is used. init covers both the main
 * arrow keys and the keypad arrow keys.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.novell.gw.jclient.application.controls.gwcalendar.CalendarScrollPane;

import java.awt.Component;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class BSScrollPane extends CalendarScrollPane {

	/* disables arrow key scrolling so the keys reach the grid */
	private void init() {
		// These bindings apply while any component inside the pane, such as the grid, has focus.
		InputMap iMap = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		iMap.put(KeyStroke.getKeyStroke("UP"), "none");
		iMap.put(KeyStroke.getKeyStroke("LEFT"), "none");
		iMap.put(KeyStroke.getKeyStroke("RIGHT"), "none");
		iMap.put(KeyStroke.getKeyStroke("DOWN"), "none");
		iMap.put(KeyStroke.getKeyStroke("KP_UP"), "none");
		iMap.put(KeyStroke.getKeyStroke("KP_LEFT"), "none");
		iMap.put(KeyStroke.getKeyStroke("KP_RIGHT"), "none");
		iMap.put(KeyStroke.getKeyStroke("KP_DOWN"), "none");
	}

	public BSScrollPane() {
		super();
		init();
	}

	/**
	 * @param view
	 */
	public BSScrollPane(Component view) {
		super(view);
		init();
	}

	/**
	 * @param view
	 * @param vsbPolicy
	 * @param hsbPolicy
	 */
	public BSScrollPane(Component view, int vsbPolicy, int hsbPolicy) {
		super(view, vsbPolicy, hsbPolicy);
		init();
	}

}
