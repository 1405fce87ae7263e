package com.syreren.resources;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Draws a 'check' mark to an <code>Icon</code>.
 */
public class CheckedIcon implements Icon {

    /* (non-Javadoc)
     * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics, int, int)
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {

        // The 4-pixel inset centres the mark: the strokes then span x+5..x+11 and y+5..y+11 inside
        // the 16-pixel box that getIconWidth and getIconHeight report.
        x += 4;
        y += 4;
        // Each stroke is three pixels tall. The right arm climbs one pixel per column from x+3,
        // and the two columns left of x+3 form the shorter arm.
        g.drawLine(x + 7, y + 1, x + 7, y + 3);
        g.drawLine(x + 6, y + 2, x + 6, y + 4);
        g.drawLine(x + 5, y + 3, x + 5, y + 5);
        g.drawLine(x + 4, y + 4, x + 4, y + 6);
        g.drawLine(x + 3, y + 5, x + 3, y + 7);
        g.drawLine(x + 2, y + 4, x + 2, y + 6);
        g.drawLine(x + 1, y + 3, x + 1, y + 5);

    }

    /* (non-Javadoc)
     * @see javax.swing.Icon#getIconWidth()
     */
    public int getIconWidth() {
        return 16;
    }

    /* (non-Javadoc)
     * @see javax.swing.Icon#getIconHeight()
     */
    public int getIconHeight() {
        return 16;
    }
}
