// Stand-in for the WebRenderer embedded browser library (com.webrenderer): a MouseListener that
// does nothing.
package com.webrenderer.swing.event;

public class MouseAdapter implements MouseListener {
  public void onClick(MouseEvent e) { }
  public void onDoubleClick(MouseEvent e) { }
  public void onMouseDown(MouseEvent e) { }
  public void onMouseUp(MouseEvent e) { }
}
