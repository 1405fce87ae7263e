/*
 * Builds one-pixel line borders for text components, black when focused and gray otherwise. Each
 * call creates a new border object.
 */
package com.novell.gw.jclient.application.controls;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

public class Borders {
	private static final int LINE_WIDTH = 1;
	
	public static Border getTextComponentBorder(boolean hasFocus) {
		if (hasFocus) {
	        // The 4-pixel empty border inside the line pads content, so the content sits 5 pixels
	        // in from each edge.
	        return BorderFactory.createCompoundBorder(
	            	new LineBorder(Color.BLACK, LINE_WIDTH),
	            	BorderFactory.createEmptyBorder(4, 4, 4, 4)
	        );
		} 
		
		return BorderFactory.createCompoundBorder(
				new LineBorder(Color.GRAY, LINE_WIDTH),
				BorderFactory.createEmptyBorder(4, 4, 4, 4)
			);
	}
	
	/**
	 * Same colors as getTextComponentBorder, but with no inner padding.
	 */
	public static Border getEmptyTextComponentBorder(boolean hasFocus) {
		if (hasFocus) {
	        return BorderFactory.createLineBorder(Color.BLACK, LINE_WIDTH);
		} 
		
		return BorderFactory.createLineBorder(Color.GRAY, LINE_WIDTH);
	}
}
