package com.novell.gw.admin.link;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.table.TableCellRenderer;

// By providing a cell renderer class, allows a matrix of icon,
// icon, and text to be positioned in a matrix.
public class TwoIconCellRenderer extends JComponent
			 implements ListCellRenderer, TableCellRenderer
{

	/**
	 * Shared by every renderer instance; callers must not change them.
	 */
	public static final Font normalFont = new Font( "Dialog", Font.BOLD, 12 );
	public static final Font italicFont = new Font( "Dialog", Font.BOLD | Font.ITALIC, 12 );

	public static final Color focusBackground = new Color(0,0,115);
	public static final Color focusForeground = Color.white;

	public static final Color selectedBackground = new Color(255,255,170);
	public static final Color selectedForeground = Color.black;

	public static final Color defaultBackground = Color.white;
	public static final Color defaultForeground = Color.black;

	public static final Color noRightsForeground = Color.lightGray;

	private Font textFont = null;

	private static final Insets insets = new Insets(2,2,2,2);

	// icon #1 is the left-most icon
	private ImageIcon icon1    	= null;
	private int icon1Height		= 0;
	private int icon1Width		= 0;
	private int icon1X;
	private int icon1Y;

	// icon #2 is the right-most icon
	private ImageIcon icon2	= null;
	private int icon2Height		= 0;
	private int icon2Width		= 0;
	private int icon2X;
	private int icon2Y;

	private static final int ICON2_WIDTH = 10;
	private static final int ICON2_HEIGHT = 16;

	private String textStr;
	private int textX;
	private int textY;

	private FontMetrics textMetrics = null;

	private Color fgColor;
	private Color bgColor;

	public TwoIconCellRenderer()
	{
		super();
		textFont = TwoIconCellRenderer.normalFont;
		// Metrics are taken once for normalFont and also used for italic text, so size and
		// placement never depend on the font chosen per cell.
		textMetrics = this.getFontMetrics(textFont);
	}

	/**
	 * Returns the maximum size of this component.
	 * @see javax.swing.JComponent#getMaximumSize
	 * @see #getMinimumSize
	 * @see #getPreferredSize
	 * @see LayoutManager
	 */
	public Dimension getMaximumSize() {
		// Minimum and maximum both equal the preferred size, so layouts cannot stretch or shrink
		// the cell.
		return this.getPreferredSize();
	}


	/**
	 * Returns the minimum size of this component.
	 * @see javax.swing.JComponent#getMinimumSize
	 * @see #getPreferredSize
	 * @see #getMaximumSize
	 * @see LayoutManager
	 */
	public Dimension getMinimumSize() {
		return this.getPreferredSize();
	}


	/**
	 *  Calculates the preferred size of this table cell renderer.
	 */
	public Dimension getPreferredSize()
	{
		// Width is estimated as ICON2_WIDTH per character, not measured. Null, empty or
		// one-character text counts as 1. For "Main" the width is 2 + 10*4 + 2 = 44.
		int lenText = 1;
		if (textStr != null && textStr.length() > 1)
			lenText = textStr.length();

		int w = insets.left
				+ (ICON2_WIDTH * lenText)
				+ insets.right;

		// Height follows the text line only; icon heights are left out here but included by
		// getMainHeight.
		int h = textMetrics.getHeight()
				+ insets.top
				+ insets.bottom;
		return new Dimension(w,h);
	}


	/**
	 *	Calculates the full height (main) of the component including the top/bottom insets.
	 */
	public int getMainHeight()
	{
		// Takes the tallest of icon #1, icon #2 and the text line, then adds 4 for the insets.
		int iconHeight = Math.max(icon1Height,icon2Height);
		int heightMain = Math.max(iconHeight,textMetrics.getHeight());
		return heightMain + insets.top + insets.bottom;
	}


	/**
	 * One instance renders every cell, so each call overwrites the fields that paint reads. Only
	 * LinkRecord and String values set them.
	 */
	private Component getCellComponent(Object value, boolean isSelected, boolean cellHasFocus)
	{
		if (value instanceof LinkRecord)
		{
			LinkRecord lr = (LinkRecord)value;
			icon1 = lr.getPrimaryIcon();
			if (icon1 != null)
			{
				icon1Height = icon1.getIconHeight();
				icon1Width = icon1.getIconWidth();
			}
			icon2 = lr.getChangeIcon();
			// All LinkRecord icons are neutral size
			icon2Height = ICON2_HEIGHT;
			icon2Width = ICON2_WIDTH;
			textStr = lr.getDisplayName();
		}
		else
		if (value instanceof String)
		{
			icon1 = null;
			icon1Height = 0;
			icon1Width = 0;
			icon2 = null;
			icon2Height = 0;
			icon2Width = 0;
			textStr = (String)value;
		}

		if (textStr != null)
		{

			if (cellHasFocus)
			{
				bgColor = TwoIconCellRenderer.focusBackground;
				// The no-rights colour wins over the focus, selection and default foregrounds.
				if (((value instanceof LinkRecord)) && ((LinkRecord)value).getChangeIcon() == LinkRecord.noRightsIcon)
					fgColor = TwoIconCellRenderer.noRightsForeground;
				else
					fgColor = TwoIconCellRenderer.focusForeground;
			}
			else if(isSelected)
			{
				// A selected POLinkRecord gets the focus colours instead of the selected ones.
				if(value instanceof POLinkRecord)
					bgColor = TwoIconCellRenderer.focusBackground;
				else
					bgColor = TwoIconCellRenderer.selectedBackground;
				if (((value instanceof LinkRecord)) && ((LinkRecord)value).getChangeIcon() == LinkRecord.noRightsIcon)
					fgColor = TwoIconCellRenderer.noRightsForeground;
				else if(value instanceof POLinkRecord)
					fgColor = TwoIconCellRenderer.focusForeground;
				else
					fgColor = TwoIconCellRenderer.selectedForeground;
			}
			else
			{
				bgColor = TwoIconCellRenderer.defaultBackground;
				if (((value instanceof LinkRecord)) && ((LinkRecord)value).getChangeIcon() == LinkRecord.noRightsIcon)
					fgColor = TwoIconCellRenderer.noRightsForeground;
				else
					fgColor = TwoIconCellRenderer.defaultForeground;
			}


			// 1 ========== place icon #1 ==========
			icon1X = insets.left;

			// Center vertically
			icon1Y = (this.getMainHeight() - icon1Height)/2;

			// 2 ========== place change icon ==========
			icon2X = icon1X + icon1Width + insets.right;

			// Center vertically
			icon2Y = (this.getMainHeight() - icon2Height)/2;

			// 3 ========== place text ==========
			textX = icon2X + icon2Width + insets.right;

			// Center vertically
			textY = ( this.getMainHeight() + textMetrics.getAscent() )/2 - 3;
		}

		return this;
	}


	public Component getListCellRendererComponent( JList list, Object value, int index,
								boolean isSelected, boolean cellHasFocus)
	{
		// The font is reset on every call, because the instance is shared and an italic font from
		// an unsafe record would otherwise carry over to later cells.
		textFont = TwoIconCellRenderer.normalFont;
		if (value instanceof LinkRecord)
		{
			if (((LinkRecord)value).isUnsafe())
				this.textFont = TwoIconCellRenderer.italicFont;
		}

		return getCellComponent(value, isSelected, cellHasFocus);
	}


	public Component getTableCellRendererComponent( JTable table, Object value,
		boolean isSelected, boolean hasFocus, int row, int column)
	{
		textFont = TwoIconCellRenderer.normalFont;
		if (value instanceof LinkRecord)
		{
			if (((LinkRecord)value).isUnsafe())
				this.textFont = TwoIconCellRenderer.italicFont;
		}

		return getCellComponent(value, isSelected, hasFocus);
	}



	/**
	 * Paints the background, both icons and the text at the positions
	 * computed when the renderer component was requested.
	 */
	public void paint(Graphics g)
	{
		// Without text nothing is drawn, not even the background.
		if (textStr == null)
			 return;

		// Fill the cell background.
		g.setColor(bgColor);
		g.fillRect(0,0, getWidth()-1, getHeight()-1);

		// 1 ========== draw icon 1 ==========
		if (icon1 == null)
		{
			// A missing icon still has its slot filled with the background, keeping the layout
			// fixed.
			g.setColor(bgColor);
			g.fillRect(icon1X, icon1Y, icon1Width, icon1Height);
		}
		else
		{
			g.drawImage(icon1.getImage(), icon1X, icon1Y, this);
		}

		// 2 ========== draw icon 2 ==========
		if (icon2 == null)
		{
			g.setColor(bgColor);
			g.fillRect(icon2X, icon2Y, icon2Width, icon2Height);
		}
		else
		{
			g.drawImage(icon2.getImage(), icon2X, icon2Y, this);
		}

		// 3 ========== draw text ==========
		g.setColor(fgColor);
		g.setFont(textFont);
		g.drawString(textStr, textX, textY);
	}
} // end of class TwoIconCellRenderer
