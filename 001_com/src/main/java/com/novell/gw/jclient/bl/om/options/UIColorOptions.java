package com.novell.gw.jclient.bl.om.options;

import java.awt.Color;

public class UIColorOptions extends AbstractCloneObject
{
	/**
	 * The inactive selection defaults to an opaque black foreground on a light gray background.
	 */
	private Color inactiveSelectionForeground = new Color(0,0,0);
	private Color inactiveSelectionBackground = Color.LIGHT_GRAY;

	
	public Color getInactiveSelectionForeground()
	{
		return inactiveSelectionForeground;
	}

	public void setInactiveSelectionForeground(Color inactiveSelectionForeground)
	{
		this.inactiveSelectionForeground = inactiveSelectionForeground;
	}

	public Color getInactiveSelectionBackground()
	{
		return inactiveSelectionBackground;
	}

	public void setInactiveSelectionBackground(Color inactiveSelectionBackground)
	{
		this.inactiveSelectionBackground = inactiveSelectionBackground;
	}


	/**
	 * Color is immutable, so the copy can share the same Color instances.
	 */
	public Object clone()
	{
		UIColorOptions uiColorOptions = new UIColorOptions();
		uiColorOptions.inactiveSelectionBackground =  inactiveSelectionBackground;
		uiColorOptions.inactiveSelectionForeground =  inactiveSelectionForeground;
		return uiColorOptions; 
	}
}
