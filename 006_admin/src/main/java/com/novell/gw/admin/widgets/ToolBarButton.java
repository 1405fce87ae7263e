/*
 * Toolbar-style button that never takes focus and shows its state through borders: a mouse adapter
 * installed by init raises the border on hover, lowers it on a left press, and flattens it on exit
 * or on a release outside. setBorder admits only the three GWBorder constants, and getBorder
 * returns the last one admitted. The label text can be hidden and later restored from displayText,
 * and the icon can be placed on any of four sides.
 */
package com.novell.gw.admin.widgets;

import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class ToolBarButton extends JButton implements CustomizedButton

{
	/**
	 * These are separate instances from GWBorder's constants, so setBorder treats them like any
	 * other border and substitutes GWBorder.NO_BORDER.
	 */
	public static final Border NO_BORDER = new EmptyBorder(1, 1, 1, 1);
	public static final Border LOWERED_BORDER = new GWBorder.LoweredBorder();
	public static final Border RAISED_BORDER = new GWBorder.RaisedBorder();
	private String displayText;
	private int iconPosition = SwingConstants.LEADING;
	private boolean isTextVisible = true;
	private Border currentBorder;
	private Insets insets = new Insets(5, 5, 5, 5);

	public ToolBarButton(Action action)
	{
		if (action == null)
		{
			throw (new NullPointerException());
		}
		else
		{
			setAction(action);
			// Keeps the action's Name value so that setTextVisible(true) can restore it after the
			// text was hidden.
			displayText = (String) action.getValue("Name");
			init();
		}
	}

	public ToolBarButton(Action action, String displayText)
	{
		this(action);
		this.displayText = displayText;
		this.setText(this.displayText);
	}

	public ToolBarButton(Icon icon)
	{
		super(icon);
		init();
	}

	protected void init()
	{
		setFocusable(false);
		addMouseListener(new ToolBarButton.ButtonMouseAdapter());
		currentBorder = GWBorder.NO_BORDER;
		getModel().setArmed(false);
		setMargin(insets);
	}

	public Insets getInsets()
	{
		// Reports the margin instead of border-derived insets, so the content padding stays at the
		// margin (5 on each side unless changed) whichever border is showing.
		return insets;
	}

	public void setMargin(Insets insets)
	{
		super.setMargin(insets);
		this.insets = insets;
	}

	public void setBorder(Border border)
	{
		// Checked by reference: the look-and-feel border installed while the JButton is
		// constructed, or any other border, ends up as GWBorder.NO_BORDER.
		if (border != GWBorder.NO_BORDER && border != GWBorder.LOWERED_BORDER
			&& border != GWBorder.RAISED_BORDER)
		{
			currentBorder = GWBorder.NO_BORDER;
		}
		else
		{
			currentBorder = border;
		}
		super.setBorder(currentBorder);
	}

	public Border getBorder()
	{
		return currentBorder;
	}

	public String getDisplayText()
	{
		return displayText;
	}

	public int getIconPosition()
	{
		return iconPosition;
	}

	public boolean isTextVisible()
	{
		return isTextVisible;
	}

	public void setDisplayText(String displayText)
	{
		this.displayText = displayText;
		this.setText(isTextVisible ? this.displayText : "");
	}

	public void setIconPosition(int iconPosition)
	{
		// Only LEFT, RIGHT, TOP and BOTTOM are applied; any other value, including the initial
		// LEADING, leaves the text positions and iconPosition unchanged but still repaints. TOP,
		// for example, places the text centered below the icon.
		switch (iconPosition)
		{
			case SwingConstants.LEFT:
				super.setVerticalTextPosition(SwingConstants.CENTER);
				super.setHorizontalTextPosition(SwingConstants.RIGHT);
				this.iconPosition = iconPosition;
				break;

			case SwingConstants.RIGHT:
				super.setVerticalTextPosition(SwingConstants.CENTER);
				super.setHorizontalTextPosition(SwingConstants.LEFT);
				this.iconPosition = iconPosition;
				break;

			case SwingConstants.TOP:
				super.setVerticalTextPosition(SwingConstants.BOTTOM);
				super.setHorizontalTextPosition(SwingConstants.CENTER);
				this.iconPosition = iconPosition;
				break;

			case SwingConstants.BOTTOM:
				super.setVerticalTextPosition(SwingConstants.TOP);
				super.setHorizontalTextPosition(CENTER);
				this.iconPosition = iconPosition;
				break;
		}
		repaint();
	}

	public void setTextVisible(boolean isTextVisible)
	{
		this.isTextVisible = isTextVisible;
		// Hiding sets empty text but keeps displayText, so showing the text again restores it;
		// after the Icon constructor, displayText is null.
		this.setText(isTextVisible ? displayText : "");
	}

	protected void mouseEnter(MouseEvent evt)
	{
		if (this.isEnabled())
		{
			setBorder(GWBorder.RAISED_BORDER);
		}
	}

	protected void mouseExit(MouseEvent evt)
	{
		if (this.isEnabled())
		{
			setBorder(GWBorder.NO_BORDER);
		}
	}

	protected void mousePress(MouseEvent evt)
	{
		// Button 1 is the primary mouse button; presses with other buttons leave the border as it
		// is.
		if (evt.getButton() == 1)
		{
			if (this.isEnabled())
			{
				setBorder(GWBorder.LOWERED_BORDER);
			}
			else
			{
				setBorder(GWBorder.NO_BORDER);
			}
		}
	}

	protected void mouseRelease(MouseEvent evt)
	{
		AbstractButton b = this;
		if (b.isEnabled())
		{
			// Event coordinates are relative to this button: with a width of 40, x=39 counts as
			// inside and keeps the hover border, while x=40 is outside.
			if (0 <= evt.getX() && evt.getX() < b.getSize().width && 0 <= evt.getY()
				&& evt.getY() < b.getSize().height)
			{
				b.setBorder(GWBorder.RAISED_BORDER);
			}
			else
			{
				b.setBorder(GWBorder.NO_BORDER);
			}
		}
		else
		{
			b.setBorder(GWBorder.NO_BORDER);
		}

	}

	public class ButtonMouseAdapter extends MouseAdapter
	{
		public void mouseEntered(MouseEvent evt)
		{
			mouseEnter(evt);
		}

		public void mouseExited(MouseEvent evt)
		{
			mouseExit(evt);
		}

		public void mousePressed(MouseEvent evt)
		{
			mousePress(evt);
		}

		public void mouseReleased(MouseEvent evt)
		{
			mouseRelease(evt);
		}
	}
}
