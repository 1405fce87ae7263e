// Stand-in for the WebRenderer embedded browser library (com.webrenderer): listener for the start
// and the end of a document load.
package com.webrenderer.swing.event;

public interface NetworkListener extends java.util.EventListener {
  void onDocumentLoad(NetworkEvent e);
  void onDocumentComplete(NetworkEvent e);
}
