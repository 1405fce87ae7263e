/*
 * Immutable pair of foreground and background colours for one table cell, as returned by
 * GWTableCellRendererUtils.getCellColors.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import java.awt.Color;

public class Colors
{
    private Color foregroundColor;
	private Color backgroundColor;
	
	public Colors(Color theForegroundColor, Color theBackgroundColor)
	{
	    foregroundColor = theForegroundColor;
	    backgroundColor = theBackgroundColor;
	}

	public Color getForegroundColor()
	{
	    return foregroundColor;
	}
    
	public Color getBackgroundColor()
	{
	    return backgroundColor;
	}
	
}
