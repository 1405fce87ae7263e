/*
 * A null-layout panel that stacks its JComponent children top to bottom at full inner width,
 * optionally under a painted title. getPreferredSize adds up the children's preferred heights,
 * border insets, gaps and title height, with the minimum height as a floor. doLayout places the
 * children in the same top-down order and asks each MultilineLabel for its height at the available
 * width. setMinimumSize records the width and height that both size methods use. paint draws the
 * title on top of the normal painting and right-aligns it for right-to-left orientation.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.itemsboxes;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.MultilineLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class MultiLineLabelBox extends OrientablePanel {
    private static Logger logger = Logger.getLogger(MultiLineLabelBox.class);

	protected static final int GAP = 0;// added extra gap between line
    private static final int BOTTOM_EMPTY_SPACE = 0; // gap at the bottom of the
                                                     // label box
    protected int minimumWidth = 10;

	// minimum dimension still showing everything
	protected int minimumHeight = 10;

    protected int titleHeight = 20;

    private String title = "";

    /**
     * Evaluated once per instance, so paint keeps the orientation that was in effect at
     * construction.
     */
    protected boolean isLTR = UIUtils.getComponentOrientation().isLeftToRight();

	public MultiLineLabelBox() {
		setLayout(null);
	}

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
	/**
	 * Stores both values: getMinimumSize returns them, and getPreferredSize always uses
	 * minimumWidth as its width.
	 */
	public void setMinimumSize(Dimension d) {
		minimumWidth = d.width;
		minimumHeight = d.height;
		super.setMinimumSize(d);
	}

	/**
	 * Non-JComponents are rejected because doLayout casts every child that is not a MultilineLabel
	 * to JComponent.
	 */
	public Component add(Component c) {
		if (!(c instanceof JComponent)) {
			throw new IllegalArgumentException(
					"Only JComponents can be added to this container");
		}

		return super.add(c);
	}

	public Dimension getPreferredSize() {
		int neededHeight = 0;

		int nbComponents = getComponentCount();
		for (int i = 0; i < nbComponents; ++i) {
			neededHeight += getComponent(i).getPreferredSize().height;
		}
		// For example, three children with a preferred height of 15 each and GAP 0 give 45.
		neededHeight += (BOTTOM_EMPTY_SPACE + (GAP * nbComponents));

        //MultiLineLabelBox has a border, we should consider it
        if (getBorder() != null) {
            Insets insets = getBorder().getBorderInsets(this);
            neededHeight += insets.top + insets.bottom;
        }

        // The floor is applied before the title height is added. With children needing 5, a
        // minimum of 10 and a title, the result is 10 + 20 = 30.
        if (neededHeight < minimumHeight) {
			neededHeight = minimumHeight;
		}

        if (title != null && title.length() != 0 ) {
            neededHeight += titleHeight;
        }

        // last box, add some space
        neededHeight += GAP;
        
        return new Dimension(minimumWidth, neededHeight);
	}

	public Dimension getMinimumSize() {
		return new Dimension(minimumWidth, minimumHeight);
	}

    public void paint(Graphics g) {
        // The antialiased Graphics is used both for the superclass painting and for the title
        // text.
        g = UIUtils.enableAntialiasing(g);
        super.paint(g);
        if (title != null && title.length() != 0) {
            g.setColor(getForeground());
            g.setFont(getFont());
            Insets insets = new Insets(0, 0, 0, 0);
            if (getBorder() != null) {
                insets = getBorder().getBorderInsets(this);
            }
            int x = insets.left;
            if (!isLTR) {
                // In right-to-left orientation the text ends one left inset short of the right
                // edge. With width 200, text width 50 and left inset 2, x is 148.
                int h = SwingUtilities.computeStringWidth(getFontMetrics(getFont()), title);
                x = getWidth() - h - insets.left;
            }
            // The baseline sits one font height from the top and ignores the top inset.
            g.drawString(title, x, g.getFontMetrics().getHeight() );
        }
    }
        
	public void doLayout() {
        // The stacking below applies only while the null layout set in the constructor is kept;
        // any installed layout manager takes over.
        if (getLayout() != null) {
            super.doLayout();
            return;
        }

        
		int width = getWidth();

		// Before the panel has been given a size, nothing is placed; layout runs again once it has
		// a width.
		if (width <= 0) {
			return; // not needed at this time
		}

        Insets insets = new Insets(0, 0, 0, 0);
        if (getBorder() != null) {
            insets = getBorder().getBorderInsets(this);
        }

            // we need some initial y
        int theY = insets.top;

        if (title != null && title.length() != 0) {
            theY += titleHeight;
        }

        Component previousComp = null;
		for (int i = 0, li = getComponentCount(); i < li; ++i) {
			Component comp = getComponent(i);
			if (comp instanceof MultilineLabel) {
				MultilineLabel ml = (MultilineLabel) comp;
				// A MultilineLabel's height depends on its width, so it is measured at the inner
				// width it will actually get.
				int w = width - insets.left - insets.right;
				int h = ml.getPreferredHeight(w);
				ml.setBounds(insets.left, theY, w, h);
				theY += h;
            } else {
                JComponent c = (JComponent) comp;
                Dimension d = c.getPreferredSize();
                c.setBounds(insets.left, theY, width - insets.left - insets.right, d.height);
                theY += d.height;
            }
			theY += GAP;
		}
	}
}
