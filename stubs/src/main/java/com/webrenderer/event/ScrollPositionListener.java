// Stand-in for the WebRenderer embedded browser library (com.webrenderer): listener for scrolling
// of a document.
package com.webrenderer.event;

public interface ScrollPositionListener extends java.util.EventListener {
  void onScrollPositionChange(ScrollEvent e);
}
