// Stand-in for the WebRenderer embedded browser library (com.webrenderer): listener for windows
// (pop-ups) a page opens.
package com.webrenderer.swing.event;

public interface WindowListener extends java.util.EventListener {
  void onNewWindow(WindowEvent e);
  void onWindowDestroy(WindowEvent e);
  void onWindowResize(WindowEvent e);
}
