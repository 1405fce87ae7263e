// Stand-in for the WebRenderer embedded browser library (com.webrenderer): the event of a window
// (pop-up) a page opens.
package com.webrenderer.swing.event;

import com.webrenderer.swing.IMozillaBrowserCanvas;

public class WindowEvent extends java.util.EventObject {
  private final IMozillaBrowserCanvas popup;

  public WindowEvent(Object source, IMozillaBrowserCanvas popup) {
    super(source);
    this.popup = popup;
  }

  public IMozillaBrowserCanvas getPopupBrowser() { return popup; }
}
