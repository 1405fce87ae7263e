// Stand-in for the WebRenderer embedded browser library (com.webrenderer): a network listener of
// the older event package; a canvas calls it as a com.webrenderer.swing.event.NetworkListener.
package com.webrenderer.event;

public class NetworkAdapter implements com.webrenderer.swing.event.NetworkListener {
  public void onDocumentLoad(com.webrenderer.swing.event.NetworkEvent e) {
    onDocumentLoad(new NetworkEvent(e.getSource()));
  }

  public void onDocumentComplete(com.webrenderer.swing.event.NetworkEvent e) {
    onDocumentComplete(new NetworkEvent(e.getSource()));
  }

  public void onDocumentLoad(NetworkEvent e) { }
  public void onDocumentComplete(NetworkEvent e) { }
}
