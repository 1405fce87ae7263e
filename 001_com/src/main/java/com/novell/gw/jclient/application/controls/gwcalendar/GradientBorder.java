/*
 * Fills the whole border area with a gradient, from the skin's background color at the top to
 * white at the bottom, and reports itself as non-opaque. The insets come from EmptyBorder, so the
 * border reserves the given space on each side.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.novell.gw.jclient.application.controls.skinnable.ComponentPropertyManager;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.border.EmptyBorder;

public class GradientBorder extends EmptyBorder {
	public GradientBorder(int top, int left, int bottom, int right) {
		super(top, left, bottom, right);
	}

	public boolean isBorderOpaque() {
		return false;
	}

	public void paintBorder(Component c, Graphics g, int x,
			int y, int width, int height) {

		Graphics2D g2 = (Graphics2D) g;
		
		Color color1 = (Color) ComponentPropertyManager.getInstance().getSkinPropertyValue(SkinProperty.BACKGROUND_COLOR);
		Color color2 = Color.white;
		
		// The end point (1, height) makes the gradient run top to bottom, almost vertically. The
		// paint is acyclic, so rows beyond the end stay white.
		GradientPaint paint = new GradientPaint(0, 0, color1, 1, height, color2);
		g2.setPaint(paint);
		g2.fillRect(0, 0, width, height);
	}	
	
}
