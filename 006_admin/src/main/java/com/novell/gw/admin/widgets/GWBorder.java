package com.novell.gw.admin.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * The GWBorder class contains borders to be maintained across all components
 * used by this snapin.
 *
 */
public class GWBorder
{
// constants
    public static final Border NO_BORDER = new EmptyBorder(1, 1, 1, 1);
    public static final Border LOWERED_BORDER = new LoweredBorder();
    public static final Border RAISED_BORDER = new RaisedBorder();
	/**
	 * Cached on first paint; later look-and-feel changes are not picked up.
	 */
	private static Color darkColor = null;

	/**
	 * Returns the color with which the 3d effect is painted
	 */

	private static Color getDarkColor() {

		if (darkColor == null) {

			// derive the shadow shade from the button background
			darkColor = ((Color)UIManager.getDefaults().get("Button.background"));
			// A missing Button.background falls back to dark gray.
			darkColor = (darkColor != null) ? darkColor.darker() : Color.DARK_GRAY;

		}

		return darkColor;
	}


	/**
	 * The <code>LoweredBorder</code> class draws a one pixel thick
	 * "lowered" <code>Border</code> around a <code>JComponent</code>.
	 */
	public static class LoweredBorder extends AbstractBorder
	{
	    /**
	     * Dark top and left, white bottom and right. The w-1 and h-1 ends keep each line inside
	     * the 1-pixel inset.
	     */
	    public void paintBorder(Component c, Graphics g, int x, int y,
	        int w, int h)
	    {
	        g.setColor(Color.DARK_GRAY);
	        g.drawLine(x, y, x + w - 1, y);
	        g.drawLine(x, y, x, y + h - 1);

	        g.setColor(Color.WHITE);
	        g.drawLine(x + w - 1, y + h - 1, x + w - 1, y);
	        g.drawLine(x + w - 1, y + h - 1, x, y + h - 1);
	    }
	    
	    public Insets getBorderInsets( Component c )
	    {
	        return new Insets(1,1,1,1);
	    }

	    /**
	     * Fills the caller's Insets instead of allocating a new one.
	     */
	    public Insets getBorderInsets( Component c, Insets i )
	    {
	        i.left = i.right = i.top = i.bottom = 1;
	        return i;
	    }

	}
	
	/**
	 * The <code>RaisedBorder</code> class draws a one pixel thick
	 * "raised" <code>Border</code> around a <code>JComponent</code>.
	 */
	public static class RaisedBorder extends AbstractBorder
	{
	    /**
	     * Inverse of LoweredBorder: light top and left, shaded bottom and right.
	     */
	    public void paintBorder(Component c, Graphics g, int x, int y,
	        int w, int h)
	    {
	        g.setColor(Color.WHITE);
	        g.drawLine(x, y, x + w - 1, y);
	        g.drawLine(x, y, x, y + h - 1);

	        g.setColor( getDarkColor());
	        g.drawLine(x + w - 1, y + h - 1, x + w - 1, y);
	        g.drawLine(x + w - 1, y + h - 1, x, y + h - 1);
	    }
	    
	    public Insets getBorderInsets( Component c )
	    {
	        return new Insets(1,1,1,1);
	    }

	    public Insets getBorderInsets( Component c, Insets i )
	    {
	        i.left = i.right = i.top = i.bottom = 1;
	        return i;
	    }

	}
}
