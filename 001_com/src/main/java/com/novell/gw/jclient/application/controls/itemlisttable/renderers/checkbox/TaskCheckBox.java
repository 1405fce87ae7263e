package com.novell.gw.jclient.application.controls.itemlisttable.renderers.checkbox;

import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

/**
 * Check box whose background is a horizontal gradient from the cell background to the task color.
 */
public class TaskCheckBox extends OrientableCheckBox {
    /**
     * The color of the task's background.
     */
    private Color taskColor;
    
    public TaskCheckBox() {
        // Not opaque, so the superclass does not paint its own background over the gradient.
        setOpaque(false);
    }

    /**
     * Returns the color of the task.
     * @return color of the task.
     */
	public Color getTaskColor() {
		return taskColor;
	}

	/**
	 * Sets the color of the task.
	 * @param taskColor the taskColor to set
	 */
	public void setTaskColor(final Color taskColor) {
		this.taskColor = taskColor;
	}

	/**
     * {@inheritDoc}
     */
	@Override
	protected void paintComponent(final Graphics g) {
	    final Graphics2D g2d = (Graphics2D)g;
	    final Paint paint;
	    if (getComponentOrientation().isLeftToRight()) {
	        // Left to right the task color sits at the trailing (right) edge; the other branch
	        // mirrors it.
	        paint = new GradientPaint(0, getHeight() / 2,
	                getBackground(), getWidth(), getHeight() / 2, 
	                getTaskColor());
	    } else {
            paint = new GradientPaint(0, getHeight() / 2,
                getTaskColor(), getWidth(), getHeight() / 2, 
                getBackground());
	    }
	    g2d.setPaint(paint);
	    // Fill before super.paintComponent so the check mark is drawn over the gradient.
	    g.fillRect(0, 0, getWidth(), getHeight());
	    super.paintComponent(g);
	}
}
