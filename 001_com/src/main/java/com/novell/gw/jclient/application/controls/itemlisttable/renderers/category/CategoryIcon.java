/*
 * Paints a 20 by 12 category marker, an outline with stepped corners. With no color set, only the
 * outline is drawn in light gray. With a color, the shape is filled with a vertical gradient from
 * a brightened tint of that color down to the color itself, then outlined in the color.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.renderers.category;

import com.syreren.utils.UIUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

import javax.swing.Icon;

public class CategoryIcon implements Icon {
	private Color categoryColor = null;
	
	public Color getCategoryColor() {
		return categoryColor;
	}

	public void setCategoryColor(Color categoryColor) {
		this.categoryColor = categoryColor;
	}

	public CategoryIcon() {
		// Traces the outline clockwise from (0,4) with one-pixel steps at each corner and ends
		// back at (0,4), so the shape spans x 0..20 and y 0..12.
		border.moveTo(0, 4);
		border.lineTo(1, 3);
		border.lineTo(1, 2);
		border.lineTo(2, 1);
		border.lineTo(3, 1);
		border.lineTo(4, 0);
		border.lineTo(16, 0);
		border.lineTo(17, 1);
		border.lineTo(18, 1);
		border.lineTo(19, 2);
		border.lineTo(19, 3);
		border.lineTo(20, 4);
		border.lineTo(20, 8);
		border.lineTo(19, 9);
		border.lineTo(19, 10);
		border.lineTo(18, 11);
		border.lineTo(17, 11);
		border.lineTo(16, 12);
		border.lineTo(4, 12);
		border.lineTo(3, 11);
		border.lineTo(2, 11);
		border.lineTo(1, 10);
		border.lineTo(1, 9);
		border.lineTo(0, 8);
		border.lineTo(0, 4);
	}

	private static GeneralPath border = new GeneralPath();

	/**
	 * The path is drawn at the x and y position within g.
	 */
	public void paintIcon(Component c, Graphics g, int x, int y) {
		Graphics2D g2d = (Graphics2D) g;
		// Shifts the origin so the path's fixed coordinates land at (x, y); the matching translate
		// at the end restores the caller's Graphics.
		g2d.translate(x, y);

		if (categoryColor == null) {
			g2d.setColor(Color.LIGHT_GRAY);
			g2d.draw(border);
		} else {
			g2d.setColor(categoryColor);
			
			g2d.setPaint(new GradientPaint(0, 0, UIUtils.getBrighterColor(
					categoryColor, 0.20f), 0, getIconHeight(), categoryColor));
			g2d.fill(border);

			// adding border to the icon
			g2d.setColor(categoryColor);
			g2d.draw(border);
		}
		g2d.translate(-x, -y);
	}

	public int getIconWidth() {
		return 20;
	}

	public int getIconHeight() {
		return 12;
	}
}
