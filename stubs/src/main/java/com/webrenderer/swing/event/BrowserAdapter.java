// Stand-in for the WebRenderer embedded browser library (com.webrenderer): a BrowserListener that
// does nothing.
package com.webrenderer.swing.event;

public class BrowserAdapter implements BrowserListener {
  public void onLinkChange(BrowserEvent e) { }
  public void onLoadIntercept(BrowserEvent e) { }
  public void onBeforeNavigate(BrowserEvent e) { }
  public void onFavicon(BrowserEvent e) { }
  public void onNavigationCancelled(BrowserEvent e) { }
  public void onTitleChange(BrowserEvent e) { }
  public void onURLChange(BrowserEvent e) { }
}
