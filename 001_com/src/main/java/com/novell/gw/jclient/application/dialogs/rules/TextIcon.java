package com.novell.gw.jclient.application.dialogs.rules;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;

/**
 * This is an Icon that renders a short text.
 */
public class TextIcon
	implements Icon
{
	private String text;

	public final static int WIDTH = 16;
	public final static int HEIGHT = 16;

	public TextIcon(String text)
	{
		this.text = text;
	}

	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		// Draws the text with its left edge at x, within a fixed 16x16 box.
		Graphics2D g2 = (Graphics2D)g;

		Rectangle2D rect = g.getFontMetrics().getStringBounds(this.text, g);

		// Centres the baseline vertically. Text 12 px high gives y + (16 + 12) / 2 = y + 14.
		int drawY = y + (HEIGHT + (int)rect.getHeight()) / 2;

		g2.drawString(this.text, x, drawY);
	}

	public int getIconWidth()
	{
		return WIDTH;
	}

	public int getIconHeight()
	{
		return HEIGHT;
	}

	public String getText()
	{
		return this.text;
	}
}
