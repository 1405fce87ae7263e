// Stand-in for the WebRenderer embedded browser library (com.webrenderer): an element of the shown
// document.
package com.webrenderer.swing.dom;

public interface IElement {
  String getTagName();

  /** The attribute's value, "" when it has none; flags are not used. */
  String getAttribute(String name, int flags);

  void setAttribute(String name, String value, int flags);
}
