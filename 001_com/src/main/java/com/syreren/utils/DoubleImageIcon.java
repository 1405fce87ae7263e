/*
 * An ImageIcon that paints a second icon over a main one at the same position, drawing main first
 * and additional on top. Size, image, description, observer and accessibility queries and setters
 * all go to the main icon, so the reported width and height are always those of the main icon.
 * Both icons are required, and equality and hashing combine the pair.
 */
package com.syreren.utils;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

import javax.accessibility.AccessibleContext;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DoubleImageIcon extends ImageIcon
{
	private ImageIcon main;
	private Icon additional;

	public DoubleImageIcon (ImageIcon main, Icon additional)
	{
		// Rejects either icon being null with a bare NullPointerException, before any field is
		// set.
		if ((main == null) || (additional == null))
		{
			throw new NullPointerException ();
		}
		this.main = main;
		this.additional = additional;
	}

	public ImageIcon getMainIcon ()
	{
		return main;
	}

	public Icon getAdditionalIcon ()
	{
		return additional;
	}

	@Override
	public AccessibleContext getAccessibleContext ()
	{
		return main.getAccessibleContext ();
	}

	@Override
	public String getDescription ()
	{
		return main.getDescription ();
	}

	@Override
	public int getIconHeight ()
	{
		return main.getIconHeight ();
	}

	@Override
	public int getIconWidth ()
	{
		return main.getIconWidth ();
	}

	@Override
	public Image getImage ()
	{
		return main.getImage ();
	}

	@Override
	public int getImageLoadStatus ()
	{
		return main.getImageLoadStatus ();
	}

	@Override
	public ImageObserver getImageObserver ()
	{
		return main.getImageObserver ();
	}

	@Override
	public synchronized void paintIcon (Component c, Graphics g, int x, int y)
	{
		// The order matters: additional is painted last, so it appears over main wherever the two
		// overlap.
		main.paintIcon (c, g, x, y);
		additional.paintIcon (c, g, x, y);
	}

	@Override
	public void setDescription (String description)
	{
		main.setDescription (description);
	}

	@Override
	public void setImage (Image image)
	{
		main.setImage (image);
	}

	@Override
	public void setImageObserver (ImageObserver observer)
	{
		main.setImageObserver (observer);
	}

	@Override
	public String toString ()
	{
		return main.toString ();
	}

	@Override
	public boolean equals (Object o)
	{
		if (this == o) return true;
		// The test uses instanceof rather than comparing classes, so a subclass instance holding
		// equal icons compares as equal.
		if (!(o instanceof DoubleImageIcon)) return false;

		final DoubleImageIcon doubleImageIcon = (DoubleImageIcon) o;

		if (additional != null ? !additional.equals (doubleImageIcon.additional) : doubleImageIcon.additional != null)
		{
			return false;
		}
		if (main != null ? !main.equals (doubleImageIcon.main) : doubleImageIcon.main != null)
		{
			return false;
		}

		return true;
	}

	@Override
	public int hashCode ()
	{
		int result;
		result = (main != null ? main.hashCode () : 0);
		result = 31 * result + (additional != null ? additional.hashCode () : 0);
		return result;
	}
}
