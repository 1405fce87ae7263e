/*
 * Lightens every pixel by OR-ing 0x88 into red, green and blue, so each channel ends at least 136,
 * alpha untouched.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import java.awt.image.RGBImageFilter;

public class TransFogRGBFilter extends RGBImageFilter
{
	/** Creates a new instance of TransFogRGBFilter */
	public TransFogRGBFilter()
	{
		canFilterIndexColorModel = true;
	}
	public int filterRGB(int x, int y, int rgb)
	{
		return rgb | 0x888888;
	}
}
