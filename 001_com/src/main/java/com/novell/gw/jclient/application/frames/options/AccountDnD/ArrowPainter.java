/*
 * Draws the checklist arrow icon as a lightweight component, moved to given coordinates and sized
 * to the icon on first placement.
 */
package com.novell.gw.jclient.application.frames.options.AccountDnD;

import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

public class ArrowPainter extends Component
{
    private static Logger logger = Logger.getLogger(AccountsTableDragGestureListener.class);
    private ImageIcon image = ImageResources.ICON_CHECKLIST_ARROW;

    public void updatePosition(int x, int y)
    {
        // A zero width is treated as unsized, so the icon's dimensions are applied then; later
        // calls only move and repaint.
        if (getSize().getWidth() == 0)
        {
            setSize(new Dimension(image.getIconWidth(), image.getIconHeight()));
        }
        setLocation(x, y);
        repaint();
    }

    public void paint(Graphics g)
    {
        // Draws at the component's own origin, with the parent as the image observer.
        g.drawImage(image.getImage(), 0, 0, this.getParent());
    }
}
