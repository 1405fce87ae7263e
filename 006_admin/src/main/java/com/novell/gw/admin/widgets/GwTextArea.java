/*
 * A multi-line text area where Tab and Shift-Tab move focus to the next or previous component, and
 * Ctrl-Tab types a tab character. Both constructors call one setup step that installs the shared
 * key sets.
 */
package com.novell.gw.admin.widgets;

import java.awt.KeyboardFocusManager;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;

public class GwTextArea extends JTextArea
{
	private static final Set forFocusSet;
    private static final Set backFocusSet;
	
	static
	{
		forFocusSet = new HashSet();
    	forFocusSet.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
    	backFocusSet = new HashSet();
    	backFocusSet.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK));
	}

	public GwTextArea()
	{
		super();
		init();
	}

	public GwTextArea(String s, int row, int col)
	{
		super(s, row, col);
		init();
	}

	private void init()
	{
		// These sets replace the default traversal keys, so the focus manager consumes Tab and
		// Shift-Tab before processKeyEvent receives them.
		super.setFocusTraversalKeys(
			KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
			forFocusSet);

		super.setFocusTraversalKeys(
			KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
			backFocusSet);
	}

	protected void processKeyEvent(KeyEvent e)
	{
		int id = e.getID();
		
		// The modifiers must equal Ctrl alone, so Ctrl-Shift-Tab falls through to the default
		// handling.
		if ((id == KeyEvent.KEY_PRESSED) &&
			(e.getKeyCode() == KeyEvent.VK_TAB) &&
			(e.getModifiers() == InputEvent.CTRL_MASK))
		{
			replaceSelection("\t");
			return;
		}

		super.processKeyEvent(e);
	}
}
