package com.novell.gw.jclient.application.options;

import java.awt.Color;

/**
 * Options relating to the application's colors.
 */
public final class ColorsOptions
{

	/**
	 * The color of a selected calendar item.
	 */
	public static final Color CALENDAR_ITEM_SELECTED_COLOR = new Color(205, 205, 255);

	/**
	 * The background color of an unselected calendar item.
	 * @see #CALENDAR_ITEM_SELECTED_COLOR
	 * 
	 */
	public static final Color CALENDAR_ITEM_UNSELECTED_BACKGROUND = new Color (222, 222, 213);
	
	/**
	 * The color of a slider selection.
	 */
	public static Color clrSliderSelection = new Color(180, 250, 200);
		
	/**
	 * Border color for the slider selection filled with clrSliderSelection. Unlike the calendar
	 * colors, both are non-final and can be reassigned.
	 */
	public static Color clrSliderSelBorder = new Color(70, 175, 100);

	
}
