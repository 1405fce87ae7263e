/*
 * Reads the screen resolution once when the class loads, caps it at 90, and traces it.
 */
package com.novell.gw.util;

import java.awt.Toolkit;

public class PlatformInfo
{
    private static int screenResolution;
    
    static {
    // Screens above 90 dots per inch are clamped, so 120 becomes 90 while 72 stays 72.
    screenResolution = Math.min(90,
          Toolkit.getDefaultToolkit().getScreenResolution());
    
    Debug.trace("PlatformInfo.screenResolution: " + screenResolution);
    }
    
}
