/*
 * Lays out and paints a Swing box of text views at the zoom stored in the document's ZOOM_FACTOR
 * property. Layout runs in unscaled units: the size handed in is divided by the factor, and
 * reported spans and modelToView rectangles are multiplied by it. Painting scales the Graphics2D
 * around the super call, and viewToModel divides points back down, so both mappings agree.
 */
package com.syreren.components.htmleditor;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.BoxView;

import org.apache.log4j.Logger;

public class ScaledBlockView extends BoxView {
	
	private static Logger logger = Logger.getLogger(ScaledBlockView.class);
	
	public ScaledBlockView(Element elem, int axis) {
		super(elem, axis);
	}
	
	/**
	 * Read on every call, so changing the property takes effect at the next layout or paint; an
	 * absent property counts as 1.0.
	 */
	public double getZoomFactor() {
		Double zoomFactor = (Double)getDocument().getProperty("ZOOM_FACTOR");
		if(zoomFactor != null) {
			return zoomFactor;
		} else {
			return 1.00;
		}
	}
	
	private boolean isZoomEnabled() {
		// Compares bit patterns, so only exactly 1.0 turns zoom off; 1.0000001 still scales.
		return Double.doubleToLongBits(1.0) != Double.doubleToLongBits(getZoomFactor());
	}
	
	@Override
	public void paint(Graphics arg0, Shape arg1) {
		if (isZoomEnabled()) {
			Graphics2D g2d = (Graphics2D) arg0;
			g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
			double zFactor = getZoomFactor();
			// Restored after painting so views painted later with the same Graphics are not scaled
			// twice.
			AffineTransform oldTransform = g2d.getTransform();
			g2d.scale(zFactor, zFactor);
			super.paint(g2d, arg1);
			g2d.setTransform(oldTransform);
		} else {
			super.paint(arg0, arg1);
		}
	}
	
	@Override
	public float getMinimumSpan(int axis) {
		if (isZoomEnabled()) {
			double lReturn = super.getMinimumSpan(axis) * getZoomFactor();
			return (float)lReturn;
		} else {
			return super.getMinimumSpan(axis);
		}
	}
	
	@Override
	public float getMaximumSpan(int axis) {
		if (isZoomEnabled()) {
			double lReturn = super.getMaximumSpan(axis) * getZoomFactor();
			return (float)lReturn;
		} else {
			return super.getMaximumSpan(axis);
		}
	}
	
	@Override
	public float getPreferredSpan(int axis) {
		if (isZoomEnabled()) {
			// For example, a preferred width of 500 at factor 1.2 is reported as 600.
			double lReturn = super.getPreferredSpan(axis) * getZoomFactor();
			return (float)lReturn;
		} else {
			return super.getPreferredSpan(axis);
		}
	}
	
	@Override
	protected void layout(int width, int height) {
		if (isZoomEnabled()) {
			// An allocation of 600 at factor 1.2 becomes 500; intValue truncates, so 601 also
			// gives 500.
			width = new Double(width / getZoomFactor()).intValue();
			height = new Double(height / getZoomFactor()).intValue();
			super.layout(width, height);
		} else {
			super.layout(width, height);
		}
	}
	
	@Override
	public Shape modelToView(int pos, Shape a, Position.Bias b) throws BadLocationException {
		if (isZoomEnabled()) {
			// Use rectangle v Shape
			double zFactor = getZoomFactor();
			// Positions are found in unscaled space, then scaled; the compound assignments
			// truncate, so x 10 at 1.2 becomes 12 and x 11 becomes 13.
			Rectangle r = super.modelToView(pos, a.getBounds(), b).getBounds();
			r.x *= zFactor;
			r.y *= zFactor;
			r.width *= zFactor;
			r.height *= zFactor;
			return r;
		} else {
			return super.modelToView(pos, a, b);
		}
	}
	
	@Override
	public int viewToModel(float x, float y, Shape a, Position.Bias[] bias) {
		if (isZoomEnabled()) {
			double zFactor = getZoomFactor();
			// Rectangle v Shape.
			Rectangle r = a.getBounds();
			// A point at x 120 with factor 1.2 is looked up at x 100, the space layout used.
			x = (float)(x / zFactor);
			y = (float)(y / zFactor);
			r.x = (int)(r.x / zFactor);
			r.y = (int)(r.y / zFactor);
			r.width = (int)(r.width / zFactor);
			r.height = (int)(r.height / zFactor);
			return super.viewToModel(x, y, r, bias);
		} else {
			return super.viewToModel(x, y, a, bias);
		}
	}
	
}
