/*
 * Draws a rectangular outline around a calendar day cell and reserves a 4-pixel inset on every
 * side. The outline is black, or gray for the two UNSELECTED styles. For any style other than the
 * two DAY styles it also draws small black ticks at each corner. The style and stroke width are
 * fixed at construction, and paintBorder reads them on every repaint.
 */
package com.novell.gw.jclient.application.controls.gwcalendar;

import com.syreren.utils.UIUtils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Stroke;

import javax.swing.border.AbstractBorder;

import org.apache.log4j.Logger;

public class DayBorder extends AbstractBorder {
    private static Logger logger = Logger.getLogger(DayBorder.class);
    
    /**
     * Style codes compared with borderStyle. Only the two UNSELECTED codes switch the color to
     * gray, and only the two DAY codes skip the corner ticks.
     */
    public static int BORDER_TODAY_SELECTED = 0; //Focus for current day (selected) 
    public static int BORDER_TODAY_UNSELECTED = 1; //Focus for current day (unselected)
	public static int BORDER_DAY_SELECTED = 2; // Selected border for the calendar day header (for non-current day)
    public static int BORDER_DAY_UNSELECTED = 4;
    
	protected Color borderColor = Color.black;

	protected int borderStyle;

	protected static final int BORDER_INSET = 4;

	private BasicStroke lineStroke;
	
	private int lineWidth;

	public DayBorder(int iStyle) {
		this(iStyle, 1);
	}

	/**
	 * lineWidth sets both the stroke thickness and the outline offset; the other constructors pass
	 * 1.
	 */
	public DayBorder(int iStyle, int lineWidth) {
		this.borderStyle = iStyle;

		this.lineWidth = lineWidth;
		
		lineStroke = new BasicStroke(this.lineWidth);
		
		
		if( borderStyle == BORDER_TODAY_UNSELECTED || borderStyle == BORDER_DAY_UNSELECTED ) {
			this.borderColor = Color.GRAY;
		}
	}

	public DayBorder() {
	    this(BORDER_TODAY_UNSELECTED);
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
	    Graphics2D g2 = (Graphics2D) UIUtils.enableAntialiasing(g);

	    g2.setColor(borderColor);
		 // Paint border depending on borderStyle
		 int bottom = height - 1;
		 int right = width - 1;

	    //Paint the line around the border, kept inside the border area
        Stroke old = g2.getStroke();
        g2.setStroke(lineStroke);
        // Shifting the rectangle by lineWidth-1 and shrinking it by lineWidth keeps a thick stroke
        // inside the bounds; with lineWidth 1 this is drawRect(x, y, width-1, height-1).
        g2.drawRect(x+(lineWidth -1), y+(lineWidth -1), width - lineWidth, height - lineWidth);
        g2.setStroke(old);
        
	    // There are five passes, with lineLength going from 4 down to 0. The top ticks shrink from
	    // 5 px at row y to 1 px at row y+4. The bottom ticks run from row bottom-4 to row bottom
	    // and grow from 1 to 5 px, so each corner gets a small triangle.
	    if( borderStyle != BORDER_DAY_SELECTED && borderStyle != BORDER_DAY_UNSELECTED ) { //Paint the little bars at the edge of the border
	        g2.setColor(Color.black);
	        int lineLength = BORDER_INSET;
	        for (int i = 0; i <= 4; i++) {
	            g2.drawLine(x, y + i, x + lineLength, y + i);
	            g2.drawLine(x + right, y + i, x + right - lineLength, y + i);
	            g2.drawLine(x, y + bottom - lineLength, x + i, y + bottom - lineLength);
	            g2.drawLine(x + right, y + bottom - lineLength, x + right - i, y + bottom - lineLength);
	            lineLength--;
	        }		    
	    }
	}

	public Insets getBorderInsets(Component c) {
		return new Insets(BORDER_INSET, BORDER_INSET, BORDER_INSET, BORDER_INSET);
	}

	/**
	 * Overwrites and returns the caller's Insets instead of allocating a new one.
	 */
	public Insets getBorderInsets(Component c, Insets i) {
		i.left = i.right = i.bottom = i.top = BORDER_INSET;
		return i;
	}
}
