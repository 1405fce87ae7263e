// Stand-in for the WebRenderer embedded browser library (com.webrenderer): a manual proxy. The
// stand-in sends every http and https URL it loads through it, whatever the protocol mask.
package com.webrenderer.swing;

public class ProxySetting {
  final String host;
  final int port;

  public ProxySetting(int protocols, String host, int port) {
    this.host = host;
    this.port = port;
  }
}
