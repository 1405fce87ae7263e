/*
 * A fixed-size panel that paints only a gray vertical line down its centre, from the top to four
 * pixels above the parent's bottom edge. The default size is 5 by 20.
 */
package com.syreren.components.customizedbutton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class ToolBarSeparator extends JPanel
{
  private static Logger logger = Logger.getLogger(ToolBarSeparator.class);
  private Color lineColor;
  
	public ToolBarSeparator(){
		this(new Dimension(5, 20));
	}

	public ToolBarSeparator(Dimension d){
		setMaximumSize(new Dimension(d));
		setPreferredSize(new Dimension(d));
		setMinimumSize(new Dimension(d));
		lineColor = Color.GRAY;
    getInsets(new Insets(0, 0, 0, 0));
    setBorder(BorderFactory.createEmptyBorder());
	}

	public void paint(Graphics g) {
		g.setColor(lineColor);
		// The line uses the parent's height, so the separator must be inside a container when it
		// paints; at width 5 the line is drawn at x=2.
		g.drawLine(getSize().width/2, 0, getSize().width/2, getParent().getSize().height - 4);
  }
}
