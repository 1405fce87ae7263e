/*
 * A label that paints a small rounded badge filled with a category colour and places its icon at x
 * 10. The icon goes underneath the badge while the pointer is over it and on top otherwise. The
 * badge outline is one static path, built once in the static initializer and shared by every
 * instance. That path is both the painted shape and the hit area. fireMouseMove tests a point
 * against it and records the result in isUnderMouse, which the next paint reads. Subclasses set
 * rectColor and decide what a press means.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable;

import com.syreren.utils.UIUtils;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.GeneralPath;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;

public abstract class CategoryIconLabel extends JLabel {

    /**
     * Because the path is static and shared, changing it changes the shape and hit area of every
     * label.
     */
    protected static GeneralPath border = new GeneralPath();
    private static Point[] softPoint;
    static {
        init();
    }

    private static void init() {
        // The outline starts on the left edge at (0, 4), runs clockwise inside 0..20 by 0..12, and
        // cuts each corner with short diagonal steps. It closes back at (0, 4).
        border.moveTo(0, 4);
        border.lineTo(1, 3);
        border.lineTo(1, 2);
        border.lineTo(2, 1);
        border.lineTo(3, 1);
        border.lineTo(4, 0);
        border.lineTo(16, 0);
        border.lineTo(17, 1);
        border.lineTo(18, 1);
        border.lineTo(19, 3);
        border.lineTo(19, 3);
        border.lineTo(20, 4);
        border.lineTo(20, 8);
        border.lineTo(19, 9);
        border.lineTo(19, 10);
        border.lineTo(18, 11);
        border.lineTo(17, 11);
        border.lineTo(16, 12);
        border.lineTo(4, 12);
        border.lineTo(3, 11);
        border.lineTo(2, 11);
        border.lineTo(1, 10);
        border.lineTo(1, 9);
        border.lineTo(0, 8);
        border.lineTo(0, 4);

        // The eight points lie just outside the cut corners, two per corner. They are drawn in a
        // paler shade to soften the stepped edge.
        softPoint = new Point[8];
        softPoint[0] = new Point(3, 0);
        softPoint[1] = new Point(0, 3);
        softPoint[2] = new Point(17, 0);
        softPoint[3] = new Point(20, 3);
        softPoint[4] = new Point(0, 9);
        softPoint[5] = new Point(3, 12);
        softPoint[6] = new Point(17, 12);
        softPoint[7] = new Point(20, 9);
    }

    /**
     * A zero-width, zero-height drawRect fills exactly one pixel. Each point is drawn in the
     * colour UIUtils gives between c and white.
     */
    private static void drawSoftPixels(Graphics2D g, Color c) {
        g.setColor(UIUtils.getColorMidleBetween(c, Color.white));
        for (int i = 0; i < softPoint.length; i++) {
            g.drawRect((int) softPoint[i].getX(), (int) softPoint[i].getY(), 0, 0);
        }
    }

    /**
     * fireMouseMove sets this flag and fireMouseExit clears it. paintComponent uses it to choose
     * the icon's layer and whether a white badge gets an outline.
     */
    public boolean isUnderMouse = false;
    protected Color rectColor;
    protected Color brightColor;
    protected Color darkColor;
    protected JPopupMenu menu;
    /**
     * This offset is subtracted from the pointer's x before hit-testing against the badge.
     */
    protected int leftInset = 0;

    @Override
    protected void paintComponent(Graphics g) {
        // Without a colour, the label paints as a plain JLabel.
        if (rectColor != null) {
            Icon image = getIcon();
            // While hovered, the icon is painted first so the badge is drawn over it.
            if (image != null && isUnderMouse) {
                paintIcon(image, g);
            }
            Graphics2D g2D = (Graphics2D) g;

            // This is a reference comparison, so only the Color.WHITE constant takes the flat
            // branch. An equal white Color built elsewhere gets the gradient.
            if (rectColor != Color.WHITE) {

                // brightColor and darkColor are recomputed on every paint. The gradient runs
                // vertically from the brighter tone at y 0 to rectColor at y 12.
                brightColor = UIUtils.getBrighterColor(rectColor, 0.2f);
                darkColor = rectColor;
                GradientPaint gpaint = new GradientPaint(0f, 0f, brightColor, 0f, 12f, darkColor);
                g2D.setPaint(gpaint);
                g2D.fill(border);
                g2D.setColor(rectColor);
                g2D.draw(border);
                drawSoftPixels(g2D, rectColor);
            } else {
                g2D.setColor(rectColor);
                g2D.fill(border);
                // A white badge gets a gray outline and soft pixels only while hovered, and has no
                // outline otherwise.
                if (isUnderMouse) {

                    g2D.setColor(Color.gray);
                    g2D.draw(border);
                    drawSoftPixels(g2D, Color.gray);
                }
            }

            if (image != null && !isUnderMouse) {
                paintIcon(image, g);
            }
        } else {
            super.paintComponent(g);
        }
    }

    /**
     * Subclasses can override this to move the icon. By default its top-left corner is at (10, 0).
     */
    protected void paintIcon(Icon icon, Graphics g) {
        icon.paintIcon(this, g, 10, 0);
    }

    /**
     * The point p is in the parent's coordinates, so the label's location and leftInset are
     * subtracted before testing. Example: label at (40, 5), leftInset 25, pointer at (70, 10)
     * tests (5, 5), which is inside the badge.
     */
    public boolean fireMouseMove(Point p) {
        Point thisP = getLocation();

        isUnderMouse = border.contains(p.getX() - this.leftInset - thisP.getX(), p.getY() - thisP.getY());
        return isUnderMouse;
    }

    /**
     * This always reports true, whether or not the label is in a visible hierarchy.
     */
    public boolean isShowing() {
        return true;
    }

    public void fireMouseExit() {
        isUnderMouse = false;
    }

    public abstract boolean fireMousePressed(MouseEvent e);

    protected void buildPopupMenu() {
    }

    protected Object getItem() {
        return null;
    }

    public void setLeftInset(int left) {
        leftInset = left;
    }

}
