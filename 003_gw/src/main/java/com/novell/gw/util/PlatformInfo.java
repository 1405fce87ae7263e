/*
 * Gets the screen resolution once when the class loads and logs it through Debug.
 */
package com.novell.gw.util;

import java.awt.Toolkit;

// Platform Info
public class PlatformInfo {

	private static final int DEFAULT_RES = 90;
	private static int screenResolution = getRes();

	
	static {
		Debug.trace("PlatformInfo.screenResolution: " + screenResolution);
	}

	private static int getRes() {
		int res = DEFAULT_RES;
		try {
			Toolkit toolkit = Toolkit.getDefaultToolkit();
			res = toolkit.getScreenResolution(); // dots per inch
		} catch (Exception e) {
		}
		// Capped at 90, so 120 dpi gives 90 and 72 gives 72; if the lookup fails, 90 is kept.
		return Math.min(DEFAULT_RES, res);
	}


}
