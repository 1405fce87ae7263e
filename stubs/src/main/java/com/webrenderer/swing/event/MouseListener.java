// Stand-in for the WebRenderer embedded browser library (com.webrenderer): listener for mouse
// events in a browser canvas.
package com.webrenderer.swing.event;

public interface MouseListener extends java.util.EventListener {
  void onClick(MouseEvent e);
  void onDoubleClick(MouseEvent e);
  void onMouseDown(MouseEvent e);
  void onMouseUp(MouseEvent e);
}
