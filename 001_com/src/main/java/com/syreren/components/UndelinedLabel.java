/*
 * A label that can take focus and, while focused, draws a one-pixel line under its text in the
 * foreground colour, then paints itself as usual. Clicking inside it grabs focus, and each focus
 * change repaints the lower half so the line appears or disappears. Paint reuses the rectangle and
 * insets fields below instead of allocating them on each call.
 */
package com.syreren.components;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * This class implements custom label in which a text underlines when is
 * in focus.
 */
public class UndelinedLabel extends JLabel {

    public UndelinedLabel()
    {
        this(null, null);
    }
    
    public UndelinedLabel(String s)
    {
        this(s, null);
    }
    
    public UndelinedLabel(Icon icon)
    {
        this(null, icon);
    }
    
    public UndelinedLabel(String s, Icon icon, int i)
    {
        super(s, icon, i);
        init();
    }
    
    public UndelinedLabel(String s, Icon icon)
    {
        // Alignment 0 is SwingConstants.CENTER.
        this(s, icon, 0);
    }

    public void paint(Graphics g)
    {
        if(hasFocus())
        {
            FontMetrics fm = g.getFontMetrics();

            Insets vi = getInsets(paintViewInsets);
            JButton b = new JButton();

            b.setIcon(null);

            // View area is the label size minus its insets; e.g. width 100 with left and right
            // insets of 2 gives 96.
            paintViewR.x = vi.left;
            paintViewR.y = vi.top;
            paintViewR.width = getWidth() - (vi.left + vi.right);
            paintViewR.height = getHeight() - (vi.top + vi.bottom);

            // Icon and text rectangles are zeroed because they persist between paints and
            // layoutCompoundLabel fills them in.
            paintIconR.x = paintIconR.y = paintIconR.width = paintIconR.height = 0;

            paintTextR.x = paintTextR.y = paintTextR.width = paintTextR.height = 0;
            SwingUtilities.layoutCompoundLabel(
                this,
                fm, getText(),
                getIcon(),
                getVerticalAlignment(),
                getHorizontalAlignment(),
                getVerticalTextPosition(),
                getHorizontalTextPosition(),
                paintViewR,
                paintIconR,
                paintTextR,
                getIconTextGap());
            g.setColor(getForeground());
            // Line sits on the text box's last pixel row; e.g. text y 3 and height 16 gives y 18.
            g.drawLine(paintTextR.x, paintTextR.y + paintTextR.height - 1,
                       paintTextR.x + paintTextR.width,
                       paintTextR.y + paintTextR.height - 1
                       );
        }
        super.paint(g);
    }

    /**
     * Returns true whatever setFocusable was given, so focus and the underline stay possible.
     */
    public boolean isFocusable()
    {
        return true;
    }

    private void init()
    {
        addFocusListener(new FocusListener(){
            public void focusGained(FocusEvent e)
            {
                // Repaints from half height down with an extra 2 pixels; e.g. height 20 repaints y
                // 10, height 12, covering the underline row.
                repaint(0L, 0,getHeight()/2,getWidth(), getHeight()/2 + 2);
            }

            public void focusLost(FocusEvent e)
            {
                repaint(0,getHeight()/2, getWidth(), getHeight()/2 + 2);
            }
        });
        addMouseListener(new MouseAdapter(){
            public void mousePressed(MouseEvent e)
            {
                if(contains(e.getX(), e.getY()))
                {
                    grabFocus();
                }
            }
        });
	
    }
	
    private Rectangle paintIconR = new Rectangle();
    private Rectangle paintTextR = new Rectangle();
    private Rectangle paintViewR = new Rectangle();
    private Insets paintViewInsets = new Insets(0, 0, 0, 0);
}
