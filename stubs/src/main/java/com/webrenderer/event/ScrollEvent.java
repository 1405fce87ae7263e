// Stand-in for the WebRenderer embedded browser library (com.webrenderer): the event of scrolling a
// document.
package com.webrenderer.event;

public class ScrollEvent extends java.util.EventObject {
  public ScrollEvent(Object source) { super(source); }
}
