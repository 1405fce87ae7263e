// Plain stand-in of the console host's API: lays components out top to bottom, each at its preferred height, optionally filling the width.
package com.novell.application.console.widgets;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class NVerticalFlowLayout implements LayoutManager
{
    private final boolean fill;
    private final int gap;

    public NVerticalFlowLayout(boolean fill, int gap)
    {
        this.fill = fill;
        this.gap = gap;
    }

    public void addLayoutComponent(String name, Component c) { }
    public void removeLayoutComponent(Component c) { }

    public Dimension preferredLayoutSize(Container parent)
    {
        Insets in = parent.getInsets();
        int w = 0, h = 0, n = 0;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible())
                continue;
            Dimension d = c.getPreferredSize();
            w = Math.max(w, d.width);
            h += d.height + (n++ > 0 ? gap : 0);
        }
        return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent) { return preferredLayoutSize(parent); }

    public void layoutContainer(Container parent)
    {
        Insets in = parent.getInsets();
        int width = parent.getWidth() - in.left - in.right, y = in.top;
        for (Component c : parent.getComponents()) {
            if (!c.isVisible())
                continue;
            Dimension d = c.getPreferredSize();
            c.setBounds(in.left, y, fill ? width : Math.min(d.width, width), d.height);
            y += d.height + gap;
        }
    }
}
