// Stand-in for the WebRenderer embedded browser library (com.webrenderer): listener for key events
// in a browser canvas.
package com.webrenderer.swing.event;

public interface KeyListener extends java.util.EventListener {
  void onKeyDown(KeyEvent e);
  void onKeyUp(KeyEvent e);
  void onKeyPress(KeyEvent e);
}
