/*
 * Adds layout helpers to the shared Misc utilities for pairing a component with a small,
 * fixed-size button on its right. getSoloButtonPanel sizes, aligns and pads the button.
 * setHorizontalButtonPair puts the content in the centre and that button panel, or an empty
 * placeholder, on the east side.
 */
package com.novell.gw.admin.copts;

import com.novell.gw.admin.widgets.RB;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class Misc extends com.novell.gw.util.Misc
{
  public static final int LEFT_MARGIN = 5;
  /**
   * Width 40, with the standard button height from RB.
   */
  public static final Dimension SMALL_BUTTON_SIZE = new Dimension(40, RB.BTN_HT);

  public static final int CBE_INDENT = 20;

  public static JPanel getSoloButtonPanel(JButton button, int inset)
  {
    return getSoloButtonPanel(button, inset, SMALL_BUTTON_SIZE);
  }

  /**
   * The padding is 2 + inset above and below and 3 on the right. For example, an inset of 0 gives
   * 2 pixels of vertical padding.
   */
  public static JPanel getSoloButtonPanel(JButton button, int inset, Dimension size)
  {
    button.setPreferredSize(size);
    button.setAlignmentX(1.0F);
    button.setAlignmentY(0.5F);
    JPanel panel = com.novell.gw.util.Misc.getPanel(new FlowLayout(0, 0, 0));
    panel.setBorder(new EmptyBorder(2 + inset, 0, 2 + inset, 3));

    panel.add(button);
    return panel;
  }

  public static JPanel setHorizontalButtonPair(JComponent component, JButton button, int inset, int leftMargin)
  {
    JPanel panel = com.novell.gw.util.Misc.getPanel(new BorderLayout());
    JPanel content = null;
    // Panels are used as they are; other components get wrapped with a left margin
    if ((component instanceof JPanel)) {
      content = (JPanel)component;
    } else {
      content = com.novell.gw.util.Misc.getPanel(new GridLayout(1, 1));
      content.setBorder(new EmptyBorder(0, leftMargin, 0, 0));
      content.add(component);
    }
    panel.add("Center", content);
    if (button == null)
      panel.add("East", new JLabel(""));
    else {
      panel.add("East", getSoloButtonPanel(button, inset));
    }
    return panel;
  }

  /**
   * Uses an inset of 0 and a left margin of 5, which matches LEFT_MARGIN.
   */
  public static JPanel setHorizontalButtonPair(JComponent component, JButton button)
  {
    return setHorizontalButtonPair(component, button, 0, 5);
  }
}
