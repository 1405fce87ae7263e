package com.novell.gw.engine;

/**
 * Write-only holder with no getters; the fields are never read in Java.
 */
public class DefaultFontInfo
{
	@SuppressWarnings("unused")
	private String fontFaceName;
	@SuppressWarnings("unused")
	private int fontSize;
	
	/**
	 * Creates a DefaultFontInfo object
	 * 
	 * @param fontName Name of the font to use
	 * @param size Font size
	 */
	public DefaultFontInfo(String fontName, int size)
	{
		fontFaceName = fontName;
		fontSize = size;
	}
	
}
