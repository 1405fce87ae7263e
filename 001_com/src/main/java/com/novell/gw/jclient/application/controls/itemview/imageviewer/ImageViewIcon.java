/*
 * Paints a JAI PlanarImage as a Swing icon at the image's own pixel size, first filling that area
 * with the background color when one is set.
 */
package com.novell.gw.jclient.application.controls.itemview.imageviewer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.media.jai.PlanarImage;
import javax.swing.Icon;

/**
 * Shows an image over a background color.
 */
public class ImageViewIcon implements Icon {
	private final PlanarImage image;
	private final Color background;

	public ImageViewIcon(PlanarImage image, Color background) {
		this.image = image;
		this.background = background;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		// With a null background nothing is filled, so whatever is already painted there shows
		// wherever the image is transparent.
		if (background != null) {
			g.setColor(background);
			g.fillRect(x, y, getIconWidth(), getIconHeight());
		}
		g.drawImage(image.getAsBufferedImage(), x, y, c);
	}

	public int getIconWidth() {
		return image.getWidth();
	}

	public int getIconHeight() {
		return image.getHeight();
	}
}
