package com.novell.gw.jclient.application.controls.toolbars.ext;

import com.novell.gw.jclient.application.controls.skinnable.SkinnablePanel;

import org.apache.log4j.Logger;

/**
 * Panel that records an explicit width. A width of 0 means it has not been set.
 */
public class ResizableToolbar extends SkinnablePanel
{
    private static final Logger logger = Logger.getLogger(ResizableToolbar.class);

    int currentWidth=0;

    /**
    * Returns the current width
    * @return the current width in pixels.
   */
   public int getCurrentWidth() {
       return currentWidth;
   }
   
   /**
    * Sets the current width.  If the new width is less than the minimum width, it
    * will be set to the minimum width.  The minimum width is set in the setMinimumSize
    * method.
    * @param newWidth the new width in pixels.
    */
   public void setCurrentWidth(int newWidth) {
       // Too small a width is clamped to the minimum and logged. The exception is never thrown; it
       // only records a stack trace at debug level.
       if (newWidth < getMinimumSize().width) {
          currentWidth = getMinimumSize().width;
          logger.warn("Trying to set invalid width: [" + newWidth + "] minimum width: [" + getMinimumSize().width + "]");
          Exception ex = new Exception();
          logger.debug(ex, ex);
       }
       else {
          currentWidth = newWidth;
       }
   }
   
   /**
    * Determines if the currentWidth has been explicitly set.
    * @return true if the currentWidth set, false otherwise
   */
   public boolean isCurrentWidthSet() {
       // Any positive width counts as set, so a width clamped to a zero minimum reads as unset.
       return currentWidth > 0;
   }
}
