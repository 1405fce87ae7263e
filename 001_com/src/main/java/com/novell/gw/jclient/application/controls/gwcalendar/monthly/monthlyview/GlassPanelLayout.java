/*
 * Places two registered components, the center and the glass, so that both fill the parent's area
 * inside its insets, stacked on each other. Components register by the String constraint "Center"
 * or "Glass", and any other name is ignored. Minimum and preferred sizes come from the center
 * component alone, plus the parent's insets.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.monthly.monthlyview;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

/**
 * LayoutManager used to understand and manipulate 2 components (the calendar's item JPanel
 * and the Glass). Both components occupy the entire space of the @GlassPanel.
 */
public class GlassPanelLayout implements LayoutManager2 {

    Component center;

    Component glass;

    public final static String GLASS = "Glass";

    public final static String CENTER = "Center";

    public void addLayoutComponent(Component component, Object constraints) {
        synchronized (component.getTreeLock()) {
            // Constraints of any other type are dropped, and a null name matches neither key, so
            // in both cases the component is never placed by this layout.
            if (constraints == null || constraints instanceof String){
                addLayoutComponent((String) constraints, component);
            }
        }
    }

    public void addLayoutComponent(String name, Component comp) {
        synchronized (comp.getTreeLock()) {
            // Adding a second component under the same name replaces the reference, and the
            // earlier component keeps its last bounds.
            if (CENTER.equals(name)) {
                center = comp;
            } else if (GLASS.equals(name)) {
                glass = comp;
            }
        }
    }

    /**
     * The fields are not cleared here, so a removed component stays referenced and is still sized
     * by layoutContainer.
     */
    public void removeLayoutComponent(Component comp) {
    // ok, we don't care
    }

    public Dimension minimumLayoutSize(Container parent) {
        synchronized (parent.getTreeLock()) {
            Dimension d = new Dimension(0, 0);

            if (center != null) {
                d = center.getMinimumSize();
            }

            Insets insets = parent.getInsets();
            // With no center the result is just the insets; for example, insets of 2 on every side
            // give 4 x 4.
            d.width += insets.left + insets.right;
            d.height += insets.top + insets.bottom;

            return d;
        }
    }

    public Dimension preferredLayoutSize(Container parent) {
        synchronized (parent.getTreeLock()) {
            Dimension d = new Dimension(0, 0);

            if (center != null) {
                Dimension preferredSize = center.getPreferredSize();
                d = preferredSize;
            }
            Insets insets = parent.getInsets();
            d.width += insets.left + insets.right;
            d.height += insets.top + insets.bottom;

            return d;
        }
    }

    public Dimension maximumLayoutSize(Container parent) {
        // An unbounded maximum lets an enclosing layout stretch this container freely.
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container parent) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container parent) {
        return 0.5f;
    }

    public void invalidateLayout(Container target) {
    }

    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets insets = parent.getInsets();
            int top = insets.top;
            // Right and bottom are edges, not sizes; a 300 x 200 parent with insets of 5 gives
            // both components the bounds (5, 5, 290, 190).
            int bottom = parent.getHeight() - insets.bottom;
            int left = insets.left;
            int right = parent.getWidth() - insets.right;

            // Here is where the actual components are placed on the parent Container
            // and so occupy the entire space.
            if (glass != null) {
                glass.setBounds(left, top, (right - left), (bottom - top));
            }

            if (center != null) {
                center.setBounds(left, top, (right - left), (bottom - top));
            }
        }
    }

}
