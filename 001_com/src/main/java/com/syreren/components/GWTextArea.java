package com.syreren.components;

import com.novell.gw.jclient.application.controls.orientable.OrientableTextArea;

import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.KeyStroke;

/**
 * GwTextArea provides custom functionality for TextArea
 * 1)  It makes ^tab distribute tab characters
 * 2)  It enables wrap - line usage as default
 */

public class GWTextArea extends OrientableTextArea {

	public GWTextArea() {
		super();
		init();

	}

	public GWTextArea(int rows, int columns) {
		super(rows, columns);
		init();
	}

	/**
	 * This is a redefined processKeyEvent. It inserts a tab character
	 * when ^tab is pressed in an editable area.
	 * 
	 * @see java.awt.Component#processKeyEvent
	 */
	protected void processKeyEvent(KeyEvent e) {
		// Only the press inserts the tab, and only in an editable area. Ctrl+Tab is not a focus
		// traversal key here, so it reaches this method.
		if (e.getKeyCode() == KeyEvent.VK_TAB
				&& e.isControlDown()
				&& e.getID() == KeyEvent.KEY_PRESSED
				&& isEditable()) {

			this.insert("\t", this.getCaretPosition());
		} else {
			super.processKeyEvent(e);
		}
	}

	private void init() {
		Set set = new HashSet(2);
		// create Traversal key system for forward focus traversal
		set.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
		// 0 is the forward traversal set. Plain Tab moves focus instead of inserting a tab
		// character.
		setFocusTraversalKeys(0, set);
		// create Traversal key system for backward focus traversal       
		set.clear();
		set.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK));
		// Shift+Tab and Ctrl+Shift+Tab both move focus backward.
		set.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK));
		setFocusTraversalKeys(1, set);
		// set line wraping
		this.setLineWrap(true);
	}

}
