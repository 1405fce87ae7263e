// Stand-in for the WebRenderer embedded browser library (com.webrenderer): the scroll position,
// the visible size and the whole size of a shown document.
package com.webrenderer;

public class ScrollBarInfo {
  private final int xPos, yPos, currentWidth, currentHeight, totalWidth, totalHeight;

  public ScrollBarInfo(int xPos, int yPos, int currentWidth, int currentHeight, int totalWidth, int totalHeight) {
    this.xPos = xPos;
    this.yPos = yPos;
    this.currentWidth = currentWidth;
    this.currentHeight = currentHeight;
    this.totalWidth = totalWidth;
    this.totalHeight = totalHeight;
  }

  public int getXPos() { return xPos; }
  public int getYPos() { return yPos; }
  public int getCurrentWidth() { return currentWidth; }
  public int getCurrentHeight() { return currentHeight; }
  public int getTotalWidth() { return totalWidth; }
  public int getTotalHeight() { return totalHeight; }
}
