/*
 * Label that draws a line under its text while it owns keyboard focus, and that can hide its text
 * while keeping the value. The line is placed by laying out text and icon the same way a label
 * does. The focus listener repaints on every focus change so the line appears and disappears.
 * getName always reports the fixed name "StorageSwitcher".
 */
package com.novell.gw.jclient.application.controls.itemview;

import com.novell.gw.jclient.application.controls.skinnable.SkinnableLabel;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.SwingUtilities;

/**
 * Implements the storage switcher button
 * 
 * 
 */
public class UnderlinableLabel extends SkinnableLabel implements FocusListener
{
	/**
	 * Rectangles and insets are reused across paint calls instead of being allocated on each one.
	 */
	private Rectangle paintIconR = new Rectangle();
	private Rectangle paintTextR = new Rectangle();
	private Rectangle paintViewR = new Rectangle();
	private Insets paintViewInsets = new Insets(0, 0, 0, 0);
	/**
	 * Holds the text even while it is hidden; getText and the text passed to the superclass become
	 * empty when textVisible is false.
	 */
	private String textValue = "";
	private boolean textVisible = true;

	public UnderlinableLabel()
	{
		super();
		
		skinnableDelegate.clearPropertyBindings();
		// The label must be focusable to receive the focus events that drive the underline.
		setFocusable(true);
		addFocusListener(this);
	}

	public void paint(Graphics g)
	{
		if (isFocusOwner())
		{
			FontMetrics fm = g.getFontMetrics();

			java.awt.Insets i = getInsets(paintViewInsets);

			paintViewR.x = i.left;
			paintViewR.y = i.top;
			paintViewR.width = getWidth() - (i.left + i.right);
			paintViewR.height = getHeight() - (i.top + i.bottom);

			// The icon and text rectangles are cleared because layoutCompoundLabel fills them for
			// the current size.
			paintIconR.x = paintIconR.y = paintIconR.width = paintIconR.height = 0;
			paintTextR.x = paintTextR.y = paintTextR.width = paintTextR.height = 0;

			// Uses getText, so while the text is hidden the text rectangle has zero width and the
			// line shrinks to a single point.
			SwingUtilities.layoutCompoundLabel(this, fm, getText(), getIcon(), getVerticalAlignment(), getHorizontalAlignment(),
					getVerticalTextPosition(), getHorizontalTextPosition(), paintViewR, paintIconR, paintTextR, getIconTextGap());

			g.setColor(getForeground());
			g.drawLine(paintTextR.x, paintTextR.y + paintTextR.height - 1, paintTextR.x + paintTextR.width, paintTextR.y + paintTextR.height - 1);
		}

		super.paint(g);
	}

	public String getTextValue()
	{
		return textValue;
	}

	@Override
	public String getText()
	{
		// Hiding affects every caller, including the layout in paint.
		return textVisible ? textValue : "";
	}

	@Override
	public void setText(String text)
	{
		this.textValue = text;
		super.setText(textVisible ? this.textValue : "");
	}

	public boolean isTextVisible()
	{
		return textVisible;
	}

	public void setTextVisible(boolean textVisible)
	{
		// Reapplies the stored value so the superclass shows either it or an empty string.
		this.textVisible = textVisible;
		setText(textValue);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
	 */
	@Override
	public void focusGained(FocusEvent e)
	{
		this.repaint();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
	 */
	@Override
	public void focusLost(FocusEvent e)
	{
		this.repaint();
	}

	@Override
	public String getName()
	{
		return "StorageSwitcher";
	}
}
