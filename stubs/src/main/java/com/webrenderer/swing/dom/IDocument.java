// Stand-in for the WebRenderer embedded browser library (com.webrenderer): the document a browser
// canvas shows.
package com.webrenderer.swing.dom;

import com.webrenderer.event.ScrollPositionListener;

public interface IDocument {
  /** Every element, in document order. */
  IElementCollection getAll();

  String getDocumentSource();

  void addScrollPositionListener(ScrollPositionListener listener);
}
