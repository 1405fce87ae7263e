package com.novell.gw.jclient.application.controls;

import java.awt.Color;

import javax.swing.plaf.UIResource;

/**
 * Generic utility class for Colors
 */
public class ColorUtils {
	
	/**
	 * returns the opposite for the given Color
	 * 
	 * @param color	the Color for which the opposite color is wanted
	 * @return an Color-Instance of the opposite color
	 */
	public static Color revertColor(final Color color) {
		if (color == null) throw new IllegalArgumentException("color is null");
		// Each channel is inverted: (255, 0, 100) becomes (0, 255, 155). Alpha is not carried
		// over, so the result is opaque.
		return new Color(255 - color.getRed(), 255 - color.getGreen(), 255 - color.getBlue());
	}
	
	/**
	 * @return a fresh plain Color instance for a UIResource Color, otherwise the given Color
	 */
	public static Color unwrapColor(final Color color) {
		if(color instanceof UIResource) {
			// The copy drops the UIResource marker, so a look-and-feel update will not replace a
			// color set from it. Alpha is lost as well.
			return new Color(color.getRGB());
		}
		else return color;
	}
	
	/**
	 * Halves the color with an algorithm that will always produce a color no darker than the original,
	 * moving each channel halfway towards white. Black, for example, becomes grey.
	 * 
	 * @param color	the color to be halved.
	 * @return	The half color.
	 */
	public static Color halveColor(final Color color) {
		if (color == null) throw new IllegalArgumentException("color is null");
		return new Color(halveChanel(color.getRed()), halveChanel(color.getGreen()), halveChanel(color.getBlue()));		
	}
	
	private static int halveChanel(final int source) {
		// Only checked when assertions are enabled. Color getters already stay within 0-255.
		assert (source >= 0) && (source <= 0xff):"illegal chanel value: " + source + " (must be in the range 0-255)";
		// Integer division: 0 becomes 127, 100 becomes 177, and 255 stays 255.
		return (source + 255) / 2;
	}
}
