package com.syreren.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * This class defines several borders used by the Grpupwise client.
 * The purpose of them is to provide white lines to left and
 * to top of the border to GroupWise-like appearance
 * 
 * Static variables are intended to be used as a default borders. 
 */
public class GWBorder
{
	/**
	 * Filled on first use by getDarkColor and reused after that.
	 */
	static private Color darkColor;

	/*
	 * Creates white border to get GroupWise-like appearance
	 */
    public static class RaisedBorder extends AbstractBorder
    {
        /**
         * @see javax.swing.border.AbstractBorder#paintBorder(java.awt.Component,java.awt.Graphics,int,int,int,int)
         */
        public void paintBorder(Component component, Graphics graphics, int x, int y, int width, int height)
        {
            // draw white line on top and on left
            graphics.setColor(Color.WHITE);
            // Lines end at width - 1 and height - 1 because those are the last pixels inside the
            // border area.
            graphics.drawLine(x, y, x + width - 1, y);
            graphics.drawLine(x, y, x, y + height - 1);

            // Right and bottom edges use the darker shade, which together with the white top and
            // left gives a raised look.
            graphics.setColor(getDarkColor());
            graphics.drawLine(x + width - 1, y + height - 1, x + width - 1, y);
            graphics.drawLine(x + width - 1, y + height - 1, x, y + height - 1);
        }

        /**
         * @see javax.swing.border.AbstractBorder#getBorderInsets(Component)
         */
        public Insets getBorderInsets(Component component)
        {
            // Five pixels on every side leave room for the one-pixel line plus padding.
            return new Insets(5, 5, 5, 5);
        }

		/**
		 * 
		 * @see javax.swing.border.AbstractBorder#getBorderInsets(java.awt.Component,java.awt.Insets)
		 */
		public Insets getBorderInsets(Component c, Insets insets)
		{
			// Fills the caller's Insets instead of allocating a new one; the values must match the
			// one-argument version.
			insets.bottom = 5;
			insets.right = 5;
			insets.top = 5;    
			insets.left = 5;    
			return insets;
		}
    }

	/*
	 * Creates white border to get GroupWise-like appearance
	 */
	public static class LoweredBorder extends AbstractBorder
	{
		/**
		 * 
		 * @see javax.swing.border.Border#paintBorder(java.awt.Component,java.awt.Graphics,int,int,int,int)
		 */
		public void paintBorder(Component component, Graphics graphics, int x, int y, int width, int height)
		{
			// Colours are the reverse of RaisedBorder: dark top and left, white bottom and right,
			// so the area looks sunk.
			graphics.setColor(Color.DARK_GRAY);
			graphics.drawLine(x, y, x + width - 1, y);
			graphics.drawLine(x, y, x, y + height - 1);
		
			graphics.setColor(Color.WHITE);
			graphics.drawLine(x + width - 1, y + height - 1, x + width - 1, y);
			graphics.drawLine(x + width - 1, y + height - 1, x, y + height - 1);
		}
		  
		/**
		 * 
		 * @see javax.swing.border.Border#getBorderInsets(java.awt.Component)
		 */
		public Insets getBorderInsets(Component component)
		{
			// Kept equal to RaisedBorder so the two borders can be swapped without the layout
			// shifting.
			return new Insets(5, 5, 5, 5);
		}
		  
		/**
		 * 
		 * @see javax.swing.border.AbstractBorder#getBorderInsets(java.awt.Component,java.awt.Insets)
		 */
		public Insets getBorderInsets(Component c, Insets insets)
		{
			insets.bottom = 5;
			insets.right = 5;
			insets.top = 5;    
			insets.left = 5;    
			return insets;
		}
	}

	/*
	 * Empty border with 5 pixel insets on every side
	 */
	public static final Border NO_BORDER = new EmptyBorder(5, 5, 5, 5);

	/*
	 * Creates white border to get GroupWise-like appearance
	 */
	public static final Border LOWERED_BORDER = new GWBorder.LoweredBorder();

	/*
	 * Creates white border to get GroupWise-like appearance
	 */
	public static final Border RAISED_BORDER = new GWBorder.RaisedBorder();

	/**
	 * Returns a luminosity color corresponding to the current scheme
	 */
	static private Color getDarkColor()
	{
		// Computed once, from the look and feel in effect at the first call.
		if( darkColor == null )
		{
			// getting color for the luminousity
			darkColor = (Color) UIManager.getDefaults().get("Button.background");
			// Falls back to dark gray when the look and feel defines no Button.background;
			// otherwise uses a darker shade of it.
			darkColor = (darkColor == null) ? Color.DARK_GRAY : darkColor.darker();
		} 
		return darkColor;
	}

}
