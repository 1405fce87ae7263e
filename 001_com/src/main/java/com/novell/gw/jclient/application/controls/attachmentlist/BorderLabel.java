/*
 * Label that, once setPaintBorder(true) is called, draws a one-pixel grey outline around itself
 * after normal painting.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;

import java.awt.Color;
import java.awt.Graphics;

class BorderLabel extends OrientableLabel {

    private boolean paintBorder;

    public void paint(Graphics g) {
        super.paint(g);
        if (paintBorder) {
            g.setColor(Color.WHITE.darker());
            // Subtracting one keeps the right and bottom lines inside the component.
            g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
        }
    }

    public void setPaintBorder(boolean paintBorder) {
        this.paintBorder = paintBorder;
    }
}
