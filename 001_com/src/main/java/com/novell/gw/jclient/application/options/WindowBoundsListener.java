/*
 * Records a window's size and position in the shared ApplicationOptions instance, under keys built
 * from a prefix that the caller supplies. Swing calls componentResized and componentMoved as the
 * component changes, and each call overwrites the values stored before.
 */
package com.novell.gw.jclient.application.options;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import org.apache.log4j.Logger;

public class WindowBoundsListener extends ComponentAdapter {

  private static final Logger logger = Logger.getLogger(WindowBoundsListener.class);

  private static ApplicationOptions OPTIONS = ApplicationOptions.getInstance();

  protected String WINX_KEY;

  protected String WINY_KEY;

  protected String WINH_KEY;

  protected String WINW_KEY;

  
  
  /**
   * Creates a new instance of WindowBoundsListener
   */
  public WindowBoundsListener(String keyPrefix) {
    // The dot separator keeps windows apart: a prefix of "main" gives keys such as "main.WIN_X".
    String prefix = keyPrefix + '.';
    this.WINX_KEY = prefix + "WIN_X";
    this.WINY_KEY = prefix + "WIN_Y";
    this.WINH_KEY = prefix + "WIN_HEIGHT";
    this.WINW_KEY = prefix + "WIN_WIDTH";
  }

  public void componentResized(ComponentEvent ce) {
    int h = ce.getComponent().getHeight();
    OPTIONS.put(this.WINH_KEY, new Integer(h));

    int w = ce.getComponent().getWidth();
    OPTIONS.put(this.WINW_KEY, new Integer(w));
  }

  public void componentMoved(ComponentEvent ce) {
    // Moves of a hidden component are ignored, and negative coordinates are not stored, so a move
    // to x=-8 keeps the last non-negative x.
    if (ce.getComponent().isVisible()) {

      int x = ce.getComponent().getX();
      if (x >= 0) {
        OPTIONS.put(this.WINX_KEY, new Integer(x));
      }
      int y = ce.getComponent().getY();
      if (y >= 0) {
        OPTIONS.put(this.WINY_KEY, new Integer(y));
      }
    }
  }

}
