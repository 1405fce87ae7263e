package com.novell.gw.admin.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * A line UI widget, used to provide a visual divider in dialogs.
 *
 */
public class WidgetLine extends JComponent
{
	public static final int FLATLINE = 0;
	public static final int LOWERED  = 1;
	public static final int RAISED   = 2;

	private int lineType;

	/**
	 * Creates a WidgetLine.
	 *
	 * @param lineType Either WidgetLine.FLATLINE, WidgetLine.LOWERED, or WidgetLine.RAISED.
	 */
	public WidgetLine(int lineType)
	{
		this.lineType = lineType;
		// A height of 2 fits the two one-pixel rows drawn for raised and lowered lines. A width of
		// 0 leaves the width to the layout.
		setPreferredSize(new Dimension(0, 2));
	}

	/**
	 * Paints the component.
	 *
	 * @param g The Graphics instance.
	 */
    public void paintComponent(Graphics g)
    {
        // Only the width is used, because drawing is in the component's own coordinates starting
        // at 0.
        Rectangle rect = getBounds();

        // Raised draws light over dark and lowered draws dark over light. Any other value,
        // FLATLINE included, draws one black line.
        if (lineType == RAISED)
        {
            g.setColor(Color.white);
            g.drawLine(0, 0, rect.width, 0);
            g.setColor(Color.darkGray);
            g.drawLine(0, 1, rect.width, 1);
		}
		else if (lineType == LOWERED)
        {
            g.setColor(Color.darkGray);
            g.drawLine(0, 0, rect.width, 0);
            g.setColor(Color.white);
            g.drawLine(0, 1, rect.width, 1);
		}
		else
		{
            g.setColor(Color.black);
            g.drawLine(0, 0, rect.width, 0);
		}
    }
}
