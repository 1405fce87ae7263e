package com.novell.gw.util;

import java.awt.Toolkit;

/**
 * PlatformInfo holds information about the running platform.
 *
 * The screen resolution is capped at 90 dpi.
 */
public class PlatformInfo
{
	/**
	 * A 120 dpi screen stores 90 and 72 stays 72; headless AWT fails class loading.
	 */
	private static int screenResolution =
		Math.min(90,
			       Toolkit.getDefaultToolkit().
			       getScreenResolution());
	
	static{Debug.trace("PlatformInfo.screenResolution: "+screenResolution);}

	public PlatformInfo()
	{
	}

}
