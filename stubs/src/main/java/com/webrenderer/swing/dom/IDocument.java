// Stand-in for the WebRenderer embedded browser library (com.webrenderer): the document a browser
// canvas shows.
package com.webrenderer.swing.dom;

import com.webrenderer.event.ScrollPositionListener;

public interface IDocument {
  /** Every element, in document order. */
  IElementCollection getAll();

  String getDocumentSource();

  /** The charset the page was read in, "" when none was named. */
  String getCharSet();

  void addScrollPositionListener(ScrollPositionListener listener);
}
