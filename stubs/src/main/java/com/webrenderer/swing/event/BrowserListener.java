// Stand-in for the WebRenderer embedded browser library (com.webrenderer): listener for link, title
// and navigation events of a browser canvas.
package com.webrenderer.swing.event;

public interface BrowserListener extends java.util.EventListener {
  void onLinkChange(BrowserEvent e);

  /** Called before a URL loads; BrowserEvent.blockLoad stops it. */
  void onLoadIntercept(BrowserEvent e);
  void onBeforeNavigate(BrowserEvent e);
  void onFavicon(BrowserEvent e);
  void onNavigationCancelled(BrowserEvent e);
  void onTitleChange(BrowserEvent e);
  void onURLChange(BrowserEvent e);
}
