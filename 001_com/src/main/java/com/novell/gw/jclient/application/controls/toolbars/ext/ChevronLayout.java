package com.novell.gw.jclient.application.controls.toolbars.ext;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class ChevronLayout implements LayoutManager {
    private static Logger logger = Logger.getLogger(ChevronLayout.class);

    /**
     * Horizontal gap, used once at each end of the row and once between neighbouring components.
     * The one-argument constructor sets it to 5.
     */
    int hgap;

    int vgap;

    /**
     * Components hidden in the current pass, kept in container order by LinkedHashSet.
     * invisibleComponentsOld holds the previous pass's set for change detection.
     */
    private java.util.Set /* <Component> */ invisibleComponents = new LinkedHashSet /* <Component> */();
    private java.util.Set /* <Component> */ invisibleComponentsOld = new LinkedHashSet /* <Component> */();

    private Chevronable source;


    public ChevronLayout(Chevronable chevronSource) {
        this(chevronSource, 5, 5);
    }

    public ChevronLayout(Chevronable chevronSource, int hgap, int vgap) {
        this.hgap = hgap;
        this.vgap = vgap;
        this.source = chevronSource;
    }

    public int getHgap() {
        return this.hgap;
    }

    public void setHgap(int hgap) {
        this.hgap = hgap;
    }

    public int getVgap() {
        return this.vgap;
    }

    public void setVgap(int vgap) {
        this.vgap = vgap;
    }


    public void addLayoutComponent(String name, Component comp) {
    }


    public void removeLayoutComponent(Component comp) {
    }

    /**
     * should return true only for a single component at any moment, no guaranties for others
     */
    public boolean isChevron(Component c) {
        // Identity comparison against whatever component the source returns at the time of the
        // call.
        return c == getChevron();
    }

    public Dimension preferredLayoutSize(Container parent) {
        synchronized (parent.getTreeLock()) {
            Dimension dim = new Dimension(0, 0);
            int componentCount = 0;
            int n = parent.getComponentCount();
            for (int i = 0; i < n; i++) {
                Component c = parent.getComponent(i);
                if (c.isVisible() && !isChevron(c)) {
                    componentCount++;
                    Dimension d = c.getPreferredSize();
                    dim.height = Math.max(dim.height, d.height);
                    dim.width += d.width;
                }
            }

            // One gap at each end plus one between each pair. For example, widths 40 and 60 with
            // hgap 5 and zero insets give 100 + 10 + 5 = 115.
            int hgaps = hgap * 2;
            if (componentCount > 1) {
                hgaps += hgap * (componentCount - 1);
            }

            Insets insets = parent.getInsets();
            dim.width += insets.left + insets.right + hgaps;
            dim.height += insets.top + insets.bottom + vgap * 2;
            return dim;
        }
    }

    public Dimension minimumLayoutSize(Container parent) {
        synchronized (parent.getTreeLock()) {
            Dimension dim = new Dimension(0, 0);
            int componentCount = 0;
            int n = parent.getComponentCount();
            for (int i = 0; i < n; i++) {
                Component c = parent.getComponent(i);
                if (c.isVisible() && !isChevron(c)) {
                    componentCount++;
                    Dimension d = c.getMinimumSize();
                    dim.height = Math.max(dim.height, d.height);
                    dim.width += d.width;
                }
            }

            // Same gap formula as preferredLayoutSize, but summing minimum sizes.
            int hgaps = hgap * 2;
            if (componentCount > 1) {
                hgaps += hgap * (componentCount - 1);
            }

            Insets insets = parent.getInsets();
            dim.width += insets.left + insets.right + hgaps;
            dim.height += insets.top + insets.bottom + vgap * 2;
            return dim;
        }
    }

    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            // Ensures the chevron is a child of the parent before it is sized, placed or made
            // visible.
            checkChevron(parent);

            // Rebuilt from scratch on every pass; the previous pass's result lives in
            // invisibleComponentsOld.
            invisibleComponents.clear();

            Insets insets = parent.getInsets();
            int offsetLeft = insets.left + hgap;
            int offsetRight = insets.right + hgap;
            int availableWidth = parent.getWidth();
            int maxX = availableWidth - offsetRight;

            int startAx = offsetLeft;
            int startBx = availableWidth - offsetRight;

            // Hidden at the start of each pass. It becomes visible only when the first component
            // fails to fit.
            getChevron().setVisible(false);

            // The check uses >, so an exact fit does not count as overflow. For example, a preferred
            // width of 141 in a 140-wide parent sets needChevron.
            boolean needChevron = preferredLayoutSize(parent).width > parent.getWidth();

            // The chevron is sized to its preferred size before its width is read for the
            // reservation below.
            arrangeSize(getChevron(), parent);
            int chevronWidth = getChevron().getPreferredSize().width;

            boolean ltr = parent.getComponentOrientation().isLeftToRight();
            int n = parent.getComponentCount();
            for (int i = 0; i < n; i++) {
                Component c = parent.getComponent(i);
                if (c.isVisible() && !isChevron(c)) {
                    arrangeSize(c, parent);
                    Dimension prefDim = c.getPreferredSize();

                    // When overflow is expected, room for the chevron and one gap is reserved. For
                    // example, startAx 5, width 40, hgap 5 and chevron width 20 give 70; with maxX
                    // 65 the component is hidden.
                    int toBeMinX = startAx + prefDim.width;
                    if (needChevron) {
                        toBeMinX += hgap + chevronWidth;
                    }
                    // Once the chevron is visible, every later component is hidden even if it
                    // would fit, so the hidden components are always a tail of the container
                    // order.
                    if (toBeMinX > maxX || getChevron().isVisible()) {
                        if (needChevron && !getChevron().isVisible()) {
                            // In left-to-right mode the chevron sits flush against the right inset
                            // and gap; in right-to-left mode it sits at x 0.
                            int x = parent.getWidth() - offsetRight - chevronWidth;
                            if (ltr) {
                                getChevron().setLocation(x, getY(getChevron(), parent));
                            } else {
                                getChevron().setLocation(0, getY(getChevron(), parent));
                            }
                            getChevron().setVisible(true);
                        }

                        invisibleComponents.add(c);
                        hideComponent(c, parent);
                    } else {
                        if (ltr) {
                            c.setLocation(startAx, getY(c, parent));
                        } else {
                            // Mirrors the left-to-right position. With width 200, zero insets and
                            // hgap 5, startBx is 195. A first component of width 40 goes to 155,
                            // and the next one, of width 30, goes to 195 - 45 - 30 = 120, leaving
                            // a 5-pixel gap.
                            c.setLocation(startBx - (startAx - offsetLeft) - prefDim.width, getY(c, parent));
                        }

                        startAx += prefDim.width + hgap;
                    }
                }
            }

            // The hook fires only when the hidden set changed. It receives a copy, so the clear on
            // the next pass doesn't alter what it was given.
            if (!invisibleComponents.equals(invisibleComponentsOld)) {
                this.componentsStateChanged(new LinkedHashSet /* <Component> */(invisibleComponents));
                invisibleComponentsOld.clear();
                invisibleComponentsOld.addAll(invisibleComponents);
            }
        }
    }

    private static boolean contains(Container parent, Component c) {
        int n = parent.getComponentCount();

        boolean found = false;

        for (int i = 0; i < n; i++) {
            if (parent.getComponent(i) == c) {
                found = true;
                break;
            }
        }
        return found;
    }

    private void checkChevron(Container parent) {
        if (!contains(parent, getChevron())) {
            parent.add(getChevron());
        }
    }


    private static void hideComponent(Component c, Container parent) {
        // Components are moved below the parent instead of being given setVisible(false). They
        // stay visible, so the isVisible checks still include them on later passes and they can
        // return when space grows.
        Point p = new Point(0, parent.getHeight());
        // Skips setLocation when the component is already at the target point.
        if (!c.getLocation().equals(p)) {
            c.setLocation(p);
        }
    }

    private JComponent getChevron() {
        return this.source.getChevron();
    }

    private int getY(Component comp, Container parent) {
        int result;
        int chHeight = comp.getHeight();

        // getVerticalAlign always returns CENTER, so the default branch applies. With parent
        // height 30, zero insets, vgap 5 and component height 16, the available height is 20 and y
        // is 5 + 2 = 7.
        switch (getVerticalAlign(comp)) {
            case SwingConstants.TOP:
                result = parent.getInsets().top + vgap;
                break;
            case SwingConstants.BOTTOM:
                result = parent.getHeight() - (parent.getInsets().bottom + vgap + chHeight);
                break;
            default:
                int availableHeight = parent.getHeight() - (parent.getInsets().top + parent.getInsets().bottom + vgap * 2);
                result = parent.getInsets().top + vgap + (availableHeight - chHeight) / 2;
                break;
        }
        return result;
    }


    // TABLE PARAMETERS

    protected static int getVerticalAlign(Component comp) {
        return SwingConstants.CENTER;
    }

    protected boolean resizeVertical(Component comp) {
        return false;
    }

    // LAYOUT PROCESS

    protected void arrangeSize(Component comp, Container parent) {
        int width = comp.getPreferredSize().width;
        // resizeVertical returns false here, so the preferred height is used unless a subclass
        // overrides it to stretch to the parent's inner height.
        int height = resizeVertical(comp)
                ? parent.getHeight() - (parent.getInsets().top + parent.getInsets().bottom + vgap * 2)
                : comp.getPreferredSize().height;
        comp.setSize(width, height);
    }

    /**
     * Empty hook for subclasses. It receives a fresh copy of the hidden set whenever that set
     * changes.
     */
    protected void componentsStateChanged(java.util.Set/*<Component>*/ invisibleComponents) {
    }

}
