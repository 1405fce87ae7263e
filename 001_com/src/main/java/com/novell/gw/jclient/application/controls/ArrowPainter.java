/*
 * A lightweight component that paints the checklist arrow icon at its own origin. updatePosition
 * sizes it to the icon the first time (while its width is still 0), then moves it and repaints.
 */
package com.novell.gw.jclient.application.controls;

import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.ImageIcon;

public class ArrowPainter extends Component
{
    private ImageIcon image = ImageResources.ICON_CHECKLIST_ARROW;

    public void updatePosition( int x, int y )
    {
        if ( this.getSize().getWidth() == 0 )
        {
            this.setSize( new Dimension( image.getIconWidth(), image.getIconHeight() ) );
        }
        setLocation( x, y );
        this.repaint();
    }

    public void paint( Graphics g )
    {
        // The parent is passed as the image observer.
        g.drawImage( image.getImage(), 0, 0, getParent() );
    }
}
