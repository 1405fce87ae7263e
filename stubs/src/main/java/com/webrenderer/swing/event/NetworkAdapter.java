// Stand-in for the WebRenderer embedded browser library (com.webrenderer): a NetworkListener that
// does nothing.
package com.webrenderer.swing.event;

public class NetworkAdapter implements NetworkListener {
  public void onDocumentLoad(NetworkEvent e) { }
  public void onDocumentComplete(NetworkEvent e) { }
}
