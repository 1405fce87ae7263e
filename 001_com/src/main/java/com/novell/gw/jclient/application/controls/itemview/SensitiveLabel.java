/*
 * Bold label that can draw a white one-pixel line along its bottom edge. UneditableTextField turns
 * the line on and off through the Underlinable interface when its field gains or loses focus.
 */
package com.novell.gw.jclient.application.controls.itemview;

import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.controls.skinnable.SkinnableLabel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseListener;

public class SensitiveLabel extends SkinnableLabel implements Underlinable
{
    private boolean isUnderlined;

    /**
     * Creates a sensitive label
     * 
     * @param text
     * @param listener
     *            mouse listener
     */
    public SensitiveLabel(String text, MouseListener listener)
    {
        super(text);
        addMouseListener(listener);
        setFont(Utils.deriveFont(getFont(), Font.BOLD));
    }

    public void setUnderlined(boolean newValue)
    {
        this.isUnderlined = newValue;
        // Repaints at once so the change shows without waiting for another paint.
        repaint();
    }

    public void paint(Graphics g)
    {
        super.paint(g);

        // The line is drawn after the normal painting so the label's own content does not cover
        // it.
        if (isUnderlined)
        {
            paintUnderlined(g);
        }
    }

    private void paintUnderlined(Graphics g)
    {
        g.setColor(Color.WHITE);
        g.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1);
    }

}
