/*
 * Draws another icon moved right by a fixed number of pixels. It renders the wrapped icon into an
 * ARGB buffer that is widened by the shift, then copies that buffer to the target graphics. A null
 * wrapped icon gives a zero height and paints nothing.
 */
package com.syreren.components.multyactionlabel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * ShiftedIcon ... Way to shift icon.
 *
 */
public class ShiftedIcon extends ImageIcon
{
    private int shift = 0;

    private Icon icon;

    private BufferedImage bufferedImage ;

    public ShiftedIcon(int shift, Icon icon)
    {
        super();

        this.shift = shift;

        this.icon = icon;

        // Each dimension is clamped to at least 1 because BufferedImage rejects a zero width or
        // height, which happens when the icon is null or empty.
        bufferedImage = new BufferedImage(Math.max(1, getIconWidth()), Math.max(1, getIconHeight()), BufferedImage.TYPE_INT_ARGB);
        setImage(bufferedImage);
    }

    public void paintIcon(Component c, Graphics g, int x, int y)
    {
        bufferedImage = new BufferedImage(Math.max(1, getIconWidth()), Math.max(1, getIconHeight()), BufferedImage.TYPE_INT_ARGB);
        setImage(bufferedImage);
        Graphics g2 = bufferedImage.createGraphics();
        g2.setColor(g.getColor());

        if(icon != null)
        {
            // The shift moves only x. Nothing is drawn to g when the icon is null.
            icon.paintIcon(c, g2, shift, 0);
            g.drawImage(getImage(), x, y, getImageObserver());
        }
        g2.dispose();
    }

    public int getIconWidth()
    {
        // With a 16-pixel icon and a shift of 3, the reported width is 19.
        return (icon == null ? 0 : icon.getIconWidth()) + shift;
    }

    public int getIconHeight()
    {
        return icon == null ? 0 : icon.getIconHeight();
    }
}
