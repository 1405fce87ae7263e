/*
 * Transparent label whose repaint calls do nothing, for use inside cell renderers where the table
 * paints the component itself.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.renderers;

import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;

import java.awt.Rectangle;

import javax.swing.Icon;

public class RenderingLabel extends OrientableLabel {

	@Override
	public void repaint(Rectangle r) {
		// No implementation
	}

	@Override
	public void repaint() {
		// No implementation
	}

	@Override
	public void repaint(long time, int x, int y, int width, int height) {
		// No implementation
	}

	/**
	 * Every constructor makes the label non-opaque, so the background of the enclosing renderer
	 * shows through.
	 */
	public RenderingLabel() {
		super();
		setOpaque(false);
	}

	public RenderingLabel(Icon image) {
		super(image);
		setOpaque(false);
	}

	public RenderingLabel(String text, Icon icon, int horizontalAlignment) {
		super(text, icon, horizontalAlignment);
		setOpaque(false);
	}

	public RenderingLabel(String text, int horizontalAlignment) {
		super(text, horizontalAlignment);
		setOpaque(false);
	}

	public RenderingLabel(String text) {
		super(text);
		setOpaque(false);
	}

}
