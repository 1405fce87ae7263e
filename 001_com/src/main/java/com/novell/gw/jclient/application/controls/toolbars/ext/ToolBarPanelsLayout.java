/*
 * Places the visible children one under another and hides nothing itself, since invisible children
 * take no space. The preferred size is the widest child by the sum of the heights, plus the
 * insets, and it also serves as the minimum size.
 */
package com.novell.gw.jclient.application.controls.toolbars.ext;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks the visible tool bar panels in rows, top to bottom. Each row takes the full width and its
 * panel's preferred height.
 */
public class ToolBarPanelsLayout implements LayoutManager {

	/**
	 * Children are read from the container at each call, so nothing has to be tracked when they
	 * are added or removed.
	 */
	public void addLayoutComponent(String name, Component comp) {}

	public void removeLayoutComponent(Component comp) {}

	public Dimension preferredLayoutSize(Container parent) {
		Insets insets = parent.getInsets();
		Dimension d = new Dimension(0, 0);
		for (Component c : parent.getComponents()) {
			if (c.isVisible()) {
				Dimension p = c.getPreferredSize();
				d.width = Math.max(d.width, p.width);
				d.height += p.height;
			}
		}
		d.width += insets.left + insets.right;
		d.height += insets.top + insets.bottom;
		return d;
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		// Rows are stretched to the inner width whatever their preferred width. For example, a
		// container 300 wide with 5-pixel side insets gives every row a width of 290.
		int width = parent.getWidth() - insets.left - insets.right;
		int y = insets.top;
		for (Component c : parent.getComponents()) {
			if (c.isVisible()) {
				int height = c.getPreferredSize().height;
				c.setBounds(insets.left, y, width, height);
				y += height;
			}
		}
	}
}
