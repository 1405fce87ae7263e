/*
 * Draws a 2-pixel etched horizontal rule: a darker line on top of a brighter one, both taken from
 * the panel background.
 */
package com.syreren.components.customizedbutton;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class EtchedSeparator extends JPanel
{
    private static Logger logger = Logger.getLogger(EtchedSeparator.class);
    /**
     * A fixed 1600x2 size is set as the preferred, minimum and maximum size, so layouts cannot
     * stretch or shrink it.
     */
    private Dimension dimension = new Dimension(1600, 2);

    public EtchedSeparator()
    {
        super();
        setPreferredSize(dimension);
        setMinimumSize(dimension);
        setMaximumSize(dimension);
    }

    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        g.setColor(this.getBackground().darker());
        g.drawLine(0, 0, (int)dimension.getWidth(), 0);
        g.setColor(this.getBackground().brighter());
        g.drawLine(0, 1, (int)dimension.getWidth(), 1);
    }
    
    /**
     * The rv argument is not used; once the separator has a parent, the reported width follows the
     * parent and the height stays 2.
     */
    public Dimension getSize(Dimension rv)
    {
        if (getParent() != null)
        {
            // follow the parent's width
            return new Dimension((int)getParent().getSize().getWidth(), 2);
        }
        return dimension;
    }
    
}
