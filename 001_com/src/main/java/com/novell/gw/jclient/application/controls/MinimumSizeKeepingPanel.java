/*
 * Panel whose reported minimum, preferred and maximum sizes are raised to a configurable minimal
 * width and height. Each size getter passes the layout's result through checkSize, which lifts any
 * dimension below its set minimum; a minimum left at UNSET leaves that dimension untouched.
 */
package com.novell.gw.jclient.application.controls;

import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.Dimension;
import java.awt.LayoutManager;

import org.apache.log4j.Logger;

/**
 * JPanel that does not shrink below a forced minimum size
 */
public class MinimumSizeKeepingPanel extends OrientablePanel {
  private static Logger logger = Logger.getLogger(MinimumSizeKeepingPanel.class);

  /**
   * Sentinel meaning no minimum; any value below it is rejected by the setters, while 0 and above
   * are accepted.
   */
  public static final int UNSET = -1;
  private int minimalHeight = UNSET;
  private int minimalWidth = UNSET;


  public MinimumSizeKeepingPanel() {
  }

  public MinimumSizeKeepingPanel(LayoutManager layout) {
    super(layout);
  }

  public MinimumSizeKeepingPanel(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
  }

  public int getMinimalHeight() {
    return minimalHeight;
  }

  public void setMinimalHeight(int minimalHeight) {
    if (minimalHeight < UNSET) {
      throw new IllegalArgumentException("illegal minimalHeight value: " + minimalHeight);
    }

    logger.debug("setting minimal height: " + minimalHeight);
    this.minimalHeight = minimalHeight;
  }

  public int getMinimalWidth() {
    return minimalWidth;
  }

  public void setMinimalWidth(int minimalWidth) {
    if (minimalWidth < UNSET) {
      throw new IllegalArgumentException("illegal minimalWidth value: " + minimalWidth);
    }

    logger.debug("setting minimal width: " + minimalWidth);
    this.minimalWidth = minimalWidth;
  }

  public boolean isMinimalHeightSet() {
    return minimalHeight != UNSET;
  }

  public boolean isMinimalWidthSet() {
    return minimalWidth != UNSET;
  }

  public Dimension getMinimumSize() {
    return checkSize(super.getMinimumSize());
  }

  /**
   * Clamped as well, so the maximum size is never smaller than the forced minimum either.
   */
  public Dimension getMaximumSize() {
    return checkSize(super.getMaximumSize());
  }

  public Dimension getPreferredSize() {
    return checkSize(super.getPreferredSize());
  }

  /**
   * For example, a preferred size of 80x20 with minimalHeight 30 and width unset becomes 80x30.
   */
  private Dimension checkSize(Dimension d) {
    int height = d.height;
    int width = d.width;


    if (isMinimalHeightSet() && height < minimalHeight) {
      height = minimalHeight;
    }

    if (isMinimalWidthSet() && width < minimalWidth) {
      width = minimalWidth;
    }

    // A new Dimension is built only when something changed; otherwise the superclass's object is
    // returned unchanged.
    if (height != d.height || width != d.width) {
      d = new Dimension(width, height);
    }

    return d;
  }

}
