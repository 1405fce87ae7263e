// Stand-in for the WebRenderer embedded browser library (com.webrenderer): a browser event, naming
// the URL (or link, or title) it is about.
package com.webrenderer.swing.event;

public class BrowserEvent extends java.util.EventObject {
  private final String url;
  private boolean blocked;

  public BrowserEvent(Object source, String url) {
    super(source);
    this.url = url;
  }

  public String getURL() { return url; }

  /** The link under the pointer ("" when it left the link). */
  public String getLink() { return url; }
  public void blockLoad() { blocked = true; }
  public boolean isLoadBlocked() { return blocked; }
}
