/*
 * Translates key presses into NavigateCreateItem calls. Arrow keys move the selection, Insert
 * creates an item and consumes the event, and other printable keys quick-create when the navigator
 * allows inline creation.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import org.apache.log4j.Logger;

public class NavigationCreateItemKeyboardListener extends KeyAdapter {
    private static Logger logger = Logger.getLogger(NavigationCreateItemKeyboardListener.class);
    
	private NavigateCreateItem navigator;
	
	public NavigationCreateItemKeyboardListener(NavigateCreateItem navigator) {
		this.navigator = navigator;
	}

	public void keyPressed(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_DOWN:
			navigator.navigateDOWN();
			break;
		case KeyEvent.VK_UP:
			navigator.navigateUP();
			break;
		case KeyEvent.VK_RIGHT:
			navigator.navigateRIGHT();
			break;
		case KeyEvent.VK_LEFT:
			navigator.navigateLEFT();
			break;
		case KeyEvent.VK_INSERT:
		    navigator.createItem();
            e.consume();
		    break;
		default:
        {
				char c = e.getKeyChar();
				// Allowed only with no modifiers or with Shift alone, and not for the Shift key
				// itself: Shift+A qualifies, Ctrl+A does not.
				boolean isQuickCreateItem = (e.getModifiers() == InputEvent.SHIFT_MASK && e.getKeyCode() != KeyEvent.VK_SHIFT) || e.getModifiers() == 0;
				if ( isQuickCreateItem && navigator.isInlineItemCreateUsingKeyboardAllowed() 
                        && Character.getType(c) != Character.CONTROL && Character.getType(c) != Character.UNASSIGNED) {                    
                    navigator.quickCreateItem(c);
                    break;
                }
            }
			// Any key not handled falls through to KeyAdapter's empty default; the break above
			// skips this line after a quick create.
			super.keyPressed(e);
		}
	}	
}
