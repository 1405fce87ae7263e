package com.novell.gw.jclient.application.printing.preview;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * One rendered page of a print preview, drawn at the current scale with the printable area
 * outlined.
 */
public class PagePreview extends JPanel
{
	private final Image source;
	private Image image;
	private Rectangle margin;

	public PagePreview(int w, int h, Rectangle rMargin, Image source)
	{
		this.source = source;
		setBackground(Color.white);
		setBorder(BorderFactory.createLineBorder(Color.black));
		setScaledSize(w, h, rMargin);
	}

	/**
	 * Scales the page image to w x h; rMargin is the printable area at that scale.
	 */
	public void setScaledSize(int w, int h, Rectangle rMargin)
	{
		if (image != null && image != source)
			image.flush();
		image = source.getScaledInstance(w, h, Image.SCALE_SMOOTH);
		margin = new Rectangle(rMargin);
		Dimension size = new Dimension(w, h);
		setPreferredSize(size);
		setMinimumSize(size);
		setMaximumSize(size);
		revalidate();
		repaint();
	}

	public void flushImages()
	{
		source.flush();
		if (image != null)
			image.flush();
	}

	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		g.drawImage(image, 0, 0, this);
		g.setColor(Color.lightGray);
		g.drawRect(margin.x, margin.y, margin.width, margin.height);
	}
}
