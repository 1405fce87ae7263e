/*
 * A clickable "Find" label for a header that draws a down arrow after its text and opens a popup
 * menu when pressed. The constructor puts a space on one side of the text, chosen by orientation,
 * and attaches an inner mouse listener that holds the popup. Hovering sets mouseOn, which paint
 * reads to choose between a gradient background and the theme's text color. Preferred and minimum
 * size both come from calcSize, which leaves room for the text, any icon, the insets and the
 * arrow.
 */
package com.novell.gw.jclient.application.controls.header;

import com.syreren.resources.ImageResources;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.menus.FilterGWItemsPopupMenu;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.toolbars.navigation.NavBarTheme;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;

public class HeaderFindLabel extends OrientableLabel
{
	/**
	 * Set and cleared only by the inner listener on enter and exit; paint reads it on each
	 * repaint.
	 */
	private boolean mouseOn = false;
	private ImageIcon downArrow = ImageResources.ARROW_DOWN;

	private static final Insets WIDER_INSETS = new Insets(4, 3, 4, 3);
	private static final int ARROW_DISTANCE = 3;
	private HeaderLabelFindMouseListener mouseListener;
	private FilterGWItemsPopupMenu popupFilterGWItems;
	
	public HeaderFindLabel( FilterGWItemsPopupMenu popup)
	{
		if (getComponentOrientation().isLeftToRight()) {
		    setText(' ' + StringResources.FIND_C);
		} else {
		    setText(StringResources.FIND_C + ' ');
		}
		
		popupFilterGWItems = popup;
		// The listener keeps its own popup reference, so setPopupMenu changes the menu shown
		// without touching popupFilterGWItems.
		mouseListener = new HeaderLabelFindMouseListener(this, popupFilterGWItems);
		addMouseListener(mouseListener);
	}
	
	public void setPopupMenu(JPopupMenu popupMenu) {
		mouseListener.setPopupMenu(popupMenu);
	}

	// paint label
	public void paint(Graphics g)
	{
		// When not hovered, the foreground is reset to the theme color on every paint, before the
		// label text is drawn.
		if(mouseOn){
			UIUtils.paintGradient(g, this);
        }else{
            super.setForeground( NavBarTheme.getCurrentTheme().getSelectedTextColor());
		}
		super.paint(g);
		
		Font f = getFont();
		Rectangle stringBounds = g.getFontMetrics(f).getStringBounds(getText(), g).getBounds();
		int x ;
		// Orientation here comes from UIUtils, not from the label as in the constructor.
		// Left-to-right with text 40 wide gives x = 40 + 3 = 43; right-to-left with width 80 and
		// an arrow 8 wide gives 80 - 40 - 3 - 8 = 29.
		if (UIUtils.getComponentOrientation().isLeftToRight())
		     x = stringBounds.width + WIDER_INSETS.left;
		else 
		   x = getSize().width - stringBounds.width - WIDER_INSETS.left - downArrow.getIconWidth();
		g.drawImage( downArrow.getImage(),
					 x,
					 (getSize().height - downArrow.getIconHeight())/2,
					 this);
	}

	private Dimension calcSize()
	{
		Font f = getFont();
		FontMetrics fm = getFontMetrics(f);
		Rectangle stringBounds =
			new Rectangle(0,
						  0,
						  fm.stringWidth(getText()), 
						  fm.getHeight());

		Insets i = WIDER_INSETS;
		// With no icon, text 30 wide and an arrow 8 wide, the width is 30 + 3 + 6 + 8 + 3 = 50;
		// the height is the font height plus 8.
		int w = (getIcon() == null ? 0 :
				 ((ImageIcon)getIcon()).getIconWidth() + getIconTextGap())
			+ stringBounds.width;
		w += i.left;
		w+= 6 + downArrow.getIconWidth();
		w += i.right;
		int h = stringBounds.height + i.top + i.bottom;

		return new Dimension(w, h);
	}

	private class HeaderLabelFindMouseListener extends MouseAdapter
	{
		private JComponent component;
		private JPopupMenu popupMenu;
		
		public HeaderLabelFindMouseListener(JComponent theComponent, JPopupMenu thePopupMenu)
		{
                component = theComponent;
                popupMenu = thePopupMenu;
		}

		public void mouseEntered( MouseEvent e)
		{
			mouseOn = true;
			setBackground( Color.ORANGE);
			e.getComponent().setCursor( new Cursor(Cursor.HAND_CURSOR));
			repaint();
		}
		
		public void mouseExited( MouseEvent e)		
		{
			mouseOn = false;
			repaint();
			e.getComponent().setCursor( new Cursor(Cursor.DEFAULT_CURSOR));           
		}

		public void mousePressed( MouseEvent e)
		{
			// Places the menu near the arrow's center, 6 pixels in from the right edge, and just
			// below the vertical middle.
			int x = component.getWidth() - HeaderFindLabel.this.downArrow.getIconWidth()/2 - 6;
            popupMenu.show(component, x, component.getHeight()/2 +  HeaderFindLabel.this.downArrow.getIconHeight());
			e.getComponent().setCursor( new Cursor(Cursor.DEFAULT_CURSOR));
		}

                // Replaces the popup menu shown when the label is pressed
                public void setPopupMenu(JPopupMenu popupMenu)
                {
                    this.popupMenu = popupMenu;
                }
	}

	public Dimension getPreferredSize() {
		return calcSize();
	}

	/**
	 * Returns the same size as getPreferredSize, so layouts get one fixed size for this label.
	 */
	public Dimension getMinimumSize() {
		return calcSize();
	}

}
