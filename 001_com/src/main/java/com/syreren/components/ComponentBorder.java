/*
 * Paints a titled-border outline with a live Swing component in place of the title text, 15 pixels
 * from the leading edge. On each paint it resizes and repositions that component, so the
 * component's bounds follow the bordered container.
 */
package com.syreren.components;

import com.novell.gw.jclient.application.plaf.PLAFChanger;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.TitledBorder;

public class ComponentBorder extends TitledBorder
{
	private JComponent component;

	public ComponentBorder(JComponent component)
	{
		super(BorderFactory.createTitledBorder(""), null, TitledBorder.RIGHT, TitledBorder.BOTTOM, null, null);
		this.component = component;
	}

	public Insets getBorderInsets(Component c)
	{
		Insets superInsets = super.getBorderInsets(c);
		// The top inset comes from the look-and-feel font size rather than the title height.
		superInsets.top = PLAFChanger.getFontSize();
		return superInsets;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		Rectangle rect = new Rectangle(x, y + 2, width, height - 4);
		Rectangle titleRect;
		Dimension size = c.getSize();
		size.width -= 4;
		// The width is the preferred width capped at the container width minus 39, so a 200-wide
		// container caps it at 161.
		size.width = Math.min(component.getPreferredSize().width, size.width - 35);
		size.height = component.getPreferredSize().height;
		component.setSize(size);
		Dimension titleSize = component.getSize();

		if( c.getComponentOrientation().isLeftToRight() )
		{
			titleRect = new Rectangle(15, 0, titleSize.width, titleSize.height);
		}
		else
		{
			titleRect = new Rectangle(rect.width - titleSize.width - 15, 0, titleSize.width, titleSize.height);
		} //end if

		// The outline starts at half the title height so that the line runs through the title; the
		// fill below then blanks the line behind it.
		rect.y = component.getSize().height / 2;
		rect.height += 2 - component.getSize().height / 2;

		this.border.paintBorder(c,g,rect.x, rect.y, rect.width, rect.height);

		Color backup = g.getColor();
		g.setColor(c.getBackground());
		g.fillRect(titleRect.x, titleRect.y, titleRect.width, titleRect.height);
		g.setColor(backup);

		component.setBounds(titleRect);
		component.validate();

	}


}
