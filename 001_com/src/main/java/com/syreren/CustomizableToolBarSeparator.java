package com.syreren;

import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.bl.om.options.ToolBarOptions;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionListener;

import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

/**
 * A vertical separator for customizable toolbars.
 */
public class CustomizableToolBarSeparator extends JSeparator implements CustomizableToolBarComponent
{
	private static Logger logger = Logger.getLogger(CustomizableToolBarSeparator.class);

	private static final Color COLOR_GRAY = new Color(132, 130, 132);

	private static final Color COLOR_WHITE = Color.WHITE;

	/**
	 * The minimum width is 2*2+2 = 6: two blank pixels on each side of the two one-pixel lines. A
	 * height of 7 leaves a line from y=3 to y=4.
	 */
	private static final int EMPTY_SIDE_WIDTH = 2;

	/**
	 * Stores minimum size for the separator
	 */
	private Dimension minimumSize = new Dimension(2 * EMPTY_SIDE_WIDTH + 2, 7);

	/**
	 * Creates a separator object
	 */
	public CustomizableToolBarSeparator()
	{
		// Orientation starts vertical; paintComponent draws only in that orientation.
		super(SwingConstants.VERTICAL);
	}


	/**
	 * Does nothing
	 */
	public void changeComponentStyle(ToolBarOptions.Style style)
	{

	}

	/**
	 * Does nothing
	 */
	public void addDefaultActionListener(ActionListener actionListener)
	{

	}

	/**
	 * Does nothing
	 */
	public void setPreviewMode(boolean previewMode)
	{

	}

	/**
	 * CustomizableToolBarSeparator never is in preview mode
	 */
	public boolean isPreviewMode()
	{
		return false;
	}

	/**
	 * @return
	 * @throws UnsupportedOperationException
	 */
	public ActionKey getDefaultActionName()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Does nothing
	 */
	public void setShowTextLabel(boolean show)
	{

	}

	/**
	 * Does nothing
	 */
	public void setAlwaysPressed(boolean isAlwaysPressed)
	{

	}

	/**
	 * Method always returns false because separator does not have a text label
	 * @return
	 */
	public boolean showTextLabel()
	{
		return false;
	}


	public boolean isDisabledMode()
	{
		return false;
	}

	public void setDisabledMode(boolean disabledMode)
	{

	}

	/**
	 * Returns a minimum size the component should have
	 * @return
	 */
	public Dimension getMinimumSize()
	{
		// Returns the stored instance, so changing the returned Dimension changes this separator's
		// minimum.
		return minimumSize;
	}

	/**
	 * Returns a preferred size the component should have
	 * @return
	 */
	public Dimension getPreferredSize()
	{
		// The inherited preferred size is raised to at least 6x7, each dimension separately.
		Dimension result = super.getPreferredSize();
		if (result == null)
		{
			return minimumSize;
		}
		if (result.height < minimumSize.height)
		{
			result.height = minimumSize.height;
		}
		if (result.width < minimumSize.width)
		{
			result.width = minimumSize.width;
		}
		return result;
	}

	/**
	 *  Overrides JSeparator UI protected method to write the separator
	 * on the panel/toolbar panel.
	 */
	protected void paintComponent(Graphics g)
	{
		if (this.getOrientation() == SwingConstants.VERTICAL)
		{
			// A gray line at x=2 and a white one at x=3 give an etched edge. Both span y=3 to
			// height-3, for example 3 to 21 for a height of 24.
			int currentX = EMPTY_SIDE_WIDTH;
			int y1 = 3;
			int y2 = this.getHeight() - 3;

			g.setColor(COLOR_GRAY);
			g.drawLine(currentX, y1, currentX, y2);

			currentX++;

			g.setColor(COLOR_WHITE);
			g.drawLine(currentX, y1, currentX, y2);
		}
		else if (this.getOrientation() == SwingConstants.HORIZONTAL)
		{
			// A horizontal separator draws nothing and logs this warning on every paint.
			logger.warn("horisontal separators are not supported");
		}
		else
		{
			logger.warn("unsupported orientation: " + this.getOrientation());
		}
	}
}
