// Stand-in for the WebRenderer embedded browser library (com.webrenderer): a list of elements of
// the shown document.
package com.webrenderer.swing.dom;

public interface IElementCollection {
  int length();

  IElement item(int index);
}
