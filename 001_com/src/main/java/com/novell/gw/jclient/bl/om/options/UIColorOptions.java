/*
 * Holds the two user-set colors for a selection that lacks focus, defaulting to black on light
 * gray. The focused-selection colors are fetched from the Swing look and feel on every call
 * instead of being stored. clone builds a new instance and copies both Color references into it.
 */
package com.novell.gw.jclient.bl.om.options;

import java.awt.Color;

import javax.swing.UIManager;

public class UIColorOptions extends AbstractCloneObject
{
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
	 * The active selection is not configurable: it is the look and feel's table selection.
	 */
	public Color getActiveSelectionForeground()
	{
		// UIManager.getColor returns null when the current look and feel defines no value for the
		// key, so callers can receive null from this and the next method.
		return UIManager.getColor("Table.selectionForeground");
	}

	public Color getActiveSelectionBackground()
	{
		return UIManager.getColor("Table.selectionBackground");
	}

	public Object clone()
	{
		UIColorOptions uiColorOptions = new UIColorOptions();
		uiColorOptions.inactiveSelectionBackground =  inactiveSelectionBackground;
		uiColorOptions.inactiveSelectionForeground =  inactiveSelectionForeground;
		return uiColorOptions; 
	}
}
