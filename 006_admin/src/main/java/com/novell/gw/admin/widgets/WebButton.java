/*
 * A borderless image button, with its text below the icon, that shows its normal border only while
 * the mouse is over it. It listens to its own mouse events for this.
 */
package com.novell.gw.admin.widgets;

import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class WebButton extends JButton implements MouseListener
{
	private final EmptyBorder EMPTY_BORDER = new EmptyBorder(0,0,0,0);
	/**
	 * Field initializers run after the JButton constructor, so this captures the border the look
	 * and feel installed before the constructor replaces it with the empty one.
	 */
	private final Border BUTTON_BORDER = getBorder();

	public WebButton(ImageIcon icon)
	{
		// Creates a button with no text, so the label text and the accessibility name both start
		// from null.
		this(null, icon);
	}

	public WebButton(String text, ImageIcon icon)
	{
		super(text, icon);
		setFocusPainted(false);
		addMouseListener(this);
		setMargin(new Insets(0,0,0,0));
		setBorder(EMPTY_BORDER);
		setVerticalTextPosition(SwingConstants.BOTTOM);
		setHorizontalTextPosition(SwingConstants.CENTER);
		// Focus is requested while the button is being built, before it is placed in any
		// container.
		requestFocus();        

		// Set accessibility info for the button.
		com.novell.application.console.snapin.NConeFactory.novellJButton(
			this,
			com.novell.utility.localization.Loc.removeHotChar(text),
			"This is a WebButton");

		com.novell.utility.localization.Loc.setText(this, text);
	}

	public void mouseClicked(MouseEvent evt){}
	
	public void mousePressed(MouseEvent evt){}

	public void mouseReleased(MouseEvent evt){}

	/**
	 * Entering swaps in the saved border, and leaving restores the empty one; clicks, presses and
	 * releases change nothing.
	 */
	public void mouseEntered(MouseEvent evt){
		setBorder(BUTTON_BORDER);
	}

	public void mouseExited(MouseEvent evt) {
		setBorder(EMPTY_BORDER);
	}
}
