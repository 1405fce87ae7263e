// Stand-in for the WebRenderer embedded browser library (com.webrenderer): the canvas type of the
// older API, the same canvas as com.webrenderer.swing.IMozillaBrowserCanvas.
package com.webrenderer;

public interface IMozillaBrowserCanvas extends com.webrenderer.swing.IMozillaBrowserCanvas {
}
