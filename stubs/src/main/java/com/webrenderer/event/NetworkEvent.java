// Stand-in for the WebRenderer embedded browser library (com.webrenderer): the event of a document
// load, in the older event package.
package com.webrenderer.event;

public class NetworkEvent extends java.util.EventObject {
  public NetworkEvent(Object source) { super(source); }
}
