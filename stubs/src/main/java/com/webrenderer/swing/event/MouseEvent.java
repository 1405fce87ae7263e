// Stand-in for the WebRenderer embedded browser library (com.webrenderer): a mouse event in a
// browser canvas, in the canvas's coordinates.
package com.webrenderer.swing.event;

public class MouseEvent extends java.awt.event.MouseEvent {
  public MouseEvent(java.awt.event.MouseEvent e) {
    super(e.getComponent(), e.getID(), e.getWhen(), e.getModifiers(), e.getX(), e.getY(), e.getClickCount(),
      e.isPopupTrigger(), e.getButton());
  }
}
