// Stand-in for the WebRenderer embedded browser library (com.webrenderer): a key event in a browser
// canvas; key codes are the DOM's (Delete is 46, the full stop 190), the others as AWT gives them.
package com.webrenderer.swing.event;

public class KeyEvent extends java.awt.event.KeyEvent {
  public KeyEvent(java.awt.event.KeyEvent e) {
    super(e.getComponent(), e.getID(), e.getWhen(), e.getModifiers(),
      e.getKeyCode() == VK_DELETE ? 46 : e.getKeyCode() == VK_PERIOD ? 190 : e.getKeyCode(), e.getKeyChar());
  }
}
