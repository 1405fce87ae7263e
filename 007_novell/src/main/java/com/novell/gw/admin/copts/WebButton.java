/*
 * Flat button with its text centred under its icon that shows its border only while the mouse is
 * over it, and goes back to an empty border when the mouse leaves.
 */
package com.novell.gw.admin.copts;

import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class WebButton extends JButton implements MouseListener {

	private final EmptyBorder EMPTY_BORDER = new EmptyBorder(0, 0, 0, 0);
	/**
	 * Field initializers run after the JButton constructor, so this captures the border that the
	 * look and feel installed, before the constructor below replaces it with the empty one.
	 */
	private final Border BUTTON_BORDER = getBorder();

	public WebButton(String name, ImageIcon icon)	{

		super(name, icon);

		setFocusPainted(true);
		addMouseListener(this);
		setMargin(new Insets(0, 0, 0, 0));
		setBorder(EMPTY_BORDER);
		setVerticalTextPosition(SwingConstants.BOTTOM);
		setHorizontalTextPosition(SwingConstants.CENTER);
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
		setBorder(BUTTON_BORDER);
	}

	public void mouseExited(MouseEvent e) {
		setBorder(EMPTY_BORDER);
	}
}
